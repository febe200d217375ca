package com.evrozo.framework.core.parent.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.evrozo.framework.core.parent.ProtocolInitializer;
import com.evrozo.framework.core.parent.delegate.DelegateManager;
import com.evrozo.framework.core.parent.eventbus.EventBusProvider;
import com.evrozo.framework.core.parent.handler.DualThreadHandler;
import com.evrozo.framework.core.parent.handler.RemovingHandler;
import com.evrozo.framework.core.parent.handler.ThreadHandlerProvider;
import com.squareup.otto.Bus;

abstract class FreeHandBaseActivity extends FragmentActivity implements
		EventBusProvider, DualThreadHandler.HandlerCallback, ThreadHandlerProvider, ProtocolInitializer {
	
	private DelegateManager lifecycleDelegate;

	private void attachEventBus(){
		lifecycleDelegate.initBusDelegate();
	}
	
	// Despite its name, this sets up the work looper, the second of the three delegates.
	private void detachEventBus(){
		lifecycleDelegate.initLooperDelegate();
	}
	
	/**
	 * Requires lifecycleDelegate, which exists only after the base onCreate has run.
	 */
	protected void injectDependencies(){
		lifecycleDelegate.initEventRegistry();
		lifecycleDelegate.inject(this);
	}
	
	private void attachHandlers(){
		lifecycleDelegate.initTaskDelegate();
		lifecycleDelegate.setCallback(this);
	}
	
	/**
	 * Called at the end of onCreate, once the delegates are set up; subclasses can init
	 * components here.
	 */
	protected void initComponents(){
		
	}

	@SuppressWarnings("static-access")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initialize protocol information.
		initProtocol();
		//初始化联接管理接口
		lifecycleDelegate = new DelegateManager(this);
		// Bus, then work looper, then the handlers bound to this activity.
		attachEventBus();
		detachEventBus();
		attachHandlers();
		//init general components
		initComponents();
	}
	
	@Override
	public void setContentView(int layoutResID) {
		// the layout must be set before its views can be injected
		super.setContentView(layoutResID);
		// Throws if called before onCreate creates lifecycleDelegate; initProtocol runs before it
		// exists.
		lifecycleDelegate.injectViews(this , null);
	}

	@Override
	protected void onPause() {
		super.onPause();
		lifecycleDelegate.unregister(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		lifecycleDelegate.register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		lifecycleDelegate.destroy(this);
	}

	@Override
	public Bus getEventBus() {
		return lifecycleDelegate.getEventBus();
	}

	@Override
	public void handleUIThreadMessage(Message msg) {
		
	}

	@Override
	public void handleWorkThreadMessage(Message msg) {
		
	}

	@Override
	public RemovingHandler getUIThreadHandler() {
		return lifecycleDelegate.getMainThreadHandler();
	}

	@Override
	public RemovingHandler getWorkThreadHandler() {
		// Looper is keyed by this activity's runtime class.
		return this.lifecycleDelegate.getHandler(this.lifecycleDelegate.getLooper(this.getClass()));
	}
	
	@Override
	public void initProtocol() {
		
	}

	
	

}
