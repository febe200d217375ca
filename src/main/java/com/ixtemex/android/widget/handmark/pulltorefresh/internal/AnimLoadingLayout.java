/*
 * Pull-to-refresh header that animates a courier image and a goods image. The constructor sizes
 * the header image, inserts a goods image beside the header text, pads the inner container and
 * builds three animators, with this class as the listener of each. Starting a pull slides the
 * courier in from its offset and plays the goods animation, whose start and end callbacks show and
 * hide the goods image. Refreshing runs the courier across the header, and reset returns it to its
 * offset. Pull progress and drawable changes are only logged.
 */
package com.ixtemex.android.widget.handmark.pulltorefresh.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrozo.framework.core.util.DimenUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.ixtemex.android.R;
import com.ixtemex.android.widget.handmark.pulltorefresh.PullToRefreshBase;

/**
 * 基于动画的下拉刷新
 * 
 */
public class AnimLoadingLayout extends LoadingLayout implements Animator.AnimatorListener {

    /**
     * Moves, fades and shows the goods image on each pull; it is the only animator whose start and
     * end callbacks do anything here.
     */
    AnimatorSet goods_anim;
    ObjectAnimator courier_animator1;
    ObjectAnimator courier_animator2;
    ImageView iv_goods;
    // 商品图片的大小
    private int goods_image_size;
    // 头部容器宽度，用于计算快递员动画位置
    private float container_width;
    // 快递员默认位置
    int courier_translationX_default = -300;
    // 头部图片大小
    private int header_image_size;

    public AnimLoadingLayout(Context context, PullToRefreshBase.Mode mode,
                             PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        // The scrollDirection argument is ignored, so this header is always built as vertical.
        super(context, mode, PullToRefreshBase.Orientation.VERTICAL, attrs);

        // 得到屏幕按宽度
        container_width =
                DimenUtil.getScreenWidth(context, 1)
                        - getResources().getDimensionPixelSize(
                                R.dimen.header_footer_left_right_padding) * 2;
        header_image_size =
                getResources().getDimensionPixelSize(
                        R.dimen.ptr_header_anim_image_size);
        goods_image_size =
                getResources().getDimensionPixelSize(
                        R.dimen.ptr_header_anim_goods_size);

        // The inner container gets the horizontal padding on both sides, the vertical padding on
        // top and 0 at the bottom. The horizontal padding is the same amount subtracted twice from
        // the screen width above to give container_width.
        View inner = findViewById(R.id.fl_inner);
        inner.setPadding(getResources().getDimensionPixelSize(
                R.dimen.header_footer_left_right_padding),
                getResources().getDimensionPixelSize(
                        R.dimen.header_footer_top_bottom_padding), getResources()
                        .getDimensionPixelSize(
                                R.dimen.header_footer_left_right_padding), 0);
        setBackgroundResource(R.color.common_header_divider_color);

        initCourierImageView();
        initGoodsImageView(context);
        initGoodsAnim();
        initCourierAnim1();
        initCourierAnim2();
    }

    // 初始化快递员
    private void initCourierImageView() {
        // The courier image is forced to a square of header_image_size. That is the same dimen
        // initCourierAnim2 subtracts for its end position.
        ViewGroup.LayoutParams lp = mHeaderImage.getLayoutParams();
        lp.width = header_image_size;
        lp.height = header_image_size;
        mHeaderImage.setLayoutParams(lp);

    }

    // 初始化商品视图
    private void initGoodsImageView(Context context) {
        // The goods image goes in at index 1 of the header text's parent. It starts half a screen
        // width to the right and fully transparent, then stays GONE until goods_anim starts.
        ViewGroup vg = (ViewGroup) mHeaderText.getParent();
        iv_goods = new ImageView(context);
        FrameLayout.LayoutParams lp_goods = new FrameLayout.LayoutParams(goods_image_size, goods_image_size);
        iv_goods.setImageResource(R.drawable.ic_anim_pull_torefresh_0);
        iv_goods.setLayoutParams(lp_goods);
        iv_goods.setTranslationX(DimenUtil.getScreenWidth(context, 1) / 2F);
        iv_goods.setAlpha(0);
        vg.addView(iv_goods, 1);

        resetGoods();
    }

