/*
 * Fills a grid with one cell per AccountMenuItem constant, showing its icon, title and a count
 * badge.
 */
package com.ixtemex.android.userinfo.accountandsecurity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtemex.android.R;
import com.ixtemex.android.parent.ImageLoaderListAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Grid cells of the account and security menu, one per AccountMenuItem in declaration order,
 * with an unread badge.
 */
public class UserInfoAccountAndSecurityAdapter extends ImageLoaderListAdapter<AccountMenuItem> {

	public UserInfoAccountAndSecurityAdapter(Context ctx) {
		super(ctx);
		// Copies values() into a new growable ArrayList. Reordering the enum constants reorders
		// the cells.
		setDatas(new ArrayList<AccountMenuItem>(Arrays.asList(AccountMenuItem.values())));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflateConvertView(R.layout.userinfo_page_grid_item);
		}
		ImageView iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
		TextView nameView = (TextView) convertView.findViewById(R.id.tv_name);
		TextView countView = (TextView) convertView.findViewById(R.id.tv_count);
		// The cast relies on the data list holding only AccountMenuItem values, which the
		// constructor sets up.
		AccountMenuItem item = (AccountMenuItem) getItem(position);
		if (item != null) {
			iconView.setImageResource(item.iconRes);
			nameView.setText(item.title);
			countView.setText(String.valueOf(item.count));
			// The badge shows only for positive counts. Zero or less hides it with GONE, which
			// frees its space, so a count of 3 shows "3".
			countView.setVisibility(item.count > 0 ? View.VISIBLE : View.GONE);
		}
		return convertView;
	}
}
