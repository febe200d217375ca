/*
 * Binds the evaluation piece's list, title row, count label and consult button from a layout
 * source by id, and clears them on reset.
 */
package com.ixtemex.android.app.goods.goodsdetail;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.LabelText;

public class GoodsDetailGoodsEvaluationViewPiece$$ViewInjector {
    /**
     * All four lookups are required, so a layout lacking any of these ids fails at injection; the
     * title row and the consult button are stored as plain Views with no cast.
     */
    public static void inject(ButterKnife.Finder finder, final GoodsDetailGoodsEvaluationViewPiece target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_goods_evaluation, "field 'lv_goods_evaluation'");
        target.lv_goods_evaluation = (ListView) view;
        view = finder.findRequiredView(source, R.id.rl_goods_evaluation_title, "field 'rl_goods_evaluation_title'");
        target.rl_goods_evaluation_title = view;
        view = finder.findRequiredView(source, R.id.lt_goods_evaluation_num, "field 'lt_goods_evaluation_num'");
        target.lt_goods_evaluation_num = (LabelText) view;
        view = finder.findRequiredView(source, R.id.btn_purchase_consult, "field 'btn_purchase_consult'");
        target.btn_purchase_consult = view;
    }

    public static void reset(GoodsDetailGoodsEvaluationViewPiece target) {
        target.lv_goods_evaluation = null;
        target.rl_goods_evaluation_title = null;
        target.lt_goods_evaluation_num = null;
        target.btn_purchase_consult = null;
    }
}