    private void initGoodsAnim() {
        // Each animator gets only an end value, so it starts from the property's value when the
        // set starts. With a 60 px header image and 20 px goods, the goods end at translationY 30
        // + 20 = 50 and translationX 30 after one second.
        ObjectAnimator animator =
                ObjectAnimator.ofFloat(
                        iv_goods,
                        "TranslationY",
                        getResources().getDimensionPixelSize(
                                R.dimen.ptr_header_anim_image_size) / 2 + goods_image_size);

        ObjectAnimator animator2 =
                ObjectAnimator.ofFloat(iv_goods, "TranslationX",
                        getResources().getDimensionPixelSize(
                                R.dimen.ptr_header_anim_image_size) / 2);

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(iv_goods, "alpha", 200);

        goods_anim = new AnimatorSet();
        goods_anim.setDuration(1000);
        goods_anim.playTogether(animator, animator2, animator3);
        goods_anim.addListener(this);
    }

    private void initCourierAnim1() {
        // Ends at translationX 0, the courier's resting spot after resetCourier has moved it to
        // -300.
        courier_animator1 =
                ObjectAnimator.ofFloat(mHeaderImage, "TranslationX", 0F).setDuration(300);
        courier_animator1.addListener(this);
    }

    private void initCourierAnim2() {
        // Stops one header-image width short of container_width, which is the screen width minus
        // both side paddings. With a 1000 px container and a 60 px image, the courier ends at
        // translationX 940.
        courier_animator2 =
                ObjectAnimator
                        .ofFloat(
                                mHeaderImage,
                                "TranslationX",
                                container_width
                                        - getResources().getDimensionPixelSize(
                                                R.dimen.ptr_header_anim_image_size))
                        .setDuration(1500);
        courier_animator2.addListener(this);
    }

    private void resetGoods() {
        iv_goods.setVisibility(View.GONE);
    }

    private void resetCourier() {
        mHeaderImage.setImageResource(R.drawable.ic_anim_pull_torefresh_1);
        // Puts the courier 300 px left of its resting spot, which is where courier_animator1
        // starts from.
        mHeaderImage.setTranslationX(courier_translationX_default);
    }

    @Override
    public void onLoadingDrawableSet(Drawable imageDrawable) {
        Log.i("PullToRefresh-LoadingLayout", "onLoadingDrawableSet");

    }

    @Override
    protected void onPullImpl(float scaleOfLayout) {
        Log.i("PullToRefresh-LoadingLayout", "onPullImpl");

    }

    @Override
    protected void refreshingImpl() {
        // Switches to the refresh drawable and starts the 1.5 second run across the header.
        mHeaderImage.setImageResource(R.drawable.anim_pull_to_refresh);
        courier_animator2.start();
        Log.i("PullToRefresh-LoadingLayout", "refreshingImpl");

    }

    @Override
    protected void resetImpl() {
        resetCourier();
        Log.i("PullToRefresh-LoadingLayout", "resetImpl");

    }

    @Override
    protected void pullToRefreshImpl() {
        Log.i("PullToRefresh-LoadingLayout", "pullToRefreshImpl");
        // The courier is reset before the slide-in, so every pull starts from the same offset and
        // drawable.
        resetCourier();
        if (courier_animator1 != null)
            courier_animator1.start();
        goods_anim.start();
    }

    @Override
    protected void releaseToRefreshImpl() {
        Log.i("PullToRefresh-LoadingLayout", "releaseToRefreshImpl");
        // Snaps the courier to translationX 0, the point where courier_animator1 ends.
        mHeaderImage.setTranslationX(0);
    }

    @Override
    protected int getDefaultDrawableResId() {

        return R.drawable.ic_anim_pull_torefresh_1;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The courier animators also report here, so these identity checks keep their ends from
        // hiding the goods image or changing the drawable.
        if (goods_anim == animation) {
            mHeaderImage.setImageResource(R.drawable.anim_pull_to_refresh);
            resetGoods();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (goods_anim == animation) {
            iv_goods.setVisibility(View.VISIBLE);
        }
    }
}
