/*
 * Handler whose send variants first remove every pending message with the same what, so repeated
 * sends collapse into one queued message. It binds to the main looper unless another looper is
 * given.
 */
package com.evrozo.framework.core.parent.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class RemovingHandler extends Handler{
	
	public static final int msg_update_ui = Integer.MAX_VALUE-1;
	
	public static final int msg_request_data = Integer.MAX_VALUE;

	public RemovingHandler() {
		super(Looper.getMainLooper());
	}

	public RemovingHandler(Looper looper) {
		super(looper);
	}
	
	/**
	 * Each variant returns the underlying send result, which is false when the message could not
	 * be queued, typically because the looper is quitting.
	 */
	public boolean sendEmptyMessageAfterRemove(int what) {
		this.removeMessages(what);
		return this.sendEmptyMessage(what);
	}

	public boolean sendEmptyMessageDelayedAfterRemove(int what, long delayMillis) {
		this.removeMessages(what);
		return this.sendEmptyMessageDelayed(what,delayMillis);
	}

	public boolean sendEmptyMessageAtTimeAfterRemove(int what, long uptimeMillis) {
		this.removeMessages(what);
		return this.sendEmptyMessageAtTime(what,uptimeMillis);
	}
	
	public boolean sendMessageAfterRemove(Message msg) {
		this.removeMessages(msg.what);
		return this.sendMessage(msg);
	}
	
	public boolean sendMessageDelayedAfterRemove(Message msg, long delayMillis) {
		this.removeMessages(msg.what);
		return this.sendMessageDelayed(msg,delayMillis);
	}

	public boolean sendMessageAtTimeAfterRemove(Message msg, long uptimeMillis) {
		this.removeMessages(msg.what);
		return this.sendMessageAtTime(msg,uptimeMillis);
	}
	
	
}
