/*
 * Copies the fragment's required views out of an inflated layout into its package-visible fields,
 * and clears those fields again. inject looks up each view by resource id through the Butter Knife
 * Finder and casts it to the field's declared type. reset sets the same ten fields back to null,
 * so the fragment holds no views after its view is torn down.
 */
package com.ixtemex.android.shoppingcart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.PriceText;
import com.ixtemex.android.widget.handmark.pulltorefresh.PullToRefreshSwipeLeftListView;

public class ShoppingcartPageFragment$$ViewInjector {
    /**
     * source is the root the Finder searches. findRequiredView fails with the given field
     * description when an id is absent, so every id here must exist in the fragment's layout. Each
     * cast must match the layout's widget type, or inject throws a ClassCastException.
     */
    public static void inject(final ButterKnife.Finder finder, final ShoppingcartPageFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_shopping_cart_list, "field 'pulltorefresh_list'");
        target.pulltorefresh_list = (PullToRefreshSwipeLeftListView) view;
        view = finder.findRequiredView(source, R.id.btn_settle_accounts, "field 'btn_settle_accounts'");
        target.btn_settle_accounts = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_settle_accounts, "field 'tv_settle_accounts'");
        target.tv_settle_accounts = (TextView) view;
        view = finder.findRequiredView(source, R.id.select_all_container, "field 'select_all_container'");
        target.select_all_container = view;
        target.btn_select_all = (CheckBox) finder.findRequiredView(source, R.id.btn_select_all, "field 'btn_select_all'");
        view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tv_total_price'");
        target.tv_total_price = (PriceText) view;
        view = finder.findRequiredView(source, R.id.tv_freight_tips, "field 'tv_freight_tips'");
        target.tv_freight_tips = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_freight, "field 'tv_freight'");
        target.tv_freight = (PriceText) view;
        view = finder.findRequiredView(source, R.id.common_loading_view, "field 'common_loading_view'");
        target.common_loading_view = view;
        view = finder.findRequiredView(source, R.id.shoppingcart_page_toolbar, "field 'shoppingcart_page_toolbar'");
        target.shoppingcart_page_toolbar = view;
    }

    /**
     * This must null exactly the fields that inject sets. A field assigned in inject but not
     * cleared here would keep its view referenced after reset.
     */
    public static void reset(ShoppingcartPageFragment target) {
        target.pulltorefresh_list = null;
        target.btn_settle_accounts = null;
        target.tv_settle_accounts = null;
        target.select_all_container = null;
        target.btn_select_all = null;
        target.tv_total_price = null;
        target.tv_freight_tips = null;
        target.tv_freight = null;
        target.common_loading_view = null;
        target.shoppingcart_page_toolbar = null;
    }
}
