/*
 * Supplies a handler bound to a given looper and one for the main thread.
 */
package com.evrozo.framework.core.parent.handler;

import android.os.Looper;

public interface HandlerProvider {
	
	public RemovingHandler getHandler(Looper looper);
	
	public RemovingHandler getMainThreadHandler();
	
}
