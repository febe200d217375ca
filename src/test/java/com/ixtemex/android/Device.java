package com.ixtemex.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Plays the device under Robolectric: starts the launcher activity as Android does, then every activity
 * the app starts, running the main looper (and the clock) until the screen settles.
 */
public class Device {

	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	/** What the app asked of other apps (gallery, camera, crop...), the latest first: the test plays those apps. */
	public final java.util.LinkedList<Intent> outside = new java.util.LinkedList<>();

	public Device() {
		// a device's storage is there
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
	}

	public Activity launch() {
		return launch(null);
	}

	/** Started from a link with this address, as another app starts it (none: from the launcher). */
	public Activity launch(android.net.Uri link) {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		start(intent.setData(link));
		return settle();
	}

	/** Runs the looper in 100 ms steps until the screen stays the same for a second of real time and of the looper's (at most a minute). */
	public Activity settle() {
		long deadline = System.currentTimeMillis() + 60000, quietSince = System.currentTimeMillis();
		int quietSteps = 0;
		String screen = "";
		while (System.currentTimeMillis() < deadline && (System.currentTimeMillis() - quietSince < 1000 || quietSteps < 10)) {
			quietSteps++;
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			drawFrame();
			// what the screen shows, countdowns' ticking digits aside
			String shown = current() == null ? "" : texts().toString().replaceAll("[0-9]", "");
			boolean busy = !shown.equals(screen);
			screen = shown;
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next == null && current() != null) {
				next = shadowOf(current()).getNextStartedActivity();
			}
			if (next != null && next.getComponent() == null) {
				outside.push(next);
			} else if (next != null) {
				start(next);
				busy = true;
			} else if (current() != null && current().isFinishing()) {
				stack.pop().pause().stop().destroy();
				if (current() != null) {
					stack.peek().restart().start().resume();
				}
				busy = true;
			}
			if (busy) {
				quietSince = System.currentTimeMillis();
				quietSteps = 0;
			}
			sleep(20);
		}
		return current();
	}

	public Activity current() {
		return stack.isEmpty() ? null : stack.peek().get();
	}

	/** Clicks the shown view with this id name (the topmost, as a finger would), then lets the screen settle. */
	public Activity tap(String idName) {
		View view = find(idName);
		if (view == null) {
			throw new AssertionError("no shown view " + idName + " on " + current());
		}
		view.performClick();
		return settle();
	}

	/** Types the text into the shown field with this id name, as a keyboard would. */
	public void type(String idName, String text) {
		View view = find(idName);
		if (!(view instanceof android.widget.EditText)) {
			throw new AssertionError("no shown field " + idName + " on " + current());
		}
		view.requestFocus();
		((android.widget.EditText) view).setText(text);
		settle();
	}

	/** Clicks the shown text as a finger would: the view, its clickable parent, or its row in a list. */
	public Activity tapText(String text) {
		View view = findText(text);
		for (android.widget.AbsListView list : lists(current().getWindow().getDecorView(), new ArrayList<>())) {
			// rows below the fold: the list scrolled on, as a finger would
			for (int position = 0; view == null && position < list.getCount(); position++) {
				list.setSelection(position);
				shadowOf(Looper.getMainLooper()).idle();
				view = findText(text);
			}
		}
		if (view == null) {
			throw new AssertionError("no shown text " + text + " on " + current() + ": " + texts());
		}
		for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			if (v.isClickable()) {
				v.performClick();
				return settle();
			}
			if (v.getParent() instanceof android.widget.AdapterView) {
				android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
				int position = list.getPositionForView(v);
				list.performItemClick(v, position, list.getItemIdAtPosition(position));
				return settle();
			}
		}
		throw new AssertionError("nothing clickable holds " + text);
	}

	private View findText(String text) {
		View view = null;
		for (View root : windows()) {
			view = view != null ? view : findText(root, text);
		}
		return view;
	}

	private static List<android.widget.AbsListView> lists(View view, List<android.widget.AbsListView> found) {
		if (view instanceof android.widget.AbsListView && onScreen(view)) {
			found.add((android.widget.AbsListView) view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				lists(((ViewGroup) view).getChildAt(i), found);
			}
		}
		return found;
	}

	private static View findText(View view, String text) {
		if (!view.isShown()) {
			return null;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			// below the fold: scrolled to, as a finger would
			view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
			if (onScreen(view)) {
				return view;
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
				View found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public View find(String idName) {
		int id = current().getResources().getIdentifier(idName, "id", current().getPackageName());
		View view = null;
		for (View root : windows()) {
			view = view != null || id == 0 ? view : find(root, id);
		}
		return view;
	}

	private static View find(View view, int id) {
		if (view.getId() == id && view.isShown()) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
				View found = find(((ViewGroup) view).getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The texts the screen shows, in layout order. */
	public List<String> texts() {
		List<String> texts = new ArrayList<>();
		List<View> windows = windows();
		for (int i = windows.size() - 1; i >= 0; i--) {
			collect(windows.get(i), texts);
		}
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0 && onScreen(view)) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** The windows shown (the activity's, dialogs', pop-ups'), the topmost first. */
	private static List<View> windows() {
		List<View> views = new ArrayList<>(org.robolectric.util.ReflectionHelpers.<List<View>>getField(
				android.view.WindowManagerGlobal.getInstance(), "mViews"));
		java.util.Collections.reverse(views);
		views.removeIf(v -> !v.isShown());
		return views;
	}

	/** Some of it inside the window: not on a pager's page out of sight, nor scrolled away. */
	private static boolean onScreen(View view) {
		return view.getGlobalVisibleRect(new android.graphics.Rect());
	}

	public void screenshot(String path) throws IOException {
		View root = current().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		List<View> windows = windows();
		for (int i = windows.size() - 1; i >= 0; i--) {
			int[] at = new int[2];
			windows.get(i).getLocationOnScreen(at);
			canvas.save();
			canvas.translate(at[0], at[1]);
			windows.get(i).draw(canvas);
			canvas.restore();
		}
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@SuppressWarnings("unchecked")
	private void start(Intent intent) {
		if (intent.getComponent() == null) {
			outside.push(intent);
			return;
		}
		if (!stack.isEmpty() && !current().isFinishing()) {
			stack.peek().pause().stop();
		} else if (!stack.isEmpty()) {
			stack.pop().pause().stop().destroy();
		}
		try {
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			stack.push(Robolectric.buildActivity(type, intent).setup());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Drags a finger from the middle of the shown view with this id name by (dx, dy) pixels, as a swipe or a pull. */
	public Activity drag(String idName, float dx, float dy) {
		View view = find(idName);
		if (view == null) {
			throw new AssertionError("no shown view " + idName + " on " + current());
		}
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		long t = android.os.SystemClock.uptimeMillis();
		View root = view.getRootView();
		root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, android.view.MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
		}
		root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 220, android.view.MotionEvent.ACTION_UP, x + dx, y + dy, 0));
		return settle();
	}

	/** Touches the shown text with a finger, down and up at its middle: for views that answer the touch itself, not a click. */
	public Activity touchText(String text) {
		View view = findText(text);
		if (view == null) {
			throw new AssertionError("no shown text " + text + " on " + current() + ": " + texts());
		}
		return press(view, 0.5f, 0.5f);
	}

	/** A finger down and up at this fraction of the view's width and height. */
	private Activity press(View view, float fx, float fy) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() * fx, y = at[1] + view.getHeight() * fy;
		long t = android.os.SystemClock.uptimeMillis();
		view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
		return settle();
	}

	/** Presses the device's back key, then lets the screen settle. */
	public Activity back() {
		current().onBackPressed();
		return settle();
	}

	/** The texts the shown view with this id name shows (the topmost such view), in layout order. */
	public List<String> textsIn(String idName) {
		List<String> texts = new ArrayList<>();
		View view = find(idName);
		if (view == null) {
			throw new AssertionError("no shown view " + idName + " on " + current());
		}
		collect(view, texts);
		return texts;
	}

	/** The texts of the last toast shown (empty when none was). */
	public List<String> toast() {
		List<String> texts = new ArrayList<>();
		android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
		Deque<View> views = new ArrayDeque<>();
		if (toast != null && toast.getView() != null) {
			views.push(toast.getView());
		} else if (toast != null) {
			texts.add(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		}
		while (!views.isEmpty()) {
			View view = views.pop();
			if (view instanceof TextView) {
				texts.add(((TextView) view).getText().toString());
			}
			for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
				views.add(((ViewGroup) view).getChildAt(i));
			}
		}
		return texts;
	}

	private Bitmap frame;

	/** Draws the windows as the display does each frame: what moves on only when drawn (a pager's or a drawer's slide) goes on. */
	private void drawFrame() {
		for (View root : windows()) {
			dropDisappeared(root);
			if (root.getWidth() > 0 && root.getHeight() > 0) {
				if (frame == null || frame.getWidth() < root.getWidth() || frame.getHeight() < root.getHeight()) {
					frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
				}
				root.draw(new Canvas(frame));
			}
		}
	}

	/**
	 * A view removed while it animates (a closed page's exit) is drawn among its parent's disappearing children until
	 * the frame that ends its animation drops it. Robolectric plays such animations itself and clears them at their end,
	 * so no frame drops the view and it stays drawn over the page below: dropped here as that frame would.
	 */
	private static void dropDisappeared(View view) {
		if (view instanceof ViewGroup) {
			List<View> disappearing = org.robolectric.util.ReflectionHelpers.getField(view, "mDisappearingChildren");
			List<View> transitioning = org.robolectric.util.ReflectionHelpers.getField(view, "mTransitioningViews");
			for (View child : disappearing == null ? new ArrayList<View>() : new ArrayList<>(disappearing)) {
				if (child.getAnimation() == null && (transitioning == null || !transitioning.contains(child))) {
					org.robolectric.util.ReflectionHelpers.callInstanceMethod(view, "finishAnimatingView",
							org.robolectric.util.ReflectionHelpers.ClassParameter.from(View.class, child),
							org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.view.animation.Animation.class, null));
				}
			}
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				dropDisappeared(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	/** Swipes the topmost shown list or scroll view up, half a page at a time, until the text is on screen. */
	public void scrollTo(String text) {
		for (int i = 0; i < 20 && !texts().contains(text); i++) {
			List<View> lists = new ArrayList<>();
			scrollables(windows().get(0), lists);
			if (lists.isEmpty()) {
				break;
			}
			View list = lists.get(lists.size() - 1);
			if (list instanceof android.widget.AbsListView) {
				((android.widget.AbsListView) list).scrollListBy(list.getHeight() / 2);
			} else {
				list.scrollBy(0, list.getHeight() / 2);
			}
			settle();
		}
	}

	private static void scrollables(View view, List<View> found) {
		if (view.isShown() && view.canScrollVertically(1)
				&& (view instanceof android.widget.AbsListView || view instanceof android.widget.ScrollView)) {
			found.add(view);
		}
		if (view.isShown() && view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				scrollables(((ViewGroup) view).getChildAt(i), found);
			}
		}
	}

	/** Plays the other app that the latest outside intent asked for: hands its result back to the app, then settles. */
	public Activity answer(int resultCode, Intent data) {
		shadowOf(current()).receiveResult(outside.pop(), resultCode, data);
		return settle();
	}

	/** The text of the latest toast shown (the app's own toasts hold it in android.R.id.message), or null. */
	public String lastToast() {
		android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
		if (toast == null || toast.getView() == null) {
			return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
		}
		TextView text = toast.getView().findViewById(android.R.id.message);
		return text == null ? null : text.getText().toString();
	}

	/** Ends every activity of the app, as the system does when it ends the app's process. */
	public void quit() {
		while (!stack.isEmpty()) {
			stack.pop().pause().stop().destroy();
		}
	}

	/** Puts a finger down on the shown view with this id name, at this fraction of its width and height, and lifts it (a rating bar's stars). */
	public Activity touch(String idName, float fx, float fy) {
		View view = find(idName);
		if (view == null) {
			throw new AssertionError("no shown view " + idName + " on " + current());
		}
		return press(view, fx, fy);
	}

	/**
	 * Windows opened from now on are in touch mode, as a phone's are (Robolectric's start out of it): lists keep no
	 * selection (which would hold them scrolled to it), buttons take no focus.
	 */
	public void touchMode() {
		org.robolectric.util.ReflectionHelpers.callStaticMethod(org.robolectric.shadows.ShadowWindowManagerGlobal.class, "setInTouchMode",
				org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
	}

	/** For pages no screen opens: the topmost page starts this one as the app starts its pages. */
	public Activity open(Class<? extends com.ixtemex.android.parent.IxtemexFragment> page, android.os.Bundle args) {
		List<android.support.v4.app.Fragment> shown = org.robolectric.util.ReflectionHelpers.getField(
				((android.support.v4.app.FragmentActivity) current()).getSupportFragmentManager(), "mAdded");
		((com.ixtemex.android.parent.IxtemexFragment) shown.get(shown.size() - 1)).startFragment(page, args);
		return settle();
	}
}
