/*
 * Binds the tv_item_title view of a GoodsAttributeItemAdapter row into its holder by resource id,
 * and clears that field again on reset.
 */
package com.ixtemex.android.app.goods.goodslist;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class GoodsAttributeItemAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final GoodsAttributeItemAdapter.ViewHolder target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name if the row layout lacks this id, so
        // the field is never left silently null.
        view = finder.findRequiredView(source, R.id.tv_item_title, "field 'tv_item_title'");
        target.tv_item_title = (TextView) view;
    }

    public static void reset(GoodsAttributeItemAdapter.ViewHolder target) {
        target.tv_item_title = null;
    }
}
