/*
 * Copies references to the views of one shopping-cart list row into the fields of
 * ShoppingcartPageListAdapter.ViewHolder, and clears them again. inject looks up each view id
 * under the given source through the ButterKnife Finder, casts it to the field's declared widget
 * type and stores it. reset sets the same fields back to null. inject has to run before any holder
 * field is read, and after reset every field reads null until inject runs again. Both methods
 * cover the same 31 fields, so a field added to one needs a matching line in the other.
 */
package com.ixtemex.android.shoppingcart;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

// Generated code from Butter Knife. Do not modify!
public class ShoppingcartPageListAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so a row layout that lacks any of these ids fails
   * here instead of leaving a null field for later code. The quoted description names the field
   * that could not be bound. Views declared as plain View are stored without a cast, and the rest
   * are cast to the widget class of their field.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.shoppingcart.ShoppingcartPageListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shoppingcart_list_item_activity_header, "field 'shoppingcart_list_item_activity_header'");
    target.shoppingcart_list_item_activity_header = view;
    view = finder.findRequiredView(source, R.id.ic_arrow_right, "field 'ic_arrow_right'");
    target.ic_arrow_right = view;
    view = finder.findRequiredView(source, R.id.shoppingcart_list_item_activity_item, "field 'shoppingcart_list_item_activity_item'");
    target.shoppingcart_list_item_activity_item = view;
    view = finder.findRequiredView(source, R.id.shoppingcart_list_item_activity_footer, "field 'shoppingcart_list_item_activity_footer'");
    target.shoppingcart_list_item_activity_footer = view;
    view = finder.findRequiredView(source, R.id.tv_activity_tips, "field 'tv_activity_tips'");
    // The cast must match the widget class the layout declares for this id; any other class throws
    // ClassCastException during inject, before the holder is used.
    target.tv_activity_tips = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_activity_type_tips, "field 'tv_activity_type_tips'");
    target.tv_activity_type_tips = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.btn_buy_more, "field 'btn_buy_more'");
    target.btn_buy_more = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.tv_activity_hint, "field 'tv_activity_hint'");
    target.tv_activity_hint = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_activity_totalMoney, "field 'tv_activity_totalMoney'");
    target.tv_activity_totalMoney = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_activity_warn_tips_container, "field 'll_activity_warn_tips_container'");
    target.ll_activity_warn_tips_container = view;
    view = finder.findRequiredView(source, R.id.tv_activity_warn_tips, "field 'tv_activity_warn_tips'");
    target.tv_activity_warn_tips = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.list_activity_coupon, "field 'list_activity_coupon'");
    target.list_activity_coupon = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.bg_goods_list_item_hover, "field 'bg_goods_list_item_hover'");
    target.bg_goods_list_item_hover = view;
    view = finder.findRequiredView(source, R.id.item_left, "field 'item_left'");
    target.item_left = view;
    view = finder.findRequiredView(source, R.id.item_right, "field 'item_right'");
    target.item_right = view;
    view = finder.findRequiredView(source, R.id.cb_select_item, "field 'cb_select_item'");
    target.cb_select_item = (android.widget.CheckBox) view;
    view = finder.findRequiredView(source, R.id.iv_goods_thumb_pic, "field 'iv_goods_thumb_pic'");
    target.iv_goods_thumb_pic = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_goods_title, "field 'tv_goods_title'");
    target.tv_goods_title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_goods_sub_title, "field 'tv_goods_sub_title'");
    target.tv_goods_sub_title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_reference_price, "field 'tv_reference_price'");
    // PriceText and NumberCounter are the app's own widgets, so the layout must declare these
    // classes, or subclasses of them, for these ids.
    target.tv_reference_price = (com.ixtemex.android.widget.PriceText) view;
    view = finder.findRequiredView(source, R.id.nc_count, "field 'nc_count'");
    target.nc_count = (com.ixtemex.android.widget.NumberCounter) view;
    view = finder.findRequiredView(source, R.id.title_and_price_container, "field 'title_and_price_container'");
    target.title_and_price_container = view;
    view = finder.findRequiredView(source, R.id.cb_select_item_container, "field 'cb_select_item_container'");
    target.cb_select_item_container = view;
    // The id tv_spec_type fills the field tv_spec_type_new, and the description names the field
    // rather than the id, so a failure message points at the Java field.
    view = finder.findRequiredView(source, R.id.tv_spec_type, "field 'tv_spec_type_new'");
    target.tv_spec_type_new = (android.widget.TextView) view;
    // Same split between id and field: goods_present_container is stored in
    // ll_goods_present_container.
    view = finder.findRequiredView(source, R.id.goods_present_container, "field 'll_goods_present_container'");
    target.ll_goods_present_container = view;
    view = finder.findRequiredView(source, R.id.tv_gift_label, "field 'tv_gift_label'");
    target.tv_gift_label = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_present_name, "field 'tv_present_name'");
    target.tv_present_name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_present_num, "field 'tv_present_num'");
    // The gift count is a LabelText, and the adapter fills it through setContentText rather than
    // setText.
    target.tv_present_num = (com.ixtemex.android.widget.LabelText) view;
    view = finder.findRequiredView(source, R.id.tv_max_buy_amount, "field 'tv_max_buy_amount'");
    target.tv_max_buy_amount = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_error_tips, "field 'tv_error_tips'");
    target.tv_error_tips = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_spec_price, "field 'iv_spec_price'");
    target.iv_spec_price = (android.widget.ImageView) view;
  }

  /**
   * Drops every view reference that inject stored, so a holder kept after its row no longer keeps
   * those views reachable. Any code that reads a field afterwards gets null.
   */
  public static void reset(com.ixtemex.android.shoppingcart.ShoppingcartPageListAdapter.ViewHolder target) {
    target.shoppingcart_list_item_activity_header = null;
    target.ic_arrow_right = null;
    target.shoppingcart_list_item_activity_item = null;
    target.shoppingcart_list_item_activity_footer = null;
    target.tv_activity_tips = null;
    target.tv_activity_type_tips = null;
    target.btn_buy_more = null;
    target.tv_activity_hint = null;
    target.tv_activity_totalMoney = null;
    target.ll_activity_warn_tips_container = null;
    target.tv_activity_warn_tips = null;
    target.list_activity_coupon = null;
    target.bg_goods_list_item_hover = null;
    target.item_left = null;
    target.item_right = null;
    target.cb_select_item = null;
    target.iv_goods_thumb_pic = null;
    target.tv_goods_title = null;
    target.tv_goods_sub_title = null;
    target.tv_reference_price = null;
    target.nc_count = null;
    target.title_and_price_container = null;
    target.cb_select_item_container = null;
    target.tv_spec_type_new = null;
    target.ll_goods_present_container = null;
    target.tv_gift_label = null;
    target.tv_present_name = null;
    target.tv_present_num = null;
    target.tv_max_buy_amount = null;
    target.tv_error_tips = null;
    target.iv_spec_price = null;
  }
}
