/*
 * Drives the in-app web page opened from the account balance's question link. It calls the bridge
 * object the app registered as "android" on the WebView directly, as the page's script would.
 * After each call device.settle() lets the app act. Effects are then read from the WebView's last
 * loaded URL, the intents in device.outside, the toast and dialog shadows, and the stub server's
 * state. Every expected URL is built by host() from the stub server's port, and the share test
 * also follows the short link over HTTP to that server.
 */
package com.ixtemex.android.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixtemex.android.Backend;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.main.MainActivity;
import com.ixtemex.android.shoppingcart.ShoppingcartHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.ixtemex.android.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Every test here runs on a 360dp by 780dp screen.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class WebContentTest {

	@Test
	public void aLinkOpensThePageAndTheBridgeActsForIt() {
		Device device = new Device();
		Flows.home(device);
		Flows.login(device, Flows.DEMO_PHONE, Flows.DEMO_PASSWORD);
		device.tapText("账户余额");
		device.tap("tv_normal_question");
		assertTrue(device.texts().toString(), device.texts().contains("常见问题"));
		// The page URL carries the app's parameters as a query. The userId is matched with "&" on
		// both sides so it must be a whole parameter, not the start of a longer one.
		assertTrue(loadedUrl(device), loadedUrl(device).startsWith(host() + "/help/balance_question.html?"));
		assertTrue(loadedUrl(device), loadedUrl(device).contains("&userId=" + UserSession.getUserId() + "&"));
		WebJavaScriptProvider page = bridge(device);

		// what the page asks of the app
		assertEquals("1", page.isUserLogined());
		assertEquals(UserSession.getUserId(), page.getUserId());
		assertEquals("北京市", page.getCurrentCityName());
		assertEquals("110100", page.getCurrentCityId());

		// goods into the cart, the new total pushed to the page
		int inCart = ShoppingcartHelper.getTotalGoodsCount();
		// Adds 2 of goods 101. The cart count is read beforehand, so the expectation holds
		// whatever the cart already held.
		page.addToShoppingcart("{\"goodsId\":\"101\",\"storeAmount\":50,\"num\":2}");
		device.settle();
		assertEquals(String.valueOf(inCart + 2), page.getShoppingcartTotalCount());
		// The new total is pushed back by loading a javascript: URL that calls
		// updateShoppingcartTotalInfo with allGoodsAmount set to the new count. For example, 3
		// already in the cart gives 5.
		assertTrue(loadedUrl(device), loadedUrl(device).startsWith("javascript:updateShoppingcartTotalInfo('{\"allGoodsAmount\":" + (inCart + 2)));

		// another page in the same window, with the app's parameters
		page.openUrlWithSameWindow("{\"url\":\"" + host() + "/web/next\"}");
		// The page on the same window gets the app's parameters appended, starting with appId.
		device.settle();
		assertTrue(loadedUrl(device), loadedUrl(device).startsWith(host() + "/web/next?appId="));

		// a link to the app's server opens in place, one to another site in the device's browser
		WebView web = (WebView) device.find("web_content");
		// Registers a browser for the outside URL so the VIEW intent for it resolves in
		// Robolectric's package manager.
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "com.android.browser";
		browser.activityInfo.name = "Browser";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse("http://elsewhere.example/page")), browser);
		// A URL on the stub server's host is loaded in the same WebView, so it becomes the last
		// loaded URL.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, host() + "/web/faq");
		assertEquals(host() + "/web/faq", loadedUrl(device));
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://elsewhere.example/page");
		device.settle();
		// The outside URL leaves the WebView on the faq page and goes out as an intent instead,
		// the newest one in device.outside.
		assertEquals(host() + "/web/faq", loadedUrl(device));
		assertEquals(Uri.parse("http://elsewhere.example/page"), device.outside.peek().getData());

		// a notice, the page's own event and its page statistics
		page.showToast("页面提示");
		device.settle();
		assertEquals("页面提示", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
		page.sendEventStatistic("{\"eventName\":\"lottery\",\"jsonParams\":{\"prize\":\"1\"}}");
		page.setActivityInfo("{\"activityId\":\"a9\"}");
		page.forceSendWebPageStatistic();
		// Uploads reach the server asynchronously, so they are polled for. The event's name
		// appears as currentPath and its params as key:value in mapParam. Page statistics use
		// currentPath=trackerWeb and carry the activity id set just before.
		awaitUpload("currentPath=lottery", "mapParam=prize:1");
		awaitUpload("currentPath=trackerWeb", "activityId:a9");

		// a video full screen, then back
		page.playFullScreenVideo("{\"url\":\"" + host() + "/web/video\"}");
		// The video opens in FullScreenVideoActivity, which has its own web_content WebView
		// loading the given URL.
		device.settle();
		assertEquals(FullScreenVideoActivity.class, device.current().getClass());
		assertEquals(host() + "/web/video", shadowOf((WebView) device.find("web_content")).getLastLoadedUrl());
		device.current().onBackPressed();
		// Back from the video must return to MainActivity, which hosts the web page.
		assertEquals(MainActivity.class, device.settle().getClass());

		// a phone call through the device's dialer
		Intent dial = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:4000000000"));
		// As with the browser, a dialer is registered so the tel: intent from phoneCall resolves.
		ResolveInfo dialer = new ResolveInfo();
		dialer.activityInfo = new ActivityInfo();
		dialer.activityInfo.packageName = "com.android.dialer";
		dialer.activityInfo.name = "Dialer";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(dial, dialer);
		page.phoneCall("{\"telphone\":\"4000000000\"}");
		device.settle();
		assertEquals(Uri.parse("tel:4000000000"), device.outside.peek().getData());

		// app screens: a goods page, then the home page
		page.startPageFromWeb("{\"pageType\":6,\"goodsId\":\"103\",\"goodsName\":\"智利车厘子 1kg\",\"currentPrice\":99}");
		device.settle();
		// pageType 6 opens a goods page showing the name passed in the JSON together with "加入购物车".
		// Back then returns to the web page.
		assertTrue(device.texts().toString(), device.texts().contains("智利车厘子 1kg"));
		assertTrue(device.texts().toString(), device.texts().contains("加入购物车"));
		device.current().onBackPressed();
		device.settle();
		// pageType 8 leaves the web page for the home page, so web_content is gone and the user
		// page's "账户与安全" is not shown.
		page.startPageFromWeb("{\"pageType\":8}");
		device.settle();
		assertEquals(null, device.find("web_content"));
		assertFalse(device.texts().toString(), device.texts().contains("账户与安全"));
		assertTrue(device.texts().toString(), device.texts().contains("搜索"));
	}

	@Test
	public void thePageIsSharedWithAShortLinkThatLeadsBackToIt() throws Exception {
		Device device = new Device();
		Flows.home(device);
		Flows.login(device, Flows.DEMO_PHONE, Flows.DEMO_PASSWORD);
		device.tapText("账户余额");
		device.tap("tv_normal_question");
		WebJavaScriptProvider page = bridge(device);

		String longUrl = host() + "/web/faq?from=share";
		page.share("{\"title\":\"常见问题\",\"contentDesc\":\"看看这个：\",\"contentUrl\":\"" + longUrl + "\",\"smsContentUrl\":\"" + longUrl + "\"}");
		device.settle();
		// Tapping "短信" in the share dialog sends an smsto: intent. Its body is contentDesc
		// followed by a short link on the stub server, not the long URL.
		tapInDialog(device, "短信");
		Intent sms = device.outside.peek();
		assertEquals(Uri.parse("smsto:"), sms.getData());
		String body = sms.getStringExtra("sms_body");
		assertTrue(body, body.startsWith("看看这个：" + host() + "/s/"));
		// Redirects are turned off so the 302 and its Location header can be checked. Location
		// must equal the long URL exactly, including its query.
		HttpURLConnection link = (HttpURLConnection) new URL(body.substring("看看这个：".length())).openConnection();
		link.setInstanceFollowRedirects(false);
		assertEquals(302, link.getResponseCode());
		assertEquals(longUrl, link.getHeaderField("Location"));

		// the title bar's share button, to WeChat
		device.tap("btn_title_bar_right");
		tapInDialog(device, "微信好友");
		// ShareAction.last holds the last share made. For the title bar button the target is
		// expected to be host() + "/web/faq", without the query passed to share() above.
		assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.last.platform);
		assertEquals("常见问题", ShareAction.last.title);
		assertEquals(host() + "/web/faq", ShareAction.last.targetUrl);

		// a page that must not be shared hides the button
		page.setShareContent("{\"canshare\":\"0\"}");
		device.settle();
		// With canshare "0" the title bar button is removed from the view tree, so find returns
		// null.
		assertEquals(null, device.find("btn_title_bar_right"));
	}

	/** Waits (5 s at most) for a statistics upload holding these parameters, as the server received it. */
	private static void awaitUpload(String... params) {
		// Each pass scans the server's uploads while holding the state object's monitor, then
		// idles the main looper so posted work runs, then sleeps 50 ms. An upload matches when its
		// toString contains every given param, so an empty params list matches any upload.
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
			synchronized (Backend.start().state) {
				for (java.util.Map<String, String> upload : Backend.start().state.uploads) {
					String text = upload.toString();
					if (java.util.Arrays.stream(params).allMatch(text::contains)) {
						return;
					}
				}
			}
			shadowOf(android.os.Looper.getMainLooper()).idle();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				// An interrupt fails the test rather than being swallowed.
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no upload with " + java.util.Arrays.toString(params));
	}

	static WebJavaScriptProvider bridge(Device device) {
		// Tests call the bridge's methods on the test thread, then settle so any work it posts
		// runs.
		return (WebJavaScriptProvider) shadowOf((WebView) device.find("web_content")).getJavascriptInterface("android");
	}

	static String loadedUrl(Device device) {
		// This also returns javascript: URLs the app loads, as the cart check above relies on.
		return shadowOf((WebView) device.find("web_content")).getLastLoadedUrl();
	}

	static String host() {
		return "http://127.0.0.1:" + Backend.start().port();
	}

	/** Taps the item with this text in the dialog on top, as a finger would. */
	private static void tapInDialog(Device device, String text) {
		// Fails unless the newest dialog exists and is showing.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog != null && dialog.isShowing());
		View item = find(dialog.getWindow().getDecorView(), text);
		// Expects the text view inside a row that is a direct child of an AdapterView.
		// performItemClick passes the row's position and id, so the list's item listener runs as
		// for a real tap.
		AdapterView<?> list = (AdapterView<?>) item.getParent().getParent();
		View row = (View) item.getParent();
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		device.settle();
	}

	private static View find(View view, String text) {
		// Depth-first search that returns the first TextView whose text equals the given text
		// exactly, or null if none does.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
