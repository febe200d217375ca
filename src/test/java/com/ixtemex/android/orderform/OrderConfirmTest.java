/*
 * Checks the order confirm page that a cart's settle button opens: the address, a coupon taken off
 * the server's total, the payment way, the goods list, and choosing an address from the list for a
 * shopper in community 1002. shopper and shopperWithCart set up a new logged-in shopper in the
 * stub state. OrderCommitTest reuses them, so each test passes its own phone number.
 */
package com.ixtemex.android.orderform;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evrozo.framework.core.util.EncryptUtil;
import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Backend;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;
import com.ixtemex.stubserver.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** The order confirm page, reached from the cart's settle button: coupon, payment way, goods list, address select. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class OrderConfirmTest {

	/**
	 * This is both the login password and, once encrypted, the pay password.
	 */
	public static final String PASSWORD = "123456";

	/** The shopper below, the apples added to the cart (times over) and the cart opened from the goods list. */
	public static State shopperWithCart(Device device, String phone, String cellId, int apples) {
		State state = shopper(device, phone, cellId);
		Flows.addToCart(device, "苹果", apples);
		// The cart button on the goods list opens the cart, where the settle button is found.
		device.tap("iv_shoppingcart_bg");
		return state;
	}

	/** A new shopper (an address in this community, a balance of 100, pay password 123456) logged in: the user page. */
	public static State shopper(Device device, String phone, String cellId) {
		State state = Backend.start().state;
		// The pay password is stored encrypted with EncryptUtil and is the same as the login
		// password.
		state.addShopper(phone, PASSWORD, cellId, 100, EncryptUtil.encrypt(PASSWORD));
		Flows.home(device);
		Flows.login(device, phone, PASSWORD);
		return state;
	}

	@Test
	public void aCouponTakesItsAmountOffAndThePaymentWayAndGoodsListShow() {
		Device device = new Device();
		shopperWithCart(device, "13900000731", "1001", 2);
		device.tap("btn_settle_accounts");
		assertTrue(device.texts().toString(), device.texts().contains("和平里小区3号楼2单元501"));
		// Two apples at 29.9 make ￥59.80.
		assertTrue(device.texts().toString(), device.textsIn("tv_real_pay").contains("￥59.80"));

		// a coupon code added on the coupon list, then chosen: the server's total takes it off
		device.tap("coupon_container");
		device.tap("btn_confirm");
		device.type("et_input_coupon_code", "FRESH10");
		device.tapText("确定");
		device.tapText("满50减10");
		assertTrue(device.texts().toString(), device.texts().contains("-￥10.00"));
		// 59.80 less the 10 off gives 49.80.
		assertTrue(device.texts().toString(), device.textsIn("tv_real_pay").contains("￥49.80"));

		device.tap("pay_type_container");
		device.tapText("在线支付（微信支付、支付宝）");
		assertTrue(device.texts().toString(), device.textsIn("tv_pay_type").contains("在线支付"));

		// Tapping the goods count opens the goods list page.
		device.tapText("x2");
		assertNotNull("the goods list page", device.find("lv_orderform_list"));
		assertTrue(device.texts().toString(), device.textsIn("lv_orderform_list").contains("红富士苹果 5斤装"));
	}

	@Test
	public void anAddressInAnotherCommunityIsChosenFromTheAddressList() {
		Device device = new Device();
		shopperWithCart(device, "13900000732", "1002", 1);
		device.tap("btn_settle_accounts");
		// With community 1002, the confirm page opens on address choice instead of showing an
		// address.
		assertTrue(device.texts().toString(), device.texts().contains("选择收货地址"));

		device.tapText("安定门小区3号楼2单元501");
		assertTrue(device.texts().toString(), device.texts().contains("提交订单"));
		assertTrue(device.texts().toString(), device.texts().contains("安定门小区3号楼2单元501"));
		assertTrue(device.texts().toString(), device.texts().contains("安定门小区"));
	}
}
