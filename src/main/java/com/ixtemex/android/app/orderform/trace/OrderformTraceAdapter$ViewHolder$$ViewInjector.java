/*
 * Finds the eight views of a trace row inside source through the ButterKnife finder and stores
 * each one in the matching OrderformTraceAdapter.ViewHolder field, casting the text and image
 * views to their widget types. reset sets the same eight fields back to null.
 */
package com.ixtemex.android.app.orderform.trace;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class OrderformTraceAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup is required: a missing id makes the finder fail, and the quoted field name goes
   * into that error. Plain View fields take the result without a cast.
   */
  public static void inject(ButterKnife.Finder finder, final OrderformTraceAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_trace_step_name, "field 'tv_trace_step_name'");
    target.tv_trace_step_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_trace_step_time, "field 'tv_trace_step_time'");
    target.tv_trace_step_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_orderform_trace_icon, "field 'iv_orderform_trace_icon'");
    target.iv_orderform_trace_icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.empty_bg, "field 'empty_bg'");
    target.empty_bg = view;
    view = finder.findRequiredView(source, R.id.vertical_line, "field 'vertical_line'");
    target.vertical_line = view;
    view = finder.findRequiredView(source, R.id.vertical_top_line, "field 'vertical_top_line'");
    target.vertical_top_line = view;
    view = finder.findRequiredView(source, R.id.view_bottom_line, "field 'view_bottom_line'");
    target.view_bottom_line = view;
    view = finder.findRequiredView(source, R.id.iv_courier_avatar, "field 'iv_courier_avatar'");
    target.iv_courier_avatar = (ImageView) view;
  }

  /**
   * Drops every reference that inject set, so the holder no longer keeps the row's views.
   */
  public static void reset(OrderformTraceAdapter.ViewHolder target) {
    target.tv_trace_step_name = null;
    target.tv_trace_step_time = null;
    target.iv_orderform_trace_icon = null;
    target.empty_bg = null;
    target.vertical_line = null;
    target.vertical_top_line = null;
    target.view_bottom_line = null;
    target.iv_courier_avatar = null;
  }
}
