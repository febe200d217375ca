package com.evrozo.framework.core.network;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NoCache;

import java.io.File;

/**
 * 请求队列工厂类
 */
class RequestQueueFactory {

    /**
     * Builds started Volley queues over a caller-supplied stack, or a default HttpURLConnection
     * stack, with an optional disk cache. It also keeps one ImageLoader for the process. Each
     * createQueue call makes and starts a new queue with its own dispatcher threads. Callers that
     * want to share a queue must keep the result, as RequestQueueManager does per tag.
     */
    private static final String CACHE_DIR_NAME = "freehand";
    /**
     * Passed to RequestQueue as the number of network dispatcher threads for each queue.
     */
    private static final int THREAD_POOL_SIZE = 8;

    private static ImageLoader imageLoader;

    /**
     * 创建一个自定义的RequestQueue
     * @param ctx       context上下文
     * @param stack     自定义HttpStack
     * @param cached    是否使用缓存
     * @return          请求队列
     */
    public static RequestQueue createQueue(Context ctx,HttpStack stack,boolean cached){

        File diskCacheDir;
        Cache diskBasedCache ;
        if(cached){
            // The disk cache lives in a subfolder of the app's cache directory.
            diskCacheDir = new File(ctx.getCacheDir(),CACHE_DIR_NAME);
            diskBasedCache = new DiskBasedCache(diskCacheDir);
        }else{
            diskBasedCache = new NoCache();
        }


        // Android's classes no longer hold Apache HTTP (AndroidHttpClient): HttpURLConnection serves every version
        if(null == stack){
            stack = new HurlStack();
        }

        Network network = new BasicNetwork(stack);
        RequestQueue queue = new RequestQueue(diskBasedCache,network,THREAD_POOL_SIZE);
        queue.start();
        return queue;
    }

    /**
     * 创建一个默认的RequestQueue
     */
    public static RequestQueue createQueue(Context ctx){
        // The default queue uses the default stack and no cache.
        return createQueue(ctx,null,false);
    }

    /**
     * 创建一个图片加载loader
     */
    public static ImageLoader createImageLoader(Context ctx){
        // The Context of the first call builds the loader's queue; later calls return the same
        // loader whatever Context they pass.
        if (null == imageLoader) {
            imageLoader = new ImageLoader(createQueue(ctx), BitmapImageCachePlus.getInstance((FragmentManager) null));
        }
        return imageLoader;
    }

}
