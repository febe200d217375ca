/*
 * Opens a discover post's detail and covers several paths: its web page, its goods list adding to
 * the cart, praise and comment reaching both the stub server and the page, and a guest being sent
 * to log in. The WebView is read through Robolectric's shadow, whose last loaded URL records both
 * page loads and the javascript: calls the app pushes into the page. post() reads the counts
 * straight from the stub over HTTP, so the server's record is checked apart from what the app
 * shows.
 */
package com.ixtemex.android.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixtemex.android.Backend;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.DiscoverEntity;
import com.ixtemex.android.shoppingcart.ShoppingcartHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.ixtemex.android.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.List;
import java.nio.charset.StandardCharsets;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class DiscoveryDetailTest {

	@Test
	public void postOpensItsPageAndItsGoodsGoToTheCart() {
		Device device = new Device();
		Flows.home(device);
		device.tapText("发现");
		device.tapText("秋天的第一箱苹果");
		// The page is served by the stub on the loopback host, and a query string follows the
		// path, so only the prefix is fixed.
		assertTrue(loadedUrl(device), loadedUrl(device).startsWith(host() + "/web/discover-1?"));
		assertTrue(device.texts().toString(), device.texts().containsAll(java.util.Arrays.asList("赞", "评论", "美食")));

		device.tap("btn_food_list");
		assertTrue(device.texts().toString(), device.texts().contains("红富士苹果 5斤装"));
		assertTrue(device.texts().toString(), device.texts().contains("赣南脐橙 5斤装"));
		List<String> texts = device.texts();
		// The price is expected as the text right after the last occurrence of the goods name,
		// ￥29.90 here.
		assertEquals(texts.toString(), "￥29.90", texts.get(texts.lastIndexOf("红富士苹果 5斤装") + 1));
		// The count starts from the cart's current total, because cart state can outlast a test in
		// this JVM.
		int inCart = ShoppingcartHelper.getTotalGoodsCount();
		device.tap("iv_btn_add_to_shopping_cart");
		assertEquals(inCart + 1, ShoppingcartHelper.getTotalGoodsCount());
		assertEquals(String.valueOf(inCart + 1), ((TextView) device.find("tv_shoppingcart_num")).getText().toString());

		device.tapText("红富士苹果 5斤装");
		assertTrue(device.texts().toString(), device.texts().contains("加入购物车"));
	}

	@Test
	public void praiseAndCommentReachTheServerAndThePage() {
		Device device = new Device();
		Flows.home(device);
		Flows.login(device, Flows.DEMO_PHONE, Flows.DEMO_PASSWORD);
		// Both counts are read from the server before any tap, so the +1 checks hold whatever
		// earlier tests left behind.
		int likes = Integer.parseInt(post("1").likeCount), comments = Integer.parseInt(post("1").commentCount);
		device.tapText("发现");
		device.tapText("秋天的第一箱苹果");

		device.tap("btn_discovery_praise");
		assertEquals(String.valueOf(likes + 1), post("1").likeCount);
		// After the praise, the last "URL" is the javascript: call into the page, not a new page
		// load.
		assertEquals("javascript:addSupport()", loadedUrl(device));

		device.tap("btn_discovery_evaluate");
		InputMethodManager imm = (InputMethodManager) device.current().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Robolectric only records that the keyboard is shown and does not shrink the window, so
		// keyboard() below imitates that.
		assertTrue(shadowOf(imm).isSoftInputVisible());
		keyboard(device, true);
		device.type("et_evaluate_content", "好吃");
		device.tap("btn_discovery_send_comment");
		// The toast text is read from the android.R.id.message TextView inside the toast's view.
		assertEquals("评论成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
		assertEquals(String.valueOf(comments + 1), post("1").commentCount);
		// The stub holds the post as a JSON string, and the new comment must appear in it under
		// the logged-in demo user's name.
		assertTrue(Backend.start().state.discoverPost("1"), Backend.start().state.discoverPost("1").contains("{\"content\":\"好吃\",\"userName\":\"演示用户\""));
		// The new comment is handed to the page as a JSON argument of addComment.
		assertTrue(loadedUrl(device), loadedUrl(device).startsWith("javascript:addComment('{\"content\":\"好吃\",\"userName\":\""));
		keyboard(device, false);
		assertTrue(device.texts().toString(), device.texts().contains("评论"));
	}

	@Test
	public void commentingAsksALoggedOutUserToLogIn() {
		UserSession.logout(); // a session of an earlier test in this JVM ends, as the settings' logout does
		Device device = new Device();
		Flows.home(device);
		device.tapText("发现");
		device.tapText("秋天的第一箱苹果");
		device.tap("btn_discovery_evaluate");
		// A guest tapping evaluate is expected to land on the login screen, which is recognised by
		// its "立即注册" text.
		assertTrue(device.texts().toString(), device.texts().contains("立即注册"));
	}

	/** The soft keyboard taking the lower part of the window (shown) or giving it back. */
	private static void keyboard(Device device, boolean shown) {
		// The screen height drops to 480dp to imitate a keyboard taking 300dp, and goes back to
		// 780dp, the class's @Config height, when the keyboard is hidden. callDispatchResized
		// makes the view root lay out again at the new size, and settle() runs the work that
		// posts.
		RuntimeEnvironment.setQualifiers(shown ? "w360dp-h480dp" : "w360dp-h780dp");
		((ShadowViewRootImpl) Shadow.extract(device.current().getWindow().getDecorView().getViewRootImpl())).callDispatchResized();
		device.settle();
	}

	private static String loadedUrl(Device device) {
		// Returns null if the WebView has loaded nothing.
		return shadowOf((WebView) device.find("web_content")).getLastLoadedUrl();
	}

	private static String host() {
		// The running stub's port forms the base URL, which is used both for page prefixes and for
		// direct API reads.
		return "http://127.0.0.1:" + Backend.start().port();
	}

	/** The post as the server lists it now. */
	private static DiscoverEntity post(String id) {
		// Asks for category 1 with a page size of 1000 so the whole list arrives in one response.
		// Gson maps the body onto DiscoverListResponse, whose data.list holds the posts, and
		// try-with-resources closes the stream.
		try (InputStreamReader in = new InputStreamReader(new URL(host() + "/api/discover/lst?catId=1&pageSize=1000").openStream(), StandardCharsets.UTF_8)) {
			for (DiscoverEntity e : new Gson().fromJson(in, DiscoverListResponse.class).data.list) {
				// Ids are compared as strings. An id not found falls through to the AssertionError
				// after the loop.
				if (e.discoverId.equals(id)) {
					return e;
				}
			}
		} catch (java.io.IOException e) {
			// An IO failure becomes an AssertionError, so the test fails without needing a throws
			// clause.
			throw new AssertionError(e);
		}
		throw new AssertionError("no post " + id);
	}
}
