/*
 * Turns show and hide requests into handler messages, so the wrapped layout's inner show and hide
 * run later, on the looper of the thread that built the delegate. Each request first removes any
 * pending message of the same kind. A show and a hide that are both pending still run in the order
 * they were sent. The caller returns before any view changes.
 */
package com.ixtemex.android.widget.loading;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class LoadingDelegate implements ILoadingLayout {

	private static final int msg_showLoadingView = 0;
	private static final int msg_hideLoadingView = 1;

	InnerHandler handler;
	
	ILoadingLayoutInner loadingLayout;
	
	LoadingDelegate(ILoadingLayoutInner loadingLayout){
		this.loadingLayout=loadingLayout;
		handler = new InnerHandler(this);
	}

	@Override
	public void showLoadingView() {
		// Removing first means repeated calls merge: show, show, hide before the queue runs gives
		// one show followed by one hide.
		handler.removeMessages(msg_showLoadingView);
		handler.sendEmptyMessage(msg_showLoadingView);
	}

	@Override
	public void hideLoadingView() {
		handler.removeMessages(msg_hideLoadingView);
		handler.sendEmptyMessage(msg_hideLoadingView);
	}

	
	static class InnerHandler extends Handler {
		/**
		 * The static class with a weak reference keeps pending messages from holding the delegate;
		 * once it is collected, messages are dropped.
		 */
		WeakReference<LoadingDelegate> delegateRef;
		InnerHandler(LoadingDelegate delegate){
			this.delegateRef= new WeakReference<LoadingDelegate>(delegate);
		}
		@Override
		public void handleMessage(Message msg) {
			LoadingDelegate delegate = delegateRef.get();
			if (delegate!=null) {
				switch (msg.what) {
				case msg_showLoadingView:
					delegate.loadingLayout.showLoadingViewInner();
					break;
				case msg_hideLoadingView:
					delegate.loadingLayout.hideLoadingViewInner();
					break;
				}
			}
		}
	}
}
