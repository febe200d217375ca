/*
 * Lazily builds one handler on the main looper and one on a supplied work looper, and passes each
 * handled message to a shared callback, to the UI or work method according to which handler
 * received it. Both handlers read the callback when a message arrives, so setCallback can come
 * after they exist; with no callback, messages are dropped. release clears the handlers and
 * callback, and the next get call builds fresh ones.
 */
package com.evrozo.framework.core.parent.handler;

import android.os.Looper;
import android.os.Message;

import com.evrozo.framework.core.parent.delegate.BaseHelper;

public class DualThreadHandler extends BaseHelper implements HandlerProvider{
	
	private UIThreadHandler uiHandler;
	
	private WorkThreadHandler workHandler;
	
	private HandlerCallback callback;
	
	public class WorkThreadHandler extends RemovingHandler{

		public WorkThreadHandler(Looper workLooper) {
			super(workLooper);
		}
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(callback != null){
				callback.handleWorkThreadMessage(msg);
			}
		}
		
	}
	
	public class UIThreadHandler extends RemovingHandler{

		public UIThreadHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(callback != null){
				callback.handleUIThreadMessage(msg);
			}
		}
		
	}
	
	@Override
	public RemovingHandler getHandler(Looper looper) {
		return getWorkHandler(looper);
	}

	@Override
	public RemovingHandler getMainThreadHandler() {
		return getUIHandler();
	}
	
	@Override
	protected void release() {
		uiHandler = null;
		workHandler = null;
		callback = null;
	}
	
	public UIThreadHandler getUIHandler(){
		synchronized (this) {
			if(uiHandler == null){
				uiHandler = new UIThreadHandler(Looper.getMainLooper());
			}
		}
		return uiHandler;
	}
	
	/**
	 * The looper is used only when the handler is first built; later calls return that handler
	 * whatever looper they pass.
	 */
	public WorkThreadHandler getWorkHandler(Looper workLooper){
		synchronized (this) {
			if(workHandler == null){
				workHandler = new WorkThreadHandler(workLooper);
			}
		}
		return workHandler;
	}
	
	public void setCallback(HandlerCallback callback){
		this.callback = callback;
	}
	
	
	public interface HandlerCallback{
		
		public void handleUIThreadMessage(Message msg);
		
		public void handleWorkThreadMessage(Message msg);
		
	}

}
