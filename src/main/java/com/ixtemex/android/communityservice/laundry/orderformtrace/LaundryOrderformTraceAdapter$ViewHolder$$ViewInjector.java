/*
 * Fills the trace adapter's ViewHolder fields from a row view and clears them again. Each of the
 * seven lookups is required, so a row layout lacking any of these ids fails at injection, and the
 * quoted field name identifies which one is missing.
 */
package com.ixtemex.android.communityservice.laundry.orderformtrace;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class LaundryOrderformTraceAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.communityservice.laundry.orderformtrace.LaundryOrderformTraceAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_trace_step_name, "field 'tv_trace_step_name'");
    target.tv_trace_step_name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_trace_step_time, "field 'tv_trace_step_time'");
    target.tv_trace_step_time = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_orderform_trace_icon, "field 'iv_orderform_trace_icon'");
    target.iv_orderform_trace_icon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.empty_bg, "field 'empty_bg'");
    // The background block and the three line views are plain View fields, since the adapter only
    // changes their visibility.
    target.empty_bg = (android.view.View) view;
    view = finder.findRequiredView(source, R.id.vertical_line, "field 'vertical_line'");
    target.vertical_line = (android.view.View) view;
    view = finder.findRequiredView(source, R.id.vertical_top_line, "field 'vertical_top_line'");
    target.vertical_top_line = (android.view.View) view;
    view = finder.findRequiredView(source, R.id.view_bottom_line, "field 'view_bottom_line'");
    target.view_bottom_line = (android.view.View) view;
  }

  /**
   * Nulling every field drops the holder's references to the row's views.
   */
  public static void reset(com.ixtemex.android.communityservice.laundry.orderformtrace.LaundryOrderformTraceAdapter.ViewHolder target) {
    target.tv_trace_step_name = null;
    target.tv_trace_step_time = null;
    target.iv_orderform_trace_icon = null;
    target.empty_bg = null;
    target.vertical_line = null;
    target.vertical_top_line = null;
    target.view_bottom_line = null;
  }
}
