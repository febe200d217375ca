/*
 * Binds the fragment's confirm button, address ListView, loading frame and empty-list text by
 * resource id and casts each one to its field type; reset clears them again. The list uses the
 * platform id android.R.id.list rather than an app id. inject has to run before the fragment
 * touches any of these fields.
 */
package com.ixtemex.android.userinfo.accountandsecurity.deliveryaddress;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.loading.LoadingFrameLayout;

public class UserInfoDeliveryAddressListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.userinfo.accountandsecurity.deliveryaddress.UserInfoDeliveryAddressListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    target.btn_confirm = (Button) view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = (ListView) view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = (LoadingFrameLayout) view;
    view = finder.findRequiredView(source, R.id.list_emptyview, "field 'list_emptyview'");
    target.list_emptyview = (TextView) view;
  }

  /**
   * Drops every view reference that inject set.
   */
  public static void reset(com.ixtemex.android.userinfo.accountandsecurity.deliveryaddress.UserInfoDeliveryAddressListFragment target) {
    target.btn_confirm = null;
    target.list = null;
    target.loading_layout = null;
    target.list_emptyview = null;
  }
}
