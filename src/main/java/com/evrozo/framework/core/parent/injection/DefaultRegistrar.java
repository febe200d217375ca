/*
 * Registrar that passes module attachment and view injection straight to ViewInjector; it holds no
 * state, so release has nothing to free.
 */
package com.evrozo.framework.core.parent.injection;

import com.evrozo.framework.core.injection.ViewInjector;
import com.evrozo.framework.core.parent.delegate.BaseHelper;

public class DefaultRegistrar extends BaseHelper implements
		ObjectRegistrar {

	@Override
	protected void release() {
		
	}

	@Override
	public void inject(Object target) {
		ViewInjector.attachModule(target);
	}

	@Override
	public void injectViews(Object sourceView, Object source) {
		ViewInjector.injectViews(sourceView, source);
	}

}
