/*
 * Supplies the handlers for the main thread and the background work thread.
 */
package com.evrozo.framework.core.parent.handler;

public interface ThreadHandlerProvider {
	
	public RemovingHandler getUIThreadHandler();
	
	public RemovingHandler getWorkThreadHandler();

}
