/*
 * Binds the eight views of a promotion row into its holder by id: the type and text labels, the
 * arrow, the first-row label, the countdown type and time texts, and the two alternative
 * containers. reset nulls every one of them so a released row keeps no view references.
 */
package com.ixtemex.android.app.goods.goodsdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class GoodsDetailPromotionListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GoodsDetailPromotionListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_activity_type_tips, "field 'tv_activity_type_tips'");
    target.tv_activity_type_tips = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_activity_tips, "field 'tv_activity_tips'");
    target.tv_activity_tips = (TextView) view;
    view = finder.findRequiredView(source, R.id.ic_arrow_down, "field 'ic_arrow_down'");
    target.ic_arrow_down = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_promotion_label, "field 'tv_promotion_label'");
    // The label and both containers are stored as plain Views without a cast.
    target.tv_promotion_label = view;
    // Looked up and cast in one expression, with the same result as the two-step form used for the
    // other fields.
    target.tv_limitime_type = (TextView) finder.findRequiredView(source, R.id.tv_limitime_type, "field 'tv_limitime_type'");
    view = finder.findRequiredView(source, R.id.tv_limitime, "field 'tv_limitime'");
    target.tv_limitime = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_limit_time_container, "field 'll_limit_time_container'");
    target.ll_limit_time_container = view;
    view = finder.findRequiredView(source, R.id.ll_promotion_container, "field 'll_promotion_container'");
    target.ll_promotion_container = view;
  }

  public static void reset(GoodsDetailPromotionListAdapter.ViewHolder target) {
    target.tv_activity_type_tips = null;
    target.tv_activity_tips = null;
    target.ic_arrow_down = null;
    target.tv_promotion_label = null;
    target.tv_limitime_type = null;
    target.tv_limitime = null;
    target.ll_limit_time_container = null;
    target.ll_promotion_container = null;
  }
}
