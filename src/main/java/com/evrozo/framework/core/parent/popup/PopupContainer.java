/*
 * Popup base that runs initDelegates once, at the first setContentView, so delegates are ready
 * even for the call made inside PopupWindow's constructor.
 */
package com.evrozo.framework.core.parent.popup;

import android.view.View;

/**
 * Popup base that builds its delegates before the first content view is set; PopupWindow's own
 * constructor already sets one.
 */
abstract class PopupContainer extends BasePopupWindow {

    /**
     * No initializer: it is set during the superclass constructor and must keep that value.
     */
    private boolean delegatesReady;

    @Override
    public void setContentView(View contentView) {
        if (!delegatesReady) {
            delegatesReady = true;
            // Later calls only swap the view; delegates are never rebuilt.
            initDelegates();
        }
        super.setContentView(contentView);
    }
}
