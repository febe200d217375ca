/*
 * Flies a ShoppingCartImageView across the Activity's decor view along a parabola through three
 * given points while shrinking it, then detaches it. flyToCart adds the view and builds x
 * keyframes at even fractions. It computes each y through parabolaY and runs one ObjectAnimator
 * that combines both paths with width and height tweens. On end or cancel it drops the view's
 * reference from the caller's list and removes the view.
 */
package com.ixtemex.android.shoppingcart;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Keyframe;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.ixtemex.android.widget.ShoppingCartImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CartFlyAnimator {

    /**
     * Not used; each call takes the decor view of the Activity it is given.
     */
    private static ViewGroup decorView;
    /**
     * y = ax^2 + bx + c
     */
    private static float a, b, c;
    /**
     * Static and shared by every call; reallocated only when the x distance changes, otherwise its
     * slots are overwritten, first with x keyframes and then with y keyframes.
     */
    private static Keyframe[] kfs;
    private static PropertyValuesHolder p2, p3;
    private static AccelerateDecelerateInterpolator adi;

    public static void flyToCart(Activity ctx, final WeakReference<ShoppingCartImageView> wr, float[][] location,
                                 final ArrayList<WeakReference<ShoppingCartImageView>> shoppingCartImageViews) {

        // 获取装饰即DecorView
        final ViewGroup decorView = (ViewGroup) ctx.getWindow().getDecorView();

        decorView.addView(wr.get());

        // location holds three (x, y) points and the third point's x is the horizontal distance;
        // with distanceX 4 the keyframes sit at fractions 0.25, 0.5, 0.75, 1.0 with x values 1 to
        // 4.
        int distanceX = (int) location[2][0];
        if (kfs == null || kfs.length != distanceX) {
            kfs = new Keyframe[distanceX];
        }

        float keyStep = 1.0f / distanceX;
        float key = keyStep;
        // 按 x 方向的距离均分关键帧，x 依次取 1..distanceX
        for (int i = 0; i < distanceX; i++) {
            kfs[i] = Keyframe.ofFloat(key, i + 1);
            key += keyStep;
        }

        // 将计算得到的关键帧赋给抛物线动画对应的x坐标
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe("translationX", kfs);

        // 抛物线动画的y值：由3个点求出 y = ax^2 + bx + c 的 a, b, c，再代入各关键帧的 x 求 y
        key = keyStep;
        // parabolaY solves the coefficients only when index is 0, so this loop must start at 0
        // before later x values reuse them.
        for (int i = 0; i < distanceX; i++) {
            kfs[i] = Keyframe.ofFloat(key,
                    parabolaY(i, location, i + 1));
            key += keyStep;
        }
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe("translationY", kfs);
        
        // Width and height shrink from 300 to 30 over the same 1200 ms; built once and reused by
        // later flights.
        if (p2 == null) {
            p2 = PropertyValuesHolder.ofInt("imageWidth", 300, 30);
        }
        if (p3 == null) {
            p3 = PropertyValuesHolder.ofInt("imageHeight", 300, 30);
        }
        ObjectAnimator yxBouncer = ObjectAnimator.ofPropertyValuesHolder(wr.get(), pvhY, pvhX, p2, p3).setDuration(1200);
        if (adi == null) {
            adi = new AccelerateDecelerateInterpolator();
        }
        yxBouncer.setInterpolator(adi);
        yxBouncer.start();
        yxBouncer.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {

            }

            @Override
            public void onAnimationRepeat(Animator arg0) {

            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                shoppingCartImageViews.remove(wr);
                decorView.removeView(wr.get());
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
                // The cancel path cleans up the same way as the end path.
                shoppingCartImageViews.remove(wr);
                decorView.removeView(wr.get());
            }
        });
    }

    /**
     * Fits y = ax^2 + bx + c through the three points, e.g. (0,0), (1,-1), (2,0) give a = 1, b =
     * -2, c = 0, so x = 1 yields -1.
     */
    private static float parabolaY(int index, float[][] points, float x) {
        if (index == 0) {
            float x1 = points[0][0];
            float y1 = points[0][1];
            float x2 = points[1][0];
            float y2 = points[1][1];
            float x3 = points[2][0];
            float y3 = points[2][1];

            a = ((x2 - x3) * y1 + (x3 - x1) * y2 + (x1 - x2) * y3)
                    / (x1 * x1 * (x2 - x3) + x2 * x2 * (x3 - x1) + x3 * x3
                    * (x1 - x2));
            b = (y1 - y2) / (x1 - x2) - a * (x1 + x2);
            c = y1 - x1 * x1 * a - b * x1;
        }

        return a * x * x + b * x + c;
    }
}
