/*
 * Shows each child of the develop-mode entity as a button row. Rows are inflated once and reused
 * through a holder stored in the row's tag. Each getView sets the button's text from the child's
 * name, and sets a click listener that records the position and passes the child to the manager's
 * applyChildAction.
 */
package com.ixtemex.android.app.developmode.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixtemex.android.R;
import com.ixtemex.android.app.developmode.DevelopModeManager;
import com.ixtemex.android.common.entity.DevelopModeEntity;

public class ButtonItemAdapter extends DevelopModeItemAdapter {

	public ButtonItemAdapter(DevelopModeManager manager, DevelopModeEntity developModeEntity) {
		super(manager, developModeEntity);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(developModeEntity != null){
			final DevelopModeEntity.Child item = developModeEntity.children.get(position);
			ViewHolder holder = null;
			
			if(convertView == null){
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.develop_mode_dialog_btn_item, null);
				holder = new ViewHolder(convertView);
				
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder)convertView.getTag();
			}
			
			holder.btnItem.setText(item.name);
			// The listener goes on the button rather than the row, and it is replaced on every
			// bind so it refers to the child now shown.
			holder.btnItem.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					setSelectedPosition(position);
					
					manager.applyChildAction(item);
				}
			});
			
		}
		
		return convertView;
	}

	class ViewHolder {
        @InjectView(R.id.btn_item) Button btnItem;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
