/*
 * Binds the booking screen's views to the fields of a LaundryBookingFragment and clears them
 * again. inject looks up each of fifteen view ids in the source and stores the result in the
 * matching field, casting to TextView or CheckBox where the field needs it. reset sets the same
 * fifteen fields back to null so the fragment holds no view references after teardown.
 */
package com.ixtemex.android.communityservice.laundry.booking;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class LaundryBookingFragment$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks any of these ids makes
   * injection fail rather than leaving a field null. The description string names the field in
   * that failure message.
   */
  public static void inject(ButterKnife.Finder finder, final LaundryBookingFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_consignee, "field 'tv_consignee'");
    target.tv_consignee = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'");
    target.tv_mobile = (TextView) view;
    view = finder.findRequiredView(source, R.id.delivery_address_container, "field 'delivery_address_container'");
    // Container, row and button fields are plain View, so no cast is needed and the layout may use
    // any view class for these ids.
    target.delivery_address_container = view;
    view = finder.findRequiredView(source, R.id.delivery_address_empty_container, "field 'delivery_address_empty_container'");
    target.delivery_address_empty_container = view;
    view = finder.findRequiredView(source, R.id.delivery_time_container_top, "field 'delivery_time_container_top'");
    target.delivery_time_container_top = view;
    view = finder.findRequiredView(source, R.id.tv_delivery_time, "field 'tv_delivery_time'");
    target.tv_delivery_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_guess_arrive_time, "field 'tv_guess_arrive_time'");
    target.tv_guess_arrive_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_delivery_time_label, "field 'tv_delivery_time_label'");
    target.tv_delivery_time_label = (TextView) view;
    view = finder.findRequiredView(source, R.id.cb_larndry_protocol_container, "field 'cb_larndry_protocol_container'");
    target.cb_larndry_protocol_container = view;
    // This cast requires the view with this id to be a CheckBox; any other class fails here with
    // ClassCastException.
    view = finder.findRequiredView(source, R.id.cb_larndry_urer_protocol, "field 'cb_larndry_urer_protocol'");
    target.cb_larndry_urer_protocol = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.deliver_addr, "field 'deliver_addr'");
    target.deliver_addr = view;
    view = finder.findRequiredView(source, R.id.btn_dry_confirm, "field 'btn_dry_confirm'");
    target.btn_dry_confirm = view;
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
    view = finder.findRequiredView(source, R.id.tv_larndry_protocol, "field 'tv_larndry_protocol'");
    target.tv_larndry_protocol = (TextView) view;
  }

  /**
   * Must clear exactly the fields inject set; a field added to one method but not the other would
   * keep a stale view reference.
   */
  public static void reset(LaundryBookingFragment target) {
    target.tv_consignee = null;
    target.tv_address = null;
    target.tv_mobile = null;
    target.delivery_address_container = null;
    target.delivery_address_empty_container = null;
    target.delivery_time_container_top = null;
    target.tv_delivery_time = null;
    target.tv_guess_arrive_time = null;
    target.tv_delivery_time_label = null;
    target.cb_larndry_protocol_container = null;
    target.cb_larndry_urer_protocol = null;
    target.deliver_addr = null;
    target.btn_dry_confirm = null;
    target.divider = null;
    target.tv_larndry_protocol = null;
  }
}
