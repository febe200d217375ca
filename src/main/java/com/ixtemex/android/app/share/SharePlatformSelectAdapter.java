/*
 * Shows share platforms as icon-and-name cells. The platforms come either as a list through the
 * base adapter or as an array through the overload below.
 */
package com.ixtemex.android.app.share;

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
 * Cells of the share dialog: icon and name of each platform.
 */
public class SharePlatformSelectAdapter extends ImageLoaderListAdapter<SharePlatform> {

    public SharePlatformSelectAdapter(Context ctx) {
        super(ctx);
    }

    public void setDatas(SharePlatform[] platforms) {
        // Arrays.asList gives a fixed-size view, so it is copied into an ArrayList before going to
        // the list-based setDatas; a null array throws here.
        setDatas(new ArrayList<SharePlatform>(Arrays.asList(platforms)));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflateConvertView(R.layout.share_platform_select_item);
        }
        ImageView iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
        TextView nameView = (TextView) convertView.findViewById(R.id.tv_name);
        SharePlatform platform = (SharePlatform) getItem(position);
        if (platform != null) {
            // Both setImageResource and setText take resource ids supplied by the platform.
            iconView.setImageResource(platform.getIconRes());
            nameView.setText(platform.getNameRes());
        }
        return convertView;
    }
}
