/*
 * Supplies a Looper for the given class to post work onto.
 */
package com.evrozo.framework.core.parent.looper;

import android.os.Looper;

public interface LooperProvider {
	
	public Looper getLooper(Class cls);

}
