/*
 * No-op callbacks called by DiscoveryNotifier. Subclasses override the ones they need.
 */
package com.ixtemex.android.discover;

public class DiscoveryListener {

	public void updateCommentList(Object comment) {

	}

	public void addSupport() {

	}
}
