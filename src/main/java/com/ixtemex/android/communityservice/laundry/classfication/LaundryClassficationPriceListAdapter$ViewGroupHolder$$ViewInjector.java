/*
 * Binds the three views of a laundry price group header (icon, name and description) into
 * LaundryClassficationPriceListAdapter.ViewGroupHolder by id through the ButterKnife finder,
 * casting each one to its field type. reset sets the same three fields to null.
 */
package com.ixtemex.android.communityservice.laundry.classfication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class LaundryClassficationPriceListAdapter$ViewGroupHolder$$ViewInjector
{
  public LaundryClassficationPriceListAdapter$ViewGroupHolder$$ViewInjector() 
  {
  }

  public static void inject(ButterKnife.Finder finder, LaundryClassficationPriceListAdapter.ViewGroupHolder target, Object source)
  {
    View serviceIconView = finder.findRequiredView(source, R.id.iv_service_icon, "field 'iv_service_icon'");
    target.iv_service_icon = ((ImageView)serviceIconView);
    View serviceNameView = finder.findRequiredView(source, R.id.tv_service_name, "field 'tv_service_name'");
    target.tv_service_name = ((TextView)serviceNameView);
    View itemDescView = finder.findRequiredView(source, R.id.tv_item_desc, "field 'tv_item_desc'");
    target.tv_item_desc = ((TextView)itemDescView);
  }

  /**
   * reset clears exactly the fields that inject sets, so the two methods must stay in step when a
   * field is added to the holder.
   */
  public static void reset(LaundryClassficationPriceListAdapter.ViewGroupHolder target)
  {
    target.iv_service_icon = null;
    target.tv_service_name = null;
    target.tv_item_desc = null;
  }
}
