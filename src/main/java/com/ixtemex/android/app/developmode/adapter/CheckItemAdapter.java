/*
 * Shows the entity's children as single-choice rows with a title and a checkbox that mirrors each
 * child's flag. Views are found by id once and cached in a holder on the row tag. Tapping a row
 * clears every child's flag, sets only the tapped child's flag and refreshes the list, so the
 * checkboxes are redrawn from the flags.
 */
package com.ixtemex.android.app.developmode.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixtemex.android.R;
import com.ixtemex.android.app.developmode.DevelopModeManager;
import com.ixtemex.android.common.entity.DevelopModeEntity;

public class CheckItemAdapter extends DevelopModeItemAdapter {

	public CheckItemAdapter(DevelopModeManager manager, DevelopModeEntity developModeEntity) {
		super(manager, developModeEntity);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(developModeEntity != null){
			final DevelopModeEntity.Child item = developModeEntity.children.get(position);
			CheckViewHolder holder = null;
			if(convertView == null){
				holder = new CheckViewHolder();
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_list_item_theme_1, null);
				holder.titleView = (TextView)convertView.findViewById(R.id.item_title);
				holder.checkBox = (CheckBox)convertView.findViewById(R.id.item_toggle);
				convertView.setTag(holder);
			}else {
				holder = (CheckViewHolder)convertView.getTag();
			}
			holder.titleView.setText(item.name);
			
			// The checkbox is set on every bind in both cases because a reused row still shows the
			// previous child's state.
			if(item.flag){
				holder.checkBox.setChecked(true);
			}else {
				holder.checkBox.setChecked(false);
			}
			
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					setSelectedPosition(position);
					
					 for(DevelopModeEntity.Child item : developModeEntity.children){
						 item.flag = false;
					 }
					 // Example: with three children and a tap on position 1, the flags become
					 // false, true, false, and notifyDataSetChanged redraws all three checkboxes.
					 developModeEntity.children.get(position).flag = true;
					 notifyDataSetChanged();
				}
			});
		}
		return convertView;
	}

	class CheckViewHolder {
		TextView titleView;
		CheckBox checkBox;
	}
}
