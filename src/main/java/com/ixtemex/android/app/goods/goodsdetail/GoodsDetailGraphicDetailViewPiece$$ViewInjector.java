/*
 * Fills the graphic detail piece's seven view fields from a layout source and empties them on
 * reset, giving the piece's loading, listeners and click handler their widgets.
 */
package com.ixtemex.android.app.goods.goodsdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.ScrollViewContainer;
import com.ixtemex.android.widget.IxtemexWebView;

/**
 * Binds the graphic detail views by id; all are required, so a layout without any of them fails
 * when injected. The ScrollViewContainer and IxtemexWebView casts require those ids to be those
 * exact widget types.
 */
public class GoodsDetailGraphicDetailViewPiece$$ViewInjector {
    /**
     * Fields are bound in declaration order, so a failed lookup stops injection before the later
     * fields are set.
     */
    public static void inject(ButterKnife.Finder finder, final GoodsDetailGraphicDetailViewPiece target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.web_content, "field 'web_content'");
        target.web_content = (IxtemexWebView) view;
        view = finder.findRequiredView(source, R.id.ll_pull_to_goods_graphic_detail, "field 'll_pull_to_goods_graphic_detail'");
        // Kept as a plain View, as is btn_goods_graphic_details below, so any widget type may
        // carry these ids.
        target.ll_pull_to_goods_graphic_detail = view;
        view = finder.findRequiredView(source, R.id.tv_pull_to_goods_graphic_detail, "field 'tv_pull_to_goods_graphic_detail'");
        target.tv_pull_to_goods_graphic_detail = (TextView) view;
        view = finder.findRequiredView(source, R.id.sc_good_detail_scroll_container, "field 'sc_good_detail_scroll_container'");
        target.sc_good_detail_scroll_container = (ScrollViewContainer) view;
        view = finder.findRequiredView(source, R.id.ll_goods_title_container, "field 'll_goods_title_container'");
        target.ll_goods_title_container = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.btn_goods_graphic_details, "field 'btn_goods_graphic_details'");
        target.btn_goods_graphic_details = view;
        view = finder.findRequiredView(source, R.id.tv_goods_graphic_details, "field 'tv_goods_graphic_details'");
        target.tv_goods_graphic_details = (TextView) view;
    }

    /**
     * Nulls each field inject set; the scroll listener, click handler and scrollToBottom all read
     * these fields, so none of them may run after reset.
     */
    public static void reset(GoodsDetailGraphicDetailViewPiece target) {
        target.web_content = null;
        target.ll_pull_to_goods_graphic_detail = null;
        target.tv_pull_to_goods_graphic_detail = null;
        target.sc_good_detail_scroll_container = null;
        target.ll_goods_title_container = null;
        target.btn_goods_graphic_details = null;
        target.tv_goods_graphic_details = null;
    }
}
