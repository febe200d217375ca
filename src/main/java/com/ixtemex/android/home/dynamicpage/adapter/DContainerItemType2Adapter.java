/*
 * Shows each Banner of a container node as a cell with a small image, its name and right and
 * bottom divider lines. A new cell is inflated through inflateConvertView, given the item size and
 * background once and tagged with its ViewHolder, and a recycled cell reuses that holder. Each
 * call then binds the name, image URL, image size and dividers for the position.
 */
package com.ixtemex.android.home.dynamicpage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.util.ViewUtils;
import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.Banner;
import com.ixtemex.android.common.util.ImageUrls;
import com.ixtemex.android.home.dynamicpage.model.ContainerNode;

public class DContainerItemType2Adapter extends DContainerBaseAdapter<Banner> {


    public DContainerItemType2Adapter(Context context, ContainerNode dcontainer) {
        super(context, dcontainer);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflateConvertView(R.layout.home_dcontainer_item_type2_item);
            holder = new ViewHolder(convertView);

            // Item size comes from getItemWidth and getItemHeight. This class's item defaults are
            // MATCH_PARENT in both directions, so when those defaults apply the cell fills its
            // parent.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                    getItemWidth(), getItemHeight());
            convertView.setLayoutParams(lp);
            applyBackgroundColor(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Object object = getItem(position);
        if (object instanceof Banner) {
            Banner banner = (Banner) object;
            if (banner != null) {

                holder.tv_name.setText(banner.bannerName);
                // ImageUrls rewrites the image URL for the smallImage size before loading, whereas
                // the type 1 cell loads bannerImg as given.
                getIxtemexImageLoader().display(ImageUrls.getSizedImageUrl(getContext(),
                        ImageUrls.ImageType.smallImage, banner.bannerImg), holder.iv_img);
                // Image size is applied on every bind from getImageWidth and getImageHeight, whose
                // defaults are the type 2 dimension resources below.
                ViewUtils.setViewSize(holder.iv_img, getImageWidth(), getImageHeight());
                applyDividers(holder.right_divider, holder.bottom_divider, position);
            }
        }
        return convertView;
    }

    class ViewHolder extends BaseViewHolder{
        @InjectView(R.id.iv_img) ImageView iv_img;
        @InjectView(R.id.tv_name) TextView tv_name;
        @InjectView(R.id.v_right_divider) View right_divider;
        @InjectView(R.id.v_bottom_divider) View bottom_divider;

        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    protected int getDefaultImageWidth(){
        return getDimensionPixelSizeByHelper(R.dimen.dcontainer_item_type_2_image_default_width);
    }

    @Override
    protected int getDefaultImageHeight(){
        return getDimensionPixelSizeByHelper(R.dimen.dcontainer_item_type_2_image_default_height);
    }

    @Override
    protected int getDefaultItemWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getDefaultItemHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
