/*
 * Binds the six row views of an order-evaluation list item to the matching fields of the adapter's
 * ViewHolder, and clears them again. inject looks each view up by resource id in the given source
 * and casts it to the field's type. reset nulls the same fields.
 */
package com.ixtemex.android.app.orderform.evaluate;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

/**
 * <pre>
 *     desc   : 自动注入帮助类
 *     ================================================
 * </pre>
 */
public class OrderformEvaluateGoodsAdapter$ViewHolder$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, whose last argument names the field in the error
     * raised when the id is absent. A view whose type does not match its field fails at the cast.
     */
    public static void inject(ButterKnife.Finder finder, final OrderformEvaluateGoodsAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_goods_thumb_pic, "field 'iv_goods_thumb_pic'");
        target.iv_goods_thumb_pic = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_booking_tips, "field 'tv_booking_tips'");
        target.tv_booking_tips = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_goods_title, "field 'tv_goods_title'");
        target.tv_goods_title = (TextView) view;
        view = finder.findRequiredView(source, R.id.rb_score, "field 'rb_score'");
        target.rb_score = (RatingBar) view;
        view = finder.findRequiredView(source, R.id.et_evalute_content, "field 'et_evalute_content'");
        target.et_evalute_content = (EditText) view;
        view = finder.findRequiredView(source, R.id.ll_item_header, "field 'll_item_header'");
        target.ll_item_header = (View) view;
    }

    public static void reset(OrderformEvaluateGoodsAdapter.ViewHolder target) {
        target.iv_goods_thumb_pic = null;
        target.tv_booking_tips = null;
        target.tv_goods_title = null;
        target.rb_score = null;
        target.et_evalute_content = null;
        target.ll_item_header = null;
    }
}
