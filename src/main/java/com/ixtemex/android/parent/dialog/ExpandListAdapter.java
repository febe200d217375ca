/*
 * Adapts grouped string lists for an expandable list in which each group can mark at most one
 * child as chosen. The selection is kept in a map from group title to child index, and
 * getChildView checks a child's box only when its index equals its group's entry. The map is held
 * by reference, so whoever passed it in or fetched it sees every change made to it.
 */
package com.ixtemex.android.parent.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evrozo.framework.core.parent.adapter.expandable.ExpandableDataAdapter;
import com.ixtemex.android.R;

import java.util.HashMap;

public class ExpandListAdapter extends ExpandableDataAdapter<String, String> {

	class GroupHolder {
		TextView titleView;
	}

	class ChildHolder {
		TextView titleView;
		CheckBox checkBox;
	}

	/**
	 * Keyed by group title rather than position, so two groups with the same title share one
	 * selection. When set to null, every box shows unchecked.
	 */
	private HashMap<String, Integer> selectedPositions = new HashMap<String, Integer>();

	public ExpandListAdapter(Context ctx) {
		super(ctx);
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupHolder holder = null;
		// Inflates the row and caches its title view only for a fresh row; recycled rows reuse the
		// holder stored in their tag.
		if (convertView == null) {
			holder = new GroupHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.common_expand_list_group_item, null);

			holder.titleView = (TextView) convertView
					.findViewById(R.id.item_title);

			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}

		String item = (String) getGroup(groupPosition);
		if (item != null) {
			holder.titleView.setText(item);
		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder holder = null;
		if (convertView == null) {
			holder = new ChildHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.common_list_item_theme_1, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.item_title);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.item_toggle);

			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}

		String groupName = (String) getGroup(groupPosition);
		String item = (String) getChild(groupPosition, childPosition);
		if (item != null) {
			holder.titleView.setText(item);
			// Example: with {"Size" -> 2}, child 2 of the Size group is checked and children 0, 1
			// and 3 are unchecked. A group absent from the map has all its boxes cleared, which
			// also resets recycled views.
			if (selectedPositions != null && selectedPositions.containsKey(groupName)) {
				int selectChildPos = selectedPositions.get(groupName);
				if (childPosition == selectChildPos) {
					holder.checkBox.setChecked(true);
				} else {
					holder.checkBox.setChecked(false);
				}
			} else {// 如果选中的Mapping中不包括所有组名的，全部设置成未选中
				holder.checkBox.setChecked(false);
			}
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public HashMap<String, Integer> getSelectedPositions() {
		return selectedPositions;
	}

	public void setSelectedPositions(HashMap<String, Integer> positions) {
		this.selectedPositions = positions;
	}
}
