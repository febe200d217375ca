/*
 * Sets layout sizes and padding on a view in pixels, or with the MATCH_PARENT and WRAP_CONTENT
 * constants for sizes. Size changes go through a helper that supplies wrap_content params when the
 * view has none yet. Each size setter writes the params back with setLayoutParams, which asks for
 * a new layout.
 */
package com.evrozo.framework.core.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sets a view's layout size and padding.
 */
public class ViewUtils {

    public static void setWidth(View view, int width) {
        ViewGroup.LayoutParams lp = layoutParams(view);
        lp.width = width;
        // Setting the field alone would not trigger a layout; setLayoutParams does, and it also
        // attaches new params to a view that had none.
        view.setLayoutParams(lp);
    }

    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams lp = layoutParams(view);
        lp.height = height;
        view.setLayoutParams(lp);
    }

    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams lp = layoutParams(view);
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
    }

    /** The same padding on all four sides. */
    public static void setPadding(View view, int padding) {
        view.setPadding(padding, padding, padding, padding);
    }

    public static void setPaddingBottom(View view, int bottom) {
        // The other three sides keep their current padding.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
    }

    // A view not yet laid out in a parent has no params: start from wrap_content.
    private static ViewGroup.LayoutParams layoutParams(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        return lp != null ? lp : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
