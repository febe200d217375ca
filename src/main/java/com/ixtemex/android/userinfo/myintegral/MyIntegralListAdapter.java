/*
 * Binds IntegralDetail records to list rows, showing description, date and points, and reuses
 * recycled rows when one is passed in.
 */
package com.ixtemex.android.userinfo.myintegral;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.IntegralDetail;
import com.ixtemex.android.parent.ImageLoaderListAdapter;

/**
 * Point records: description, date and the points of each change.
 */
public class MyIntegralListAdapter extends ImageLoaderListAdapter<IntegralDetail> {

	public MyIntegralListAdapter(Context ctx) {
		super(ctx);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflateConvertView(R.layout.my_integral_list_item);
		}
		// The three views are looked up on every bind; no view holder is cached.
		TextView descView = (TextView) convertView.findViewById(R.id.tv_integral_desc);
		TextView timeView = (TextView) convertView.findViewById(R.id.tv_integral_time);
		TextView pointsView = (TextView) convertView.findViewById(R.id.tv_integral_points);
		IntegralDetail detail = (IntegralDetail) getItem(position);
		// A null record leaves the recycled row's previous texts on screen.
		if (detail != null) {
			descView.setText(detail.eventDescription);
			timeView.setText(detail.dateText);
			// getPoints is read as a field, not called as a method.
			pointsView.setText(detail.getPoints);
		}
		return convertView;
	}
}
