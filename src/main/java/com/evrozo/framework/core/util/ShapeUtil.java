/*
 * Builds drawables in code: a solid rounded rectangle from a GradientDrawable, and a
 * StateListDrawable that picks among normal, pressed and disabled drawables.
 */
package com.evrozo.framework.core.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Builds shape and state drawables in code.
 */
public class ShapeUtil {

    /** A filled rectangle with round corners of the given radius (pixels). */
    public static Drawable createRoundRect(float radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /** Pressed and disabled states get their drawables; any other state shows normal. */
    public static Drawable createStateDrawable(Context context, Drawable normal, Drawable pressed, Drawable disabled) {
        // StateListDrawable uses the first entry whose state set matches, so the order of addState
        // calls decides which drawable wins.
        StateListDrawable drawable = new StateListDrawable();
        // The negative attribute matches only when enabled is false; it comes first so that a
        // disabled view shows the disabled drawable even while pressed.
        drawable.addState(new int[]{-android.R.attr.state_enabled}, disabled);
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        // The empty set matches every state, so it must be added last or it would hide the entries
        // above.
        drawable.addState(new int[]{}, normal);
        return drawable;
    }
}
