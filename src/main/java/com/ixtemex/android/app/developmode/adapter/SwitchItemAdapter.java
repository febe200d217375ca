/*
 * Shows each child of the entity as a row with its name and a toggle, and writes toggle changes
 * straight back to that child's flag. Rows are inflated once and reused through a holder stored in
 * the row tag. On each bind the toggle is detached from its listener, set from the flag, and then
 * given a listener bound to the current child.
 */
package com.ixtemex.android.app.developmode.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixtemex.android.R;
import com.ixtemex.android.app.developmode.DevelopModeManager;
import com.ixtemex.android.common.entity.DevelopModeEntity;

public class SwitchItemAdapter extends DevelopModeItemAdapter {

	public SwitchItemAdapter(DevelopModeManager manager, DevelopModeEntity developModeEntity) {
		super(manager, developModeEntity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(developModeEntity != null){
			final DevelopModeEntity.Child item = developModeEntity.children.get(position);
			SwitchViewHolder switchViewHolder;
			if(convertView == null){
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.develop_mode_dialog_switch_item, null);
				switchViewHolder = new SwitchViewHolder(convertView);
				convertView.setTag(switchViewHolder);
			}else {
				switchViewHolder = (SwitchViewHolder) convertView.getTag();
			}
			
			switchViewHolder.tvName.setText(item.name);
			// The old listener is cleared before the check state is set. Otherwise the old
			// listener of a recycled row would write this state into the previous child's flag.
			switchViewHolder.tbSwitch.setOnCheckedChangeListener(null);
			if(item.flag){
				switchViewHolder.tbSwitch.setChecked(true);
			}else {
				switchViewHolder.tbSwitch.setChecked(false);
			}
			
			// Unlike the button and check adapters, a toggle change neither records the selected
			// position nor calls the manager; it only updates the child's flag.
			switchViewHolder.tbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					item.flag = isChecked;
				}
			});
			
		}
		// With a null entity, the given convertView is returned unchanged.
		return convertView;
	}
	
	class SwitchViewHolder {
        @InjectView(R.id.tv_name) TextView tvName;
        @InjectView(R.id.tb_switch) ToggleButton tbSwitch;

        SwitchViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
