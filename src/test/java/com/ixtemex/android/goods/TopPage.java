package com.ixtemex.android.goods;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixtemex.android.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * The page on top of the fragment stack, as the user sees it: child pages lie over the pages below them, whose
 * views stay shown, so texts are looked up in the top page only; a text below the fold is scrolled to first.
 */
final class TopPage {

	static View root(Device device) {
		View top = null;
		List<Fragment> fragments = ((FragmentActivity) device.current()).getSupportFragmentManager().getFragments();
		for (Fragment f : fragments == null ? new ArrayList<Fragment>() : fragments) {
			if (f != null && f.isVisible() && f.getView() != null && f.getView().isShown()) {
				top = f.getView();
			}
		}
		return top == null ? device.current().getWindow().getDecorView() : top;
	}

	static List<String> texts(Device device) {
		List<String> texts = new ArrayList<String>();
		collect(root(device), texts);
		return texts;
	}

	/** Scrolls the text into sight and taps it as a finger would: its clickable parent, or its row in a list. */
	static Activity tapText(Device device, String text) {
		return tapIn(device, root(device), text);
	}

	/** Taps the text in the dialog on top. */
	static Activity tapInDialog(Device device, String text) {
		return tapIn(device, org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
	}

	private static Activity tapIn(Device device, View root, String text) {
		View view = find(root, text);
		if (view == null) {
			throw new AssertionError("no shown text " + text + " on top page: " + texts(device));
		}
		view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
		device.settle();
		for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			if (v.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) v.getParent();
				int position = list.getPositionForView(v);
				list.performItemClick(v, position, list.getItemIdAtPosition(position));
				return device.settle();
			}
			if (v.isClickable()) {
				v.performClick();
				return device.settle();
			}
		}
		throw new AssertionError("nothing clickable holds " + text);
	}

	/** The texts of the toasts shown so far, oldest first (the app's own toasts carry a view of their own). */
	static List<String> toasts() {
		List<String> texts = new ArrayList<String>();
		for (android.widget.Toast toast : org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts()) {
			if (toast.getView() != null) {
				collect(toast.getView(), texts);
			} else {
				texts.add(String.valueOf((Object) org.robolectric.util.ReflectionHelpers.getField(org.robolectric.Shadows.shadowOf(toast), "text")));
			}
		}
		return texts;
	}

	/** Lets the screen draw frames for a while, as a device does: drawer slides and other scroller moves advance on drawing. */
	static void drawFrames(Device device) {
		View root = device.current().getWindow().getDecorView();
		android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
		for (int i = 0; i < 40; i++) {
			root.draw(new android.graphics.Canvas(bitmap));
			org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
		}
		device.settle();
	}

	/** From the main screen: the classification tab, a level-one category, a level-three category, a goods of its list: the goods' detail. */
	static Activity openGoods(Device device, String levelOne, String levelThree, String goodsName) {
		device.tapText("分类");
		device.tapText(levelOne);
		device.tapText(levelThree);
		return tapText(device, goodsName);
	}

	private static View find(View view, String text) {
		if (!view.isShown()) {
			return null;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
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

	private static void collect(View view, List<String> texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
