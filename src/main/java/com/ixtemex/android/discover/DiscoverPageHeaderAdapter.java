/*
 * Adapter for the category header grid that shows each category as a title cell of one shared
 * width. The selected category is drawn in red with a visible underline. The fragment calls
 * calcItemWidth before setting data, so every cell bound afterwards takes that width, and
 * setSelectedCatId redraws all cells when the selection changes.
 */
package com.ixtemex.android.discover;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.util.DimenUtil;
import com.evrozo.framework.core.util.ViewUtils;
import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.DiscoverCatEntity;
import com.ixtemex.android.parent.ImageLoaderListAdapter;

public class DiscoverPageHeaderAdapter extends ImageLoaderListAdapter<DiscoverCatEntity> {

    /**
     * Up to this many categories the width comes from DimenUtil.getScreenWidth with the count;
     * beyond it, the fixed ratio below applies.
     */
    final int MAX_VISIBLE_COLUMNS=4;
    final float ITEM_WIDTH_RATIO=4.5f;
    int itemWidth=0;
    private String selectedCatId="";

    public DiscoverPageHeaderAdapter(Context context) {
        super(context);
    }

    public int calcItemWidth(Context context,int categorysize){
        if(categorysize>MAX_VISIBLE_COLUMNS){
            // E.g. six categories with a first screen-size entry of 1080 give 1080 / 4.5 = 240 per
            // cell, cast down to an int.
            itemWidth = (int)(DimenUtil.getScreenSize(context)[0]/ITEM_WIDTH_RATIO);
        } else {
            itemWidth= (int) DimenUtil.getScreenWidth(context, categorysize);
        }

        return itemWidth;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.discover_header_grid_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Reapplied on every bind because a recycled cell may still carry the width from an
        // earlier calcItemWidth call.
        ViewUtils.setWidth(holder.tv_title, itemWidth);

        DiscoverCatEntity dcat=(DiscoverCatEntity)getItem(i);
        if(dcat!=null){
            holder.tv_title.setText(dcat.catName);
            if(dcat.catId.equals(getSelectedCatId())){
                holder.tv_title.setTextColor(getColorByHelper(R.color.color_no_1_red));
                holder.v_line.setVisibility(View.VISIBLE);
            }else{
                holder.tv_title.setTextColor(getColorByHelper(R.color.color_no_9_gray));
                // INVISIBLE rather than GONE keeps the line's space reserved in the cell.
                holder.v_line.setVisibility(View.INVISIBLE);
            }
        }

        return view;
    }

    public void setSelectedCatId(String cId){
        selectedCatId=cId;
        notifyDataSetChanged();
    }

    public String getSelectedCatId(){
        return selectedCatId;
    }

    class ViewHolder extends BaseViewHolder{
        @InjectView(R.id.tv_title)
        TextView tv_title;
        @InjectView(R.id.v_line)
        View v_line;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
