/*
 * Receives dispatched events; onEvent does nothing until a subclass overrides it.
 */
package com.ixtemex.android.banner;

public class BroadcastListener<T> {

	public void onEvent(T t) {
		
	}
}
