/*
 * Binds the views of the return/exchange apply screen to the fragment's fields and clears them
 * again. inject looks up each id in the given source and casts it to the field's widget type.
 * reset sets the same sixteen fields back to null. The two methods cover the same fields, so a
 * field added to one belongs in the other.
 */
package com.ixtemex.android.app.orderform.goodsreturns;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.LabelText;
import com.ixtemex.android.widget.NumberCounter;

public class OrderformGoodsReturnExchangeApplyFragment$$ViewInjector {
    /**
     * Every lookup is required. If the source lacks an id, the finder throws with a message naming
     * the field. Fields assigned before that point stay set and the rest are left as they were. A
     * view of a different class fails at the cast with a ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, OrderformGoodsReturnExchangeApplyFragment target,
            Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_goods_thumb_pic, "field 'iv_goods_thumb_pic'");
        target.iv_goods_thumb_pic = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
        target.tv_count = (LabelText) view;
        view = finder.findRequiredView(source, R.id.tv_retusn_max_num_tips, "field 'tv_retusn_max_num_tips'");
        target.tv_retusn_max_num_tips = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_booking_tips, "field 'tv_booking_tips'");
        target.tv_booking_tips = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_goods_title, "field 'tv_goods_title'");
        target.tv_goods_title = (TextView) view;
        view = finder.findRequiredView(source, R.id.nc_count, "field 'nc_count'");
        target.nc_count = (NumberCounter) view;
        view = finder.findRequiredView(source, R.id.tv_returns, "field 'tv_returns'");
        target.tv_returns = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_returns_type, "field 'tv_returns_type'");
        target.tv_returns_type = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_returns_type, "field 'll_returns_type'");
        target.ll_returns_type = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_returns_way, "field 'tv_returns_way'");
        target.tv_returns_way = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_returns_balance, "field 'tv_returns_balance'");
        target.tv_returns_balance = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_return_type_tip, "field 'tv_return_type_tip'");
        target.tv_return_type_tip = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_exchanges, "field 'tv_exchanges'");
        target.tv_exchanges = (TextView) view;
        view = finder.findRequiredView(source, R.id.et_goods_reason, "field 'et_goods_reason'");
        target.et_goods_reason = (EditText) view;
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
        target.btn_confirm = (Button) view;
        // The divider is kept as a plain View, so it needs no cast; the fragment only toggles its
        // visibility.
        view = finder.findRequiredView(source, R.id.l_divider_returns_type, "field 'l_divider_returns_type'");
        target.l_divider_returns_type = view;
    }

    /**
     * Drops every view reference the fragment holds, so these fields no longer keep the inflated
     * hierarchy alive. After this, fragment code that reads one of these fields gets null.
     */
    public static void reset(OrderformGoodsReturnExchangeApplyFragment target) {
        target.iv_goods_thumb_pic = null;
        target.tv_count = null;
        target.tv_retusn_max_num_tips = null;
        target.tv_booking_tips = null;
        target.tv_goods_title = null;
        target.nc_count = null;
        target.tv_returns = null;
        target.tv_returns_type = null;
        target.ll_returns_type = null;
        target.tv_returns_way = null;
        target.tv_returns_balance = null;
        target.tv_return_type_tip = null;
        target.tv_exchanges = null;
        target.et_goods_reason = null;
        target.btn_confirm = null;
        target.l_divider_returns_type = null;
    }
}
