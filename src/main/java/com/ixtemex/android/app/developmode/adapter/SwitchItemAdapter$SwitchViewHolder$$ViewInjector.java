/*
 * Binds the two views of a switch row into its holder: inject finds the required name text view by
 * tv_name and the toggle button by tb_switch, casting each, and reset sets both fields back to
 * null.
 */
package com.ixtemex.android.app.developmode.adapter;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class SwitchItemAdapter$SwitchViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SwitchItemAdapter.SwitchViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tb_switch, "field 'tbSwitch'");
    target.tbSwitch = (ToggleButton) view;
  }

  public static void reset(SwitchItemAdapter.SwitchViewHolder target) {
    target.tvName = null;
    target.tbSwitch = null;
  }
}
