/*
 * Checks the coupon reward for registering with an invite code: a new phone is registered through
 * the app's screens, then the reward is claimed. With the demo account's code, the new account's
 * coupon records that code and the inviter's coupon list grows by one. With a code of no user, the
 * claim gives nothing, and a network failure while claiming gives the button back. The backend's
 * account JSON confirms what the screens report.
 */
package com.ixtemex.android.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixtemex.android.Backend;
import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RegisterRewardTest {

	@Test
	public void aFriendsCodeAtRegistrationGivesBothACoupon() {
		Device device = new Device();
		String inviter = Backend.start().state.inviteCode(Flows.DEMO_PHONE);
		// The inviter's coupon count is taken before registering so the one the claim adds can be
		// counted.
		int inviterCoupons = Backend.start().state.account(Flows.DEMO_PHONE).getAsJsonArray("coupons").size();
		String phone = register(device, inviter);

		assertTrue(device.texts().toString(), device.texts().contains("好友邀请您，送您10元优惠券"));
		device.tapText("领取10元优惠券");
		assertTrue(device.texts().toString(), device.texts().contains("领取成功"));
		// The new account's first coupon must carry the inviter's code under invitedBy.
		JsonObject coupon = Backend.start().state.account(phone).getAsJsonArray("coupons").get(0).getAsJsonObject();
		assertEquals(inviter, coupon.get("invitedBy").getAsString());
		assertEquals(inviterCoupons + 1, Backend.start().state.account(Flows.DEMO_PHONE).getAsJsonArray("coupons").size());

		device.tapText("查看优惠券");
		assertTrue(device.texts().toString(), device.texts().contains("满50减10"));
	}

	@Test
	public void aCodeOfNoUserGivesNoCoupon() {
		Device device = new Device();
		// I0 serves as a code that no account holds.
		String phone = register(device, "I0");
		// the network fails: the button is given back to try again
		Backend.unreachable();
		device.tapText("领取10元优惠券");
		assertEquals("网络不给力，请稍后重试", device.lastToast());
		assertTrue(device.find("btn_get_coupon").isEnabled());
		Backend.start();

		// With the backend back, the claim is retried; the button text still showing and an empty
		// coupon list mean nothing was given.
		device.tapText("领取10元优惠券");
		assertTrue(device.texts().toString(), device.texts().contains("领取10元优惠券"));
		assertEquals(0, Backend.start().state.account(phone).getAsJsonArray("coupons").size());
	}

	/** The user tab's register, with this invitation code: its phone. */
	private static String register(Device device, String inviteCode) {
		// 136 plus the clock's last eight millisecond digits, zero-padded: at 1700000012345 ms
		// this gives 13600012345, so repeated runs rarely reuse a number.
		String phone = String.format("136%08d", System.currentTimeMillis() % 100000000L);
		Flows.home(device);
		device.tapText("我的");
		device.tapText("登录/注册");
		device.tapText("立即注册");
		device.type("et_phone_number", phone);
		device.type("et_invite_code", inviteCode);
		device.tap("btn_confirm");
		// The code is read from the backend after the first confirm asked for it.
		device.type("et_vertify_code", Backend.start().state.code(phone));
		device.type("et_password", "abc123");
		device.tap("btn_confirm");
		return phone;
	}
}
