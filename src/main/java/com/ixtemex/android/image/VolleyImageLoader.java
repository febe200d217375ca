package com.ixtemex.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.android.volley.a.g;
import com.android.volley.c.e;
import com.android.volley.d.n;
import com.android.volley.i;
import com.android.volley.k;
import com.evrozo.framework.core.util.ImageUtil;

import java.util.ArrayList;

/**
 * Adapts the single-letter methods of the volley cache base class to the ImageLoader interface.
 */
public class VolleyImageLoader extends com.android.volley.cache.plus.d implements ImageLoader {

    public VolleyImageLoader(Context context, ArrayList<Drawable> placeHolderDrawables,
                             com.android.volley.cache.b_2.a_2 imageCacheParams) {
        super(context, placeHolderDrawables, imageCacheParams);
    }

    public VolleyImageLoader(Context context, int defaultPlaceHolderResId, com.android.volley.cache.b_2.a_2 imageCacheParams) {
        super(context, defaultPlaceHolderResId, imageCacheParams);
    }

    public VolleyImageLoader(FragmentActivity activity, ArrayList<Drawable> placeHolderDrawables, com.android.volley.cache.b_2.a_2 imageCacheParams) {
        super(activity, placeHolderDrawables, imageCacheParams);
    }

    public VolleyImageLoader(FragmentActivity activity, com.android.volley.cache.b_2.a_2 imageCacheParams) {
        super(activity, imageCacheParams);
    }

    public VolleyImageLoader(FragmentActivity activity, int defaultPlaceHolderResId, com.android.volley.cache.b_2.a_2 imageCacheParams) {
        super(activity, defaultPlaceHolderResId, imageCacheParams);
    }

    public VolleyImageLoader(FragmentActivity activity) {
        super(activity);
    }


    public static ImageLoader createDefault(Context context, int defaultPlaceHolderResId) {
        // Disk cache lives under the directory named by ImageManager.cacheDirName.
        com.android.volley.cache.b_2.a_2 cacheParams = new com.android.volley.cache.b_2.a_2(context, ImageManager.cacheDirName);
        // The 0.5f factor passed to the cache params is kept as given; its meaning lies in the
        // params class.
        cacheParams.a(0.5f);
        ImageLoader instance = new VolleyImageLoader(context, defaultPlaceHolderResId, cacheParams);
        return instance;
    }

    @Override
    public void displayImage(String requestUrl, ImageView imageView) {
        a(requestUrl, imageView);
    }

    @Override
    public void displayImage(String requestUrl, ImageView imageView, int maxImageWidth, int maxImageHeight) {
        a(requestUrl, imageView, maxImageWidth, maxImageHeight);
    }

    @Override
    public void loadImage(final String requestUrl, final ImageLoadListener listener) {

        // Wraps the listener so that a null listener is tolerated on both the failure and success
        // paths.
        a(requestUrl, new com.android.volley.cache.plus.b_2.c_2() {
            @Override
            public void a(g paramVolleyError) {
                if (listener != null) {
                    listener.onLoadFailed(paramVolleyError);
                }
            }

            @Override
            public void a(com.android.volley.cache.plus.b_2.b_3 paramImageContainer, boolean paramBoolean) {
                if (listener != null && paramImageContainer != null) {
                    // The container's content goes through ImageUtil.toBitmap before delivery, so
                    // listeners always receive a Bitmap.
                    listener.onImageLoaded(ImageUtil.toBitmap(paramImageContainer.b()));
                }
            }
        });
    }

    @Override
    public void loadImage(String requestUrl, final ImageLoadListener listener, int maxWidth, int maxHeight) {
        // Same wrapping as the unbounded form, with the size limits passed through to the base
        // loader.
        a(requestUrl, new com.android.volley.cache.plus.b_2.c_2() {
            @Override
            public void a(g paramVolleyError) {
                if (listener != null) {
                    listener.onLoadFailed(paramVolleyError);
                }
            }

            @Override
            public void a(com.android.volley.cache.plus.b_2.b_3 paramImageContainer, boolean paramBoolean) {
                if (listener != null && paramImageContainer != null) {
                    listener.onImageLoaded(ImageUtil.toBitmap(paramImageContainer.b()));
                }
            }
        }, maxWidth, maxHeight);

    }

    /**
     * A one-off request with no error listener, so onLoadFailed is never called from here.
     */
    public static void fetchBitmap(Context ctx, String url, final ImageLoadListener listener) {
        i mQueue = n.a(ctx);
        e imageRequest = new e(
                url,
                ctx.getResources(),
                ctx.getContentResolver(),
                new k.b_2<Bitmap>() {
                    @Override
                    public void a(Bitmap response) {
                        if (listener != null) {
                            listener.onImageLoaded(response);
                        }
                    }
                }, 0, 0,
                Bitmap.Config.RGB_565,
                null);
        mQueue.a(imageRequest);
    }


}
