/*
 * Wraps Robolectric's receiver delivery so that the one IllegalStateException raised by finishing
 * an ordered broadcast a second time is swallowed. Every other exception still propagates.
 */
package com.ixtemex.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBroadcastReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A host fix: Robolectric hands two ordered broadcasts sent at once to one receiver with the second's
 * pending result, then finishes it twice; Android runs them one after the other.
 */
@Implements(BroadcastReceiver.class)
public class OrderedBroadcastShadow extends ShadowBroadcastReceiver {

	/**
	 * The base class delivers the broadcast; only the exact message "Broadcast already finished"
	 * is ignored, and any other IllegalStateException is thrown again.
	 */
	@Override
	public void onReceive(Context context, Intent intent, AtomicBoolean abort) {
		try {
			super.onReceive(context, intent, abort);
		} catch (IllegalStateException e) {
			if (!"Broadcast already finished".equals(e.getMessage())) {
				throw e;
			}
		}
	}
}
