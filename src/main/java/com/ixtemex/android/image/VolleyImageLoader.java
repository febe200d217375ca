/*
 * Adapts Volley's ImageLoader to the app's ImageLoader interface. Every instance creates its own
 * Volley request queue and a BitmapImageCachePlus built from the given cache params. A placeholder
 * drawable, when given, wins over the resource id, and the id counts only when above 0;
 * displayImage shows that placeholder at once and then lets Volley fill the view. The static
 * fetchBitmap is a separate path that uses a shared queue from RequestQueueManager and none of
 * this loader's cache.
 */
package com.ixtemex.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.evrozo.framework.core.network.BitmapImageCachePlus;
import com.evrozo.framework.core.network.RequestQueueManager;

import java.util.ArrayList;

/**
 * Adapts Volley's image loader to the ImageLoader interface, showing the placeholder until the image comes.
 */
public class VolleyImageLoader extends com.android.volley.toolbox.ImageLoader implements ImageLoader {

    private int defaultPlaceHolderResId;
    private Drawable placeHolderDrawable;

    public VolleyImageLoader(Context context, ArrayList<Drawable> placeHolderDrawables,
                             BitmapImageCachePlus.ImageCacheParams imageCacheParams) {
        this(context, 0, imageCacheParams);
        // Only the first drawable of the list is used; a null or empty list leaves no drawable,
        // and since the id here is 0, displayImage then sets no placeholder at all.
        placeHolderDrawable = placeHolderDrawables == null || placeHolderDrawables.isEmpty() ? null : placeHolderDrawables.get(0);
    }

    public VolleyImageLoader(Context context, int defaultPlaceHolderResId, BitmapImageCachePlus.ImageCacheParams imageCacheParams) {
        super(Volley.newRequestQueue(context), new BitmapImageCachePlus(imageCacheParams));
        this.defaultPlaceHolderResId = defaultPlaceHolderResId;
    }

    public VolleyImageLoader(FragmentActivity activity, ArrayList<Drawable> placeHolderDrawables, BitmapImageCachePlus.ImageCacheParams imageCacheParams) {
        this((Context) activity, placeHolderDrawables, imageCacheParams);
    }

    public VolleyImageLoader(FragmentActivity activity, BitmapImageCachePlus.ImageCacheParams imageCacheParams) {
        this((Context) activity, 0, imageCacheParams);
    }

    public VolleyImageLoader(FragmentActivity activity, int defaultPlaceHolderResId, BitmapImageCachePlus.ImageCacheParams imageCacheParams) {
        this((Context) activity, defaultPlaceHolderResId, imageCacheParams);
    }

    public VolleyImageLoader(FragmentActivity activity) {
        // Builds cache params on the thumbs directory without the memory-size setting that
        // createDefault adds.
        this((Context) activity, 0, new BitmapImageCachePlus.ImageCacheParams(activity, ImageManager.cacheDirName));
    }


    public static ImageLoader createDefault(Context context, int defaultPlaceHolderResId) {
        BitmapImageCachePlus.ImageCacheParams cacheParams = new BitmapImageCachePlus.ImageCacheParams(context, ImageManager.cacheDirName);
        // ImageManager builds its loader only through this method, so this 0.5 memory-cache
        // percent applies to every manager's loader.
        cacheParams.setMemCacheSizePercent(0.5f);
        ImageLoader instance = new VolleyImageLoader(context, defaultPlaceHolderResId, cacheParams);
        return instance;
    }

    @Override
    public void displayImage(String requestUrl, ImageView imageView) {
        // A maximum width and height of 0 tell Volley not to scale the bitmap down.
        displayImage(requestUrl, imageView, 0, 0);
    }

    @Override
    public void displayImage(String requestUrl, ImageView imageView, int maxImageWidth, int maxImageHeight) {
        if (placeHolderDrawable != null) {
            imageView.setImageDrawable(placeHolderDrawable);
        } else if (defaultPlaceHolderResId > 0) {
            imageView.setImageResource(defaultPlaceHolderResId);
        }
        // A null or empty URL leaves the placeholder in place and sends no request. Volley's
        // ImageLoader.get must be called on the main thread, and the same placeholder id is passed
        // as Volley's default and error image.
        if (requestUrl != null && requestUrl.length() > 0) {
            get(requestUrl, getImageListener(imageView, defaultPlaceHolderResId, defaultPlaceHolderResId), maxImageWidth, maxImageHeight);
        }
    }

    @Override
    public void loadImage(final String requestUrl, final ImageLoadListener listener) {

        get(requestUrl, new ImageListener() {
            @Override
            public void onErrorResponse(VolleyError paramVolleyError) {
                if (listener != null) {
                    listener.onLoadFailed(paramVolleyError);
                }
            }

            @Override
            public void onResponse(ImageContainer paramImageContainer, boolean paramBoolean) {
                // Volley calls onResponse once immediately with a null bitmap when the image is
                // not cached yet, then again when it arrives; the null check passes on only the
                // real bitmap.
                if (listener != null && paramImageContainer != null && paramImageContainer.getBitmap() != null) {
                    listener.onImageLoaded(paramImageContainer.getBitmap());
                }
            }
        });
    }

    @Override
    public void loadImage(String requestUrl, final ImageLoadListener listener, int maxWidth, int maxHeight) {
        get(requestUrl, new ImageListener() {
            @Override
            public void onErrorResponse(VolleyError paramVolleyError) {
                if (listener != null) {
                    listener.onLoadFailed(paramVolleyError);
                }
            }

            @Override
            public void onResponse(ImageContainer paramImageContainer, boolean paramBoolean) {
                // Same filtering as the unsized loadImage; maxWidth and maxHeight bound the
                // decoded size.
                if (listener != null && paramImageContainer != null && paramImageContainer.getBitmap() != null) {
                    listener.onImageLoaded(paramImageContainer.getBitmap());
                }
            }
        }, maxWidth, maxHeight);

    }

    public static void fetchBitmap(Context ctx, String url, final ImageLoadListener listener) {
        RequestQueue mQueue = RequestQueueManager.getRequestQueue(ctx.getApplicationContext(), "fetchBitmap");
        // The bitmap is decoded at full size in RGB_565, two bytes per pixel without alpha, and
        // the error listener is null, so a failed fetch never reaches listener.onLoadFailed.
        ImageRequest imageRequest = new ImageRequest(
                url,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        if (listener != null) {
                            listener.onImageLoaded(response);
                        }
                    }
                }, 0, 0,
                Bitmap.Config.RGB_565,
                null);
        mQueue.add(imageRequest);
    }


}
