/*
 * Dialog base that builds its DelegateManager during construction, so the manager exists before
 * any other method runs. Every constructor disables cancel-on-outside-touch and calls
 * setupPresenter. setupPresenter runs initProtocol, creates the manager, sets up the bus, looper
 * and task delegates, and registers this dialog as the handler callback. Subclasses must call
 * releasePresenter themselves. setContentView(int) injects views only after the layout is in
 * place.
 */
package com.evrozo.framework.core.parent.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;

import com.evrozo.framework.core.parent.ProtocolInitializer;
import com.evrozo.framework.core.parent.delegate.DelegateManager;
import com.evrozo.framework.core.parent.eventbus.EventBusProvider;
import com.evrozo.framework.core.parent.handler.DualThreadHandler;
import com.evrozo.framework.core.parent.handler.RemovingHandler;
import com.evrozo.framework.core.parent.handler.ThreadHandlerProvider;
import com.squareup.otto.Bus;

abstract class BaseDialog extends Dialog 
											implements EventBusProvider, DualThreadHandler.HandlerCallback, ThreadHandlerProvider,ProtocolInitializer {

	private void initCore() {
		presenter.initBusDelegate();
	}

	private void initInjection() {
		presenter.initLooperDelegate();
	}

    protected void releasePresenter() {
        presenter.initEventRegistry();
        presenter.inject(this);
    }

	private void initHandlers() {
		presenter.initTaskDelegate();
		presenter.setCallback(this);
	}
	
	private DelegateManager presenter;

	public BaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		setCanceledOnTouchOutside(false);
		setupPresenter();
	}

	public BaseDialog(Context context, int theme) {
		super(context, theme);
		setCanceledOnTouchOutside(false);
		setupPresenter();
	}

	public BaseDialog(Context context) {
		super(context);
		setCanceledOnTouchOutside(false);
		setupPresenter();
	}

	/**
	 * Runs from the superclass constructor, so overrides of this method or of initProtocol see
	 * subclass fields before their initializers have run.
	 */
	protected void setupPresenter(){
		initProtocol();
		presenter = new DelegateManager(this);
		initCore();
		initInjection();
		initHandlers();
	}
	@Override
	public void initProtocol() {
	}
	
	@Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    	// Views are injected with a null root view, after super.setContentView has built the
    	// window's views.
    	presenter.injectViews(this, null);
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
        return presenter.getHandler(presenter.getLooper(getClass()));
    }

}
