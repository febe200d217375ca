/*
 * Binds the button of a button row into its holder: inject finds the required view with id
 * btn_item and casts it to Button, and reset sets the field back to null.
 */
package com.ixtemex.android.app.developmode.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class ButtonItemAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ButtonItemAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_item, "field 'btnItem'");
    target.btnItem = (Button) view;
  }

  public static void reset(ButtonItemAdapter.ViewHolder target) {
    target.btnItem = null;
  }
}
