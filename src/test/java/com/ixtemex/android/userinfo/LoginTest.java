/*
 * Covers the login page's checks, logout, and the restarts that decide whether a saved token still
 * logs in. restart imitates the end of the process: it quits the Device, clears SessionManager's
 * in-memory login flag and launches a new Device, so only what the app saved carries over. A login
 * made by AccountServer straight at the server replaces the token, and the next start must then
 * come up logged out.
 */
package com.ixtemex.android.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.constants.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class LoginTest {

	@Test
	public void loginRefusesAMalformedPhoneOnTheDeviceAndAWrongPasswordAtTheServer() {
		Device device = new Device();
		Flows.home(device);
		device.tapText("我的");
		device.tapText("登录/注册");

		// Ten digits, one short of a phone number, so the login is refused with the phone-format
		// toast.
		device.type("et_user_name", "1380013800");
		device.type("et_password", Flows.DEMO_PASSWORD);
		device.tap("btn_login");
		assertEquals("请输入正确的手机号码", device.lastToast());

		device.type("et_user_name", Flows.DEMO_PHONE);
		// A well-formed phone with a wrong password reaches the server, whose refusal keeps the
		// login page open and starts no session.
		device.type("et_password", "654321");
		device.tap("btn_login");
		assertEquals("用户名或密码错误", device.lastToast());
		assertTrue(device.texts().toString(), device.texts().contains("忘记密码"));
		assertTrue(!UserSession.isLoggedIn());
	}

	@Test
	public void logoutFromTheSettingsEndsTheSession() {
		Device device = new Device();
		Flows.home(device);
		Flows.login(device, Flows.DEMO_PHONE, Flows.DEMO_PASSWORD);

		device.scrollTo("设置");
		device.tapText("设置");
		device.tapText("退出登录");
		device.tapText("确定");

		assertTrue(device.texts().toString(), device.texts().contains("登录/注册"));
		assertTrue(!device.texts().contains("演示用户"));
		// After logout the token is the empty string, not null.
		assertEquals("", UserSession.getUserToken());
	}

	@Test
	public void theNextStartLogsInAgainWithTheSavedToken() {
		Device device = new Device();
		Flows.home(device);
		Flows.login(device, Flows.DEMO_PHONE, Flows.DEMO_PASSWORD);

		// The new Device must come up logged in from what the first one saved.
		Device again = restart(device);
		again.tapText("我的");
		assertTrue(again.texts().toString(), again.texts().contains("演示用户"));
	}

	@Test
	public void aTokenReplacedByALoginElsewhereLeavesTheNextStartLoggedOut() throws Exception {
		Device device = new Device();
		Flows.home(device);
		Flows.login(device, Flows.DEMO_PHONE, Flows.DEMO_PASSWORD);
		// the same account logs in on another phone: the server gives that one a new token
		assertTrue(AccountServer.logsIn(Flows.DEMO_PHONE, Flows.DEMO_PASSWORD));

		Device again = restart(device);
		again.tapText("我的");
		assertTrue(again.texts().toString(), again.texts().contains("登录/注册"));
	}

	/** The app's process ends (its in-memory session with it) and the app is started again. */
	private static Device restart(Device device) {
		device.quit();
		// The login flag lives in a singleton that outlives the quit Device in the same JVM, so it
		// is cleared here as a real process end would clear it.
		SessionManager.getInstance().setLogin(false);
		Device again = new Device();
		again.launch();
		return again;
	}
}
