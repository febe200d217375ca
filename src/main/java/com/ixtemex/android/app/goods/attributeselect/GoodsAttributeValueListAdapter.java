/*
 * Binds each String item to the tv_name text of a row, inflating a new row only when the list
 * offers none to recycle.
 */
package com.ixtemex.android.app.goods.attributeselect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtemex.android.R;
import com.ixtemex.android.parent.ImageLoaderListAdapter;

/**
 * Rows of one goods attribute's values: one value per row.
 */
public class GoodsAttributeValueListAdapter extends ImageLoaderListAdapter<String> {

    public GoodsAttributeValueListAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflateConvertView(R.layout.goods_attribute_values_list_item);
        }
        TextView nameView = (TextView) convertView.findViewById(R.id.tv_name);
        String value = (String) getItem(position);
        // A null value shows as empty text, so a recycled row never keeps the previous value's
        // text.
        nameView.setText(value != null ? value : "");
        return convertView;
    }
}
