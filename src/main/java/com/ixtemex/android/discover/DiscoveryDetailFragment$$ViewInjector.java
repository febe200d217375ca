/*
 * Butter Knife binder for DiscoveryDetailFragment. inject finds each bound id under source through
 * the finder and assigns the result to the matching field, casting where the field type is
 * narrower than View. reset sets the same eleven fields back to null. Every lookup uses
 * findRequiredView, so a missing id makes binding fail, and the quoted string names the field in
 * that failure.
 */
package com.ixtemex.android.discover;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.InputMethodRelativeLayout;

// Generated code from Butter Knife. Do not modify!
public class DiscoveryDetailFragment$$ViewInjector {
  /**
   * All eleven fields are bound in one pass, and source is the object the finder searches for the
   * ids.
   */
  public static void inject(ButterKnife.Finder finder, com.ixtemex.android.discover.DiscoveryDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back'");
    target.btn_back = view;
    // The lookup uses the praise button id, but the failure message and the assignment use the
    // field name btn_prasise as it is declared.
    view = finder.findRequiredView(source, R.id.btn_discovery_praise, "field 'btn_prasise'");
    target.btn_prasise = view;
    view = finder.findRequiredView(source, R.id.btn_discovery_evaluate, "field 'btn_evaluate'");
    target.btn_evaluate = view;
    view = finder.findRequiredView(source, R.id.btn_food_list, "field 'btn_food_list'");
    target.btn_food_list = view;
    // This lookup casts directly without the shared view variable, and it works the same as the
    // others.
    target.tv_discovery_prasise = (TextView) finder.findRequiredView(source, R.id.tv_discovery_praise, "field 'tv_discovery_prasise'");
    view = finder.findRequiredView(source, R.id.ll_discovery_toolbar, "field 'll_discovery_toolbar'");
    target.ll_discovery_toolbar = view;
    view = finder.findRequiredView(source, R.id.ll_evaluate_container, "field 'll_evaluate_container'");
    target.ll_evaluate_container = view;
    target.et_evaluate_content = (EditText) finder.findRequiredView(source, R.id.et_evaluate_content, "field 'et_evaluate_content'");
    view = finder.findRequiredView(source, R.id.btn_discovery_send_comment, "field 'btn_discovery_send_comment'");
    // The cast must match the declared field type. Changing a field's type in the fragment means
    // changing the cast here too.
    target.btn_discovery_send_comment = (Button) view;
    view = finder.findRequiredView(source, R.id.rl_discovery_detail_container, "field 'rl_discovery_detail_container'");
    target.rl_discovery_detail_container = (InputMethodRelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_food_list, "field 'tv_food_list'");
    target.tv_food_list = (TextView) view;
  }

  /**
   * Clears every reference that inject set. Any field added to inject needs a matching line here,
   * or a stale view reference is kept.
   */
  public static void reset(com.ixtemex.android.discover.DiscoveryDetailFragment target) {
    target.btn_back = null;
    target.btn_prasise = null;
    target.btn_evaluate = null;
    target.btn_food_list = null;
    target.tv_discovery_prasise = null;
    target.ll_discovery_toolbar = null;
    target.ll_evaluate_container = null;
    target.et_evaluate_content = null;
    target.btn_discovery_send_comment = null;
    target.rl_discovery_detail_container = null;
    target.tv_food_list = null;
  }
}
