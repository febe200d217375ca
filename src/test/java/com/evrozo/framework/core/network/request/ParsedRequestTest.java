/*
 * Checks that a ParsedRequest whose answer fails reaches its error listener. NumberRequest sends a
 * plain Volley StringRequest to the test backend on the loopback address and parses the body with
 * Integer.valueOf. errorOf runs one request, then drives Robolectric's main looper until the error
 * callback fills a one-slot array. The test covers two failures: a body that is not a number,
 * which surfaces as a Volley ParseError, and a 404, whose network response keeps its status and
 * body.
 */
package com.evrozo.framework.core.network.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.evrozo.framework.core.network.error.RequestError;
import com.ixtemex.android.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;

/**
 * A request whose answer fails tells its error listener, with the server's answer when there is one.
 */
@RunWith(RobolectricTestRunner.class)
public class ParsedRequestTest {

	/** A number read from the backend replacement's answer at this path. */
	static class NumberRequest extends ParsedRequest<Integer> {
		final String path;

		NumberRequest(String path) {
			super(RuntimeEnvironment.getApplication());
			this.path = path;
		}

		@Override
		protected Request<?> createRequest(String url, Response.Listener<String> successListener, Response.ErrorListener errorListener) {
			return new StringRequest(url, successListener, errorListener);
		}

		@Override
		protected String getUrl() {
			// The port is read from Backend.start() each time the URL is built, so the request
			// follows wherever the backend listens.
			return "http://127.0.0.1:" + Backend.start().port() + path;
		}

		@Override
		protected LinkedHashMap<String, String> getDefaultParams() {
			return null;
		}

		@Override
		protected boolean useDefaultParams() {
			// Default parameters are switched off here, and getDefaultParams supplies none.
			return false;
		}

		@Override
		protected Integer parseResponse(String response) {
			// A JSON body makes Integer.valueOf throw NumberFormatException, and the test expects
			// the caller to see that as a ParseError.
			return Integer.valueOf(response);
		}
	}

	@Test
	public void anAnswerThatCannotBeParsedOrAnHttpErrorReachesTheErrorListener() throws Exception {
		// a JSON answer is no number
		assertTrue(errorOf("/api/banner/lst").getException() instanceof com.android.volley.ParseError);
		// an unknown path: the server's 404 and its body
		RequestError error = errorOf("/api/unknown");
		assertEquals(404, error.getNetworkResponse().statusCode);
		assertTrue(new String(error.getNetworkResponse().data, "UTF-8").contains("unknown path"));
	}

	private static RequestError errorOf(String path) throws InterruptedException {
		// A one-element array, because the lambda can only capture effectively final locals but
		// must still hand back the error.
		final RequestError[] error = new RequestError[1];
		new NumberRequest(path).execute(null, response -> {
			// Any parsed value fails the test, since both paths under test must end in an error.
			throw new AssertionError("parsed " + response);
		}, (requestId, requestError) -> error[0] = requestError);
		// Volley posts its delivery to the main looper, which Robolectric runs only when idled, so
		// the loop idles and sleeps for up to 500 rounds of 20 ms, about ten seconds.
		for (int i = 0; i < 500 && error[0] == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// Fails the test when the loop ends without a reported error.
		if (error[0] == null) {
			throw new AssertionError("no error reported for " + path);
		}
		return error[0];
	}
}
