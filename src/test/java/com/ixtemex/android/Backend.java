/*
 * Starts one StubServer per JVM on a port the system picks, and points the app's hosts (base,
 * /fund and /bi paths) at it through ApiUrls.setHost. unreachable() repoints the same hosts at
 * port 1.
 */
package com.ixtemex.android;

import com.ixtemex.android.common.request.ApiUrls;
import com.ixtemex.android.common.request.ServerHost;
import com.ixtemex.stubserver.StubServer;

/**
 * The backend replacement, started once in this JVM on a free port, with the app's hosts pointed at it.
 */
public final class Backend {

	/**
	 * Shared by every caller in the JVM; start() creates it only when it is still null.
	 */
	private static StubServer server;

	/**
	 * Port 0 asks for any free port; port() gives the one chosen. The host is set again on every
	 * call, even when the server already ran.
	 */
	public static synchronized StubServer start() {
		if (server == null) {
			server = StubServer.start(0);
		}
		String url = "http://127.0.0.1:" + server.port();
		ApiUrls.setHost(new ServerHost("local", url, url + "/fund", url + "/bi", "0014"));
		return server;
	}

	/** The network fails: the app's hosts pointed where nothing answers. */
	public static void unreachable() {
		// Port 1 on the loopback address, where nothing listens in a test host, so every request
		// fails to connect.
		ApiUrls.setHost(new ServerHost("local", "http://127.0.0.1:1", "http://127.0.0.1:1/fund", "http://127.0.0.1:1/bi", "0014"));
	}
}
