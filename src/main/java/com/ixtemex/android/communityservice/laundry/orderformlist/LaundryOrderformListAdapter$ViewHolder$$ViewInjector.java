/*
 * Binds the eight views of one order row into a LaundryOrderformListAdapter.ViewHolder and clears
 * them again. inject looks up each id with findRequiredView, which fails when the layout lacks
 * that id, and casts the view to the field's type: LabelText, RelativeLayout, PriceText or Button.
 * reset nulls the same fields so the holder no longer holds the row's views. The ids must stay in
 * step with the @InjectView annotations on the holder.
 */
package com.ixtemex.android.communityservice.laundry.orderformlist;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.LabelText;
import com.ixtemex.android.widget.PriceText;

public class LaundryOrderformListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LaundryOrderformListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lt_orderform_code, "field 'lt_orderform_code'");
    target.lt_orderform_code = (LabelText) view;
    view = finder.findRequiredView(source, R.id.lt_orderform_status, "field 'lt_orderform_status'");
    target.lt_orderform_status = (LabelText) view;
    view = finder.findRequiredView(source, R.id.lt_orderform_time, "field 'lt_orderform_time'");
    target.lt_orderform_time = (LabelText) view;
    // rlGoods is the goods block whose visibility the adapter switches by order status.
    view = finder.findRequiredView(source, R.id.rlGoods, "field 'rlGoods'");
    target.rlGoods = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.lt_goods_name, "field 'lt_goods_name'");
    target.lt_goods_name = (LabelText) view;
    view = finder.findRequiredView(source, R.id.lt_goods_count, "field 'lt_goods_count'");
    target.lt_goods_count = (LabelText) view;
    view = finder.findRequiredView(source, R.id.pt_orderform_price, "field 'pt_orderform_price'");
    target.pt_orderform_price = (PriceText) view;
    // The adapter gives this button a click listener that opens the order trace page.
    view = finder.findRequiredView(source, R.id.btn_orderform_trace, "field 'btn_orderform_trace'");
    target.btn_orderform_trace = (Button) view;
  }

  /**
   * Clears all eight fields that inject set.
   */
  public static void reset(LaundryOrderformListAdapter.ViewHolder target) {
    target.lt_orderform_code = null;
    target.lt_orderform_status = null;
    target.lt_orderform_time = null;
    target.rlGoods = null;
    target.lt_goods_name = null;
    target.lt_goods_count = null;
    target.pt_orderform_price = null;
    target.btn_orderform_trace = null;
  }
}
