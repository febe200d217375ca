/*
 * Draws a divider module as one coloured inner view inside the module box set up by DModuleView.
 */
package com.ixtemex.android.home.dynamicpage.view;

import android.content.Context;
import android.view.View;

import com.ixtemex.android.common.entity.TitleBarBanner;
import com.ixtemex.android.home.dynamicpage.DynamicPageView;
import com.ixtemex.android.home.dynamicpage.model.DividerNode;
import com.ixtemex.android.home.dynamicpage.model.TitleBarNode;
import com.ixtemex.android.home.dynamicpage.view.titlebarview.TitleBarListener;

/**
 * 分割线
 */
public class DDividerView extends DModuleView<DividerNode> implements TitleBarListener {


    /**
     * node must be non-null, because its flag and colour are read directly.
     */
    public DDividerView(Context context, DynamicPageView rootView, DividerNode node) {
        super(context, rootView, node);
        View innerView = new View(getContext());
        LayoutParams params;
        // The default is a fixed height of 2 pixels; otherwise the line fills the module height
        // taken from the node.
        if (node.isUseDefaultHeight()) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, 2);
        } else {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        // DividerNode has already resolved the colour to an int, which is transparent when the
        // text is missing or invalid.
        innerView.setBackgroundColor(node.getColor());
        addView(innerView, params);
    }

    @Override
    public void updateTitleBar(TitleBarNode node, TitleBarBanner titleBarBanner) {
       //分隔线不需要更新内容
    }
}
