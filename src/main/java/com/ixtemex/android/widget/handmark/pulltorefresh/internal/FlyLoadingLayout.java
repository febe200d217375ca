/*
 * Pull-to-refresh header whose last step is an image flying across it. A pull restores the text
 * and progress views and, on Honeycomb and later, places the image at the left padding. When the
 * base reports the refresh complete, the text and progress are hidden and the image slides to the
 * right edge. Only when that slide ends is the base set to RESET. The other state hooks only log.
 */
package com.ixtemex.android.widget.handmark.pulltorefresh.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.evrozo.framework.core.util.DimenUtil;
import com.evrozo.framework.core.util.VersionUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.ixtemex.android.R;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.widget.handmark.pulltorefresh.PullToRefreshBase;

/**
 * 基于飞行动画的刷新布局
 * 
 */
public class FlyLoadingLayout extends LoadingLayout {

	/**
	 * -1 means the image's starting X is not yet recorded; playAnim stores it on its first run.
	 */
	private float curX = -1;

	public FlyLoadingLayout(Context context, PullToRefreshBase.Mode mode,
			PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
		super(context, mode, scrollDirection, attrs);
	}

	@Override
	public void onLoadingDrawableSet(Drawable imageDrawable) {
		// do nothing
	}

	@Override
	protected void refreshingImpl() {
		IxtemexLogger.log("animTest", "refreshingImpl-->"
				+ System.currentTimeMillis());
	}

	@Override
	protected void refreshCompleteImpl(PullToRefreshBase pullToRefreshBase) {
		IxtemexLogger.log("animTest", "refreshCompleteImpl-->"
				+ System.currentTimeMillis());
		playAnim(pullToRefreshBase);
	}

	@Override
	protected void resetImpl() {
		IxtemexLogger.log("animTest", "resetImpl-->" + System.currentTimeMillis());
	}

	@Override
	protected void pullToRefreshImpl() {
		IxtemexLogger.log("animTest", "pullToRefreshImpl-->"
				+ System.currentTimeMillis());

		showLoadingViews();

		getAnimImageView().setImageDrawable(
				getResources().getDrawable(R.drawable.bg_fly));
		// View.setX exists only from Honeycomb on, so older systems keep the position given by the
		// layout.
		if (VersionUtil.hasHoneycomb()) {
			getAnimImageView()
					.setX(getResources().getDimensionPixelSize(
							R.dimen.header_footer_left_right_padding));
		}
	}

	@Override
	protected void releaseToRefreshImpl() {
		IxtemexLogger.log("animTest", "releaseToRefreshImpl-->"
				+ System.currentTimeMillis());
	}

	@Override
	protected void onPullImpl(float scaleOfLayout) {
		IxtemexLogger.log("animTest", "onPullImpl-->" + System.currentTimeMillis());
	}

	/**
	 * 播放动画
	 * 
	 * @param pullToRefreshBase
	 */
	private void playAnim(final PullToRefreshBase pullToRefreshBase) {
		// The text and progress are made INVISIBLE rather than GONE, so they keep their space and
		// the header does not relayout under the moving image.
		hideLoadingViews();
		if (curX == -1) {
			curX = getAnimImageView().getX();
		}
		// The right-most X that keeps the image inside the padding. With a 1080 px screen, a 100
		// px image and 20 px padding, targetX is 1080 - 100 - 20 = 960.
		float targetX = DimenUtil.getScreenWidth(getContext(), 1)
				- getAnimImageView().getMeasuredWidth()
				- getResources().getDimensionPixelSize(
						R.dimen.header_footer_left_right_padding);

		getAnimImageView().setImageDrawable(
				getResources().getDrawable(R.drawable.fly_h));
		ObjectAnimator x = ObjectAnimator.ofFloat(getAnimImageView(), "x",
				getAnimImageView().getX(), targetX);
		x.setDuration(800);
		x.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// The base moves to RESET only after the flight ends, so the header is not reset
				// while the image is still moving.
				pullToRefreshBase.setState(PullToRefreshBase.State.RESET);

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
		x.start();

	}

	@Override
	protected int getDefaultDrawableResId() {
		return R.drawable.bg_fly;
	}

	protected ImageView getAnimImageView() {
		return mHeaderImage;
	}

	@Override
	protected int getLoadingLayoutResId() {
		return R.layout.pull_to_refresh_header_vertical_fly;
	}

	/**
	 * 隐藏加载中相关控件
	 */
	private void hideLoadingViews() {
		// Each view changes only if it is VISIBLE, so a GONE view stays GONE.
		if (mHeaderText.getVisibility() == View.VISIBLE) {
			mHeaderText.setVisibility(View.INVISIBLE);
		}
		if (mHeaderProgress.getVisibility() == View.VISIBLE) {
			mHeaderProgress.setVisibility(View.INVISIBLE);
		}
		if (mSubHeaderText.getVisibility() == View.VISIBLE) {
			mSubHeaderText.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 显示加载中相关控件
	 */
	private void showLoadingViews() {
		// Only INVISIBLE views are restored, so a pull never shows a view that is GONE.
		if (View.INVISIBLE == mHeaderText.getVisibility()) {
			mHeaderText.setVisibility(View.VISIBLE);
		}
		if (View.INVISIBLE == mHeaderProgress.getVisibility()) {
			mHeaderProgress.setVisibility(View.VISIBLE);
		}
		if (View.INVISIBLE == mSubHeaderText.getVisibility()) {
			mSubHeaderText.setVisibility(View.VISIBLE);
		}
	}
}
