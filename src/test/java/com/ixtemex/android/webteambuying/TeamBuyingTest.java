/*
 * Tests the app when the shop's community is closed: a restart passes the splash to
 * WebTeamBuyingActivity, whose WebView loads the team-buying page from the test backend with the
 * community, and later the user, in its query. The tests play the page's script by calling the
 * WebView's "android" JavaScript interface directly, then check what the app did. The community
 * choice outlives a test, so @After restores the open one.
 */
package com.ixtemex.android.webteambuying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixtemex.android.Backend;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;
import com.ixtemex.android.app.web.WebJavaScriptProvider;
import com.ixtemex.android.common.community.CellIdProvider;
import com.ixtemex.android.common.community.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.ixtemex.android.AppTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class TeamBuyingTest {

	@After
	public void backToAnOpenCommunity() {
		// later tests in this JVM start in the shop, as the user had it before
		CellIdProvider.setCommunityByIds("110100", "东城区", "1001", Flows.COMMUNITY);
	}

	@Test
	public void aClosedCommunityStartsOnTheTeamBuyingPageAndBackTwiceLeaves() {
		Device device = startInClosedCommunity();
		assertTrue(loadedUrl(device), loadedUrl(device).startsWith(host() + "/web/teambuy?"));
		// The closed community chosen on the home page reaches the page as communityId 1004.
		assertTrue(loadedUrl(device), loadedUrl(device).contains("&communityId=1004&"));

		// The first back only shows the exit toast and keeps the activity; it is finishing only
		// after the presses that follow.
		device.current().onBackPressed();
		device.settle();
		assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
		assertFalse(device.current().isFinishing());
		device.current().onBackPressed();
		device.current().onBackPressed();
		assertTrue(device.current().isFinishing());
	}

	@Test
	public void theCommunityServicePageLogsInPaysAndCountsOrders() {
		UserSession.logout(); // a session of an earlier test in this JVM ends, as the settings' logout does
		Device device = startInClosedCommunity();
		WebJavaScriptProvider page = bridge(device);
		assertEquals("0", page.isUserLogined());

		// the page sends the user to log in; the page then reloads, now with the user
		page.startPageFromWeb("{\"pageType\":2}");
		device.settle();
		device.type("et_user_name", Flows.DEMO_PHONE);
		device.type("et_password", Flows.DEMO_PASSWORD);
		device.tap("btn_login");
		// The bridge taken before the login now answers "1", and the page has reloaded with the
		// user id in its query.
		assertEquals("1", page.isUserLogined());
		assertTrue(loadedUrl(device), loadedUrl(device).startsWith(host() + "/web/teambuy?"));
		assertTrue(loadedUrl(device), loadedUrl(device).contains("&userId=" + UserSession.getUserId() + "&"));

		// an order paid online: the payment screen, and back on the page its return address
		page.pay("{\"ordercode\":\"T100\",\"money\":25.5,\"returnUrl\":\"" + host() + "/web/order-T100\",\"paySuccessUrl\":\"" + host() + "/web/paid\"}");
		device.settle();
		assertTrue(device.texts().toString(), device.texts().containsAll(java.util.Arrays.asList("在线支付", "微信支付", "支付宝支付")));
		device.current().onBackPressed();
		device.settle();
		// Leaving the payment screen loads the order's returnUrl, with the app's query appended.
		assertTrue(loadedUrl(device), loadedUrl(device).startsWith(host() + "/web/order-T100?appId="));

		// the page's count of service orders on the order button (its title bar is hidden here)
		invoke(page, "updateServiceOrderNum", "{\"num\":\"3\"}");
		device.settle();
		TextView badge = (TextView) device.current().findViewById(device.current().getResources()
				.getIdentifier("tv_title_bar_right_num", "id", device.current().getPackageName()));
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("3", badge.getText().toString());
	}

	/** The shop's community changed to a closed one on the home page, then the app started again. */
	private static Device startInClosedCommunity() {
		Device shop = new Device();
		Flows.home(shop);
		// The first Device changes the community from the home page by tapping the current name,
		// then the closed one; the second Device is the restart.
		shop.tapText(CellIdProvider.getCellName());
		shop.tapText("北新桥小区-东城区");
		Device device = new Device();
		android.app.Activity activity = device.launch();
		// At most twenty settles; any activity other than WebTeamBuyingActivity then fails the
		// assertion below.
		for (int i = 0; i < 20 && activity instanceof com.ixtemex.android.app.splash.SplashActivity; i++) {
			activity = device.settle(); // the splash goes on once its start-up work is done
		}
		assertEquals(WebTeamBuyingActivity.class, activity.getClass());
		return device;
	}

	private static WebJavaScriptProvider bridge(Device device) {
		// The object the app registered on the web_content WebView under the name "android", found
		// through Robolectric's shadow.
		return (WebJavaScriptProvider) shadowOf((WebView) device.current().findViewById(device.current().getResources()
				.getIdentifier("web_content", "id", device.current().getPackageName()))).getJavascriptInterface("android");
	}

	private static String loadedUrl(Device device) {
		return shadowOf((WebView) device.current().findViewById(device.current().getResources()
				.getIdentifier("web_content", "id", device.current().getPackageName()))).getLastLoadedUrl();
	}

	/** A call of the page's script to a method of the community service page's own bridge. */
	private static void invoke(Object bridge, String method, String json) {
		try {
			java.lang.reflect.Method m = bridge.getClass().getMethod(method, String.class);
			// getMethod finds only public methods; setAccessible lets the call go through when the
			// declaring class itself is not public.
			m.setAccessible(true);
			m.invoke(bridge, json);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static String host() {
		return "http://127.0.0.1:" + Backend.start().port();
	}
}
