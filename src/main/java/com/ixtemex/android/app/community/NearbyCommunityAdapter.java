/*
 * List adapter that shows each community as its cell name followed by the area suffix from
 * CommunityAreaFormatter, and reuses rows through a ViewHolder. The row whose cell name equals
 * selectedName is drawn in the theme red.
 */
package com.ixtemex.android.app.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtemex.android.R;
import com.ixtemex.android.common.dao.Community;
import com.ixtemex.android.parent.ImageLoaderListAdapter;

public class NearbyCommunityAdapter extends ImageLoaderListAdapter<Community> {

    private String selectedName;

    public NearbyCommunityAdapter(Context ctx) {
        super(ctx);
    }

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflateConvertView(R.layout.community_select_nearby_item);
            viewHolder = new ViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_nearby_item_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Community data = (Community) getItem(position);
        if (data != null) {
            // A cell name "Green Court" in an area named "Downtown" shows "Green Court-Downtown";
            // without a known area, only the name is shown.
            viewHolder.nameView.setText(data.cellName + CommunityAreaFormatter.formatAddress(data));

            // The color is set in both branches because recycled rows keep the color of the row
            // they last showed. A null item leaves the recycled row's contents unchanged.
            if (selectedName != null && selectedName.equals(data.cellName)) {
                viewHolder.nameView.setTextColor(getResources().getColor(
                        R.color.theme_color_red_defalut));
            } else {
                viewHolder.nameView.setTextColor(getResources().getColor(R.color.black));
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView nameView;
    }
}
