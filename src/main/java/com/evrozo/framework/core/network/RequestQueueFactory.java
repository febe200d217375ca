package com.evrozo.framework.core.network;

import android.content.Context;
import android.net.http.AndroidHttpClient;
import android.support.v4.app.FragmentManager;

import com.android.volley.b.g;
import com.android.volley.b.j;
import com.android.volley.cache.e;
import com.android.volley.cache.plus.BitmapImageCachePlus;
import com.android.volley.cache.plus.b_2;
import com.android.volley.d.f;
import com.android.volley.d.h;
import com.android.volley.i;

import java.io.File;

/**
 * 请求队列工厂类
 */
class RequestQueueFactory {

    private static final String CACHE_DIR_NAME = "freehand";
    private static final int THREAD_POOL_SIZE = 8;

    private static b_2 imageLoader;

    /**
     * 创建一个自定义的RequestQueue
     * @param ctx       context上下文
     * @param stack     自定义HttpStack
     * @param cached    是否使用缓存
     * @return          请求队列
     */
    public static i createQueue(Context ctx,h stack,boolean cached){

        File diskCacheDir;
        com.android.volley.a_2 diskBasedCache ;
        if(cached){
            diskCacheDir = new File(ctx.getCacheDir(),CACHE_DIR_NAME);
            diskBasedCache = new com.android.volley.cache.a_2(diskCacheDir);
        }else{
            diskBasedCache = new e();
        }


        if(null == stack){
            if(j.e()){
                stack = new com.android.volley.d.i();
            }else{
                stack = new f(AndroidHttpClient.newInstance(g.a(ctx)));
            }
        }

        com.android.volley.e network = new com.android.volley.d.c_2(stack);
        i queue = new i(diskBasedCache,network,THREAD_POOL_SIZE);
        queue.a();
        return queue;
    }

    /**
     * 创建一个默认的RequestQueue
     */
    public static i createQueue(Context ctx){
        return createQueue(ctx,null,false);
    }

    /**
     * 创建一个图片加载loader
     */
    public static b_2 createImageLoader(Context ctx){
        if (null == imageLoader) {
            imageLoader = new b_2(createQueue(ctx), BitmapImageCachePlus.a((FragmentManager) null));
        }
        return imageLoader;
    }

}
