/*
 * Binds each Classfication item's catName to the row's tv_name, inflating a row only when the list
 * has none to recycle.
 */
package com.ixtemex.android.classfication.leveltwo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.Classfication;
import com.ixtemex.android.parent.ImageLoaderListAdapter;

/**
 * Rows of the level-three category list: one category name per row.
 */
public class LevelTwoClassficationListAdapter extends ImageLoaderListAdapter<Classfication> {

	public LevelTwoClassficationListAdapter(Context ctx) {
		super(ctx);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflateConvertView(R.layout.level_two_classfication_list_item);
		}
		TextView nameView = (TextView) convertView.findViewById(R.id.tv_name);
		Classfication item = (Classfication) getItem(position);
		// A null item shows empty text, so a recycled row drops its previous category name.
		nameView.setText(item != null ? item.catName : "");
		return convertView;
	}
}
