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

	public Activity launch() {
		// a phone's screen is driven by touch: lists keep no selection, buttons take no focus
		org.robolectric.util.ReflectionHelpers.callStaticMethod(org.robolectric.shadows.ShadowWindowManagerGlobal.class, "setInTouchMode",
				org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		start(intent);
		return settle();
	}

	/** Runs the looper in 100 ms steps until nothing new happens for a second of real time (at most a minute). */
	public Activity settle() {
		long deadline = System.currentTimeMillis() + 60000, quietSince = System.currentTimeMillis();
		while (System.currentTimeMillis() < deadline && System.currentTimeMillis() - quietSince < 1000) {
			boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next == null && current() != null) {
				next = shadowOf(current()).getNextStartedActivity();
			}
			if (next != null) {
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
			}
			sleep(20);
		}
		return current();
	}

	public Activity current() {
		return stack.isEmpty() ? null : stack.peek().get();
	}

	/** Clicks the shown view with this id name, then lets the screen settle. */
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
		View view = findText(root(), text);
		if (view == null) {
			throw new AssertionError("no shown text " + text + " on " + current() + ": " + texts());
		}
		for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			if (v.getParent() instanceof android.widget.AdapterView) {
				android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
				int position = list.getPositionForView(v);
				list.performItemClick(v, position, list.getItemIdAtPosition(position));
				return settle();
			}
			if (v.isClickable()) {
				v.performClick();
				return settle();
			}
		}
		throw new AssertionError("nothing clickable holds " + text);
	}

	private static View findText(View view, String text) {
		if (!view.isShown()) {
			return null;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && onScreen(view)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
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
		return id == 0 ? null : find(root(), id);
	}

	private static View find(View view, int id) {
		android.graphics.Rect r = new android.graphics.Rect();
		if (view.getId() == id && view.isShown() && !(view.getGlobalVisibleRect(r) && covered(view, r.centerX(), r.centerY()))) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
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
		collect(root(), texts);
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

	/** Some of it inside the window: not on a pager's page out of sight, nor scrolled away, nor under a page laid over it. */
	private static boolean onScreen(View view) {
		android.graphics.Rect r = new android.graphics.Rect();
		return view.getGlobalVisibleRect(r) && !covered(view, r.centerX(), r.centerY());
	}

	public void screenshot(String path) throws IOException {
		View root = current().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@SuppressWarnings("unchecked")
	private void start(Intent intent) {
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

	/** The window that takes the touches: a dialog showing over the activity, else the activity's. */
	private View root() {
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : current().getWindow().getDecorView();
	}

	/** Whether a view drawn later (a page opened over this one) takes the touches at this point. */
	private static boolean covered(View view, int x, int y) {
		for (View v = view; v.getParent() instanceof ViewGroup; v = (View) v.getParent()) {
			ViewGroup parent = (ViewGroup) v.getParent();
			for (int i = parent.indexOfChild(v) + 1; i < parent.getChildCount(); i++) {
				if (takesTouch(parent.getChildAt(i), x, y)) {
					return true;
				}
			}
		}
		return false;
	}

	private static boolean takesTouch(View view, int x, int y) {
		android.graphics.Rect r = new android.graphics.Rect();
		if (!view.isShown() || !view.getGlobalVisibleRect(r) || !r.contains(x, y)) {
			return false;
		}
		if (view.isClickable()) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (takesTouch(((ViewGroup) view).getChildAt(i), x, y)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Presses the back key, then lets the screen settle. */
	public Activity back() {
		current().onBackPressed();
		return settle();
	}

	/** Puts a finger down on the shown text and lifts it, as a touch (for views that answer touches, not clicks). */
	public Activity touchText(String text) {
		View view = findText(root(), text);
		if (view == null) {
			throw new AssertionError("no shown text " + text + " on " + current() + ": " + texts());
		}
		return touch(view, 0.5f, 0.5f);
	}

	/** Puts a finger down on the shown view with this id name, at this fraction of its width and height, and lifts it. */
	public Activity touch(String idName, float fx, float fy) {
		View view = find(idName);
		if (view == null) {
			throw new AssertionError("no shown view " + idName + " on " + current());
		}
		return touch(view, fx, fy);
	}

	private Activity touch(View view, float fx, float fy) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() * fx, y = at[1] + view.getHeight() * fy;
		long t = android.os.SystemClock.uptimeMillis();
		View root = view.getRootView();
		root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
		return settle();
	}
}
