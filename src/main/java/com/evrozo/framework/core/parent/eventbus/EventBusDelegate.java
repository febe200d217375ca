/*
 * Wraps one Otto Bus whose register and unregister calls pass straight through; the bus is handed
 * out only while the helper is enabled.
 */
package com.evrozo.framework.core.parent.eventbus;

import com.evrozo.framework.core.parent.delegate.BaseHelper;
import com.evrozo.framework.core.parent.exception.EventBusDisabledException;
import com.squareup.otto.Bus;

public class EventBusDelegate extends BaseHelper implements EventBusProvider {
	
	protected Bus bus = new Bus();
	
	public void register(Object object) {
		bus.register(object);
	}
	
	public void unregister(Object object) {
		bus.unregister(object);
	}

	@Override
	protected void release() {
		
	}
	
	/**
	 * When disabled, prints the exception's stack trace and returns null instead of throwing, so
	 * callers must check for null.
	 */
	@Override
	public Bus getEventBus() {
		if(isEnabled()){
			return bus;
		}else{
			/**
			 * throw exception 
			 */
			try {
				throw new EventBusDisabledException("Please check the eventbusdelegate status is enable," +
						"if not,you can't use the method");
			} catch (EventBusDisabledException e) {
				e.printStackTrace();
			}
			return null;
		}
	}

}
