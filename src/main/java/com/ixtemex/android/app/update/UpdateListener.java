/*
 * Callbacks for an available update and for a cancelled forced upgrade.
 */
package com.ixtemex.android.app.update;

public interface UpdateListener {
	/**
	 * 检查到需要升级的新版本时回调该方法
	 */
	public void onUpdateAvailable(boolean available);
	
	public void onCancel();
}
