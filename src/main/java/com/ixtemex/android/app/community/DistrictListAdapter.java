/*
 * List adapter for the district column: each row shows the district name and, when the district
 * carries one, a formatted community count. The row whose name equals the selected district name
 * gets a distinct background, and all others get the level-one background.
 * CommunitySelectViewPiece sets and reads the selected name.
 */
package com.ixtemex.android.app.community;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.area.District;
import com.ixtemex.android.parent.ImageLoaderListAdapter;

public class DistrictListAdapter extends ImageLoaderListAdapter<District> {

	/**
	 * The generated injector fills these two fields from the row view.
	 */
	class ViewHolder extends BaseViewHolder {
		@InjectView(R.id.tv_name)
		TextView tv_name;
		@InjectView(R.id.tv_total_community)
		TextView tv_total_community;
		
		public ViewHolder(View dynamicView) {
			super(dynamicView);
		}
	}

	private static final String LOG_TAG = DistrictListAdapter.class.getName();
	private String selectedDistrictName;

	public DistrictListAdapter(Context ctx) {
		super(ctx);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.district_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		District msg = (District) getItem(position);
		if (msg != null) {
			holder.tv_name.setText(msg.areaName);
			// The match is exact and case-sensitive; while no name is selected, no row is
			// highlighted. Both branches set a background so recycled rows don't keep an old
			// highlight.
			if (selectedDistrictName != null && selectedDistrictName.equals(msg.areaName)) {
				convertView.setBackgroundResource(R.drawable.bg_default);
			} else {
				convertView.setBackgroundResource(R.color.classfication_level_one_bg_color);
			}
			// With an empty count, tv_total_community is cleared, so a recycled row does not keep
			// the text from an earlier district.
			if (!TextUtils.isEmpty(msg.communityCount)) {
				String countStr = getResources().getString(R.string.district_community_count, msg.communityCount);
				holder.tv_total_community.setText(countStr);
			} else {
				holder.tv_total_community.setText("");
			}
		}
		return convertView;
	}

	/**
	 * Only stores the name; callers call notifyDataSetChanged for the list to redraw, as
	 * selectDistrict does.
	 */
	public void setSelectedDistrictName(String name) {
		selectedDistrictName = name;
	}

	public String getSelectedDistrictName() {
		return selectedDistrictName;
	}
}
