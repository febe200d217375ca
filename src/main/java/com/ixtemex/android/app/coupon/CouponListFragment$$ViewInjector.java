/*
 * Binds the coupon list fragment's view fields to views found by id in a source, and clears them
 * again. inject looks up each id with findRequiredView, casts the view to the field's type and
 * assigns it. reset sets every field that inject binds back to null, so the fragment drops its
 * view references.
 */
package com.ixtemex.android.app.coupon;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.IxtemexListTabIndicator;
import com.ixtemex.android.widget.loading.LoadingFrameLayout;

public class CouponListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.app.coupon.CouponListFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent and puts the quoted field description in its
    // message; a view of the wrong type fails at the cast.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    target.btn_confirm = (Button) view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = (LoadingFrameLayout) view;
    // The list is found by the platform id android.R.id.list, not by an app id.
    view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = (ListView) view;
    view = finder.findRequiredView(source, R.id.list_tab_indicator, "field 'list_tab_indicator'");
    target.list_tab_indicator = (IxtemexListTabIndicator) view;
    view = finder.findRequiredView(source, R.id.list_emptyview, "field 'list_emptyview'");
    target.list_emptyview = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_empty_tips, "field 'tv_empty_tips'");
    target.tv_empty_tips = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_coupon_question, "field 'tv_coupon_question'");
    target.tv_coupon_question = (TextView) view;
  }

  public static void reset(com.ixtemex.android.app.coupon.CouponListFragment target) {
    target.btn_confirm = null;
    target.loading_layout = null;
    target.list = null;
    target.list_tab_indicator = null;
    target.list_emptyview = null;
    target.tv_empty_tips = null;
    target.tv_coupon_question = null;
  }
}
