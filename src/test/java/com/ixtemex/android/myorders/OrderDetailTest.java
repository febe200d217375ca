/*
 * Opens seeded or added orders from my orders and checks their detail: goods and amounts, the pay
 * countdown, and which actions the toolbar offers in each state. It then performs those actions
 * and reads the stored order back from the stub state. Some tests change the state while the
 * detail is open, to see how a refused request is shown.
 */
package com.ixtemex.android.myorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Backend;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;
import com.alipay.sdk.app.PayTask;
import com.ixtemex.stubserver.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

/** An order's detail from my orders: goods, amounts, pay countdown, and what the order's state allows. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class OrderDetailTest {

	private final Device device = new Device();

	@Test
	public void aWaitingOrderShowsGoodsAmountsAndCountdownAndIsCancelled() {
		State state = Backend.start().state;
		Flows.myOrders(device);
		device.tapText("订单编号 : D1003");
		List<String> texts = device.textsIn("android:id/list");
		// Goods of 35.00 plus freight of 5.00 make the 40.00 paid.
		assertTrue(texts.toString(), texts.containsAll(List.of("订单编号 : D1003", "订单状态 : 新订单", "张三", "在线支付", "赣南脐橙 5斤装", "x1",
				"商品总额", "￥35.00", "运费", "￥5.00", "实付款", "￥40.00")));
		// The countdown keeps running, so only its start is matched.
		assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("剩余支付时间 : 00:2")));
		assertTrue(device.textsIn("orderform_detail_toolbar").containsAll(List.of("取消订单", "去支付")));

		device.tapText("取消订单");
		// The cancel asks for confirmation first.
		device.tapText("是");
		texts = device.textsIn("android:id/list");
		assertTrue(texts.toString(), texts.contains("订单状态 : 已取消"));
		assertFalse(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("剩余支付时间")));
		assertTrue(device.textsIn("orderform_detail_toolbar").contains("再次购买"));
		assertTrue(state.order("D1003"), state.order("D1003").contains("\"status\":99"));
	}

	@Test
	public void aCancelRefusedAsTheOrderWentOutShowsItOnItsWay() {
		State state = Backend.start().state;
		String code = state.addOrder(Flows.DEMO_PHONE, "0", "104", 1);
		Flows.myOrders(device);
		device.tapText("订单编号 : " + code);
		// the shop sends the order out while the detail is open
		state.setOrderStatus(code, 3);
		device.tapText("取消订单");
		device.tapText("是");
		// The refused cancel leaves the detail showing the order's new state rather than a
		// cancelled one.
		assertTrue(device.textsIn("android:id/list").toString(), device.textsIn("android:id/list").contains("订单状态 : 配送中"));
		assertTrue(device.textsIn("orderform_detail_toolbar").containsAll(List.of("确认收货", "订单跟踪")));
		assertTrue(state.order(code), state.order(code).contains("\"status\":3"));
	}

	@Test
	public void aWaitingOrderIsPaidOnline() {
		Flows.myOrders(device);
		device.tapText("订单编号 : D1003");
		device.tapText("去支付");
		assertTrue(device.texts().toString(), device.texts().containsAll(List.of("在线支付", "需支付：", "￥40.00", "微信支付", "支付宝支付")));

		// Alipay's stand-in answers paid only at the test's own call
		PayTask.setResultStatus("9000");
		try {
			device.tapText("支付宝支付");
			device.tap("btn_confirm");
			assertTrue(device.texts().toString(), device.texts().contains("下单成功"));
		} finally {
			// The result status is set back in finally, even when an assertion fails, so the paid
			// answer stays with this test alone.
			PayTask.setResultStatus("6001");
		}
	}

	@Test
	public void anOrderOnItsWayIsConfirmedReceived() {
		State state = Backend.start().state;
		Flows.myOrders(device);
		device.tapText("订单编号 : D1002");
		device.tapText("确认收货");
		assertTrue(device.textsIn("android:id/list").toString(), device.textsIn("android:id/list").contains("订单状态 : 已完成"));
		assertTrue(device.textsIn("orderform_detail_toolbar").containsAll(List.of("再次购买", "退换货")));
		// Confirming receipt stores status 4, after which buy-again and returns are offered.
		assertTrue(state.order("D1002"), state.order("D1002").contains("\"status\":4"));
	}

	@Test
	public void aFinishedOrderIsBoughtAgainIntoTheCart() {
		Flows.myOrders(device);
		device.tapText("订单编号 : D1001");
		device.tapText("再次购买");
		// the cart tab, holding the order's goods: 2 apples and a biscuit
		List<String> texts = device.texts();
		// 结算(3) counts the 3 items the order held.
		assertTrue(texts.toString(), texts.containsAll(List.of("购物车", "红富士苹果 5斤装", "苏打饼干 400g", "结算(3)")));
	}

	@Test
	public void aBuyAgainTheServerRefusesShowsWhyAndFreesTheScreen() {
		State state = Backend.start().state;
		Flows.myOrders(device);
		device.tapText("订单编号 : D1001");
		// meanwhile the order is gone from the shop
		state.orders.removeIf(o -> o.toString().contains("\"orderCode\":\"D1001\""));
		device.tapText("再次购买");
		assertEquals("订单不存在", device.lastToast());
		// find returns null once the loading view is removed, so the screen is usable again.
		assertNull(device.find("common_loading_view"));
	}
}
