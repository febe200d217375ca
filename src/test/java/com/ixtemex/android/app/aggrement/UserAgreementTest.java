/*
 * Walks the app from the home screen to the registration screen of the profile tab and taps the
 * agreement link. It then checks three things: the screen shows the 用户协议 title, the web view
 * loaded the agreement page packaged in the app's assets, and that asset itself holds the heading.
 * The session is ended first so that the profile tab offers 登录/注册 even when an earlier test in the
 * JVM left a user logged in.
 */
package com.ixtemex.android.app.aggrement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;
import com.ixtemex.android.common.community.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.ixtemex.android.AppTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class UserAgreementTest {

	@Test
	public void theRegisterPageOpensTheBundledAgreement() throws Exception {
		UserSession.logout(); // a session of an earlier test in this JVM ends, as the settings' logout does
		Device device = new Device();
		Flows.home(device);
		device.tapText("我的");
		device.tapText("登录/注册");
		device.tapText("立即注册");
		device.tap("tv_cb_user_register_agreement_text2");
		assertTrue(device.texts().toString(), device.texts().contains("用户协议"));
		// The web view's last loaded URL points into the asset directory, so the page comes from
		// the app's package and not from the stub server. The asset is then read directly to
		// confirm its content.
		assertEquals("file:///android_asset/userAgreement.html", shadowOf((WebView) device.find("web_content")).getLastLoadedUrl());
		try (InputStream page = device.current().getAssets().open("userAgreement.html")) {
			assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>用户协议</h3>"));
		}
	}
}
