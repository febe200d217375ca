/*
 * Item click listener that passes at most one item click per delay window to onThrottledItemClick.
 * The first click sets a busy flag and posts a delayed MSG_RESET_BUSY message through
 * resetHandler, and clicks on any item are ignored until that message clears the flag.
 */
package com.ixtemex.android.listener;

import android.os.Message;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;

import com.evrozo.framework.core.parent.handler.RemovingHandler;

/**
 * 阻止快速点击，让按钮在延迟后才能再点击
 */
public abstract class ThrottledItemClickListener implements AdapterView.OnItemClickListener {

	private final int delayMillis = 0;
	private final int defaultDelayMillis = ViewConfiguration.getJumpTapTimeout();
	/**
	 * Defaults to the platform jump-tap timeout; setDelayMillis replaces it for every click after
	 * the call.
	 */
	private int currentDelayMillis = defaultDelayMillis;

	private static final int MSG_RESET_BUSY = 0;

	private boolean isBusy = false;

	RemovingHandler resetHandler = new RemovingHandler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_RESET_BUSY:
				isBusy = false;
				break;
			}
		}
	};
	
	public void setDelayMillis(int time){
		currentDelayMillis = time;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!isBusy) {
			// Marked busy before the callback, so a nested or repeated click during
			// onThrottledItemClick is dropped. An exception from the callback skips the reset,
			// leaving the listener busy.
			isBusy = true;
			onThrottledItemClick(parent, view, position, id);
			// Example: with a 300 ms delay, taps on two different rows at 0 ms and 100 ms only
			// deliver the first; a tap at 350 ms is delivered again.
			resetHandler.sendEmptyMessageDelayedAfterRemove(MSG_RESET_BUSY, currentDelayMillis);
		}
	}

	public abstract void onThrottledItemClick(AdapterView<?> parent, View view, int position, long id);
}
