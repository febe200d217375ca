/*
 * Copies the eleven views of a user-consultation row into a row holder. These are text views for
 * the asker, the answerer, their times, the question, the answer, the product name and the
 * reply-state label, plus the avatar, the product image and the product detail area.
 */
package com.ixtemex.android.app.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.CircleImageView;

public class GetUserCommentListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.app.comment.GetUserCommentListAdapter.ViewHolder target, Object source) {
    View view;
    // Each lookup goes through findRequiredView, so a row layout missing any of these ids fails at
    // inject time, and the text argument names the field in that failure.
    view = finder.findRequiredView(source, R.id.tv_question_name, "field 'tv_question_name'");
    target.tv_question_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'iv_user_avatar'");
    // The avatar view is cast to CircleImageView, so the layout must use that class for this id or
    // the cast fails.
    target.iv_user_avatar = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_question_time, "field 'tv_question_time'");
    target.tv_question_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_answer_name, "field 'tv_answer_name'");
    target.tv_answer_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_answer_time, "field 'tv_answer_time'");
    target.tv_answer_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_consult_answer, "field 'tv_consult_answer'");
    target.tv_consult_answer = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_consult_question, "field 'tv_consult_question'");
    target.tv_consult_question = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_comment_goods_img, "field 'iv_comment_goods_img'");
    target.iv_comment_goods_img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_goods_dsc, "field 'tv_comment_goods_dsc'");
    target.tv_comment_goods_dsc = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_item_goods_detail, "field 'll_item_goods_detail'");
    // The product detail area is kept as a plain View; the adapter only sets a click listener and
    // a tag on it.
    target.ll_item_goods_detail = view;
    view = finder.findRequiredView(source, R.id.tv_consult_head_right, "field 'tv_consult_head_right'");
    target.tv_consult_head_right = (TextView) view;
  }

  /**
   * Nulls every field so the holder stops pointing at the row's views; a later use needs another
   * inject first.
   */
  public static void reset(com.ixtemex.android.app.comment.GetUserCommentListAdapter.ViewHolder target) {
    target.tv_question_name = null;
    target.iv_user_avatar = null;
    target.tv_question_time = null;
    target.tv_answer_name = null;
    target.tv_answer_time = null;
    target.tv_consult_answer = null;
    target.tv_consult_question = null;
    target.iv_comment_goods_img = null;
    target.tv_comment_goods_dsc = null;
    target.ll_item_goods_detail = null;
    target.tv_consult_head_right = null;
  }
}
