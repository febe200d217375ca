/*
 * Shows each Goods of a container node as a cell with a small product image, a tag line, the
 * current price and right and bottom divider lines. A new cell is inflated from
 * dcontainer_item_style_type_3 without a parent, given the item size and background once, and
 * tagged with its ViewHolder, and a recycled cell reuses that holder. All default item and image
 * sizes come from type 3 dimension resources read through getDimensionPixelSizeByHelper.
 */
package com.ixtemex.android.home.dynamicpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.util.ViewUtils;
import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.Goods;
import com.ixtemex.android.common.util.ImageUrls;
import com.ixtemex.android.common.util.TextViewStyles;
import com.ixtemex.android.home.dynamicpage.model.ContainerNode;
import com.ixtemex.android.widget.PriceText;

public class DContainerItemType3Adapter extends DContainerBaseAdapter<Goods> {

    private static final String TAG = DContainerItemType3Adapter.class.getName();

    public DContainerItemType3Adapter(Context ctx, ContainerNode dcontainer) {
        super(ctx, dcontainer);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dcontainer_item_style_type_3, null);
            holder = new ViewHolder(convertView);
            // Needed because inflating with a null root drops the layout's own root params;
            // without it the cell would not get the item width and height.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                    getItemWidth(), getItemHeight());
            convertView.setLayoutParams(lp);
            applyBackgroundColor(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Object object = getItem(position);
        // A position whose item is not a Goods gets the cell back unchanged, with whatever content
        // it last held.
        if (object instanceof Goods) {
            Goods goods = (Goods) object;
            if (goods != null) {
                getIxtemexImageLoader().display(ImageUrls.getSizedImageUrl(getContext(),
                        ImageUrls.ImageType.smallImage, goods.defaultImgs), holder.iv_item_type3_icon);
                // The tag line is filled by TextViewStyles from the goods and the price from
                // currentPrice, both on every bind, so a recycled cell shows this position's
                // goods.
                TextViewStyles.showGoodsTags(getContext(),goods,holder.tv_item_type3_spec_type);

                holder.tv_item_type3_reference_price.setPrice(goods.currentPrice);
                ViewUtils.setViewSize(holder.iv_item_type3_icon, getImageWidth(), getImageHeight());


                // applyDividers receives the position, so the base adapter can decide for each
                // cell which dividers to show.
                applyDividers(holder.right_divider,holder.bottom_divider,position);
            }
        }
        return convertView;
    }

    class ViewHolder extends BaseViewHolder {
        @InjectView(R.id.iv_item_type3_icon) ImageView iv_item_type3_icon;
        @InjectView(R.id.right_divider) View right_divider;
        @InjectView(R.id.bottom_divider) View bottom_divider;
        @InjectView(R.id.tv_item_type3_spec_type) TextView tv_item_type3_spec_type;
        @InjectView(R.id.tv_item_type3_reference_price) PriceText tv_item_type3_reference_price;

        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    protected int getDefaultImageWidth(){
        return getDimensionPixelSizeByHelper(R.dimen.dcontainer_item_type_3_image_default_width);
    }

    @Override
    protected int getDefaultImageHeight(){
        return getDimensionPixelSizeByHelper(R.dimen.dcontainer_item_type_3_image_default_height);
    }

    @Override
    protected int getDefaultItemHeight() {
        return getDimensionPixelSizeByHelper(R.dimen.dcontainer_item_type_3_item_default_height);
    }

    @Override
    protected int getDefaultItemWidth() {
        return getDimensionPixelSizeByHelper(R.dimen.dcontainer_item_type_3_item_default_width);
    }

}
