/*
 * Activity base whose helpers let a screen act as its own context and start other screens by
 * class.
 */
package com.evrozo.framework.core.parent.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Public activity base: the delegate-driven FreeHandBaseActivity plus the host shortcuts that
 * screens call on themselves.
 */
public abstract class FreeHandActivity extends FreeHandBaseActivity {

	/**
	 * Returns the activity itself, while the fragment base answers the same call with its host
	 * activity.
	 */
	public Context getContext() {
		return this;
	}

	/**
	 * Starts the activity by class alone, with no extras.
	 */
	public void startActivity(Class<? extends Activity> clazz) {
		startActivity(new Intent(this, clazz));
	}
}
