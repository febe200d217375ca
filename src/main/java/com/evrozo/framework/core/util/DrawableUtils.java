/*
 * Turns a bitmap decoded from a res/raw resource into a drawable tied to the app's resources.
 */
package com.evrozo.framework.core.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.evrozo.framework.core.bitmap.BitmapHelper;

/**
 * Makes drawables from images kept in res/raw.
 */
public class DrawableUtils {

    /** The raw image at its own size (raw resources are not scaled for density). */
    public static Drawable decodeRawDrawable(Context context, int rawResId) {
        // Passing Resources makes the drawable take the screen's density when it works out its
        // intrinsic size.
        return new BitmapDrawable(context.getResources(), BitmapHelper.decodeResource(context, rawResId));
    }
}
