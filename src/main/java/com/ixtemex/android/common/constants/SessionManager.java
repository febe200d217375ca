/*
 * Holds login state and a confirm token in one lazily created shared instance; loggedIn starts
 * false and confirmToken stays null until setConfirmToken is called.
 */
package com.ixtemex.android.common.constants;

public class SessionManager {
	private static SessionManager instance;
	boolean loggedIn = false;
	String confirmToken;

	public SessionManager() {
	}

	public static SessionManager getInstance() {
		if(instance == null) {
			instance = new SessionManager();
		}
		return instance;
	}

	public void setLogin(boolean islogin) {
		loggedIn = islogin;
	}

	public boolean isLogin() {
		return loggedIn;
	}


	public void setConfirmToken(String confirmToken) {
		this.confirmToken = confirmToken;
	}


	public String getConfirmToken() {
		return confirmToken;
	}
}
