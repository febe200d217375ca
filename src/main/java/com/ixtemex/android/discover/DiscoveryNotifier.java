/*
 * Shared broadcaster for discovery events. Listeners register and unregister, and each notify
 * method calls its callback on every registered listener in list order.
 */
package com.ixtemex.android.discover;

import java.util.concurrent.CopyOnWriteArrayList;

public class DiscoveryNotifier {

	private static DiscoveryNotifier instance;

	/**
	 * The copy-on-write list lets listeners be added or removed during a notify loop, while the
	 * loop keeps iterating the snapshot it started with.
	 */
	private CopyOnWriteArrayList<DiscoveryListener> listeners = new CopyOnWriteArrayList<DiscoveryListener>();

	private DiscoveryNotifier() {
	};

	public void addListener(DiscoveryListener listener) {
		this.listeners.add(listener);
	}

	public void removeListener(DiscoveryListener listener) {
		this.listeners.remove(listener);
	}

	public static DiscoveryNotifier getInstance() {
		// Created on the first call and reused afterwards.
		if (instance == null) {
			instance = new DiscoveryNotifier();
		}
		return instance;
	}

	void notifyCommentUpdated(Object msg) {
		for (DiscoveryListener listener : listeners) {
			listener.updateCommentList(msg);
		}
	};

	void notifySupportAdded() {
		for (DiscoveryListener listener : listeners) {
			listener.addSupport();
		}
	}
}
