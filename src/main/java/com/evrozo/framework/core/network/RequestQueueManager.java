package com.evrozo.framework.core.network;

import android.content.Context;

import com.android.volley.RequestQueue;

import java.util.HashMap;

/**
 * 请求队列管理控制类
 */
public class RequestQueueManager {

    /**
     * Hands out Volley queues. The untagged call builds a new, uncached queue every time. The
     * tagged call keeps one queue per tag in a static map and reuses it. BaseRequest uses its URL
     * host as the tag, so requests to one host share a queue.
     */
    private static HashMap<String, RequestQueue> queues = new HashMap<String,RequestQueue>();

    /**
     * 获取默认单独队列
     */
    public static RequestQueue getRequestQueue(Context context){
    	
    	return RequestQueueFactory.createQueue(context);

    }

    /**
     * 获取指定Tag的单独Queue
     */
    public static RequestQueue getRequestQueue(Context context, String tag) {

        RequestQueue rq ;

        try {

            // HashMap accepts a null key, so every caller with a null tag shares one queue.
            if(queues.containsKey(tag)){
                rq =  queues.get(tag);

            }else{
                rq = getRequestQueue(context) ;
                queues.put(tag,rq);
            }

        } catch (Exception e) {
        	// If the map access throws, a fresh queue is returned that is not kept in the map.
        	rq = getRequestQueue(context);
        }
		return rq;

    }

}
