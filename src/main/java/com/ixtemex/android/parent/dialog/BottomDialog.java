/*
 * Anchors the dialog to the bottom-left of the screen. Each setContentView overload passes through
 * to the superclass and then reapplies the window animation, width, height and position, so the
 * placement holds whichever form of content is given.
 */
package com.ixtemex.android.parent.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.evrozo.framework.core.util.DimenUtil;
import com.ixtemex.android.R;

/**
 * 从底部弹出的对话框
 */
public class BottomDialog extends BaseDialog {

	public BottomDialog(Context context) {
		super(context);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		setWindowPosition(0, 0);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		setWindowPosition(0, 0);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		setWindowPosition(0, 0);
	}

	/**
	 * Rewrites the window attributes. With LEFT|BOTTOM gravity, x and y are offsets from the
	 * bottom-left corner, so (0, 0) sits flush with it, and the height wraps the content.
	 */
	public void setWindowPosition(int x, int y) {
		Window window = getWindow();
		window.setWindowAnimations(R.style.Ixtemex_Styled_Aminate_Dialog);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = (int) DimenUtil.getScreenWidth(getContext(), 1);
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		wl.x = x;
		wl.y = y;
		wl.gravity = Gravity.LEFT | Gravity.BOTTOM;
		window.setAttributes(wl);
	}
}
