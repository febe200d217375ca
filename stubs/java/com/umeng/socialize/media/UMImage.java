// Stand-in for the Umeng share SDK's UMImage, not served by any public registry. It keeps the image it was given:
// a URL, a bitmap or a resource id.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** Share image stand-in. */
public class UMImage {
    public String url;
    public Bitmap bitmap;
    public int resId;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
