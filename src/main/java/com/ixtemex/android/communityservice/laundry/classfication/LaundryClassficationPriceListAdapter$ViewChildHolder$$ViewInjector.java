/*
 * Binds the five views of a laundry price child row to the fields of
 * LaundryClassficationPriceListAdapter.ViewChildHolder, and clears them again. inject looks up
 * each view by id in source through the ButterKnife finder and casts it to the field's type. reset
 * sets every field back to null, so the holder stops referring to the row's views.
 */
package com.ixtemex.android.communityservice.laundry.classfication;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.PriceText;

public class LaundryClassficationPriceListAdapter$ViewChildHolder$$ViewInjector
{
  public LaundryClassficationPriceListAdapter$ViewChildHolder$$ViewInjector() 
  {
  }

  public static void inject(ButterKnife.Finder finder, LaundryClassficationPriceListAdapter.ViewChildHolder target, Object source)
  {
    // findRequiredView is given the field name, so a missing id fails with a message naming
    // tv_item_name instead of leaving the field null.
    View itemNameView = finder.findRequiredView(source, R.id.tv_item_name, "field 'tv_item_name'");
    target.tv_item_name = ((TextView)itemNameView);
    View referencePriceView = finder.findRequiredView(source, R.id.tv_reference_price, "field 'tv_reference_price'");
    target.tv_reference_price = ((PriceText)referencePriceView);
    View sellPriceView = finder.findRequiredView(source, R.id.tv_sell_price, "field 'tv_sell_price'");
    target.tv_sell_price = ((PriceText)sellPriceView);
    View specTypeView = finder.findRequiredView(source, R.id.tv_laundry_spec_type, "field 'tv_laundry_spec_type'");
    target.tv_laundry_spec_type = ((TextView)specTypeView);
    View subTitleView = finder.findRequiredView(source, R.id.tv_item_sub_title, "field 'tv_item_sub_title'");
    target.tv_item_sub_title = ((TextView)subTitleView);
  }

  public static void reset(LaundryClassficationPriceListAdapter.ViewChildHolder target)
  {
    target.tv_item_name = null;
    target.tv_reference_price = null;
    target.tv_sell_price = null;
    target.tv_laundry_spec_type = null;
    target.tv_item_sub_title = null;
  }
}
