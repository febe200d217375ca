/*
 * Declares view injection and whole-object injection, done by an implementing registrar.
 */
package com.evrozo.framework.core.parent.injection;

public interface ObjectRegistrar {
	
	public void injectViews(Object sourceView, Object source);
	
	public void inject(Object target);

}
