/*
 * Holds an action string and an untyped payload object, both public and mutable.
 */
package com.ixtemex.android.parent;

public class EventMessage {
	public String action ;
	
	public Object payload ;
	
	public EventMessage(String eventaction,Object ob){
		this.action = eventaction;
		this.payload = ob;
	}
}
