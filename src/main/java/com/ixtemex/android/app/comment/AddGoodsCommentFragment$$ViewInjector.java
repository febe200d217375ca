/*
 * Copies the comment text field and the confirm button from the fragment's layout into its fields,
 * and clears both again on reset.
 */
package com.ixtemex.android.app.comment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class AddGoodsCommentFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.app.comment.AddGoodsCommentFragment target, Object source) {
    View view;
    // Each lookup goes through findRequiredView, so a layout without one of these ids fails here;
    // the text passed in names the field for that failure.
    view = finder.findRequiredView(source, R.id.et_add_commment_content, "field 'et_add_commment_content'");
    target.et_add_commment_content = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    target.btn_confirm = (Button) view;
  }

  /**
   * After reset, any use of these fields before the next inject meets null.
   */
  public static void reset(com.ixtemex.android.app.comment.AddGoodsCommentFragment target) {
    target.et_add_commment_content = null;
    target.btn_confirm = null;
  }
}
