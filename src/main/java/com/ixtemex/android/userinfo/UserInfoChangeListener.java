/*
 * Callback base with empty methods, so subclasses override only the events they need.
 */
package com.ixtemex.android.userinfo;

public class UserInfoChangeListener {
	public void onNickNameChanged(String nickname) {}
	public void onRefresh() {}
	public void onLogout() {}
}
