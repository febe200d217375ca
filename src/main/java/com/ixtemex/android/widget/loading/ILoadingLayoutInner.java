package com.ixtemex.android.widget.loading;

/**
 * Direct view changes, run by LoadingDelegate from its handler.
 */
public interface ILoadingLayoutInner {

	/**内部 显示加载中**/
	public void showLoadingViewInner();


	/**内部 隐藏加载中**/
	public void hideLoadingViewInner();

}
