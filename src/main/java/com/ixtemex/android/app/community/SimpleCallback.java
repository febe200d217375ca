/*
 * One no-argument callback signalling that a piece of work is done.
 */
package com.ixtemex.android.app.community;

public interface SimpleCallback {
	void onDone();
}
