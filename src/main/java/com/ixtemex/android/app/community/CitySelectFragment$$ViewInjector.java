/*
 * Binds the city ListView with id lv_open_city into CitySelectFragment through ButterKnife's
 * finder, and clears that field again in reset.
 */
package com.ixtemex.android.app.community;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class CitySelectFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.app.community.CitySelectFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_open_city, "field 'lv_open_city_listView'");
    target.lv_open_city_listView = (ListView) view;
  }

  public static void reset(com.ixtemex.android.app.community.CitySelectFragment target) {
    target.lv_open_city_listView = null;
  }
}
