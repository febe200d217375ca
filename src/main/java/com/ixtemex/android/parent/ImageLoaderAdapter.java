/*
 * List adapter for selectable items that hands out image managers with one fixed placeholder
 * drawable. The plain getter asks ImageManager.getInstance each time, while the keyed getter
 * creates a manager once per key with createInstance and caches it in a map for the adapter's
 * lifetime.
 */
package com.ixtemex.android.parent;

import android.content.Context;

import com.evrozo.framework.core.parent.adapter.listadapter.AbstractSelectableListAdapter;
import com.evrozo.framework.core.parent.adapter.touch.SelectableItem;
import com.ixtemex.android.R;
import com.ixtemex.android.image.ImageManager;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ImageLoaderAdapter<T extends SelectableItem> extends
		AbstractSelectableListAdapter<T> {
	/**
	 * Cache from caller-chosen key to manager; entries are added on first use and never removed
	 * here.
	 */
	private ConcurrentHashMap<String, ImageManager> loaders = new ConcurrentHashMap<String, ImageManager>();
	
	/**
	 * Placeholder drawable id given to every manager this adapter obtains.
	 */
	private int placeholderResId ;
	
	/**
	 * 该构造函数中，会自动给图片框设置一个默认的placeholderBitmap
	 */
	public ImageLoaderAdapter(Context ctx) {
		this(ctx, R.drawable.ic_goods_list_item_thumb_default);
	}
	
	public ImageLoaderAdapter(Context ctx, int defaultPlaceHolderResId) {
		super(ctx);
		placeholderResId = defaultPlaceHolderResId;
	}

	/**
	 * 返回使用默认占位图的imageloader
	 */
	public ImageManager getIxtemexImageLoader() {
		// Nothing is cached on this path; each call goes back to ImageManager.getInstance with the
		// same placeholder.
		ImageManager loader = ImageManager.getInstance(context, placeholderResId);
		return loader;
	}

	/**
	 * 按key缓存imageloader，没有时新建一个
	 * 
	 * @param key
	 */
	public ImageManager getIxtemexImageLoaderByKey(String key) {
		boolean contain = this.loaders.containsKey(key);
		// A key with no entry gets a new manager; later calls with the same key return that same
		// one. ConcurrentHashMap rejects null keys, so key must not be null.
		if (!contain || this.loaders.get(key) == null) {
			ImageManager manager = ImageManager.createInstance(context, placeholderResId);
			loaders.put(key, manager);
		}
		ImageManager loader = this.loaders.get(key);
		return loader;
	}
}
