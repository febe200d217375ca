/*
 * Lays out community names as tappable buttons in rows. splitIntoRows groups the list, createRow
 * builds one horizontal row per group, and createItemView makes each centered text button, with
 * its Community stored as the tag. setCommunities rebuilds everything on each call. Clicks reach
 * OnCommunityClickListener only if the listener was set before setCommunities, because the click
 * handler is attached while the item views are built.
 */
package com.ixtemex.android.app.community;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtemex.android.R;
import com.ixtemex.android.common.dao.Community;

import java.util.ArrayList;

/**
 * 小区选择视图容器
 * 排版方式： 1行1列或者1行2列；每行宽度全屏
 */
public class AutoFixLinearLayout extends LinearLayout {

    OnCommunityClickListener communityListener;

    public AutoFixLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public AutoFixLinearLayout(Context context) {
        super(context);
        initLayout();
    }

    private void initLayout() {
    }

    /**
     * 设置小区列表
     */
    public void setCommunities(ArrayList<Community> communityList) {
        // Old rows are removed first, so each call shows exactly the given list. An empty list
        // leaves the layout empty.
        removeAllViews();
        ArrayList<ArrayList<Community>> formatedResult = splitIntoRows(communityList);
        for (ArrayList<Community> list : formatedResult) {
            addView(createRow(list));
        }

    }

    /**
     * 分组成行：名称过长的单独一行，其余两个一行
     */
    ArrayList<ArrayList<Community>> splitIntoRows(ArrayList<Community> communityList) {
        // Wide names come first, one per row, in input order, followed by the short names paired
        // in order. For example, names of length 6, 2, 3, 5 and 2 give the rows [6], [5], [2,3]
        // and [2].
        ArrayList<ArrayList<Community>> formatedResult = new ArrayList<ArrayList<Community>>();
        ArrayList<Community> overWidthList = new ArrayList<Community>();
        ArrayList<Community> normalWidthList = new ArrayList<Community>();
        for (Community community : communityList) {
            if (isWideName(community)) {
                overWidthList.add(community);
            }else{
                normalWidthList.add(community);
            }
        }
        for (Community community : overWidthList) {
            ArrayList<Community> item = new ArrayList<Community>();
            item.add(community);
            formatedResult.add(item);
        }
        int itemCount = normalWidthList.size();
        // A single short name gets its own row. With an odd count above one, the loop builds
        // itemCount/2 pairs and the leftover name goes alone, so 5 short names give rows of 2, 2
        // and 1.
        if(itemCount == 1){
            ArrayList<Community> item = new ArrayList<Community>();
            item.add(normalWidthList.get(0));
            formatedResult.add(item);
        }else if(itemCount >= 2){
            int addedCount=0;
            for (int i = 0; i < itemCount/2; i++) {
                ArrayList<Community> item = new ArrayList<Community>();
                item.add(normalWidthList.get(addedCount+0));
                item.add(normalWidthList.get(addedCount+1));
                formatedResult.add(item);
                addedCount+=2;
            }
            if(itemCount%2==1){
                ArrayList<Community> item = new ArrayList<Community>();
                item.add(normalWidthList.get(addedCount));
                formatedResult.add(item);
            }
        }
        return formatedResult;
    }

    private boolean isWideName(Community community) {
        // A name is wide when it has more than four Java chars.
        return community.cellName.length() > 4;
    }

    private LinearLayout createRow(ArrayList<Community> list) {
        LinearLayout ll = new LinearLayout(getContext());
        ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < list.size(); i++) {
            Community community = list.get(i);
            // A row with one item is laid out at full width. Only a row of exactly two items
            // splits into halves.
            ll.addView(createItemView(community,list.size()!=2,i));
        }
        return ll;
    }

    private View createItemView(final Community community,boolean isSingleItem,int itemIndex) {
        TextView tvItem = new TextView(getContext());
        LinearLayout.LayoutParams llp;
        if (isSingleItem) {
            llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,getResources().getDimensionPixelSize(R.dimen.common_btn_height_min));
        } else {
            llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,getResources().getDimensionPixelSize(R.dimen.common_btn_height_min));
            // Both items have MATCH_PARENT width and weight 1, so the row is split evenly between
            // them. The first item takes a right margin and the second a left margin, which leaves
            // a gap of two such margins in the middle.
            llp.weight = 1;
            if(itemIndex == 0){
                llp.rightMargin = getResources().getDimensionPixelSize(R.dimen.margin_size_supersmall);
            }else{
                llp.leftMargin = getResources().getDimensionPixelSize(R.dimen.margin_size_supersmall);
            }
        }
        llp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.margin_size_min);
        tvItem.setLayoutParams(llp);
        tvItem.setGravity(Gravity.CENTER);
        tvItem.setBackgroundResource(R.drawable.bg_title_bar_text_button);
        tvItem.setText(community.cellName);
        tvItem.setTag(community);
        // Items built while no listener is set get no click handler at all.
        if (communityListener != null) {
            tvItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Community community = (Community) v.getTag();
                    communityListener.onCommunityClick(community);
                }
            });
        }
        return tvItem;
    }

    public void setOnCommunityClickListener(OnCommunityClickListener listener) {
        communityListener = listener;
    }

    public interface OnCommunityClickListener {
        void onCommunityClick(Community community);
    }
}
