/*
 * Registers new accounts through the app's two register screens and checks the result on the
 * device and at the server. The step-by-step flow sends a code, waits until a resend is offered,
 * asks for a voice code, then registers, ends logged in and shows the reward coupon. The one-page
 * form is opened by device.open and registers with the sent code. Wrong input is refused at each
 * point, and each test registers a phone of its own.
 */
package com.ixtemex.android.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Backend;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.userinfo.register.UserRegisterFragmentNew;
import com.ixtemex.stubserver.State;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class RegisterTest {

	@Test
	public void registeringWithTheSentCodeLogsInAndLeadsToTheRewardCoupon() {
		State server = Backend.start().state;
		Device device = new Device();
		Flows.home(device);
		device.tapText("我的");
		device.tapText("登录/注册");
		device.tapText("立即注册");
		device.type("et_phone_number", "13911110001");
		device.tap("btn_confirm");

		// once the countdown has run out the code is asked again, by voice this time
		for (int i = 0; i < 20 && !device.texts().contains("重新获取验证码"); i++) {
			device.settle();
		}
		device.tapText("重新获取验证码");
		device.tapText("获取语音验证码");
		// After the voice request, the countdown text shows again.
		assertTrue(device.texts().toString(), device.texts().toString().matches(".*, \\d+秒后重新获取,.*"));
		// The server's latest code for this phone, recorded after the voice request.
		device.type("et_vertify_code", server.code("13911110001"));
		device.type("et_password", "abc123");
		device.tap("btn_confirm");

		assertTrue(device.texts().toString(), device.texts().contains("注册成功，送您10元优惠券"));
		assertEquals("13911110001", UserSession.getPhone());
		device.tapText("查看优惠券");
		assertTrue(device.texts().toString(), device.texts().contains("满50减10"));
	}

	@Test
	public void registerChecksPhoneAndPasswordOnTheDeviceAndTheCodeAtTheServer() {
		Device device = new Device();
		Flows.home(device);
		device.tapText("我的");
		device.tapText("登录/注册");
		device.tapText("立即注册");

		// Ten digits, one short, fail the phone check.
		device.type("et_phone_number", "1391111000");
		device.tap("btn_confirm");
		assertEquals("请输入正确的手机号码", device.lastToast());
		device.type("et_phone_number", Flows.DEMO_PHONE);
		device.tap("btn_confirm");
		// The demo phone is already registered, so this one is sent to the login.
		assertEquals("该手机号已注册，请直接登录", device.lastToast());

		device.type("et_phone_number", "13911110002");
		device.tap("btn_confirm");
		device.type("et_vertify_code", "1234");
		device.type("et_password", "abc");
		device.tap("btn_confirm");
		// "abc" is three characters, below the 6 to 20 range, and this is refused before the code
		// is looked at.
		assertEquals("密码需设置为6-20位", device.lastToast());
		device.type("et_password", "abc123");
		device.tap("btn_confirm");
		// With a long enough password the wrong code is refused, and no session starts.
		assertEquals("验证码错误", device.lastToast());
		assertTrue(!UserSession.isLoggedIn());
	}

	@Test
	public void theOnePageRegisterFormRegistersWithTheSentCode() {
		State server = Backend.start().state;
		Device device = new Device();
		Flows.home(device);
		device.tapText("我的");
		// nothing in the app's screens opens this form: it is started as the app starts its pages
		device.open(UserRegisterFragmentNew.class, null);

		device.type("et_phone_number", "13911110003");
		device.tap("btn_get_verifycode");
		device.type("et_vertify_code", server.code("13911110003"));
		device.type("et_password", "abc123");
		device.tap("btn_confirm");

		assertTrue(UserSession.isLoggedIn());
		assertEquals("13911110003", UserSession.getPhone());
	}
}
