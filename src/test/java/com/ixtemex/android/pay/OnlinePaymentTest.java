/*
 * Drives the app on a virtual Device to pay an order three ways, and checks both the screens and
 * the backend's State. onlineOrder builds a one-item cart through
 * OrderConfirmTest.shopperWithCart, commits it with online payment and stops on the payment list,
 * where the tests pick a channel and press confirm. PayTask and WXAPIFactory hold static settings
 * that outlive a test, so unpaidAgain puts them back after each one. A test that wants another
 * answer must set it itself before pressing confirm.
 */
package com.ixtemex.android.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.alipay.sdk.app.PayTask;
import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Device;
import com.ixtemex.android.orderform.OrderConfirmTest;
import com.ixtemex.stubserver.State;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Paying: the balance with the pay password, online with WeChat or Alipay (their stand-ins answer not installed / unpaid), the timeout. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class OnlinePaymentTest {

	/**
	 * Runs after every test, failed ones too, so the next test starts with PayTask answering
	 * "6001" and no WeChat app reported, whatever the last test set.
	 */
	@After
	public void unpaidAgain() {
		PayTask.setResultStatus("6001");
		WXAPIFactory.setWXAppInstalled(false);
	}

	/** From the cart: online payment chosen, the order committed: the online payment list. */
	private static State onlineOrder(Device device, String phone) {
		// One unit of goods "1001" goes into the cart for this phone; each test uses its own
		// phone, so the orders it reads back from the server are only its own.
		State state = OrderConfirmTest.shopperWithCart(device, phone, "1001", 1);
		device.tap("btn_settle_accounts");
		device.tap("pay_type_container");
		device.tapText("在线支付（微信支付、支付宝）");
		device.tap("btn_commit_orderform");
		device.tapText("确定");
		// "去支付" on screen shows the order was committed and the payment choice is open; the
		// calling tests start from there.
		assertTrue(device.texts().toString(), device.texts().contains("去支付"));
		return state;
	}

	@Test
	public void weChatNotInstalledAndAlipayUnpaidLeaveTheOrderToPayUntilAlipayPays() {
		Device device = new Device();
		State state = onlineOrder(device, "13900000751");
		device.tapText("微信支付");
		device.tap("btn_confirm");
		// With WXAPIFactory reporting no WeChat app, confirming ends in this toast.
		assertTrue(device.toast().toString(), device.toast().contains("您还没有安装微信"));
		// WeChat there (the test's own answer): the server's prepay request is handed to it
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		// Both steps are needed: the shadow package manager must list the package, and
		// WXAPIFactory must report the app installed, before the app hands the request over.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
		WXAPIFactory.setWXAppInstalled(true);
		device.tap("btn_confirm");
		String code = state.ordersOf("13900000751").get(0).get("orderCode").getAsString();
		// The prepay id the app passes on is the server's, built as "prepay" plus the order code,
		// so this ties the request to this very order.
		assertEquals("prepay" + code, ((PayReq) WXAPIFactory.lastReq).prepayId);

		device.tapText("支付宝支付");
		device.tap("btn_confirm");
		assertTrue(device.toast().toString(), device.toast().contains("支付失败，请重试"));
		// After the failed Alipay result the order's payStatus on the server is still 11; the
		// balance test below expects 12 once an order is paid.
		assertEquals(11, state.ordersOf("13900000751").get(0).get("payStatus").getAsInt());
		// The order info handed to PayTask carries the order code, so the Alipay request belongs
		// to this order.
		assertTrue(PayTask.lastOrderInfo, PayTask.lastOrderInfo.contains(code));

		// Once PayTask answers "9000", the same confirm leads to the success page; unpaidAgain
		// resets it after the test.
		PayTask.setResultStatus("9000");
		device.tap("btn_confirm");
		assertTrue(device.texts().toString(), device.texts().contains("下单成功"));
		assertTrue(device.texts().toString(), device.texts().contains("支付方式 : 在线支付"));
	}

	@Test
	public void aPaymentBackAfterTheOrderTimedOutShowsTheTimeoutPage() {
		Device device = new Device();
		State state = onlineOrder(device, "13900000752");
		// the shop closes the order whose pay time ran out
		state.setOrderStatus(state.ordersOf("13900000752").get(0).get("orderCode").getAsString(), 99);
		// Even with the "9000" answer, the page shown depends on the order's status at the server,
		// which was set to 99 just above.
		PayTask.setResultStatus("9000");
		device.tapText("支付宝支付");
		device.tap("btn_confirm");
		assertTrue(device.texts().toString(), device.texts().contains("订单已超时，已支付的款项将原路退回"));
	}

	@Test
	public void theBalancePaysOnlyWithTheRightPayPassword() {
		Device device = new Device();
		State state = OrderConfirmTest.shopperWithCart(device, "13900000753", "1001", 1);
		device.tap("btn_settle_accounts");
		device.tap("cb_balance_switch_container");
		// Six digit taps with no button press: the sixth ends the entry, and the wrong password is
		// refused at once with a toast.
		for (char digit : "111111".toCharArray()) {
			device.tapText(String.valueOf(digit));
		}
		assertTrue(device.toast().toString(), device.toast().contains("支付密码错误"));
		// Six presses of 删除 clear the entry before the right password is typed.
		for (int i = 0; i < 6; i++) {
			device.tapText("删除");
		}
		for (char digit : OrderConfirmTest.PASSWORD.toCharArray()) {
			device.tapText(String.valueOf(digit));
		}
		// 34.90 comes off the balance and 0.00 is left to pay, so the balance covers the whole
		// order.
		assertTrue(device.texts().toString(), device.texts().contains("-￥34.90"));
		assertTrue(device.texts().toString(), device.textsIn("tv_real_pay").contains("￥0.00"));

		device.tap("btn_commit_orderform");
		device.tapText("确定");
		assertTrue(device.texts().toString(), device.texts().contains("下单成功"));
		// 65.1 plus the 34.90 taken gives 100, the balance the account must start with; the 0.001
		// delta absorbs double rounding.
		assertEquals(65.1, state.account("13900000753").get("balance").getAsDouble(), 0.001);
		assertEquals(12, state.ordersOf("13900000753").get(0).get("payStatus").getAsInt());
	}
}
