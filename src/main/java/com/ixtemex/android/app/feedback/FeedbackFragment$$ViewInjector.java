/*
 * Binds the feedback screen's three views into the fragment: inject finds the required content
 * edit text, confirm button and contact-way text view by id and casts each to its widget type, and
 * reset sets all three back to null.
 */
package com.ixtemex.android.app.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class FeedbackFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FeedbackFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_feedback_content, "field 'et_feedback_content'");
    target.et_feedback_content = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    target.btn_confirm = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_feed_back_way, "field 'tv_feed_back_way'");
    target.tv_feed_back_way = (TextView) view;
  }

  public static void reset(FeedbackFragment target) {
    target.et_feedback_content = null;
    target.btn_confirm = null;
    target.tv_feed_back_way = null;
  }
}
