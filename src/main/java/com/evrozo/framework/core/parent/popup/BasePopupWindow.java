/*
 * Popup base that gets its event bus, UI and worker handlers and view injection from a
 * DelegateManager. Unlike the fragment base, the manager is null until initDelegates runs, so
 * every accessor and enableInjectDelegate depends on initDelegates being called first. Message
 * callbacks are empty hooks for subclasses.
 */
package com.evrozo.framework.core.parent.popup;

import android.os.Message;
import android.widget.PopupWindow;

import com.evrozo.framework.core.parent.delegate.DelegateManager;
import com.evrozo.framework.core.parent.eventbus.EventBusProvider;
import com.evrozo.framework.core.parent.handler.DualThreadHandler;
import com.evrozo.framework.core.parent.handler.RemovingHandler;
import com.evrozo.framework.core.parent.handler.ThreadHandlerProvider;
import com.squareup.otto.Bus;

abstract class BasePopupWindow extends PopupWindow implements EventBusProvider, DualThreadHandler.HandlerCallback,
        ThreadHandlerProvider {

    //--------------------------变量--------------------------
    private DelegateManager delegateManager;

    //--------------------------私有方法--------------------------
    private void enableEventBusDelegate() {
        delegateManager.initBusDelegate();
    }

    private void enableWorkLooperDelegate() {
        delegateManager.initLooperDelegate();
    }
    
    /**
     * Needs a content view, because injectViews reads getContentView(); inject(this) runs before
     * the view-based injection.
     */
    protected void enableInjectDelegate() {
    	delegateManager.initEventRegistry();
    	
    	delegateManager.inject(this);
        delegateManager.injectViews(this, getContentView());
    }

    private void enableHandlerDelegate() {
        delegateManager.initTaskDelegate();
        delegateManager.setCallback(this);
    }

    //--------------------------辅助方法--------------------------
    protected void initDelegates() {
        // Each call makes a new manager that replaces any earlier one, then enables the bus,
        // looper and handler delegates in that order.
        delegateManager = new DelegateManager(this);

        enableEventBusDelegate();
        enableWorkLooperDelegate();
        enableHandlerDelegate();
    }

    @Override
    public Bus getEventBus() {
        return delegateManager.getEventBus();
    }

    @Override
    public RemovingHandler getUIThreadHandler() {
        return delegateManager.getMainThreadHandler();
    }

    @Override
    public RemovingHandler getWorkThreadHandler() {
        // The looper is keyed by the runtime subclass.
        return delegateManager.getHandler(delegateManager.getLooper(getClass()));
    }

    //--------------------------接口方法--------------------------

    @Override
    public void handleUIThreadMessage(Message msg) {
    }

    @Override
    public void handleWorkThreadMessage(Message msg) {
    }

}
