/*
 * Walks from a first start to the user tab, then through settings to the About page, and checks
 * its version and phone texts. Tapping the phone opens a confirm dialog; its OK button must send a
 * tel: view intent, which Device records as going to another app. Five clicks on the logo must
 * open no new dialog and leave the page shown. The private helpers find the user page's list and
 * drag it up so the settings row comes into view.
 */
package com.ixtemex.android.app.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixtemex.android.Device;
import com.ixtemex.android.Flows;
import com.ixtemex.android.R;
import com.ixtemex.android.common.community.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.ixtemex.android.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class AboutTest {

	@Test
	public void aboutShowsTheVersionCallsTheServiceAndKeepsTheTesterGateShut() {
		UserSession.logout(); // a session of an earlier test in this JVM ends, as the settings' logout does
		Device device = new Device();
		Flows.home(device);
		device.tapText("我的");
		// At most five drags of the list that holds the account-and-security row, stopping as soon
		// as the settings text shows.
		for (int i = 0; i < 5 && !device.texts().contains("设置"); i++) {
			dragUp(device, listHolding(device.current().getWindow().getDecorView(), "账户与安全"));
		}
		device.tapText("设置");
		device.tapText("关于我们");
		assertTrue(device.texts().toString(), device.texts().contains("关于我们"));
		assertTrue(device.texts().toString(), device.texts().contains("版本：1.0"));
		assertTrue(device.texts().toString(), device.texts().contains("客服电话：400-000-0000"));

		// the service phone, through the device's dialer
		ResolveInfo dialer = new ResolveInfo();
		dialer.activityInfo = new ActivityInfo();
		dialer.activityInfo.packageName = "com.android.dialer";
		dialer.activityInfo.name = "Dialer";
		// Registers an activity for the tel: view intent, so a package-manager query for it finds
		// a dialer.
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:4000000000")), dialer);
		device.tapText("客服电话：400-000-0000");
		// The latest dialog is the confirm dialog that the phone tap opened; its message and
		// button are found by the app's ids.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("是否拨打客服电话 400-000-0000？", ((TextView) dialog.findViewById(R.id.dialog_content_msg)).getText().toString());
		dialog.findViewById(R.id.btn_ok).performClick();
		device.settle();
		// The intent names no component, so settle() recorded it in outside instead of starting
		// it; peek reads the newest.
		assertEquals(Uri.parse("tel:4000000000"), device.outside.peek().getData());

		// the logo's five taps open host switching for verified testers only: nothing here
		dialog.dismiss();
		Dialog before = ShadowDialog.getLatestDialog();
		for (int i = 0; i < 5; i++) {
			// The five clicks come in a row with no settle between them, and one settle follows
			// them all.
			device.find("ll_logo_container").performClick();
		}
		device.settle();
		// A dialog opened by the clicks would be the latest and differ from the one saved before
		// them.
		assertEquals(before, ShadowDialog.getLatestDialog());
		assertTrue(device.texts().toString(), device.texts().contains("关于我们"));
	}

	/** The shown list with a row showing this text. */
	private static View listHolding(View view, String text) {
		// Depth-first in child order; the first shown list with any descendant showing the text is
		// returned, or null.
		if (view instanceof android.widget.AbsListView && view.isShown() && holds(view, text)) {
			return view;
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				View found = listHolding(((android.view.ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static boolean holds(View view, String text) {
		// Exact match of the whole text, with no check of visibility or position.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return true;
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				if (holds(((android.view.ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** A finger dragging the view's content up by 300 pixels. */
	private static void dragUp(Device device, View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// Starts at 80% of the view's height. For a view at y 100 that is 500 px tall, the finger
		// goes down at 500 and lifts at 200.
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() * 0.8f;
		long t = SystemClock.uptimeMillis();
		View root = device.current().getWindow().getDecorView();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			// Ten steps of 30 px, 20 ms apart, go straight up at a fixed x, 300 px in all.
			root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y - 30 * i, 0));
		}
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y - 300, 0));
		device.settle();
	}
}
