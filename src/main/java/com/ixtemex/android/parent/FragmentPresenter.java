/*
 * Presenter bound to one fragment that hands most work back to it: navigation, the shared bundle
 * and the image loader are all forwarded to the fragment's own methods. onLoad and onEvent are
 * empty hooks for subclasses to override, and onDestroy adds a release step after the base
 * cleanup.
 */
package com.ixtemex.android.parent;

import android.os.Bundle;

import com.evrozo.framework.core.parent.presenter.BasePresenter;
import com.ixtemex.android.image.ImageManager;

/**
 * 增强Presenter功能<br>
 * 一些在Presenter中经常需要做的简单封装<br>
 *
 * @param <T>
 */
public abstract class FragmentPresenter<T extends IxtemexFragment> extends BasePresenter implements FragmentNavigator {
	T fragment ;
	
	public FragmentPresenter(T fragment) {
		// The base presenter gets the fragment's host activity, which Android returns as null for
		// a fragment not yet attached, so build the presenter after attachment.
		super(fragment.getActivity());
		this.fragment = fragment;
	}
	
	protected T getFragment(){
		return this.fragment;
	}

	@Override
	public void startTabFragment(Class<? extends IxtemexFragment> clazz,
			Bundle bundle) {
		// Forwarded unchanged, so tab and plain navigation from a presenter behave exactly as when
		// the fragment calls them itself.
		fragment.startTabFragment(clazz, bundle);
	}

	@Override
	public void startFragment(Class<? extends IxtemexFragment> clazz,
			Bundle bundle) {
		fragment.startFragment(clazz, bundle);
	}
	
	public Bundle getSharedBundle2() {
		return fragment.getSharedBundle();
	}
	
	public void clearSharedBundle() {
		fragment.clearSharedBundle();
	}
	
	public ImageManager getIxtemexImageLoader() {
		return fragment.getIxtemexImageLoader();
	}
	
	/**
	 * 加载数据，默认不做处理
	 */
	public void onLoad(){
		
	}
	/**
	 * 接受广播的事件
	 * @param ob  封装体EventMessage
	 */
	public void onEvent(Object ob){
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// release runs after super.onDestroy, so base cleanup comes first.
		release() ;
	}
}
