/*
 * View-holder base that injects views from the given view into this holder as soon as it is built.
 */
package com.evrozo.framework.core.parent.inject;

import android.view.View;

public class BaseViewHolder {
	public BaseViewHolder(View view) {
		com.evrozo.framework.core.injection.ViewInjector.injectViews(this, view);
	}
}
