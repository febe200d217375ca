/*
 * Numeric keypad widget that inflates a layout holding a key grid and a hide button. The grid's
 * adapter is fed the codes from DigitalKeyCode. A tap becomes a key code that goes to the
 * registered onKeyClickListener: the empty slot is ignored and the back code has its own callback.
 * Showing and hiding slide the whole view, and one shared animation listener sets it VISIBLE while
 * entering and GONE once it has left.
 */
package com.ixtemex.android.widget.digitalkeyboard;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.ixtemex.android.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class DigitalKeyboard extends LinearLayout implements OnClickListener, OnItemClickListener {
	private GridView gv_keyboard;
	private View btn_hide_keyboard;
	private onKeyClickListener onKeyClickListener;
	private DigitalKeyboardAdapter adapter;

	public DigitalKeyboard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public DigitalKeyboard(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public DigitalKeyboard(Context context) {
		super(context);
		initViews(context);
	}

	/**
	 * Every constructor calls this after super, so the child views and the adapter exist before a
	 * caller can register a listener or show the keyboard.
	 */
	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.digitalkeyboard, this);
		gv_keyboard = (GridView) findViewById(R.id.gv_keyboard);
		gv_keyboard.setOnItemClickListener(this);

		btn_hide_keyboard = findViewById(R.id.btn_hide_keyboard);
		btn_hide_keyboard.setOnClickListener(this);

		adapter = new DigitalKeyboardAdapter(context, DigitalKeyCode.getKeyCodes());
		gv_keyboard.setAdapter(adapter);
	}

	public void setOnKeyClickListener(onKeyClickListener onKeyClickListener) {
		this.onKeyClickListener = onKeyClickListener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Integer keyCode = (Integer) adapter.getItem(position);
		onKeyClick(keyCode);
	}

	private void onKeyClick(Integer keyCode) {
		// Taps are dropped while no listener is set. The null check must come first, because
		// comparing with Key_Code_Empty unboxes keyCode and so compares values.
		if (onKeyClickListener != null && keyCode != null && keyCode != DigitalKeyCode.Key_Code_Empty) {
			if (keyCode == DigitalKeyCode.Key_Code_Back) {
				onKeyClickListener.onBackKeyClick();
			} else {
				onKeyClickListener.onDigitalKeyClick(keyCode);
			}
		}
	}

	/**
	 * Field initializers run after the LinearLayout super constructor returns, so getContext() is
	 * already set when these load.
	 */
	Animation enterAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom);
	Animation exitAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_to_bottom);

	public void showKeyboard() {
		enterAnimation.setAnimationListener(AnimationListener);
		// Only a GONE keyboard slides in; while it is INVISIBLE, neither showKeyboard nor
		// hideKeyboard starts an animation.
		if (getVisibility() == View.GONE) {
			startAnimation(enterAnimation);
		}
	}

	public void hideKeyboard() {
		exitAnimation.setAnimationListener(AnimationListener);
		if (getVisibility() == View.VISIBLE) {
			startAnimation(exitAnimation);
		}
	}

	/**
	 * Both animations share this listener, which tells them apart by identity: entering turns
	 * VISIBLE on its first frame so the slide is seen, exiting turns GONE only at its end so it
	 * stays on screen while sliding out.
	 */
	AnimationListener AnimationListener = new AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {
			if (animation == enterAnimation) {
				setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if (animation == enterAnimation) {
				setVisibility(View.VISIBLE);
			} else if (animation == exitAnimation) {
				setVisibility(View.GONE);
			}
		}
	};

	public static interface onKeyClickListener {
		void onDigitalKeyClick(int keyCode);

		void onBackKeyClick();

	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		if (vId == R.id.btn_hide_keyboard) {
			hideKeyboard();

		}
	}
}
