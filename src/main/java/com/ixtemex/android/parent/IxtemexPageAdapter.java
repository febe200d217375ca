/*
 * Page adapter that supplies an image manager with a fixed placeholder drawable and reports every
 * page as changed, so the pager rebuilds pages whenever the data set changes.
 */
package com.ixtemex.android.parent;

import android.content.Context;

import com.evrozo.framework.core.parent.adapter.pageadapter.AbstractSafePageAdapter;
import com.ixtemex.android.R;
import com.ixtemex.android.image.ImageManager;

/**
 * 封装了默认的imageloader
 * 
 * @param <T>
 */
public abstract class IxtemexPageAdapter<T> extends AbstractSafePageAdapter<T> {
	private int placeholderResId ;
	
	/**
	 * 该构造函数中，会自动给图片框设置一个默认的placeholderBitmap
	 */
	public IxtemexPageAdapter(Context ctx) {
		// Default placeholder drawable when none is passed.
		this(ctx, R.drawable.ic_goods_detail_thumb_default);
	}
	
	public IxtemexPageAdapter(Context ctx, int defaultPlaceHolderResId) {
		super(ctx);
		placeholderResId = defaultPlaceHolderResId;
	}
	
	
	/**
	 * 返回使用默认占位图的imageloader
	 */
	public ImageManager getIxtemexImageLoader() {
		// Looked up on each call, nothing cached in this adapter.
		ImageManager loader = ImageManager
				.getInstance(this.context, placeholderResId);
		return loader;
	}
	
	
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE tells ViewPager each page is gone, so notifyDataSetChanged recreates all
		// pages rather than keeping stale ones.
		return POSITION_NONE;  
	}
}
