/*
 * Layout shown in place of a sibling toggle view while the network is unavailable; show and hide
 * always swap the visibility of the two. The toggle view is found by an XML-given id in the parent
 * when the view is attached, and the network is checked then to pick the initial state. Tapping
 * refresh while online hides this view, calls the listener, and queues a message whose handler
 * checks the network again and shows or hides to match. Tapping it while offline only shows a
 * toast.
 */
package com.ixtemex.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evrozo.framework.core.util.NetworkUtil;
import com.evrozo.framework.core.parent.handler.RemovingHandler;
import com.ixtemex.android.R;

public class NoNetworkView extends LinearLayout {

	private View toggleView;
	/**
	 * -1 when the toggleview attribute is absent, so no toggle view is looked up.
	 */
	private int toggleViewId;
	private OnBtnRefreshClickListener onBtnRefreshClickListener;

	/**
	 * Delay passed along with the recheck message queued after a refresh tap.
	 */
	private static long delayTimeMillis = 2000;
	private static int msg_update_view = 0;

	public interface OnBtnRefreshClickListener {

		public void onClick(View v);
	}

	public NoNetworkView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(attrs);
	}

	public NoNetworkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(attrs);
	}

	private Button bt_refresh;

	RemovingHandler handler = new RemovingHandler() {
		@Override
		public void handleMessage(Message msg) {
			// Rechecks the network when the message arrives, so the view comes back if the refresh
			// happened while still offline.
			if (msg.what == msg_update_view) {
				if (NetworkUtil.isNetworkAvailable(getContext())) {
					hide();
				} else {
					show();
				}
			}
		}
	};

	private void initView(AttributeSet attrs) {

		// A fixed id replaces any id set in XML.
		setId(R.id.no_network_view);

		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.NoNetworkView);
		toggleViewId = a.getResourceId(R.styleable.NoNetworkView_toggleview, -1);
		a.recycle();

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and then added as this layout's only child.
		View content = inflater.inflate(R.layout.no_network_view, null);
		bt_refresh = (Button) content.findViewById(R.id.bt_refresh);
		bt_refresh.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NetworkUtil.isNetworkAvailable(getContext())) {
					// While online but with no listener set, a tap does nothing.
					if (onBtnRefreshClickListener != null) {
						// Hidden before the listener runs; the queued recheck shows the view again
						// if the network drops.
						hide();
						onBtnRefreshClickListener.onClick(v);
						handler.sendEmptyMessageAtTimeAfterRemove(msg_update_view, delayTimeMillis);
					}
				} else {
					showNoNetWorkToast();
				}
			}
		});

		setGravity(Gravity.CENTER);
		addView(content);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The lookup covers only the direct parent's tree, so the toggle view must sit inside it.
		View firstParent = (View) getParent();
		if (firstParent != null && toggleViewId != -1) {
			toggleView = firstParent.findViewById(toggleViewId);
		}

		// Runs on every attach, so a reattached view always reflects the current network state.
		if (NetworkUtil.isNetworkAvailable(getContext())) {
			hide();
		} else {
			show();
		}

	}

	public void setOnBtnRefreshClickListener(OnBtnRefreshClickListener onBtnRefreshClickListener) {
		this.onBtnRefreshClickListener = onBtnRefreshClickListener;
	}

	public void show() {
		setVisibility(View.VISIBLE);
		if (toggleView != null)
			toggleView.setVisibility(View.GONE);
	}

	public void hide() {
		setVisibility(View.GONE);
		if (toggleView != null)
			toggleView.setVisibility(View.VISIBLE);
	}

	private void showNoNetWorkToast() {
		Toast.makeText(getContext(), getContext().getResources().getString(R.string.no_network_toast), Toast.LENGTH_SHORT)
				.show();
	}

}
