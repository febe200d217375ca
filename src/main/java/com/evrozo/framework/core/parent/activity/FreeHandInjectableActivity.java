/*
 * Extends creation with a dependency injection step that runs only after the inherited onCreate
 * completes.
 */
package com.evrozo.framework.core.parent.activity;

import android.os.Bundle;

public abstract class FreeHandInjectableActivity extends FreeHandActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		injectDependencies();
	}

}
