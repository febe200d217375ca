/*
 * Gives access to an Otto Bus for posting and subscribing to events.
 */
package com.evrozo.framework.core.parent.eventbus;

import com.squareup.otto.Bus;

public interface EventBusProvider {
	
	public Bus getEventBus();
}
