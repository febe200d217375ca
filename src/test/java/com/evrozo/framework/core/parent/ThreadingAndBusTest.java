/*
 * Tests DelegateManager and EventBusDelegate on their own. Work messages run on a looper thread
 * named after the class given to getLooper, and main-thread messages run on the main looper. A
 * repeated delayed send keeps only the last message, destroy stops delivery, and bus posts reach
 * only registered subscribers.
 */
package com.evrozo.framework.core.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.evrozo.framework.core.parent.delegate.DelegateManager;
import com.evrozo.framework.core.parent.eventbus.EventBusDelegate;
import com.evrozo.framework.core.parent.handler.DualThreadHandler;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class ThreadingAndBusTest {

	/** Records what reaches it, and on which thread. */
	public static class Probe implements DualThreadHandler.HandlerCallback {
		/**
		 * Written from the work thread while the test thread reads it, hence a copy-on-write list.
		 */
		public final List<String> seen = new CopyOnWriteArrayList<>();

		@Subscribe
		public void onEvent(String event) {
			seen.add("event " + event);
		}

		@Override
		public void handleUIThreadMessage(Message msg) {
			seen.add("ui " + msg.what + " " + (Looper.myLooper() == Looper.getMainLooper()));
		}

		@Override
		public void handleWorkThreadMessage(Message msg) {
			seen.add("work " + msg.what + " " + Thread.currentThread().getName());
		}

		/** Runs the main looper until this many things have arrived (at most five seconds). */
		public List<String> await(int count) throws InterruptedException {
			for (int i = 0; i < 250 && seen.size() < count; i++) {
				// idle runs whatever is queued on the main looper; the sleep gives the work thread
				// time to post.
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
			return seen;
		}
	}

	@Test
	public void delegateManagerRunsWorkOnItsLooperThreadAndUiWorkOnTheMainThread() throws Exception {
		DelegateManager manager = new DelegateManager(this);
		manager.initLooperDelegate();
		// Both delegates are set up before any handler or looper is asked for.
		manager.initTaskDelegate();
		Probe probe = new Probe();
		manager.setCallback(probe);

		manager.getHandler(manager.getLooper(Probe.class)).sendEmptyMessage(1);
		assertEquals("work 1 " + Probe.class.getName(), probe.await(1).get(0));
		manager.getMainThreadHandler().sendEmptyMessageDelayedAfterRemove(2, 50);
		// The second send removes the pending first one, so only a single ui 2 arrives within the
		// 100 ms idle.
		manager.getMainThreadHandler().sendEmptyMessageDelayedAfterRemove(2, 50);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		assertEquals("[work 1 " + Probe.class.getName() + ", ui 2 true]", probe.seen.toString());

		manager.destroy(this);
		// After destroy this message is not delivered, so two entries remain.
		manager.getMainThreadHandler().sendEmptyMessage(3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, probe.seen.size());
	}

	@Test
	public void eventBusDelegatesPostsOnlyToRegisteredSubscribersAndOnlyWhileEnabled() {
		DelegateManager manager = new DelegateManager(this);
		manager.initBusDelegate();
		Probe probe = new Probe();

		manager.register(probe);
		manager.getEventBus().post("a");
		manager.unregister(probe);
		manager.getEventBus().post("b");
		assertEquals("[event a]", probe.seen.toString());

		EventBusDelegate delegate = new EventBusDelegate();
		// A new delegate has no bus until enable is called.
		assertNull(delegate.getEventBus());
		delegate.enable();
		assertNotEquals(null, delegate.getEventBus());
	}
}
