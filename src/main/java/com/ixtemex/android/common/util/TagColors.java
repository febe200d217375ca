/*
 * Resolves a tag's display color. It prefers the color text from AppUrls for that tag type and
 * falls back to fixed ARGB values.
 */
package com.ixtemex.android.common.util;

import android.graphics.Color;
import android.text.TextUtils;

import com.ixtemex.android.common.community.AppUrls;

/**
 * Colors of the goods tags: the color the server profile gives for a tag type, else a default.
 */
public class TagColors {
    // tag type used for the "out of stock" label
    private static final int TYPE_STOCK_EMPTY = -1000;
    private static final int COLOR_STOCK_EMPTY = 0xFF999999;
    private static final int COLOR_DEFAULT = 0xFFFF4358;

    public static int getTagColor(int tagType) {
        String color = AppUrls.getTagTypeColor(tagType);
        if (!TextUtils.isEmpty(color)) {
            // Color.parseColor throws IllegalArgumentException for text it cannot read, which
            // sends the call to the fallback.
            try {
                return Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                // falls back below
            }
        }
        // Only the out-of-stock type falls back to grey; every other type gets the default color.
        return tagType == TYPE_STOCK_EMPTY ? COLOR_STOCK_EMPTY : COLOR_DEFAULT;
    }
}
