/*
 * Binds the six views of one clothes row into a SingleNormalViewHolder and clears them again.
 * inject looks up each id with findRequiredView, which fails when the layout lacks that id, and
 * casts the view to the field's declared type. reset sets the same six fields to null so the
 * holder drops its view references. The ids must match the @InjectView annotations on the holder.
 */
package com.ixtemex.android.communityservice.laundry.orderformdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.LabelText;
import com.ixtemex.android.widget.PriceText;

public class LaundryOrderformClothsListAdapter$SingleNormalViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LaundryOrderformClothsListAdapter.SingleNormalViewHolder target, Object source) {
    View view;
    // The string names the field in the error raised when this id is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_goods_thumb_pic, "field 'iv_goods_thumb_pic'");
    target.iv_goods_thumb_pic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_goods_title, "field 'tv_goods_title'");
    target.tv_goods_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_reference_price, "field 'tv_reference_price'");
    // Cast to the custom PriceText and LabelText widgets, so the layout must use those classes for
    // these ids or the cast fails.
    target.tv_reference_price = (PriceText) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = (LabelText) view;
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
    target.tv_remark = (LabelText) view;
    // The divider stays a plain View, so no cast is needed; the adapter only toggles its
    // visibility.
    view = finder.findRequiredView(source, R.id.bottom_divider, "field 'bottom_divider'");
    target.bottom_divider = view;
  }

  /**
   * Nulls exactly the fields that inject set.
   */
  public static void reset(LaundryOrderformClothsListAdapter.SingleNormalViewHolder target) {
    target.iv_goods_thumb_pic = null;
    target.tv_goods_title = null;
    target.tv_reference_price = null;
    target.tv_count = null;
    target.tv_remark = null;
    target.bottom_divider = null;
  }
}
