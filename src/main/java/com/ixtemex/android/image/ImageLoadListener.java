package com.ixtemex.android.image;

import android.graphics.Bitmap;

/**
 * @see See {@link com.ixtemex.android.image.ImageManager#loadImage(Context, String, ImageLoadListener)}
 */
public interface ImageLoadListener {

    void onImageLoaded(Bitmap bitmap);

    /**
     * Called from fetchBitmap only as onImageLoaded, since that request is built with a null error
     * listener.
     */
    void onLoadFailed(Exception e);
}
