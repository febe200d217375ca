/*
 * Appends a width hint to image addresses. The width is the screen width in pixels divided by the
 * ImageType divisor.
 */
package com.ixtemex.android.common.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * Builds image addresses that ask the image host for a width fitting how the image is shown
 * (a "w" query parameter in pixels, from the screen width).
 */
public class ImageUrls {

    /**
     * How large an image is shown: full width, a list thumbnail, or a small icon.
     */
    public enum ImageType {
        bigImage(1), smallImage(3), limitSmalllImage(5);

        // parts of the screen width the image takes
        final int divisor;

        ImageType(int divisor) {
            this.divisor = divisor;
        }
    }

    /**
     * An image shown at full screen width.
     */
    public static String getUrl(Context ctx, String url) {
        return getSizedImageUrl(ctx, ImageType.bigImage, url);
    }

    /**
     * "" for an empty url; otherwise the url with w=<pixels> appended.
     */
    public static String getSizedImageUrl(Context ctx, ImageType type, String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // On a 1080-pixel-wide screen this gives 1080 for bigImage, 360 for smallImage and 216 for
        // limitSmalllImage. Integer division drops any remainder.
        int width = ctx.getResources().getDisplayMetrics().widthPixels / type.divisor;
        // Uses & when the url already has a query, so "/p.jpg?x=1" becomes "/p.jpg?x=1&w=360" and
        // "/p.jpg" becomes "/p.jpg?w=360".
        return url + (url.contains("?") ? "&" : "?") + "w=" + width;
    }
}
