/*
 * Checks the return-and-exchange flow on seeded order D1001: its returnable goods, the apply
 * form's checks and choices, and the application as stored in the stub state and as listed under
 * my orders' returns tab. Each test starts the backend, opens my orders through Flows and then
 * taps through by visible text.
 */
package com.ixtemex.android.myorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Backend;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;
import com.ixtemex.stubserver.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

/** Returns and exchanges: a finished order's goods, the apply form, the user's applications in my orders. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class GoodsReturnTest {

	private final Device device = new Device();

	@Test
	public void aGoodsIsReturnedAndTheApplicationIsListedWithItsRefund() {
		State state = Backend.start().state;
		Flows.myOrders(device);
		device.tapText("订单编号 : D1001");
		device.tapText("退换货");
		// Each goods line shows how many may still be returned: 2 apples and 1 biscuit.
		assertTrue(device.texts().toString(), device.texts().containsAll(List.of("红富士苹果 5斤装", "可退换数量 : 2", "苏打饼干 400g", "可退换数量 : 1", "申请退换货")));

		device.tapText("红富士苹果 5斤装");
		device.tapText("退货");
		// The form caps the count at the apples' 2, starts the quantity at 1 and offers cash as
		// the refund way.
		assertTrue(device.texts().toString(), device.texts().containsAll(List.of("最多可退2件", "退款方式", "现金", "1")));
		device.type("et_goods_reason", "有两个坏了");
		device.tapText("提交");
		assertEquals("申请已提交，客服将尽快与您联系", device.lastToast());
		// The new application is the first entry of state.orders; returning one apple refunds
		// 29.9, stored with status 100 and the typed reason.
		String application = state.orders.get(0).toString();
		assertTrue(application, application.contains("\"orderCode\":\"D1001\"") && application.contains("\"status\":100")
				&& application.contains("\"refund\":29.9") && application.contains("\"reason\":\"有两个坏了\""));

		// my orders, returns and exchanges tab: the application, its refund and its trace
		device.back();
		device.touchText("退换货");
		// Only texts inside the list are read, so the tab labels above it cannot satisfy the
		// check.
		assertTrue(device.textsIn("android:id/list").containsAll(List.of("订单编号 : D1001", "订单状态 : 申请退货", "红富士苹果 5斤装", "x1")));
		device.tapText("订单状态 : 申请退货");
		List<String> texts = device.textsIn("android:id/list");
		assertTrue(texts.toString(), texts.containsAll(List.of("退款方式", "现金", "退款金额", "￥29.90")));
		device.tapText("退货跟踪");
		assertTrue(device.texts().toString(), device.texts().contains("订单状态：申请退货"));
	}

	@Test
	public void theFormAsksForAServiceTypeAndAReason() {
		State state = Backend.start().state;
		Flows.myOrders(device);
		device.tapText("订单编号 : D1001");
		device.tapText("退换货");
		device.tapText("苏打饼干 400g");
		device.tapText("提交");
		assertEquals("请选择服务类型", device.lastToast());
		device.tapText("换货");
		device.tapText("提交");
		assertEquals("请输入问题描述", device.lastToast());
		// Neither refused submit may have added an entry holding pOrderCode to the stored orders.
		assertFalse(state.orders.toString(), state.orders.toString().contains("pOrderCode"));
	}

	@Test
	public void aRefundWayPickedBeforeAnExchangeIsNotShownAsPickedOnReturningAgain() {
		// Only the screen is checked here, so the state is not kept.
		Backend.start();
		Flows.myOrders(device);
		device.tapText("订单编号 : D1001");
		device.tapText("退换货");
		device.tapText("红富士苹果 5斤装");
		device.tapText("退货");
		device.tapText("退到余额");
		device.tapText("换货");
		// the exchange sends the original way; back on return, the screen shows what will be sent
		device.tapText("退货");
		assertFalse(device.find("tv_returns_balance").isSelected());
	}
}
