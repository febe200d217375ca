/*
 * Binds the normal goods row's views into its view holder. inject looks up each required id in
 * source through the finder, casts the view to the field's type and stores it, and reset sets all
 * nine fields back to null. Each lookup passes a description of the field it fills, which the
 * finder uses in its error if that id is missing. The holder's fields are package-private, so this
 * class must stay in the adapter's package.
 */
package com.ixtemex.android.placeorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.LabelText;
import com.ixtemex.android.widget.PriceText;

public class PlaceOrderInfoChangeListAdapter$SingleNormalViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PlaceOrderInfoChangeListAdapter.SingleNormalViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goods_thumb_pic, "field 'iv_goods_thumb_pic'");
    target.iv_goods_thumb_pic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_booking_tips, "field 'tv_booking_tips'");
    target.tv_booking_tips = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_goods_title, "field 'tv_goods_title'");
    target.tv_goods_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_reference_price, "field 'tv_reference_price'");
    target.tv_reference_price = (PriceText) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = (LabelText) view;
    view = finder.findRequiredView(source, R.id.iv_spec_price, "field 'iv_spec_price'");
    target.iv_spec_price = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_spec_type_1, "field 'tv_spec_type_1'");
    target.tv_spec_type_1 = (TextView) view;
    // This field and the next are declared as plain View, so the view is stored without a cast and
    // the layout may use any view type for these ids.
    view = finder.findRequiredView(source, R.id.iv_goods_stockempty_pic, "field 'iv_goods_stockempty_pic'");
    target.iv_goods_stockempty_pic = view;
    view = finder.findRequiredView(source, R.id.bg_goods_list_item_hover, "field 'bg_goods_list_item_hover'");
    target.bg_goods_list_item_hover = view;
  }

  /**
   * Call this when the holder's row views are released, so the holder stops referencing them.
   */
  public static void reset(PlaceOrderInfoChangeListAdapter.SingleNormalViewHolder target) {
    target.iv_goods_thumb_pic = null;
    target.tv_booking_tips = null;
    target.tv_goods_title = null;
    target.tv_reference_price = null;
    target.tv_count = null;
    target.iv_spec_price = null;
    target.tv_spec_type_1 = null;
    target.iv_goods_stockempty_pic = null;
    target.bg_goods_list_item_hover = null;
  }
}
