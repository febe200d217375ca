/*
 * Replaces Robolectric's sandbox reuse with one fresh sandbox per test method. On the first
 * getSandbox call for a new method, it shuts down and forgets every cached sandbox through
 * reflection on Robolectric's private fields, then lets the base class build a new one.
 */
package com.ixtemex.android;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * Robolectric with a new sandbox for every test: the app's process starts anew each time, its static state
 * included, as a device's does when the app is started again.
 */
public class AppTestRunner extends RobolectricTestRunner {

	public AppTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	/**
	 * The method the current sandbox was made for. Further calls for that same method reuse the
	 * sandbox rather than discarding it again.
	 */
	private FrameworkMethod lastMethod;

	@Override
	protected AndroidSandbox getSandbox(FrameworkMethod method) {
		if (method.equals(lastMethod)) {
			return super.getSandbox(method);
		}
		lastMethod = method;
		// Reaches the private sandboxManager and its sandboxesByKey map by name, so this depends
		// on those field names existing in the Robolectric in use.
		Map<?, AndroidSandbox> sandboxes = ReflectionHelpers.getField(
				ReflectionHelpers.getField(this, "sandboxManager"), "sandboxesByKey");
		// Holds the map's lock while every sandbox is shut down and the map is emptied, so
		// super.getSandbox below finds nothing cached and builds anew.
		synchronized (sandboxes) {
			for (AndroidSandbox sandbox : sandboxes.values()) {
				sandbox.shutdown();
			}
			sandboxes.clear();
		}
		return super.getSandbox(method);
	}
}
