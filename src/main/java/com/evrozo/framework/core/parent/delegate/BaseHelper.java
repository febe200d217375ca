package com.evrozo.framework.core.parent.delegate;

/**
 *公共代理类
 */
public abstract class BaseHelper {

	/**
	 * Helpers start disabled until enable() is called.
	 */
	private boolean enabled = false;

	public void enable() {
		this.enabled = true;
	}

	public void disable() {
		this.enabled = false;
	}

	/**
	 * DelegateManager calls this on every onStart whether or not the helper is enabled; does
	 * nothing by default.
	 */
	protected void onDispatch() {
	}

	/**
	 * DelegateManager.destroy calls this to free what the helper holds.
	 */
	protected abstract void release();

	public boolean isEnabled() {
		return enabled;
	}
}
