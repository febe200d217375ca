package com.evrozo.framework.core.network;

import android.content.Context;

import com.android.volley.cache.plus.b_2;

public class ImageLoaderProvider {

	public static b_2 getImageLoader(Context context){

		return RequestQueueFactory.createImageLoader(context);
		
	}
}
