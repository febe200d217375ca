/*
 * Binds the five views of an evaluation row into the holder by id (the rating bar, the name, time
 * and comment texts, and the avatar image), casting each to its field type. reset nulls all five
 * so the row keeps no view references.
 */
package com.ixtemex.android.app.goods.goodsdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class GoodsEvaluationListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GoodsEvaluationListAdapter.ViewHolder target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the layout lacks that id, so both
    // evaluation layouts must contain all five ids.
    view = finder.findRequiredView(source, R.id.rb_score, "field 'rb_score'");
    target.rb_score = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_evaluation_phone, "field 'tv_evaluation_phone'");
    target.tv_evaluation_phone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_evaluation_time, "field 'tv_evaluation_time'");
    target.tv_evaluation_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_evaluation_desc, "field 'tv_evaluation_desc'");
    target.tv_evaluation_desc = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_user_avaster, "field 'iv_user_avaster'");
    target.iv_user_avaster = (ImageView) view;
  }

  public static void reset(GoodsEvaluationListAdapter.ViewHolder target) {
    target.rb_score = null;
    target.tv_evaluation_phone = null;
    target.tv_evaluation_time = null;
    target.tv_evaluation_desc = null;
    target.iv_user_avaster = null;
  }
}
