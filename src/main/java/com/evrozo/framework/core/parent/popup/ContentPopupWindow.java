/*
 * Runs enableInjectDelegate each time a content view is set, after the superclass has stored the
 * view, so injection works on the new view.
 */
package com.evrozo.framework.core.parent.popup;

import android.view.View;

public abstract class ContentPopupWindow extends PopupContainer {

    //--------------------------生命周期--------------------------
	@Override
	public void setContentView(View contentView) {
		super.setContentView(contentView);
		enableInjectDelegate();
	}
    
}
