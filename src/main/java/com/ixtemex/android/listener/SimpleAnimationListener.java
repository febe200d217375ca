/*
 * Provides empty bodies for all three animation callbacks, so a subclass can override just
 * onAnimationEnd, for example, without writing stubs for the rest.
 */
package com.ixtemex.android.listener;

import android.view.animation.Animation;

/**
 * An AnimationListener that does nothing; subclasses override only the callbacks they need.
 */
public class SimpleAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
