/*
 * Looks up the twelve subviews of a GoodsListAdapter row by resource id and stores each one in the
 * matching ViewHolder field, cast to that field's declared type. reset nulls the same twelve
 * fields. Every lookup uses findRequiredView, so a row layout missing any of these ids fails
 * during injection instead of leaving a field null.
 */
package com.ixtemex.android.app.goods.goodslist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.PriceText;

public class GoodsListAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final GoodsListAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_goods_thumb_pic, "field 'iv_goods_thumb_pic'");
        target.iv_goods_thumb_pic = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_reference_price, "field 'tv_reference_price'");
        // The cast requires the layout to declare this view as a PriceText; any other widget type
        // throws ClassCastException here.
        target.tv_reference_price = (PriceText) view;
        view = finder.findRequiredView(source, R.id.tv_goods_title, "field 'tv_goods_title'");
        target.tv_goods_title = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_goods_sub_title, "field 'tv_goods_sub_title'");
        target.tv_goods_sub_title = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_spec_type_1, "field 'tv_spec_type_1'");
        target.tv_spec_type_1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_spec_type_2, "field 'tv_spec_type_2'");
        target.tv_spec_type_2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_spec_type_3, "field 'tv_spec_type_3'");
        target.tv_spec_type_3 = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_btn_add_to_shopping_cart, "field 'iv_btn_add_to_shopping_cart'");
        target.iv_btn_add_to_shopping_cart = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_btn_add_to_shopping_cart, "field 'tv_btn_add_to_shopping_cart'");
        target.tv_btn_add_to_shopping_cart = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_sell_price, "field 'tv_sell_price'");
        target.tv_sell_price = (PriceText) view;
        view = finder.findRequiredView(source, R.id.iv_goods_stockempty_pic, "field 'iv_goods_stockempty_pic'");
        target.iv_goods_stockempty_pic = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_tag_special, "field 'tv_tag_special'");
        // No cast is needed because the holder declares this field as a plain View, and getView
        // only toggles its visibility.
        target.tv_tag_special = view;
    }

    /**
     * reset must clear exactly the fields that inject sets, so the holder holds no references to
     * the views of a detached row.
     */
    public static void reset(GoodsListAdapter.ViewHolder target) {
        target.iv_goods_thumb_pic = null;
        target.tv_reference_price = null;
        target.tv_goods_title = null;
        target.tv_goods_sub_title = null;
        target.tv_spec_type_1 = null;
        target.tv_spec_type_2 = null;
        target.tv_spec_type_3 = null;
        target.iv_btn_add_to_shopping_cart = null;
        target.tv_btn_add_to_shopping_cart = null;
        target.tv_sell_price = null;
        target.iv_goods_stockempty_pic = null;
        target.tv_tag_special = null;
    }
}
