package com.ixtemex.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixtemex.android.AppTestRunner;
import com.ixtemex.android.Backend;
import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomePageTest {

	@Test
	public void homeShowsItsModulesFullWidthCountsDownRefreshesAndOpensABannersTarget() throws Exception {
		Device device = new Device();
		Flows.home(device);
		int screen = device.current().getWindow().getDecorView().getWidth();

		// the dynamic page's modules span the screen; the banner pager is as wide and shows the server's two banners
		View page = device.find("home_page_dynamic_container");
		for (int i = 0; i < ((ViewGroup) page).getChildCount(); i++) {
			assertEquals(screen, ((ViewGroup) page).getChildAt(i).getWidth());
		}
		assertEquals(screen, device.find("autoscroll_viewpager_banner").getWidth());
		assertEquals(2, ((ViewGroup) device.find("indicator_dots")).getChildCount());

		// the limited-time module counts down (hh : mm : ss under two hours)
		List<String> texts = device.texts();
		int before = seconds(texts);
		assertTrue(texts.toString(), before > 0 && before <= 7200);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		device.settle();
		assertTrue(device.texts().toString(), seconds(device.texts()) < before);

		// the shop changes a price: back at the top, a pull down shows it
		device.drag("android:id/list", 0, -500);
		assertTrue(device.texts().toString(), device.texts().contains("￥29.90"));
		Backend.start().state.setPrice("101", 25);
		try {
			device.drag("android:id/list", 0, 600);
			device.drag("android:id/list", 0, 600);
			device.drag("android:id/list", 0, -500);
			assertTrue(device.texts().toString(), device.texts().contains("￥25.00"));
		} finally {
			Backend.start().state.setPrice("101", 29.9);
		}
		device.drag("android:id/list", 0, 600);

		// the entry banner 粮油 opens its category on the classification tab
		device.tapText("粮油");
		assertTrue(device.texts().toString(), device.texts().containsAll(java.util.Arrays.asList("米面", "食用油")));
	}

	@Test
	public void popUpActivityShowsWhenItsPageHasLoadedAndClosesFromThePage() throws Exception {
		Device device = new Device();
		Flows.home(device);

		// the app made the pop-up for the server's activity page; the web engine reports it loaded
		Object popup = field(device.current(), "popupListener");
		WebView web = (WebView) field(popup, "web_content");
		assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/web/activity"));
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		device.settle();
		Dialog shown = ShadowDialog.getLatestDialog();
		assertSame(popup, shown);
		assertTrue(shown.isShowing());

		// the page's close button calls the bridge
		Object bridge = shadowOf(web).getJavascriptInterface("android");
		java.lang.reflect.Method close = bridge.getClass().getMethod("cancelWebView");
		close.setAccessible(true);
		close.invoke(bridge);
		device.settle();
		assertFalse(shown.isShowing());
	}

	@Test
	public void theCountdownStopsWhenTheAppIsLeft() {
		Device device = new Device();
		Flows.home(device);
		TextView seconds = secondsCell(device.current().getWindow().getDecorView());
		device.quit();
		String shown = seconds.getText().toString();
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
		assertEquals(shown, seconds.getText().toString());
	}

	/** The limited-time module's seconds: the last cell of the row that holds the " : ". */
	private static TextView secondsCell(View view) {
		if (view instanceof TextView && " : ".equals(((TextView) view).getText().toString())) {
			ViewGroup timer = (ViewGroup) view.getParent();
			return (TextView) timer.getChildAt(timer.getChildCount() - 1);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			TextView found = secondsCell(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static Object field(Object owner, String name) throws Exception {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				java.lang.reflect.Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
				// in a super class
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** The countdown's time left in seconds: the texts before, between and after the two " : ". */
	private static int seconds(List<String> texts) {
		int colon = texts.indexOf(" : ");
		return Integer.parseInt(texts.get(colon - 1)) * 3600 + Integer.parseInt(texts.get(colon + 1)) * 60
				+ Integer.parseInt(texts.get(colon + 3));
	}
}
