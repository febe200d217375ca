/*
 * Forwards every scroll-position change of this ScrollView to one optional listener, passing the
 * view itself so a single listener can serve several views.
 */
package com.ixtemex.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports each change of its scroll position to a listener.
 */
public class ListenableScrollView extends ScrollView {

	public interface ScrollViewListener {
		void onScrollChanged(ListenableScrollView scrollView, int x, int y, int oldx, int oldy);
	}

	private ScrollViewListener scrollViewListener;

	public ListenableScrollView(Context context) {
		super(context);
	}

	public ListenableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollChangedListener(ScrollViewListener listener) {
		scrollViewListener = listener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		// The superclass runs first, so the listener sees a view whose scroll state is already
		// updated.
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}
}
