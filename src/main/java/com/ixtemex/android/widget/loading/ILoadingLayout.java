package com.ixtemex.android.widget.loading;

/**加载中布局**/
public interface ILoadingLayout {

	/** 显示加载状态 **/
	public void showLoadingView();
	
	/**隐藏等待状态**/
	public void hideLoadingView();
	
}
