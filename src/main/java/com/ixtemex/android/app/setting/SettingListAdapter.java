/*
 * Renders each SettingItem as a list row, with the data set to all enum constants at construction.
 * getView reuses recycled rows through a tagged ViewHolder, then sets the row's title, its left
 * icon and the extras for that item: a push on/off switch image, the cache size text, a
 * new-version marker, or a right arrow for the others. The switch, cache size and marker read live
 * state on every call, so a notifyDataSetChanged from the fragment is enough to update them.
 */
package com.ixtemex.android.app.setting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.app.push.PushHelper;
import com.ixtemex.android.app.update.CheckUpdateManager;
import com.ixtemex.android.common.util.CacheUtils;
import com.ixtemex.android.parent.ImageLoaderListAdapter;

public class SettingListAdapter extends ImageLoaderListAdapter<SettingItem> {

    public SettingListAdapter(Context ctx) {
        super(ctx);
        setDatas(SettingItem.values());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row stores its holder as the view's tag; a recycled row gets the holder back from
        // the tag and skips the view lookups.
        if (convertView == null) {
            convertView = inflateConvertView(R.layout.setting_list_item);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SettingItem item = (SettingItem) getItem(position);
        if (item != null) {
            holder.tv_item_text.setText(item.title);
            if (item.equals(SettingItem.message_push)) {
                holder.tv_item_sub_text.setVisibility(View.GONE);
                holder.iv_item_sub_img.setVisibility(View.VISIBLE);
                // The push state is read each time a row is bound, so a refresh after togglePush
                // updates the switch.
                if (PushHelper.isPushTurnedOn2(getContext())) {
                    holder.iv_item_sub_img.setImageResource(R.drawable.ic_switch_on);
                } else {
                    holder.iv_item_sub_img.setImageResource(R.drawable.ic_switch_off);
                }
                holder.ic_arrow_right.setVisibility(View.GONE);
            } else if (item.equals(SettingItem.clear_cache)) {
                holder.tv_item_sub_text.setVisibility(View.VISIBLE);
                holder.iv_item_sub_img.setVisibility(View.GONE);
                // The cache size is computed again on every bind.
                holder.tv_item_sub_text.setText(CacheUtils.getCacheSize(getContext()));
            } else if (item.equals(SettingItem.check_update)) {
                holder.tv_item_sub_text.setVisibility(View.GONE);
                if (CheckUpdateManager.getInstance().hasUpdate()) {
                    holder.v_new_version.setVisibility(View.VISIBLE);
                } else {
                    holder.v_new_version.setVisibility(View.GONE);
                }
            } else {
                holder.v_new_version.setVisibility(View.GONE);
                holder.tv_item_sub_text.setVisibility(View.GONE);
                holder.iv_item_sub_img.setVisibility(View.GONE);
                holder.ic_arrow_right.setVisibility(View.VISIBLE);
            }

            // Draws the icon at the left of the text; 0 for the other sides means no drawable
            // there.
            holder.tv_item_text.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
        }

        return convertView;
    }

    class ViewHolder extends BaseViewHolder {
        @InjectView(R.id.tv_item_text)
        TextView tv_item_text;
        @InjectView(R.id.tv_item_sub_text)
        TextView tv_item_sub_text;
        @InjectView(R.id.iv_item_sub_img)
        ImageView iv_item_sub_img;
        @InjectView(R.id.ic_arrow_right)
        View ic_arrow_right;
        @InjectView(R.id.v_new_version)
        View v_new_version;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
