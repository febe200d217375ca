/*
 * Fills the user page's order grid with one cell per MyOrderItem constant. It uses the same
 * userinfo_page_grid_item cell layout as the account menu adapter.
 */
package com.ixtemex.android.userinfo.myorderinfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtemex.android.R;
import com.ixtemex.android.parent.ImageLoaderListAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Grid cells of "my orders" on the user page, one per MyOrderItem in declaration order, with the
 * order count as a badge.
 */
public class UserInforMyOrderGridAdapter extends ImageLoaderListAdapter<MyOrderItem> {

    public UserInforMyOrderGridAdapter(Context ctx) {
        super(ctx);
        // Copies the enum constants into a fresh ArrayList, so the grid order follows the enum's
        // declaration order.
        setDatas(new ArrayList<MyOrderItem>(Arrays.asList(MyOrderItem.values())));
    }

    @Override
    public MyOrderItem getItem(int position) {
        return (MyOrderItem) super.getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflateConvertView(R.layout.userinfo_page_grid_item);
        }
        ImageView iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
        TextView nameView = (TextView) convertView.findViewById(R.id.tv_name);
        TextView countView = (TextView) convertView.findViewById(R.id.tv_count);
        MyOrderItem item = getItem(position);
        if (item != null) {
            iconView.setImageResource(item.iconResId);
            nameView.setText(item.label);
            countView.setText(String.valueOf(item.count));
            // A count of 5 shows "5"; a count of 0 hides the badge with GONE so it takes no space.
            countView.setVisibility(item.count > 0 ? View.VISIBLE : View.GONE);
        }
        return convertView;
    }
}
