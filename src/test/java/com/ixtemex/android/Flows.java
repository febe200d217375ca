/*
 * Builds the user journeys that tests share from Device actions and Backend: a first start to the
 * main screen, a login, adding goods from a category, and the order list. Each journey expects to
 * be called from the screen the previous one leaves. home() starts everything and must come first;
 * login() and myOrders() also read the app's UserSession to avoid logging in twice.
 */
package com.ixtemex.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

/**
 * The ways a user gets somewhere, shared by the jobs' tests: through the app's own screens.
 */
public final class Flows {

	/**
	 * The community name as the server shows it; on the first start it is tapped together with its
	 * district, joined by a hyphen.
	 */
	public static final String COMMUNITY = "和平里小区";
	public static final String DEMO_PHONE = "13800138000";
	public static final String DEMO_PASSWORD = "123456";

	/** A fresh install started against the in-process backend, located in Beijing, with a community chosen: the main screen. */
	public static Activity home(Device device) {
		Backend.start();
		// Set before launch(), since launch already runs the app's start-up.
		System.setProperty("baidu.location", "39.95,116.41,北京市,北京市,东城区");
		Activity activity = device.launch();
		// the splash goes on once its start-up work off the main thread is done
		for (int i = 0; i < 20 && activity instanceof com.ixtemex.android.app.splash.SplashActivity; i++) {
			activity = device.settle();
		}
		// the choice shows on a first start only (a community chosen by an earlier test in this JVM is kept)
		return device.texts().contains(COMMUNITY + "-东城区") ? device.tapText(COMMUNITY + "-东城区") : activity;
	}

	/** From the main screen: the user tab, its login, the account's phone and password. */
	public static Activity login(Device device, String phone, String password) {
		device.tapText("我的");
		if (com.ixtemex.android.common.community.UserSession.isLoggedIn() && phone.equals(com.ixtemex.android.common.community.UserSession.getPhone())) {
			return device.current(); // the session of an earlier test in this JVM, kept as a device keeps it
		}
		device.tapText("登录/注册");
		device.type("et_user_name", phone);
		device.type("et_password", password);
		Activity activity = device.tap("btn_login");
		// The login/register label disappearing from the user page is the sign of a login; on
		// failure the message is the screen's texts.
		assertTrue(device.texts().toString(), !device.texts().contains("登录/注册"));
		return activity;
	}

	/** From the main screen: the classification tab, a level-three category, the add button of its first goods (times over). */
	public static Activity addToCart(Device device, String levelThree, int times) {
		device.tapText("分类");
		device.tapText(levelThree);
		for (int i = 0; i < times; i++) {
			// Each tap settles before the next, so every add is finished before the next one is
			// made.
			device.tap("iv_btn_add_to_shopping_cart");
		}
		return device.current();
	}

	/** A fresh start, the demo account logged in, then the user page's my orders row: the order list on its all tab. */
	public static Activity myOrders(Device device) {
		home(device);
		login(device, DEMO_PHONE, DEMO_PASSWORD);
		// Turned on before the order list opens, because touch mode applies only to windows
		// created afterwards.
		device.touchMode();
		return device.tapText("我的订单");
	}
}
