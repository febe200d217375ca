/*
 * Turns each Banner of a container node into a cell that shows only the banner image, with right
 * and bottom divider lines. getView calls getItemView without a ChildLayout, and a caller that has
 * one can call getItemView directly so that layout sizes and shows the dividers. A recycled cell
 * keeps its ViewHolder in the view tag, so inflating, layout params and background run once per
 * cell. The image, its size and the dividers are bound again on every call.
 */
package com.ixtemex.android.home.dynamicpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import butterknife.InjectView;

import com.evrozo.framework.core.util.DimenUtil;
import com.evrozo.framework.core.util.ViewUtils;
import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.Banner;
import com.ixtemex.android.common.entity.ChildLayout;
import com.ixtemex.android.home.dynamicpage.model.ContainerNode;

public class DContainerItemType1Adapter extends DContainerBaseAdapter<Banner> {

    /**
     * When true, cells fill their parent and the image keeps its layout size. When false, cells
     * and images take the base adapter's item width and height. It is set only in the constructor.
     */
    private boolean matchParent = false;

    public DContainerItemType1Adapter(Context ctx, ContainerNode node) {
        super(ctx, node);
    }

    public DContainerItemType1Adapter(Context ctx, ContainerNode node, boolean match_parent) {
        super(ctx, node);
        matchParent = match_parent;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        return getItemView(position,convertView,container,null);

    }

    public View getItemView(int position, View convertView, ViewGroup container, ChildLayout childlayout){
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the layout's root layout params are dropped, and the
            // explicit AbsListView.LayoutParams below replace them.
            convertView = LayoutInflater.from(context).inflate(R.layout.home_dcontainer_item_type1_item, null);
            holder = new ViewHolder(convertView);
            if (matchParent) {
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                convertView.setLayoutParams(lp);
            } else {
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(getItemWidth(), getItemHeight());
                convertView.setLayoutParams(lp);
            }

            applyBackgroundColor(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Object object = getItem(position);
        if(object instanceof Banner){
            Banner banner = (Banner) object;
            if(banner != null){

                getIxtemexImageLoader().display(banner.bannerImg, holder.iv_banner_image);
                // Keeps the bound Banner on the image view under key Integer.MIN_VALUE, so it can
                // be read back from that view alone with getTag(Integer.MIN_VALUE).
                holder.iv_banner_image.setTag(Integer.MIN_VALUE, banner);
                if(!matchParent){
                    ViewUtils.setViewSize(holder.iv_banner_image, getItemWidth(), getItemHeight());
                }
                applyDividers(holder.right_divider,holder.bottom_divider,position);
                // Runs after applyDividers, so a non-null ChildLayout overrides its result. The
                // right divider takes the layout height and the bottom divider its width, both
                // cast to int, so 120.7 becomes 120.
                if(childlayout!=null){
                    if (childlayout.hasrightdivider()) {
                        ViewUtils.setHeight(holder.right_divider, (int)childlayout.getHeight());
                        holder.right_divider.setVisibility(View.VISIBLE);
                    } else {
                        holder.right_divider.setVisibility(View.GONE);
                    }
                    if (childlayout.hasbottomdivider()) {
                        ViewUtils.setWidth(holder.bottom_divider, (int)childlayout.getWidth());
                        holder.bottom_divider.setVisibility(View.VISIBLE);
                    } else {
                        holder.bottom_divider.setVisibility(View.GONE);
                    }
                }
            }
        }

        return convertView;
    }

    class ViewHolder extends BaseViewHolder {
        @InjectView(R.id.iv_banner_image) ImageView iv_banner_image;
        @InjectView(R.id.v_right_divider) View right_divider;
        @InjectView(R.id.v_bottom_divider) View bottom_divider;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * One dip converted to pixels by DimenUtil, used as this adapter's default image width; the
     * height below uses the same value.
     */
    @Override
    protected int getDefaultImageWidth() {
        return (int) DimenUtil.dipToPx(getContext(), 1);
    }

    @Override
    protected int getDefaultImageHeight() {
        return (int) DimenUtil.dipToPx(getContext(), 1);
    }
}
