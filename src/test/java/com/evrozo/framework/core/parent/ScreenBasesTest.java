/*
 * Runs the framework's screen bases inside Robolectric: an activity, a fragment, a popup window, a
 * dialog and a view piece. One shared Probe records what reaches their work-thread handlers,
 * UI-thread handlers and event buses. The activity test also shows that bus events stop once the
 * activity is paused. Its assertions also show that each work thread is named after the class that
 * owns it.
 */
package com.evrozo.framework.core.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evrozo.framework.core.parent.ThreadingAndBusTest.Probe;
import com.evrozo.framework.core.parent.activity.FreeHandActivity;
import com.evrozo.framework.core.parent.activity2.ViewSetupActivity;
import com.evrozo.framework.core.parent.dialog.ConfiguredDialog;
import com.evrozo.framework.core.parent.fragment.FreeHandInjectableFragment;
import com.evrozo.framework.core.parent.popup.ContentPopupWindow;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Each screen base of the framework gives its subclass a work thread, the main thread and an event bus.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenBasesTest {

	/**
	 * Static so that the nested screens can reach it; each test clears it first because it
	 * outlives a single test.
	 */
	static final Probe probe = new Probe();

	public static class Screen extends FreeHandActivity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			FrameLayout content = new FrameLayout(this);
			// Id 1 is the container that the test later adds the fragment to.
			content.setId(1);
			setContentView(content);
		}

		@Subscribe
		public void onEvent(String event) {
			probe.onEvent("screen " + event);
		}

		@Override
		public void handleWorkThreadMessage(Message msg) {
			probe.handleWorkThreadMessage(msg);
			// Passes the work on to the UI handler with what plus one, so work message 1 produces
			// UI message 2.
			getUIThreadHandler().sendEmptyMessage(msg.what + 1);
		}

		@Override
		public void handleUIThreadMessage(Message msg) {
			probe.handleUIThreadMessage(msg);
		}
	}

	public static class Part extends FreeHandInjectableFragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			return new FrameLayout(inflater.getContext());
		}

		@Subscribe
		public void onEvent(Integer event) {
			probe.onEvent("part " + event);
		}

		@Override
		public void handleWorkThreadMessage(Message msg) {
			probe.handleWorkThreadMessage(msg);
		}
	}

	@Test
	public void activityAndFragmentBasesHandleTheirThreadsAndTheirBusWhileResumed() throws Exception {
		probe.seen.clear();
		ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
		Screen screen = controller.get();
		Part part = new Part();
		screen.getSupportFragmentManager().beginTransaction().add(1, part).commit();
		// Runs the add at once, so the fragment is attached before anything is posted to it.
		screen.getSupportFragmentManager().executePendingTransactions();

		screen.getWorkThreadHandler().sendEmptyMessage(1);
		// Waits for both the work message and the UI message that it triggers.
		probe.await(2);
		screen.getEventBus().post("a");
		part.getEventBus().post(7);
		part.getWorkThreadHandler().sendEmptyMessage(5);
		probe.await(5);
		// Work entries end with the thread name, which here equals the owning class's name.
		assertEquals("[work 1 " + Screen.class.getName() + ", ui 2 true, event screen a, event part 7, work 5 "
				+ Part.class.getName() + "]", probe.seen.toString());

		controller.pause();
		screen.getEventBus().post("b");
		// After pause the activity's subscriber no longer receives "b", so the count stays at 5.
		assertEquals(5, probe.seen.size());
	}

	@Test
	public void popupDialogAndViewPieceBasesHandleTheirThreads() throws Exception {
		probe.seen.clear();
		Activity activity = Robolectric.buildActivity(Screen.class).setup().get();
		ContentPopupWindow popup = new ContentPopupWindow() {
			@Override
			public void handleWorkThreadMessage(Message msg) {
				probe.handleWorkThreadMessage(msg);
			}
		};
		popup.setContentView(new FrameLayout(activity));
		ConfiguredDialog dialog = new ConfiguredDialog(activity) {
			@Override
			public void handleUIThreadMessage(Message msg) {
				probe.handleUIThreadMessage(msg);
			}
		};
		ViewSetupActivity piece = new ViewSetupActivity(activity) {
			@Override
			public void handleWorkThreadMessage(Message msg) {
				probe.handleWorkThreadMessage(msg);
			}
		};
		View view = piece.createView();

		popup.getWorkThreadHandler().sendEmptyMessage(1);
		probe.await(1);
		dialog.getUIThreadHandler().sendEmptyMessage(2);
		probe.await(2);
		piece.getWorkThreadHandler().sendEmptyMessage(3);
		probe.await(3);
		// Only the first six characters are compared, which leaves the thread name out.
		assertEquals("work 1", probe.seen.get(0).substring(0, 6));
		assertEquals("ui 2 true", probe.seen.get(1));
		assertEquals("work 3", probe.seen.get(2).substring(0, 6));
		assertSame(activity, piece.getContext());
		// The created view is its own root, so createView does not attach it to a parent.
		assertSame(view, ((ViewGroup) view).getRootView());
	}
}
