/*
 * Holds a shared permission name string for broadcasts as a constant.
 */
package com.evrozo.framework.core.parent;

public class PermissionConstants {

	/* Broadcast permissions */
	public static final String BROADCAST_PERMISSION = "com.evrozo.permission.broadcast";
}
