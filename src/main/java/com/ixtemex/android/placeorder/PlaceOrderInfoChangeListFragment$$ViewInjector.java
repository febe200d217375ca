/*
 * Binds and clears the views of PlaceOrderInfoChangeListFragment. inject finds four required views
 * by id in source and casts each into the matching target field, and reset nulls the same four
 * fields.
 */
package com.ixtemex.android.placeorder;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

// Generated code from Butter Knife. Do not modify!
public class PlaceOrderInfoChangeListFragment$$ViewInjector
{
  public static void inject( final ButterKnife.Finder finder, final PlaceOrderInfoChangeListFragment target, Object source )
  {
    android.view.View view;
    // The string is a field description that ButterKnife puts into its error when a required view
    // is absent.
    view = finder.findRequiredView( source, R.id.lv_orderform_list, "field 'list'" );
    target.list = (android.widget.ListView) view;


    view = finder.findRequiredView( source, R.id.tv_return_shoppingcart, "field 'tv_return_shoppingcart'" );
    target.tv_return_shoppingcart = (android.widget.TextView) view;


    view = finder.findRequiredView( source, R.id.tv_keep_shopping, "field 'tv_keep_shopping'" );
    target.tv_keep_shopping = (android.widget.TextView) view;


    view = finder.findRequiredView( source, R.id.tv_goods_info_change_tips, "field 'tv_goods_info_change_tips'" );
    target.tv_goods_info_change_tips = (android.widget.TextView) view;


  }

  /**
   * reset is called once the views are gone, so the fragment no longer holds references to them.
   */
  public static void reset( PlaceOrderInfoChangeListFragment target )
  {

    target.list = null;
    target.tv_return_shoppingcart = null;
    target.tv_keep_shopping = null;
    target.tv_goods_info_change_tips = null;

  }
}
