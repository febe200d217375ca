/*
 * Copies the five views of a product-consultation list row into a row holder: four text views and
 * one image view. Each lookup goes through findRequiredView, so a row layout missing any of these
 * ids fails at inject time, and the text argument names the field in that failure. Reset nulls all
 * five so the holder stops pointing at the row's views.
 */
package com.ixtemex.android.app.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class GetGoodsCommentListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.app.comment.GetGoodsCommentListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_consult_phone, "field 'tv_consult_phone'");
    target.tv_consult_phone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_consult_time, "field 'tv_consult_time'");
    target.tv_consult_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_consult_answer, "field 'tv_consult_answer'");
    target.tv_consult_answer = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_consult_question, "field 'tv_consult_question'");
    target.tv_consult_question = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_user_level, "field 'iv_user_level'");
    target.iv_user_level = (ImageView) view;
  }

  public static void reset(com.ixtemex.android.app.comment.GetGoodsCommentListAdapter.ViewHolder target) {
    target.tv_consult_phone = null;
    target.tv_consult_time = null;
    target.tv_consult_answer = null;
    target.tv_consult_question = null;
    target.iv_user_level = null;
  }
}
