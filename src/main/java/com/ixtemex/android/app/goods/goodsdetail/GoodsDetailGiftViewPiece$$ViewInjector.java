/*
 * Copies the gift piece's view fields out of a layout source by id, and nulls them again on reset;
 * inject must run before the piece touches any of these fields.
 */
package com.ixtemex.android.app.goods.goodsdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class GoodsDetailGiftViewPiece$$ViewInjector {
    /**
     * Each lookup is required, so a missing id fails here rather than as a later null. The casts
     * demand matching widget types, while rl_present_container is kept as a plain View, and the id
     * scrollview_goods_detail_top fills sv_goods_detail.
     */
    public static void inject(ButterKnife.Finder finder, final GoodsDetailGiftViewPiece target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_present_container, "field 'll_present_container'");
        target.ll_present_container = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_present_title, "field 'tv_present_title'");
        target.tv_present_title = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_gift_icon, "field 'iv_gift_icon'");
        target.iv_gift_icon = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_gift_name, "field 'tv_gift_name'");
        target.tv_gift_name = (TextView) view;
        view = finder.findRequiredView(source, R.id.scrollview_goods_detail_top, "field 'sv_goods_detail'");
        target.sv_goods_detail = (ScrollView) view;
        view = finder.findRequiredView(source, R.id.rl_present_container, "field 'rl_present_container'");
        target.rl_present_container = view;
    }

    /**
     * Clears every field inject set, so after reset the piece must not use them until it is
     * injected again.
     */
    public static void reset(GoodsDetailGiftViewPiece target) {
        target.ll_present_container = null;
        target.tv_present_title = null;
        target.iv_gift_icon = null;
        target.tv_gift_name = null;
        target.sv_goods_detail = null;
        target.rl_present_container = null;
    }
}
