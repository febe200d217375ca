/*
 * Binds the five views of a settings row into SettingListAdapter.ViewHolder: inject finds each one
 * by id in source through the finder, casting the text and image views and keeping the arrow and
 * the new-version marker as plain View, and reset nulls every field. findRequiredView fails if any
 * id is missing from the row layout, with the quoted field name in the error.
 */
package com.ixtemex.android.app.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class SettingListAdapter$ViewHolder$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final SettingListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_text, "field 'tv_item_text'");
    target.tv_item_text = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_sub_text, "field 'tv_item_sub_text'");
    target.tv_item_sub_text = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_item_sub_img, "field 'iv_item_sub_img'");
    target.iv_item_sub_img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ic_arrow_right, "field 'ic_arrow_right'");
    target.ic_arrow_right = view;
    view = finder.findRequiredView(source, R.id.v_new_version, "field 'v_new_version'");
    target.v_new_version = view;
  }

  public static void reset(SettingListAdapter.ViewHolder target) {
    target.tv_item_text = null;
    target.tv_item_sub_text = null;
    target.iv_item_sub_img = null;
    target.ic_arrow_right = null;
    target.v_new_version = null;
  }

}
