package com.evrozo.framework.core.network;

import android.content.Context;

import com.android.volley.toolbox.ImageLoader;

/**
 * Exposes the shared ImageLoader that the package-private RequestQueueFactory builds on first use.
 */
public class ImageLoaderProvider {

	public static ImageLoader getImageLoader(Context context){

		return RequestQueueFactory.createImageLoader(context);
		
	}
}
