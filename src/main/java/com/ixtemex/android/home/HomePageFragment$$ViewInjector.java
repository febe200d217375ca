/*
 * Binds and releases the six injected views of HomePageFragment. inject looks each view up by id
 * in source, casts it to the field's type and stores it on target. reset sets the same six fields
 * back to null.
 */
package com.ixtemex.android.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.home.dynamicpage.DynamicPageView;
import com.ixtemex.android.widget.IxtemexPullToRefreshScrollView;

public class HomePageFragment$$ViewInjector {
  /**
   * The pull-to-refresh list is found under android.R.id.list, not an app id; each description
   * string names the field in the failure raised when a view is missing.
   */
  public static void inject(ButterKnife.Finder finder, final HomePageFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'pulltorefresh_list'");
    target.pulltorefresh_list = (IxtemexPullToRefreshScrollView) view;
    view = finder.findRequiredView(source, R.id.btn_select_community_container, "field 'btn_select_community_container'");
    target.btn_select_community_container = view;
    view = finder.findRequiredView(source, R.id.btn_select_community, "field 'btn_select_community'");
    target.btn_select_community = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search'");
    target.btn_search = view;
    view = finder.findRequiredView(source, R.id.btn_home_page_rollback, "field 'btn_home_page_rollback'");
    target.btn_home_page_rollback = (ImageView) view;
    view = finder.findRequiredView(source, R.id.home_page_dynamic_container, "field 'home_page_dynamic_container'");
    target.home_page_dynamic_container = (DynamicPageView) view;
  }

  /**
   * After this runs, the fragment's scroll listener sees a null rollback button and skips its
   * work.
   */
  public static void reset(HomePageFragment target) {
    target.pulltorefresh_list = null;
    target.btn_select_community_container = null;
    target.btn_select_community = null;
    target.btn_search = null;
    target.btn_home_page_rollback = null;
    target.home_page_dynamic_container = null;
  }
}
