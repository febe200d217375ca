/*
 * Contract for fetching an image by URL either into an ImageLoadListener or straight into an
 * ImageView, each with an optional maximum width and height.
 */
package com.ixtemex.android.image;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(String requestUrl, ImageLoadListener imageListener);

    void loadImage(String requestUrl, ImageLoadListener imageListener, int maxImageWidth, int maxImageHeight);

    void displayImage(String requestUrl, ImageView imageView);

    void displayImage(String requestUrl, ImageView imageView, int maxImageWidth, int maxImageHeight);

}
