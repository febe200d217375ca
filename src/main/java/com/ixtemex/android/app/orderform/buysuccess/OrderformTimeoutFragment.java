/*
 * Inflates the timeout layout and sets the page title; any shared behaviour comes from
 * AbstractOrderformBugStatusFragment.
 */
package com.ixtemex.android.app.orderform.buysuccess;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtemex.android.R;

/**
 * Shown after an online payment that came back after the order had timed out.
 */
public class OrderformTimeoutFragment extends AbstractOrderformBugStatusFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The base onCreateView still runs for its setup, but its return value is discarded in
		// favour of this layout.
		return inflater.inflate(R.layout.orderform_timeout_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitleBarText(R.string.title_orderform_timeout);
	}
}
