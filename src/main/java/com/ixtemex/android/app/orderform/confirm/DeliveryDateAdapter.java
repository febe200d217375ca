/*
 * Supplies a wheel picker with one row per DeliveryDate entry, using the delivery_time_list_item
 * layout and its name text view. Each row shows the entry's deliveryDateTxt wrapped in an HTML
 * font colour chosen by the row's distance from currentItem. When isFromShoppingOrderConfirm is
 * set, getItem also paints the current row white and the other rows transparent, and sets every
 * row's height from a dimension resource.
 */
package com.ixtemex.android.app.orderform.confirm;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.DeliveryDate;
import com.ixtemex.android.widget.wheel.wheel.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;

public class DeliveryDateAdapter extends AbstractWheelTextAdapter {

	private static final String TAG = "DeliveryDateAdapter";

	Context context;
	LayoutInflater inflater;
	ArrayList<DeliveryDate> deliveryDates;
	public DeliveryDateAdapter(Context context, ArrayList<DeliveryDate> deliveryDates) {

		super(context, R.layout.delivery_time_list_item, 0);
		setItemTextResource(R.id.name);
		this.context = context;
		this.deliveryDates = deliveryDates;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getItemsCount() {
		return deliveryDates.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		// Example: with currentItem 3, index 3 is drawn #333333, indexes 2 and 4 are drawn
		// #848484, and every other index is drawn #c1c1c1.
		String str = deliveryDates.get(getItemIndex(index)).deliveryDateTxt;
		String str_htmlformat = "";
		if (currentItem == getItemIndex(index))
			str_htmlformat = "<font color=\"#333333\">"
					+ str + "</font>";
		else if (Math.abs(currentItem - getItemIndex(index)) == 1)
			str_htmlformat = "<font color=\"#848484\">"
					+ str + "</font>";
		else
			str_htmlformat = "<font color=\"#c1c1c1\">"
					+ str + "</font>";

		return Html.fromHtml(str_htmlformat);
	}

    /**
     * Returns the index unchanged, so getItemText reads deliveryDates at the same position it was
     * asked for and compares that position with currentItem.
     */
    public int getItemIndex(int index){
        return index;
    }
	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		View view = super.getItem(index, convertView, parent);
		// If the base adapter returns no view, no styling is done and null is passed on.
		if (view != null) {
			if(isFromShoppingOrderConfirm){
				if(index == currentItem){
					view.setBackgroundResource(R.color.white);
				}else{
					view.setBackgroundResource(R.color.transparent);
				}

				// The row must sit in a LinearLayout-typed parent, because its params are cast to
				// LinearLayout.LayoutParams before the height is changed.
				LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
				linearLayoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.delivery_time_shopping_orderform_selected_dialog_item_height);;
				view.setLayoutParams(linearLayoutParams);

			}
		}
		return view;
	}
}
