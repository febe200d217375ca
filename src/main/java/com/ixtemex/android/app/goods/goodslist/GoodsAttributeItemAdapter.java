/*
 * Shows attribute value strings as selectable text items, limits how many appear, and highlights
 * one chosen position. Callers change the choice through selectPosition or clearSelection and read
 * it with getSelectedPosition. getView compares each row's position with that stored value to pick
 * the selected or unselected background and text color. None of these methods redraws the rows, so
 * the caller must refresh the list before a new selection shows.
 */
package com.ixtemex.android.app.goods.goodslist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.common.util.AppUtil;
import com.ixtemex.android.parent.ImageLoaderListAdapter;

/**
 * 商品规格选择
 *
 */
public class GoodsAttributeItemAdapter extends ImageLoaderListAdapter<String> {

    /**
     * -1 means no row is selected; any other value is a row position compared in getView.
     */
    private int selectedPosition = -1;

    /**
     * Upper bound on rows shown: 6 by default, lowered to 4 in the constructor when
     * AppUtil.isLoggedIn() is true at construction time.
     */
    private int maxCount = 6;

    public GoodsAttributeItemAdapter(Context context) {
        super(context);
        if (AppUtil.isLoggedIn()) {
            maxCount = 4;
        }
    }

    /**
     * With isCanDoubleClick, picking the already selected position clears it: selected 2, then
     * selectPosition(2, true) gives -1, and calling it again gives 2. Without the flag, the
     * position is simply stored.
     */
    public void selectPosition(int position, boolean isCanDoubleClick) {
        if (isCanDoubleClick) {
            if (this.selectedPosition == position) {
                this.selectedPosition = -1;
            } else {
                this.selectedPosition = position;
            }
        } else {
            this.selectedPosition = position;
        }
    }

    public void clearSelection() {
        this.selectedPosition = -1;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    @Override
    public int getCount() {
        // Caps the row count: 9 values with a cap of 4 show 4 rows, while 3 values fall through to
        // the parent's count.
        if (getDatas().size() > maxCount) {
            return maxCount;
        }
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.goods_attribute_value_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String attrValue = (String) getItem(position);
        // A null value skips the update, so a recycled row keeps its previous text and styling.
        if (attrValue != null) {
            holder.tv_item_title.setText(attrValue);
            if (this.selectedPosition == position) {
                holder.tv_item_title.setBackgroundResource(R.drawable.btn_goods_attribute_select);
                holder.tv_item_title.setTextColor(getColorByHelper(R.color.color_no_1_red));
            } else {
                holder.tv_item_title.setTextColor(getColorByHelper(R.color.color_no_7_gray));
                holder.tv_item_title.setBackgroundResource(R.drawable.btn_goods_attribute_unselect);

            }
        }

        return convertView;
    }

    /**
     * Its field is filled by GoodsAttributeItemAdapter$ViewHolder$$ViewInjector when the holder is
     * built from a row view.
     */
    class ViewHolder extends BaseViewHolder {

        @InjectView(R.id.tv_item_title)
        TextView tv_item_title;

        public ViewHolder(View view) {
            super(view);

        }

    }

}
