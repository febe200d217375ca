/*
 * Copies the four views of the account-and-security piece out of a source into the target's fields
 * through a ButterKnife Finder, and nulls those fields again in reset.
 */
package com.ixtemex.android.userinfo.accountandsecurity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrozo.framework.core.widget.MaxHeightGridView;
import com.ixtemex.android.R;

public class MyAccountAndSecurityViewPiece$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView. If the layout lacks one of these ids, binding fails
   * here with the quoted field name in the error instead of leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final MyAccountAndSecurityViewPiece target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_myorder, "field 'gv_myorde'");
    target.gv_myorde = (MaxHeightGridView) view;
    view = finder.findRequiredView(source, R.id.ic_arrow_right, "field 'ic_arrow_right'");
    target.ic_arrow_right = (View) view;
    target.tv_item_text = (TextView) finder.findRequiredView(source, R.id.tv_item_text, "field 'tv_item_text'");
    view = finder.findRequiredView(source, R.id.tv_item_title, "field 'tv_item_title'");
    target.tv_item_title = (TextView) view;
  }

  public static void reset(MyAccountAndSecurityViewPiece target) {
    target.gv_myorde = null;
    target.ic_arrow_right = null;
    target.tv_item_text = null;
    target.tv_item_title = null;
  }
}
