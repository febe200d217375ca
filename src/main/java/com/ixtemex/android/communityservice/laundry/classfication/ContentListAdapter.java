/*
 * Reports zero rows, so the ListView never asks it for an item view and shows only its header
 * views.
 */
package com.ixtemex.android.communityservice.laundry.classfication;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Empty adapter: the laundry page's list shows only its header views (banner and category grid).
 */
class ContentListAdapter extends BaseAdapter {

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}
}
