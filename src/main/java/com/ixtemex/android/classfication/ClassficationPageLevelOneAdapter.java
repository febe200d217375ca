/*
 * Renders the level-one category list. Each row shows a category name split on "、" into up to two
 * title lines. The row at selectedPosition gets the selected text color, the default background
 * and no right divider. The fragment moves the selection through setSelectedPosition, which
 * redraws the list, and each row is held to at least the level-one item height.
 */
package com.ixtemex.android.classfication;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.Classfication;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.parent.ImageLoaderListAdapter;

public class ClassficationPageLevelOneAdapter extends ImageLoaderListAdapter<Classfication>
{
	private static final String TAG = ClassficationPageLevelOneAdapter.class.getName();
	private int selectedPosition;
	private int itemHeight;
	
	public ClassficationPageLevelOneAdapter(Context ctx) {
		super(ctx);
		// Read once; the fragment also derives its ad image height from this dimension.
		itemHeight = 				getContext().getResources().getDimensionPixelSize(R.dimen.classfication_level_one_item_height);
		// Row 0 starts selected, matching the category whose level two the fragment loads first.
		setSelectedPosition(0);
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}
	
	public int getSelectedPosition() {
		return selectedPosition;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Rows are reused through the ViewHolder stored in the view's tag.
		if(convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.classfication_page_level_one_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Classfication item = (Classfication) getItem(position);
		if (item != null) {
			if (!TextUtils.isEmpty(item.catName)) {
				// A name like "A、B、C" gives count 3: A goes to the first line, B to the second,
				// and C is not shown. A name without "、" uses the first line alone and hides the
				// second.
				String[] titles = item.catName.split("、");
				IxtemexLogger.debug(TAG, "titles--->" + item.catName);
				int count = titles.length;
				if (count > 1) {
					for (int i = 0; i < count; i++) {
						if (i == 0) {
							holder.tv_title.setText(titles[0]);
						}
						if (i == 1) {
							holder.tv_title2.setText(titles[1]);
							holder.tv_title2.setVisibility(View.VISIBLE);
						}
					}
				} else {
					holder.tv_title.setText(item.catName);
					holder.tv_title2.setText("");
					holder.tv_title2.setVisibility(View.GONE);
				}
			}
			// Position here is the adapter index, so the fragment passes header-adjusted values to
			// setSelectedPosition.
			if (isSelected(position)) {
				holder.tv_title
						.setTextColor(getContext().getResources().getColor(
								R.color.classfication_level_selected_title_color));
				holder.tv_title2
						.setTextColor(getContext().getResources().getColor(
								R.color.classfication_level_selected_title_color));
				convertView.setBackgroundResource(R.drawable.bg_default);
				holder.divider_right.setVisibility(View.GONE);
				
			} else {
				holder.tv_title
						.setTextColor(getContext().getResources().getColor(
								R.color.classfication_level_title_color));
				holder.tv_title2
	            .setTextColor(getContext().getResources().getColor(
	                    R.color.classfication_level_title_color));
				convertView.setBackgroundResource(R.color.classfication_level_one_bg_color);
				holder.divider_right.setVisibility(View.VISIBLE);
			}
		}
		// Applied on every bind, so recycled rows keep the minimum height as well.
		convertView.setMinimumHeight(itemHeight);
		return convertView;
	}

	private boolean isSelected(int position)
	{
		return selectedPosition == position;
	}
	
	/**
	 * Holds the four row views that the injector fills by resource id.
	 */
	class ViewHolder extends BaseViewHolder {
		@InjectView(R.id.tv_title)
		TextView tv_title;
		@InjectView(R.id.tv_title2)
		TextView tv_title2;
		@InjectView(R.id.divider_bottom)
		View divider_bottom;
		@InjectView(R.id.divider_right)
		View divider_right;
		
		public ViewHolder(View view) {
			super(view);
		}
	}
}
