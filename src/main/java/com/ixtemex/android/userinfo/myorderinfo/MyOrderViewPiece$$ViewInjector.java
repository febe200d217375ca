/*
 * Binds the three view fields of MyOrderViewPiece to the views with matching ids in the source,
 * and nulls them again on reset. Each lookup goes through findRequiredView, so inject fails if any
 * of the three views is missing.
 */
package com.ixtemex.android.userinfo.myorderinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.evrozo.framework.core.widget.MaxHeightGridView;
import com.ixtemex.android.R;

  public class MyOrderViewPiece$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.userinfo.myorderinfo.MyOrderViewPiece target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.l_top_divider, "field 'l_top_divider'");
        target.l_top_divider = view;
        view = finder.findRequiredView(source, R.id.item_container, "field 'item_container'");
        target.item_container = view;
        // The field is named gv_myorde while the id is gv_myorder. The cast requires that view to
        // be a MaxHeightGridView.
        target.gv_myorde = ((MaxHeightGridView)finder.findRequiredView(source, R.id.gv_myorder, "field 'gv_myorde'"));
      }

    /**
     * Drops every reference so the piece holds none of a released view hierarchy.
     */
    public static void reset(com.ixtemex.android.userinfo.myorderinfo.MyOrderViewPiece target) {
        target.l_top_divider = null;
        target.item_container = null;
        target.gv_myorde = null;
      }
    }
