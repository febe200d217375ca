/*
 * Commits confirmed orders for new shoppers set up by OrderConfirmTest's helpers, and checks both
 * the success screen and the order the stub state stored. The cases are a cart order with an
 * invoice title, a presell booking, an order after the server changed a price, and a commit while
 * the network is down. Each test makes its own device.
 */
package com.ixtemex.android.orderform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Backend;
import com.ixtemex.android.Device;
import com.ixtemex.stubserver.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** Committing the confirmed order: from the cart, a presell booking, and after a price change. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class OrderCommitTest {

	@Test
	public void theCartsGoodsBecomeAnOrderAndBuySuccessShowsIt() {
		Device device = new Device();
		State state = OrderConfirmTest.shopperWithCart(device, "13900000741", "1001", 1);
		// Settling opens the confirm page, and the invoice switch reveals the title field.
		device.tap("btn_settle_accounts");
		device.tap("btn_receipt_switch");
		device.type("et_receipt_input", "社区服务中心");
		device.tap("btn_commit_orderform");
		// The commit first asks for the delivery way.
		device.tapText("普通配送");
		device.tapText("确定");

		assertTrue(device.texts().toString(), device.texts().contains("下单成功"));
		assertTrue(device.texts().toString(), device.texts().contains("收货人 : 张三"));
		assertTrue(device.texts().toString(), device.texts().contains("支付方式 : 货到付款"));
		JsonObject order = state.ordersOf("13900000741").get(0);
		// 34.9 is the apple's 29.9 plus 5.00, the same 5.00 that takes the changed price of ￥25.00
		// to ￥30.00 in the last test.
		assertEquals(34.9, order.get("money").getAsDouble(), 0.001);
		assertEquals("社区服务中心", order.get("invoiceTitle").getAsString());
		assertEquals(1, order.get("deliveryTimeType").getAsInt());
		assertEquals("101", order.getAsJsonArray("goodsList").get(0).getAsJsonObject().get("goodsId").getAsString());
		// The committed goods leave the server's cart, and the cart tab then shows it empty.
		assertTrue(state.cartOf("13900000741").isEmpty());
		device.tapText("返回首页");
		device.tapText("购物车");
		assertTrue(device.texts().toString(), device.texts().contains("购物车还是空的"));
	}

	@Test
	public void aCommitTheNetworkFailsFreesTheScreen() {
		Device device = new Device();
		OrderConfirmTest.shopperWithCart(device, "13900000743", "1001", 1);
		device.tap("btn_settle_accounts");
		// Every request fails from here, so the commit's dialog must close and the confirm page
		// must stay.
		Backend.unreachable();
		device.tap("btn_commit_orderform");
		device.tapText("普通配送");
		device.tapText("确定");
		assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
		assertTrue(device.texts().toString(), device.texts().contains("提交订单"));
	}

	@Test
	public void aPresellGoodsIsBookedAsAPresellOrderPaidOnline() {
		Device device = new Device();
		State state = OrderConfirmTest.shopper(device, "13900000742", "1001");
		device.tapText("分类");
		device.tapText("零食生鲜");
		device.tapText("蟹类");
		device.tapText("阳澄湖大闸蟹 礼盒");
		device.tapText("立即预订");
		// A presell booking goes straight to the confirm page with online payment already set.
		assertTrue(device.texts().toString(), device.textsIn("tv_pay_type").contains("在线支付"));
		device.tap("btn_commit_orderform");
		device.tapText("确定");

		assertTrue(device.texts().toString(), device.texts().contains("去支付"));
		JsonObject order = state.ordersOf("13900000742").get(0);
		// The stored order's type, pay status and money, 198.0 for one gift box, are checked as
		// the server recorded them.
		assertEquals(4, order.get("orderType").getAsInt());
		assertEquals(11, order.get("payStatus").getAsInt());
		assertEquals(198.0, order.get("money").getAsDouble(), 0.001);
	}

	@Test
	public void aChangedPriceShowsTheChangeListAndOrderingGoesOnAtTheNewPrice() {
		Device device = new Device();
		State state = OrderConfirmTest.shopperWithCart(device, "13900000743", "1001", 1);
		// The server price changes after the cart is filled, so settling meets the price-change
		// list first.
		state.setPrice("101", 25.0);
		try {
			device.tap("btn_settle_accounts");
			assertTrue(device.texts().toString(), device.texts().contains("部分商品价格发生变化"));
			assertTrue(device.texts().toString(), device.texts().contains("￥25.00"));

			device.tapText("继续下单");
			assertTrue(device.texts().toString(), device.texts().contains("提交订单"));
			assertTrue(device.texts().toString(), device.textsIn("tv_real_pay").contains("￥30.00"));
		} finally {
			// Puts the apple back at 29.9 even when an assertion fails.
			state.setPrice("101", 29.9);
		}
	}
}
