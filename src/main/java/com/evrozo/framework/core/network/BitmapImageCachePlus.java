/*
 * Keeps decoded bitmaps in memory for Volley's ImageLoader, keyed by the string ImageLoader passes
 * to getBitmap and putBitmap. The capacity is counted in kilobytes: the constructor turns a
 * fraction of the heap limit into a KB budget, and sizeOf charges each bitmap its byte count in
 * KB. getInstance hands out one process-wide cache built with default params, so every caller
 * shares the same entries.
 */
package com.evrozo.framework.core.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * 图片内存缓存: a bitmap LRU cache sized by its params, for Volley's ImageLoader
 */
public class BitmapImageCachePlus implements ImageLoader.ImageCache {

    private static final float DEFAULT_MEM_CACHE_PERCENT = 0.125f;
    private static BitmapImageCachePlus instance;

    private final LruCache<String, Bitmap> memoryCache;

    public BitmapImageCachePlus(ImageCacheParams params) {
        // Budget in KB with a floor of 1024: a 64 MB heap limit (67108864 bytes) times 0.125 gives
        // 8388608 bytes, which is 8192 KB.
        int size = Math.max(1024, Math.round(params.memCacheSizePercent * Runtime.getRuntime().maxMemory() / 1024));
        memoryCache = new LruCache<String, Bitmap>(size) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Must use the same unit as the budget; at least 1, so tiny bitmaps still count,
                // and a 100x100 ARGB_8888 bitmap of 40000 bytes costs 39.
                return Math.max(1, bitmap.getByteCount() / 1024);
            }
        };
    }

    /**
     * The shared cache; the fragment manager is not needed to keep it.
     */
    public static synchronized BitmapImageCachePlus getInstance(FragmentManager fragmentManager) {
        if (instance == null) {
            instance = new BitmapImageCachePlus(new ImageCacheParams(null, null));
        }
        return instance;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return memoryCache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        memoryCache.put(url, bitmap);
    }

    /**
     * 缓存参数: the cache's name and the part of the memory it may take
     */
    public static class ImageCacheParams {
        public final String uniqueName;
        private float memCacheSizePercent = DEFAULT_MEM_CACHE_PERCENT;

        public ImageCacheParams(Context context, String uniqueName) {
            this.uniqueName = uniqueName;
        }

        public void setMemCacheSizePercent(float percent) {
            memCacheSizePercent = percent;
        }
    }
}
