/*
 * Base for the dynamic page module views: a LinearLayout that copies its node's size, margins,
 * background and padding onto itself, and keeps the root DynamicPageView and the node for
 * subclasses.
 */
package com.ixtemex.android.home.dynamicpage.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ixtemex.android.home.dynamicpage.DynamicPageView;
import com.ixtemex.android.home.dynamicpage.model.BaseNode;

/**
 * 动态页面模块所有控件的基类
 */
public class DModuleView<T extends BaseNode> extends LinearLayout {
    /**
     * Slot for subclass content, such as the container's style widget; null here.
     */
    protected View childView;
    private DynamicPageView rootView;
    private T node;
    private boolean attached;

    public DModuleView(Context context, DynamicPageView rootView,
                       T node) {
        super(context);
        this.rootView = rootView;
        this.node = node;
        if (node != null) {
            // Floats are cut to int pixels, so 120.7 becomes 120; the margin and padding getters
            // give zeros when the arrays are missing.
            LayoutParams params = new LayoutParams((int) node.getWidth(), (int) node.getHeight());
            params.leftMargin = (int) node.getMargin()[0];
            params.topMargin = (int) node.getMargin()[1];
            params.rightMargin = (int) node.getMargin()[2];
            params.bottomMargin = (int) node.getMargin()[3];
            setLayoutParams(params);
            setGravity(Gravity.CENTER);
            setBackgroundColor(node.getBgColor());
            float[] paddings = node.getPadding();
            setPadding((int) paddings[0], (int) paddings[1], (int) paddings[2], (int) paddings[3]);
        }
    }

    public T getNode() {
        return node;
    }

    /**
     * Changes only the height; the width and margins from the constructor stay. Does nothing while
     * there are no layout params.
     */
    protected void wrapContentHeight() {
        LayoutParams lp = (LayoutParams) getLayoutParams();
        if (lp != null) {
            lp.height = LayoutParams.WRAP_CONTENT;
            setLayoutParams(lp);
        }
    }

    protected DynamicPageView getModuleRootView() {
        return rootView;
    }


}
