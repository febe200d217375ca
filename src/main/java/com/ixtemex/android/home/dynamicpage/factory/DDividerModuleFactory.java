/*
 * Creates the DDividerView for a divider node, linked to the page's root view. There is no bind or
 * data-loading step for dividers here; the view gets only the context, root view and node.
 */
package com.ixtemex.android.home.dynamicpage.factory;

import android.content.Context;

import com.ixtemex.android.home.dynamicpage.DynamicPageView;
import com.ixtemex.android.home.dynamicpage.model.DividerNode;
import com.ixtemex.android.home.dynamicpage.view.DDividerView;
import com.ixtemex.android.home.dynamicpage.view.DModuleView;

public class DDividerModuleFactory {
    public static DModuleView<DividerNode> createView(Context context, DynamicPageView rootView, DividerNode node) {
        DDividerView view = new DDividerView(context, rootView, node);
        return view;
    }
}
