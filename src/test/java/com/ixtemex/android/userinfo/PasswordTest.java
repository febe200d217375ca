/*
 * Drives the app through a Device to check the password flows end to end: the forgotten password
 * set again with the code the backend issued, the refusals of that flow when the network fails,
 * the phone is unknown or the code is wrong, and a logged-in password changed from the security
 * center. Each test builds its own Device and starts at home through Flows. Results are checked
 * both on screen and against AccountServer, so a password the app reports as changed must also be
 * the one the server accepts.
 */
package com.ixtemex.android.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Backend;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;
import com.ixtemex.android.common.community.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class PasswordTest {

	@Test
	public void aForgottenPasswordIsSetAgainWithTheSentCodeAndLogsIn() throws Exception {
		Device device = new Device();
		Flows.home(device);
		device.tapText("我的");
		device.tapText("登录/注册");
		device.tapText("忘记密码");
		device.type("et_phone_number", Flows.DEMO_PHONE);
		device.tap("btn_confirm");
		// The code is read from the backend's state for the demo phone only after the first
		// confirm, so it matches whatever that request produced.
		device.type("et_vertify_code", Backend.start().state.code(Flows.DEMO_PHONE));
		device.tap("btn_confirm");
		device.type("et_input_new_password", "found123");
		device.tap("btn_confirm");

		assertTrue(device.texts().toString(), device.texts().contains("演示用户"));
		assertTrue(UserSession.isLoggedIn());
		// Both checks are needed: the new password must log in and the old demo password must stop
		// working, so the password was replaced and not merely added.
		assertTrue(AccountServer.logsIn(Flows.DEMO_PHONE, "found123"));
		assertTrue(!AccountServer.logsIn(Flows.DEMO_PHONE, Flows.DEMO_PASSWORD));
	}

	@Test
	public void findPasswordRefusesAnUnknownPhoneAndAWrongCode() {
		Device device = new Device();
		Flows.home(device);
		device.tapText("我的");
		device.tapText("登录/注册");
		device.tapText("忘记密码");

		// the network fails: the button is given back to try again
		device.type("et_phone_number", Flows.DEMO_PHONE);
		Backend.unreachable();
		device.tap("btn_confirm");
		assertEquals("网络不给力，请稍后重试", device.lastToast());
		assertTrue(device.find("btn_confirm").isEnabled());
		// The backend is started again so the unknown-phone and wrong-code steps below reach it.
		Backend.start();

		device.type("et_phone_number", "13922220000");
		device.tap("btn_confirm");
		assertEquals("该手机号尚未注册", device.lastToast());
		device.type("et_phone_number", Flows.DEMO_PHONE);
		device.tap("btn_confirm");
		// 1234 is expected not to be the code sent, so this confirm is refused and the page stays
		// on the verification screen checked at the end.
		device.type("et_vertify_code", "1234");
		device.tap("btn_confirm");
		assertEquals("验证码不正确", device.lastToast());
		assertTrue(device.texts().toString(), device.texts().contains("安全验证"));
	}

	@Test
	public void theLoginPasswordIsChangedInTheSecurityCenter() throws Exception {
		Device device = new Device();
		Flows.home(device);
		Flows.login(device, Flows.DEMO_PHONE, Flows.DEMO_PASSWORD);
		device.scrollTo("安全中心");
		device.tapText("安全中心");
		device.tapText("修改登录密码");

		// A wrong old password goes first so its error toast is seen; the new-password field keeps
		// changed1, which the second confirm then saves.
		device.type("et_input_old_password", "654321");
		device.type("et_input_new_password", "changed1");
		device.tap("btn_confirm");
		assertEquals("原密码错误", device.lastToast());
		device.type("et_input_old_password", Flows.DEMO_PASSWORD);
		device.tap("btn_confirm");

		assertEquals("密码修改成功", device.lastToast());
		// The change page must have closed, so its title is no longer among the visible texts.
		assertTrue(device.texts().toString(), !device.texts().contains("修改登录密码"));
		assertTrue(AccountServer.logsIn(Flows.DEMO_PHONE, "changed1"));
	}
}
