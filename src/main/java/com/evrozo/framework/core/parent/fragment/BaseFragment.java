/*
 * Base fragment that hands event-bus, looper, handler and view-injection work to one
 * DelegateManager and ties it to the fragment lifecycle. When the view is created it runs the
 * initProtocol and initViewPiece hooks and then enables the bus, looper and handler delegates. The
 * manager is registered with the fragment in onResume, unregistered in onPause and destroyed in
 * onDestroyView. Subclasses override the empty hooks and the two message callbacks, and call
 * enableInjectDelegate themselves, since the base class never does.
 */
package com.evrozo.framework.core.parent.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrozo.framework.core.parent.ProtocolInitializer;
import com.evrozo.framework.core.parent.delegate.DelegateManager;
import com.evrozo.framework.core.parent.eventbus.EventBusProvider;
import com.evrozo.framework.core.parent.handler.DualThreadHandler;
import com.evrozo.framework.core.parent.handler.RemovingHandler;
import com.evrozo.framework.core.parent.handler.ThreadHandlerProvider;
import com.squareup.otto.Bus;

@SuppressWarnings("NullableProblems")
abstract class BaseFragment extends Fragment implements EventBusProvider,
        DualThreadHandler.HandlerCallback, ThreadHandlerProvider, ProtocolInitializer {

    //--------------------------变量--------------------------
    private DelegateManager mDelegateManager = new DelegateManager(this);

    public BaseFragment() {
    }

    //--------------------------私有方法--------------------------
    private void enableEventBusDelegate() {
        mDelegateManager.initBusDelegate();
    }

    private void enableWorkLooperDelegate() {
        mDelegateManager.initLooperDelegate();
    }
    
    /**
     * getView() is null until onCreateView has returned a view, so call this from onViewCreated or
     * later.
     */
    protected void enableInjectDelegate() {
        mDelegateManager.initEventRegistry();
        mDelegateManager.injectViews(this, getView());
    }

    private void enableHandlerDelegate() {
        mDelegateManager.initTaskDelegate();
        // Passes this fragment as the HandlerCallback, which is how handleWorkThreadMessage and
        // handleUIThreadMessage can receive messages.
        mDelegateManager.setCallback(this);
    }

    //--------------------------辅助方法--------------------------
    @Override
    public void initProtocol() {
    }

    /**
     * 初始化View的具体操作
     */
    protected void initViewPiece() {
    	
    }

    //--------------------------接口实现--------------------------
    @Override
    public Bus getEventBus() {
        return mDelegateManager.getEventBus();
    }

    @Override
    public RemovingHandler getUIThreadHandler() {
        return mDelegateManager.getMainThreadHandler();
    }

    @Override
    public RemovingHandler getWorkThreadHandler() {
        // The looper is looked up by the runtime subclass, not by BaseFragment.
        return mDelegateManager.getHandler(mDelegateManager.getLooper(getClass()));
    }

    @Override
    public void handleWorkThreadMessage(Message msg) {
    }

    @Override
    public void handleUIThreadMessage(Message msg) {
    }
    
    //--------------------------生命周期--------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {
    	// Returns whatever the Fragment superclass gives unless a subclass overrides this to
    	// inflate its own layout.
    	return super.onCreateView(inflater, container, savedInstanceState);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	super.onViewCreated(view, savedInstanceState);
    	

    	// Both hooks run before any delegate is enabled below.
    	initProtocol();
    	initViewPiece();
    	
        // Order matters: the handler delegate is enabled after the looper delegate.
        enableEventBusDelegate();
        enableWorkLooperDelegate();
        enableHandlerDelegate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The manager is registered only while the fragment is resumed, and onPause undoes this.
        mDelegateManager.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mDelegateManager.unregister(this);
    }

    @Override
    public void onDestroyView() {
    	super.onDestroyView();
    	// If the view is created again, the next onViewCreated enables the delegates again on this
    	// same manager.
    	mDelegateManager.destroy(this);
    }
}
