/*
 * Wraps a platform Toast whose view is a FrameLayout holding the caller's view. show() starts the
 * enter animation on that view and posts exitRunnable after the set duration; exitRunnable then
 * starts the exit animation. setDuration also picks the toast window's own length so it outlasts
 * both.
 */
package com.ixtemex.android.widget.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast whose view plays an enter animation when shown and an exit animation after its
 * duration, given in milliseconds.
 */
public class AnimatableToast implements IToast {

	private final Toast toast;
	private final FrameLayout container;
	/**
	 * Bound to the main looper, so the exit animation starts on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private View view;
	private Animation enterAnimation;
	private Animation exitAnimation;
	private int duration;

	private final Runnable exitRunnable = new Runnable() {
		@Override
		public void run() {
			if (view != null && exitAnimation != null) {
				view.startAnimation(exitAnimation);
			}
		}
	};

	public AnimatableToast(Context context) {
		toast = new Toast(context);
		// The content view sits in a container so a repeated show can restart its animation.
		container = new FrameLayout(context);
		toast.setView(container);
	}

	public void setEnterAnimation(Animation enterAnimation) {
		this.enterAnimation = enterAnimation;
	}

	public void setExitAnimation(Animation exitAnimation) {
		this.exitAnimation = exitAnimation;
	}

	public void setGravity(int gravity, int xOffset, int yOffset) {
		toast.setGravity(gravity, xOffset, yOffset);
	}

	public void setView(View v) {
		view = v;
		container.removeAllViews();
		container.addView(v);
	}

	public void setDuration(int durationMillis) {
		duration = durationMillis;
		// The window stays long enough for the stay plus the exit animation.
		long exit = exitAnimation == null ? 0 : exitAnimation.getDuration();
		toast.setDuration(durationMillis + exit > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
	}

	@Override
	public void setText(CharSequence s) {
		TextView tv = view == null ? null : (TextView) view.findViewById(android.R.id.message);
		if (tv != null) {
			tv.setText(s);
		}
	}

	@Override
	public void show() {
		// Drops a pending exit from an earlier show, so a repeated show restarts the countdown.
		handler.removeCallbacks(exitRunnable);
		toast.show();
		if (view != null && enterAnimation != null) {
			view.startAnimation(enterAnimation);
		}
		handler.postDelayed(exitRunnable, duration);
	}
}
