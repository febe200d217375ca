/*
 * Adds coupons by code on the coupon list of a new account from WalletFlows.freshAccount, and
 * checks the tabs and the server's coupon array. A known code puts the coupon under its own tab
 * only, an unknown one adds nothing, and a backend that cannot be reached still ends with the
 * empty-list text.
 */
package com.ixtemex.android.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtemex.android.Backend;
import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CouponListTest {

	@Test
	public void aCouponAddedByItsCodeShowsUnderItsTab() {
		Device device = new Device();
		String phone = WalletFlows.freshAccount(device, 0);
		device.tap("btn_my_coupon");
		assertTrue(device.texts().toString(), device.texts().contains("暂无可用的商品券"));

		addCoupon(device, "WASH5");
		device.touchText("服务券");
		assertTrue(device.texts().toString(), device.texts().contains("洗衣满20减5"));
		assertTrue(device.texts().toString(), device.texts().contains("券号 : WASH5"));
		device.touchText("抵用券");
		assertTrue(device.texts().toString(), device.texts().contains("暂无可用的抵用券"));
		// Exactly one coupon at the server, so adding it did not store it twice.
		assertEquals(1, Backend.start().state.account(phone).getAsJsonArray("coupons").size());
	}

	@Test
	public void anUnknownCodeAddsNoCoupon() {
		Device device = new Device();
		String phone = WalletFlows.freshAccount(device, 0);
		device.tap("btn_my_coupon");
		addCoupon(device, "NOSUCH1");
		assertTrue(device.texts().toString(), device.texts().contains("暂无可用的商品券"));
		assertEquals(0, Backend.start().state.account(phone).getAsJsonArray("coupons").size());
	}

	@Test
	public void aListThatCannotBeLoadedEndsItsLoading() {
		Device device = new Device();
		WalletFlows.freshAccount(device, 0);
		// The backend becomes unreachable before the list opens, so the load fails and the page
		// must still stop loading and show its empty text.
		Backend.unreachable();
		device.tap("btn_my_coupon");
		assertTrue(device.texts().toString(), device.texts().contains("暂无可用的商品券"));
	}

	private static void addCoupon(Device device, String code) {
		device.tapText("添加优惠券");
		device.type("et_input_coupon_code", code);
		device.tap("btn_ok");
	}
}
