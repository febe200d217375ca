/*
 * List adapter for city rows that shows each city's name, plus a check mark on the row whose name
 * matches the selected city name, ignoring case. Rows are recycled through a view holder stored in
 * the view's tag.
 */
package com.ixtemex.android.app.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.area.City;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.parent.ImageLoaderListAdapter;

public class CityListAdapter extends ImageLoaderListAdapter<City> {
	private static final String LOG_TAG = CityListAdapter.class.getName();
	private String selectedCityName = "";
	
	public CityListAdapter(Context ctx) {
		super(ctx);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflateConvertView(R.layout.city_select_item);
			viewHolder = new CityViewHolder();
			viewHolder.cityNameView = (TextView) convertView.findViewById(R.id.tv_open_city);
			viewHolder.checkIcon = convertView.findViewById(R.id.iv_open_city_select);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CityViewHolder) convertView.getTag();
		}
		City msg = (City) getItem(position);
		// The check is hidden first so a recycled row never keeps the mark of an earlier city; it
		// is shown again only on a case-insensitive match, so "abc" marks "Abc".
		viewHolder.checkIcon.setVisibility(View.GONE);
		IxtemexLogger.debug(LOG_TAG, "msg---->" + viewHolder.cityNameView);
		if (msg != null) {
			viewHolder.cityNameView.setText(msg.areaName);
			if (selectedCityName.equalsIgnoreCase(msg.areaName)) {
				viewHolder.checkIcon.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

	/**
	 * Takes effect on the next getView; must not be null, as getView calls equalsIgnoreCase on it.
	 */
	public void setSelectedCityName(String cityName) {
		this.selectedCityName = cityName;
	}
	
	private class CityViewHolder {
		TextView cityNameView;
		View checkIcon;
	}
}
