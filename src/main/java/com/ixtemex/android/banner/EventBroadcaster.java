/*
 * Queues each non-null event as a handler message and later passes it to every registered listener
 * in turn. Listeners run when the handler processes the message, not inside dispatch. The
 * copy-on-write list lets listeners be added or removed while a dispatch loop is running without
 * affecting that loop.
 */
package com.ixtemex.android.banner;

import android.os.Message;

import com.evrozo.framework.core.parent.handler.RemovingHandler;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class EventBroadcaster<T> {
	private static final int WHAT_DISPATCH=0;

	protected CopyOnWriteArrayList<BroadcastListener<T>> listeners = 
			new CopyOnWriteArrayList<BroadcastListener<T>>();
	

	public void addListener(BroadcastListener<T> listener) {
		listeners.add(listener);
	}

	public void removeListener(BroadcastListener<T> listener) {
		listeners.remove(listener);
	}

	public void dispatch(T t) {
		if(t != null) {
			Message msg=handler.obtainMessage(WHAT_DISPATCH);
			msg.obj=t;
			handler.sendMessage(msg);
		}
	}
	
	RemovingHandler handler=new RemovingHandler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == WHAT_DISPATCH) {
				T t = (T) msg.obj;
				if (t != null) {
					for (BroadcastListener<T> listener : listeners) {
						listener.onEvent(t);
					}
				}
			}
		}
	};

}
