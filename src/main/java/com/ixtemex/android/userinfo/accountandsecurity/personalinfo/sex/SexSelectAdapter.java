/*
 * Shows one string per row. The constructor sets no data, so the choices come from whatever list
 * the caller sets on the inherited adapter.
 */
package com.ixtemex.android.userinfo.accountandsecurity.personalinfo.sex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtemex.android.R;
import com.ixtemex.android.parent.ImageLoaderListAdapter;

/**
 * Rows of the sex choice dialog.
 */
public class SexSelectAdapter extends ImageLoaderListAdapter<String> {

    public SexSelectAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflateConvertView(R.layout.userinfo_sexselect_item);
        }
        TextView nameView = (TextView) convertView.findViewById(R.id.tv_name);
        String name = (String) getItem(position);
        // A null entry shows as empty text, which also clears any text left over in a recycled
        // row.
        nameView.setText(name != null ? name : "");
        return convertView;
    }
}
