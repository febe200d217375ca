/*
 * Holds the GetuiService permission name, built on this package.
 */
package com.ixtemex.android;

public final class ManifestPermissions {
	public static final class GetuiPermission {
		public static final String GETUI_PERMISSION = "getui.permission.GetuiService.com.ixtemex.android";
	}
}
