/*
 * Feeds a list of DeliveryTime entries to a wheel, one row per entry showing its timeName. Rows
 * are tinted by their distance from the inherited currentItem, which the dialogs keep in step with
 * the wheel. When the inherited isFromShoppingOrderConfirm flag is on, getItem also paints the
 * selected row white and fixes each row's height.
 */
package com.ixtemex.android.app.orderform.confirm;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.DeliveryTime;
import com.ixtemex.android.widget.wheel.wheel.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;

public class DeliveryTimeAdapter extends AbstractWheelTextAdapter {

	ArrayList<DeliveryTime> deliveryTimes;

	Context context;
	LayoutInflater inflater;

	public DeliveryTimeAdapter(Context context,
			ArrayList<DeliveryTime> deliveryTimes) {
		// Each row inflates delivery_time_list_item, and its text goes into that layout's
		// R.id.name view.
		super(context, R.layout.delivery_time_list_item, 0);
		setItemTextResource(R.id.name);
		this.context = context;
		this.deliveryTimes = deliveryTimes;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setDeliveryTimes(ArrayList<DeliveryTime> deliveryTimes) {
		this.deliveryTimes = deliveryTimes;
	}

	@Override
	public int getItemsCount() {
		return deliveryTimes.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		String color;
		// Example: with currentItem 2, index 2 gets #333333, indexes 1 and 3 get #848484, and
		// indexes 0 and 4 get #c1c1c1.
		if (currentItem == getRealPosition(index)) {
			color = "#333333";
		} else if (Math.abs(currentItem - getRealPosition(index)) == 1) {
			color = "#848484";
		} else {
			color = "#c1c1c1";
		}
		return Html.fromHtml("<font color=\"" + color + "\">"
				+ deliveryTimes.get(getRealPosition(index)).timeName
				+ "</font>");
	}

	/**
	 * Wheel index and list index are the same here, so syncAdapterPosition gets the index back
	 * unchanged.
	 */
	public int getRealPosition(int position) {
		return position;
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		View view = super.getItem(index, cachedView, parent);
		if (view != null && isFromShoppingOrderConfirm) {
			if (index == currentItem) {
				view.setBackgroundResource(R.color.white);
			} else {
				view.setBackgroundResource(R.color.transparent);
			}
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) view
					.getLayoutParams();
			param.height = context
					.getResources()
					.getDimensionPixelSize(
							R.dimen.delivery_time_shopping_orderform_selected_dialog_item_height);
			view.setLayoutParams(param);
		}
		return view;
	}

}
