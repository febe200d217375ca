/*
 * Binds the thirteen views of the delivery-status panel into OrderformCountdownViewPiece's fields
 * and clears them again. inject looks up each id in the given source with findRequiredView and
 * assigns the result. The description string names the field in the error raised when an id is
 * missing. Fields declared as plain View take the result uncast; the ImageView and TextView fields
 * are cast to their types. reset nulls every bound field so the panel releases its views.
 */
package com.ixtemex.android.app.orderform.trace;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class OrderformCountdownViewPiece$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, OrderformCountdownViewPiece target, Object source) {
    View view =
    finder.findRequiredView(source, R.id.iv_orderform_delivery, "field 'iv_orderform_delivery'");
    target.iv_orderform_delivery = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_orderform_delivery_status, "field 'tv_orderform_delivery_status'");
    target.tv_orderform_delivery_status = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_orderform_arrive_time, "field 'tv_orderform_arrive_time'");
    target.tv_orderform_arrive_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderform_trace_deliverytime_layout, "field 'orderform_trace_deliverytime_layout'");
    // The three layouts and two buttons declared as View take the result without a cast.
    target.orderform_trace_deliverytime_layout = view;
    view = finder.findRequiredView(source, R.id.rl_orderform_status_container, "field 'rl_orderform_status_container'");
    target.rl_orderform_status_container = view;
    view = finder.findRequiredView(source, R.id.ll_deliveryman_container, "field 'll_deliveryman_container'");
    target.ll_deliveryman_container = view;
    view = finder.findRequiredView(source, R.id.call_deliveryman_container, "field 'call_deliveryman_container'");
    target.call_deliveryman_container = view;
    // The courier-call button and its label are bound to the custom-service ids, so onClick must
    // test R.id.btn_call_custom_service to catch this button.
    view = finder.findRequiredView(source, R.id.btn_call_custom_service, "field 'btn_call_deliveryman'");
    target.btn_call_deliveryman = view;
    view = finder.findRequiredView(source, R.id.tv_call_custom_service, "field 'tv_call_deliveryman'");
    target.tv_call_deliveryman = (TextView) view;
    view = finder.findRequiredView(source, R.id.evaluate_deliveryman_container, "field 'evaluate_deliveryman_container'");
    target.evaluate_deliveryman_container = view;
    view = finder.findRequiredView(source, R.id.btn_evaluate_deliveryman, "field 'btn_evaluate_deliveryman'");
    target.btn_evaluate_deliveryman = view;
    view = finder.findRequiredView(source, R.id.iv_deliveryman_avatar, "field 'iv_deliveryman_avatar'");
    target.iv_deliveryman_avatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_deliveryman_name, "field 'tv_deliveryman_name'");
    target.tv_deliveryman_name = (TextView) view;
  }

  /**
   * Must null exactly the fields set by inject.
   */
  public static void reset(OrderformCountdownViewPiece target) {
    target.iv_orderform_delivery = null;
    target.tv_orderform_delivery_status = null;
    target.tv_orderform_arrive_time = null;
    target.orderform_trace_deliverytime_layout = null;
    target.rl_orderform_status_container = null;
    target.ll_deliveryman_container = null;
    target.call_deliveryman_container = null;
    target.btn_call_deliveryman = null;
    target.tv_call_deliveryman = null;
    target.evaluate_deliveryman_container = null;
    target.btn_evaluate_deliveryman = null;
    target.iv_deliveryman_avatar = null;
    target.tv_deliveryman_name = null;
  }
}
