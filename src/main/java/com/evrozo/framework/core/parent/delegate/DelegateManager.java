/*
 * Central hub owning optional helpers for an event bus, per-class loopers, injection and a
 * two-thread handler, each built by its own init method. Each init enables its helper and appends
 * it to one shared list, which onStart walks to dispatch and destroy walks to release. The bus,
 * looper, handler and injection methods forward to the matching helper and do nothing, or return
 * null, when its init has not run.
 */
package com.evrozo.framework.core.parent.delegate;

import android.os.Looper;

import com.evrozo.framework.core.parent.eventbus.EventBusDelegate;
import com.evrozo.framework.core.parent.eventbus.EventBusProvider;
import com.evrozo.framework.core.parent.handler.DualThreadHandler;
import com.evrozo.framework.core.parent.handler.HandlerProvider;
import com.evrozo.framework.core.parent.handler.RemovingHandler;
import com.evrozo.framework.core.parent.injection.DefaultRegistrar;
import com.evrozo.framework.core.parent.injection.ObjectRegistrar;
import com.evrozo.framework.core.parent.looper.LooperProvider;
import com.evrozo.framework.core.parent.looper.ThreadLooperProvider;
import com.squareup.otto.Bus;

import java.util.ArrayList;

/**
 * 中心管理类
 */
public class DelegateManager implements EventBusProvider, HandlerProvider,
		ObjectRegistrar, LooperProvider {

	Object owner;

	EventBusDelegate busDelegate;

	ThreadLooperProvider looperProvider;

	DefaultRegistrar eventRegistry;

	DualThreadHandler taskDelegate;
	
	/**
	 * Helpers in the order their init methods ran; dispatch and release both follow this order.
	 */
	private ArrayList<BaseHelper> delegates = new ArrayList<BaseHelper>();
	
	public DelegateManager(Object owner) {
		this.owner = owner;
	}
	
	/**
	 * 初始化EventBus
	 */
	public void initBusDelegate() {
		busDelegate = new EventBusDelegate();
		busDelegate.enable();
		addDelegate(busDelegate);
	}

	/**
	 * 初始化Looper
	 */
	public void initLooperDelegate() {
		looperProvider = new ThreadLooperProvider();
		looperProvider.enable();
		addDelegate(looperProvider);
	}

	/**
	 * 初始化Registrar
	 */
	public void initEventRegistry() {
		eventRegistry = new DefaultRegistrar();
		eventRegistry.enable();
		addDelegate(eventRegistry);
	}

	/**
	 * 初始化Task
	 */
	public void initTaskDelegate() {
		taskDelegate = new DualThreadHandler();
		taskDelegate.enable();
		addDelegate(taskDelegate);
	}
	
	protected void addDelegate(BaseHelper delegate) {
		// The same helper object added a second time is skipped, so it is not dispatched or
		// released twice.
		if (!delegates.contains(delegate)) {
			delegates.add(delegate);
		}
	}
	
	private void dispatchToDelegates() {
		for (BaseHelper object : delegates) {
			object.onDispatch();
		}
	}
	
	public void register(Object object) {
		if (busDelegate != null) {
			busDelegate.register(object);
		}
	}
	
	public void unregister(Object object) {
		if (busDelegate != null) {
			busDelegate.unregister(object);
		}
	}

	/**
	 * The argument is ignored; the only work is the dispatch loop over the helper list.
	 */
	public void onStart(Object object) {
		this.dispatchToDelegates();
	}

	/**
	 * Releases every helper in init order; the owner is ignored. A later init creates fresh
	 * helpers.
	 */
	public void destroy(Object object) {
		for (BaseHelper helper : delegates) {
			helper.release();
		}
	}

	@Override
	public Bus getEventBus() {
		// Returns null until initBusDelegate has run, so callers must check before posting.
		return busDelegate != null ? busDelegate.getEventBus() : null;
	}

	@Override
	public android.os.Looper getLooper(Class clazz) {
		return looperProvider != null ? looperProvider.getLooper(clazz) : null;
	}

	@Override
	public RemovingHandler getMainThreadHandler() {
		return taskDelegate != null ? taskDelegate.getUIHandler() : null;
	}

	@Override
	public RemovingHandler getHandler(Looper looper) {
		// Without initTaskDelegate both handler getters give null; otherwise the looper is handed
		// to the task helper's work-handler lookup.
		return taskDelegate != null ? taskDelegate.getWorkHandler(looper)
				: null;
	}

	/**
	 * 设置回调
	 * @param callback
	 */
	public void setCallback(DualThreadHandler.HandlerCallback callback) {
		// A callback set before initTaskDelegate is dropped, not kept for later, so call the init
		// first.
		if (taskDelegate != null) {
			taskDelegate.setCallback(callback);
		}
	}

	@Override
	public void inject(Object object) {
		// Injection is skipped silently when initEventRegistry has not run.
		if (eventRegistry != null) {
			eventRegistry.inject(object);
		}
	}
	
	@Override
	public void injectViews(Object object, Object view) {
		if (eventRegistry != null) {
			eventRegistry.injectViews(object, view);
		}
	}
}
