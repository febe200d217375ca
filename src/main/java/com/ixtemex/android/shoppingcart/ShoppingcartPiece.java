/*
 * Presenter for the cart button, made of a background image, an icon and a count badge. A count
 * update either plays a bounce and shows the number when it ends, or shows it at once. Clicks on
 * the background are throttled and forwarded to the listener last stored by setClickListener.
 * Listener and animators are rebuilt on both view creation and view reuse, so they target the
 * current views.
 */
package com.ixtemex.android.shoppingcart;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.ixtemex.android.R;
import com.ixtemex.android.listener.ThrottledClickListener;
import com.ixtemex.android.parent.FragmentPresenter;
import com.ixtemex.android.parent.IxtemexFragment;

public class ShoppingcartPiece extends FragmentPresenter<IxtemexFragment> {

	@InjectView(R.id.iv_shoppingcart_bg)
	ImageView iv_shoppingcart_bg;
	@InjectView(R.id.iv_shoppingcart_icon)
	ImageView iv_shoppingcart_icon;
	@InjectView(R.id.tv_shoppingcart_num)
	TextView tv_shoppingcart_num;

	private String goodsNum;
	/**
	 * Counts above this show "99+" in the second, smaller size.
	 */
	private static int maxDisplayNum = 99;
	private AnimatorSet animatorSet;
	private ObjectAnimator iconTranslateAnimator, iconRotateAnimator,
			bgScaleXAnimator, bgScaleYAnimator;
	private View.OnClickListener clickListener;

	public ShoppingcartPiece(IxtemexFragment fragment) {
		super(fragment);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.shopping_cart_piece;
	}

	@Override
	protected void onViewCreated(View createdView) {
		super.onViewCreated(createdView);

		initClickListener();
		initAnimators();
	}

	private void initClickListener() {
		if (iv_shoppingcart_bg != null) {
			iv_shoppingcart_bg.setOnClickListener(new ThrottledClickListener() {
				@Override
				public void onThrottledClick(View v) {
					// Looked up at click time, so setClickListener works before or after the view
					// exists.
					if (clickListener != null) {
						clickListener.onClick(v);
					}
				}
			});
		}
	}

	@Override
	protected void onViewReused(View createdView) {
		// Replaces the previous animators and click listener with ones tied to the reused view.
		super.onViewReused(createdView);

		initClickListener();
		initAnimators();
	}

	/**
	 * 更新购物车数量
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void updateNumWithAnimation(String num) {
		goodsNum = num;
		// While the set runs, or before it is built, the number shows at once. A running set's end
		// listener then refreshes again with the same value.
		if (animatorSet != null && !animatorSet.isRunning()) {
			animatorSet.start();
		} else {
			refreshNumView();
		}
	}

	/**
	 * 初始化动画
	 */
	private void initAnimators() {
		bgScaleXAnimator = ObjectAnimator.ofFloat(iv_shoppingcart_bg, "scaleX",
				1, 1.2f, 1);
		bgScaleXAnimator.setDuration(500);
		bgScaleYAnimator = ObjectAnimator.ofFloat(iv_shoppingcart_bg, "scaleY",
				1, 1.2f, 1);
		bgScaleYAnimator.setDuration(500);
		iconTranslateAnimator = ObjectAnimator.ofFloat(iv_shoppingcart_icon,
				"translationY", 0, 20, 0);
		iconTranslateAnimator.setDuration(250);
		iconRotateAnimator = ObjectAnimator.ofFloat(iv_shoppingcart_icon,
				"rotation", 0, -10, 0, 10, 0);
		iconRotateAnimator.setDuration(250);
		animatorSet = new AnimatorSet();
		// Translate (250 ms) and both scales (500 ms) start together; the rotation follows the
		// translate at 250 ms, so the set ends at 500 ms.
		animatorSet.play(iconTranslateAnimator).before(iconRotateAnimator);
		animatorSet.play(iconTranslateAnimator).with(bgScaleXAnimator);
		animatorSet.play(iconTranslateAnimator).with(bgScaleYAnimator);
		animatorSet.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Only end, not cancel, refreshes the badge.
				refreshNumView();
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
	}

	/**
	 * 刷新数量显示
	 */
	private void refreshNumView() {
		if (tv_shoppingcart_num != null) {
			// A null or empty count hides the badge.
			if (!TextUtils.isEmpty(goodsNum)) {
				tv_shoppingcart_num.setVisibility(View.VISIBLE);
				setNumText(tv_shoppingcart_num,
						getDimensionPixelSizeByHelper(R.dimen.textSuperSmallSize),
						getDimensionPixelSizeByHelper(R.dimen.textLimitSmallSize));
			} else {
				tv_shoppingcart_num.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 设置点击事件
	 * 
	 * @param cl
	 */
	public void setClickListener(View.OnClickListener cl) {
		clickListener = cl;
	}

	/**
	 * 设置数量
	 * 
	 * @param shopping_cart_goods_num
	 */
	private void setNumText(TextView shopping_cart_goods_num, int largeSize,
			int smallSize) {
		try {
			// "7" shows 7 in the large size and "150" shows "99+" in the small size. A non-numeric
			// value throws, is swallowed, and leaves the old text visible.
			int shoppingcartNum = Integer.valueOf(goodsNum);
			if (shoppingcartNum <= maxDisplayNum) {
				// The sizes are already pixels, hence the PX unit.
				shopping_cart_goods_num.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						largeSize);
				shopping_cart_goods_num.setText(String
						.valueOf(shoppingcartNum));
			} else {
				shopping_cart_goods_num.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						smallSize);
				shopping_cart_goods_num.setText("99+");
			}
		} catch (Exception e) {

		}
	}

	/**
	 * 播放动画
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void playAnimation() {
		// No-op while the set runs; when it ends, the badge refreshes from the stored count.
		if (animatorSet != null && !animatorSet.isRunning()) {
			animatorSet.start();
		}
	}

	/**
	 * 设置数量
	 * 
	 * @param num
	 */
	public void setNumber(String num) {
		// Shows the count immediately, with no animation.
		goodsNum = num;
		refreshNumView();
	}

}
