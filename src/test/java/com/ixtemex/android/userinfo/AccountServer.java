/*
 * Logs in straight against the running Backend over HTTP, without the app, so tests can see which
 * phone and password the server accepts now, or give an account a new token as a second login
 * would.
 */
package com.ixtemex.android.userinfo;

import com.ixtemex.android.Backend;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Asks the backend itself whether an account logs in: what the server now holds. */
final class AccountServer {

	static boolean logsIn(String phone, String password) throws IOException {
		URL login = new URL("http://127.0.0.1:" + Backend.start().port() + "/api/user/login?loginName=" + phone + "&loginPwd=" + password);
		try (InputStream in = login.openStream()) {
			// Success is judged only by a "status":1 in the body.
			return new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"status\":1");
		}
	}
}
