/*
 * Wraps an Activity and, once createView or setContentView has run, builds a DelegateManager and
 * wires this object into it as bus provider, handler callback and handler provider. Both view
 * hooks run the same sequence: initProtocol, a fresh manager, then the bus, looper and task
 * delegates, and finally setCallback(this). Bus registration, sticky registration and release are
 * skipped while no manager exists. The three getters dereference it directly, so they need a view
 * hook to have run first.
 */
package com.evrozo.framework.core.parent.activity2;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.evrozo.framework.core.parent.ProtocolInitializer;
import com.evrozo.framework.core.parent.delegate.DelegateManager;
import com.evrozo.framework.core.parent.eventbus.EventBusProvider;
import com.evrozo.framework.core.parent.handler.DualThreadHandler;
import com.evrozo.framework.core.parent.handler.RemovingHandler;
import com.evrozo.framework.core.parent.handler.ThreadHandlerProvider;
import com.squareup.otto.Bus;

abstract class ActivityBase extends ViewDelegate implements EventBusProvider,
        DualThreadHandler.HandlerCallback,
        ThreadHandlerProvider,
        ProtocolInitializer {

    public ActivityBase(Activity activity) {
        super(activity);
    }

    private void initCore() {
        presenter.initBusDelegate();
    }

    private void initInjection() {
        presenter.initLooperDelegate();
    }


    /**
     * Subclasses call this only after a view hook has created the manager; the event registry is
     * set up before views from createdView are injected into this object.
     */
    protected void setupView(View createdView) {
        presenter.initEventRegistry();
        presenter.injectViews(this, createdView);
    }

    private void initHandlers() {
        presenter.initTaskDelegate();
        presenter.setCallback(this);
    }

    /**
     * Null until a view hook runs; each later hook call replaces it with a new manager.
     */
    private DelegateManager presenter;


    public void registerBus(){
        if (presenter!=null)
        {
            presenter.register(this);
        }
    }
    public void unregisterBus(){
        if (presenter!=null) {
            presenter.unregister(this);
        }
    }

    public void registerSticky()
    {
        if(presenter!=null){
            presenter.onStart(this);
        }
    }

    @Override
    void onViewCreated(View createdView) {
        initProtocol();
        presenter = new DelegateManager(this);
        initCore();
        initInjection();
        initHandlers();
    }

    @Override
    void onContentViewSet(View createdView) {
        initProtocol();
        presenter = new DelegateManager(this);
        initCore();
        initInjection();
        initHandlers();
    }

    /**
     * Frees the delegates: the work looper quits and queued messages are no longer handled.
     */
    @Override
    public void release() {
        if (presenter != null) {
            presenter.destroy(this);
        }
    }

    @Override
    public void initProtocol() {
    }

    @Override
    public void handleUIThreadMessage(Message msg) {

    }

    @Override
    public void handleWorkThreadMessage(Message msg) {

    }

    @Override
    public Bus getEventBus() {
        return presenter.getEventBus();
    }

    @Override
    public RemovingHandler getUIThreadHandler() {
        return presenter.getMainThreadHandler();
    }

    @Override
    public RemovingHandler getWorkThreadHandler() {
        // The looper is looked up by the runtime subclass, not by ActivityBase itself.
        return presenter.getHandler(presenter.getLooper(getClass()));
    }
}
