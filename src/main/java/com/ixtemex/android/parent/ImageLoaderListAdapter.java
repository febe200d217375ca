/*
 * List adapter that supplies image managers sharing one placeholder drawable, either a single one
 * from ImageManager.getInstance or one per item view type. The per-type path turns a row's view
 * type into a string key and caches a manager created for that key, so all rows of one type reuse
 * one manager.
 */
package com.ixtemex.android.parent;

import android.content.Context;

import com.evrozo.framework.core.parent.adapter.listadapter.AbstractSafeListAdapter;
import com.ixtemex.android.R;
import com.ixtemex.android.image.ImageManager;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ImageLoaderListAdapter<T> extends
		AbstractSafeListAdapter<T> {
	/**
	 * Keyed by the view type written as a string; entries live as long as the adapter.
	 */
	private ConcurrentHashMap<String, ImageManager> instanceMap = new ConcurrentHashMap<String, ImageManager>();
	
	/**
	 * Placeholder drawable id handed to every manager this adapter obtains.
	 */
	private int holderResId ;
			
	/**
	 * 该构造函数中，会自动给图片框设置一个默认的placeholderBitmap
	 */
	public ImageLoaderListAdapter(Context ctx) {
		// Default placeholder used when no resource id is supplied.
		this(ctx, R.drawable.ic_goods_list_item_thumb_default);
	}
	
	public ImageLoaderListAdapter(Context ctx, int defaultPlaceHolderResId) {
		super(ctx);
		holderResId = defaultPlaceHolderResId;
	}

	/**
	 * 返回使用默认占位图的imageloader
	 */
	public ImageManager getIxtemexImageLoader() {
		// Not cached here; each call asks ImageManager.getInstance again.
		ImageManager loader = ImageManager.getInstance(context, holderResId);
		return loader;
	}

	/**
	 * 按key缓存imageloader，没有时新建一个
	 * 
	 * @param keyPrefix
	 */
	private ImageManager getIxtemexImageLoader(String keyPrefix) {
		// The first request for a key creates and stores a manager; later requests with that key
		// return the stored one.
		boolean contain = this.instanceMap.containsKey(keyPrefix);
		if (!contain || this.instanceMap.get(keyPrefix) == null) {
			ImageManager manager = ImageManager.createInstance(context, holderResId);
			instanceMap.put(keyPrefix, manager);
		}
		ImageManager loader = this.instanceMap.get(keyPrefix);
		return loader;
	}

	/**
	 * 根据position对应的itemviewtype获取imageloader
	 * 
	 * @param position
	 */
	public ImageManager getIxtemexImageLoader(int position) {
		// Example: if getItemViewType(3) and getItemViewType(8) both return 1, both positions map
		// to key "1" and share one manager, while a row of type 0 gets its own.
		int positionViewType = getItemViewType(position);
		String key = String.valueOf(positionViewType);
		return this.getIxtemexImageLoader(key);
	}
}
