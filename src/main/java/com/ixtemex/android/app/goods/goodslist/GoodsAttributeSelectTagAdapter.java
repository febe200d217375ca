/*
 * Turns each chosen attribute value into a tag cell, reusing a recycled cell when the list offers
 * one.
 */
package com.ixtemex.android.app.goods.goodslist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtemex.android.R;
import com.ixtemex.android.parent.ImageLoaderListAdapter;

/**
 * Tags above the goods list showing the chosen attribute values.
 */
public class GoodsAttributeSelectTagAdapter extends ImageLoaderListAdapter<String> {

	public GoodsAttributeSelectTagAdapter(Context ctx) {
		super(ctx);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflateConvertView(R.layout.goods_attribute_select_tag_item);
		}
		TextView tagView = (TextView) convertView.findViewById(R.id.tv_name);
		String value = (String) getItem(position);
		// Null values become empty text rather than leaving a recycled tag's old label in place.
		tagView.setText(value != null ? value : "");
		return convertView;
	}
}
