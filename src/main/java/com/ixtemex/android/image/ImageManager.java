/*
 * Forwards display and load calls to an ImageLoader built by VolleyImageLoader.createDefault, and
 * keeps one shared manager per placeholder resource id in a static concurrent map. The static
 * loadImage skips the managers and their loader and goes straight to
 * VolleyImageLoader.fetchBitmap.
 */
package com.ixtemex.android.image;

import android.content.Context;
import android.widget.ImageView;

import java.util.concurrent.ConcurrentHashMap;

public class ImageManager {

    private ImageLoader loader;
    public static final String cacheDirName = "thumbs";
    private static ConcurrentHashMap<Integer, ImageManager> instances = new ConcurrentHashMap<>();

    public ImageManager(Context context, int defaultPlaceHolderResId) {
        loader = VolleyImageLoader.createDefault(context, defaultPlaceHolderResId);
    }

    public static ImageManager getInstance(Context context) {
        // -1 stands for no placeholder, since VolleyImageLoader sets a resource placeholder only
        // for ids above 0.
        return getInstance(context, -1);
    }

    /**
     * The placeholder id is the map key, so two calls with the same id return one manager, while a
     * new id builds another manager whose loader has its own request queue and cache.
     */
    public static ImageManager getInstance(Context context, int defaultPlaceHolderResId) {
        if (!instances.containsKey(defaultPlaceHolderResId)
                || instances.get(defaultPlaceHolderResId) == null) {
            ImageManager instance = createInstance(context, defaultPlaceHolderResId);
            instances.put(defaultPlaceHolderResId, instance);
        }
        return instances.get(defaultPlaceHolderResId);
    }

    /**
     * Unlike getInstance, this always builds a fresh manager and does not register it in the map.
     */
    public static ImageManager createInstance(Context context, int defaultPlaceHolderResId) {
        ImageManager instance = new ImageManager(context, defaultPlaceHolderResId);
        return instance;
    }

    public void display(String requestUrl, ImageView imageView) {
        if (loader != null) {
            loader.displayImage(requestUrl, imageView);
        }
    }

    public void display(String requestUrl, ImageView imageView, int maxImageWidth, int maxImageHeight) {
        if (loader != null) {
            loader.displayImage(requestUrl, imageView, maxImageWidth, maxImageHeight);
        }
    }

    public void load(String requestUrl, ImageLoadListener listener) {
        if (loader != null) {
            loader.loadImage(requestUrl, listener);
        }
    }

    public void load(String requestUrl, ImageLoadListener imageListener, int maxWidth, int maxHeight) {
        if (loader != null) {
            loader.loadImage(requestUrl, imageListener, maxWidth, maxHeight);
        }
    }


    /**
     * 仅仅为获取bitmap
     */
    public static void loadImage(Context ctx, String url, ImageLoadListener listener) {
        VolleyImageLoader.fetchBitmap(ctx, url, listener);
    }

}
