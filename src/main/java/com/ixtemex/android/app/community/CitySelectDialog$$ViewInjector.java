/*
 * Binds the six title-bar and list views of CitySelectDialog from the source by id, casting each
 * to its field type. reset sets the same six fields to null.
 */
package com.ixtemex.android.app.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class CitySelectDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.app.community.CitySelectDialog target, Object source) {
    View view;
    // The lv_open_city id is bound to the field lv_open_city_listView. findRequiredView fails with
    // the quoted description when a view is missing, so the dialog layout needs every one of these
    // ids.
    view = finder.findRequiredView(source, R.id.lv_open_city, "field 'lv_open_city_listView'");
    target.lv_open_city_listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
    target.title_bar = view;
    view = finder.findRequiredView(source, R.id.tv_title_bar_text, "field 'tv_title_bar_text'");
    target.tv_title_bar_text = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_title_bar_left, "field 'iv_title_bar_left'");
    target.iv_title_bar_left = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title_bar_right, "field 'tv_title_bar_right'");
    target.tv_title_bar_right = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_bar_right, "field 'btn_title_bar_right'");
    target.btn_title_bar_right = view;
  }

  /**
   * Clearing the fields lets the dialog drop its references to the views.
   */
  public static void reset(com.ixtemex.android.app.community.CitySelectDialog target) {
    target.lv_open_city_listView = null;
    target.title_bar = null;
    target.tv_title_bar_text = null;
    target.iv_title_bar_left = null;
    target.tv_title_bar_right = null;
    target.btn_title_bar_right = null;
  }
}
