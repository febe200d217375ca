/*
 * Binds Coupon items from the inherited data list to inflated rows and reuses recycled views.
 */
package com.ixtemex.android.shoppingcart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.Coupon;
import com.ixtemex.android.parent.ImageLoaderListAdapter;

/**
 * Coupons an activity in the cart gives: amount and description per row.
 */
public class ShoppingcartItemCouponListAdapter extends ImageLoaderListAdapter<Coupon> {

	public ShoppingcartItemCouponListAdapter(Context ctx) {
		super(ctx);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflates only when no recycled row is passed in; otherwise the old row is rebound.
			convertView = inflateConvertView(R.layout.shoppingcart_item_coupon_list_item);
		}
		TextView moneyView = (TextView) convertView.findViewById(R.id.tv_coupon_money);
		TextView descView = (TextView) convertView.findViewById(R.id.tv_coupon_desc);
		Coupon coupon = (Coupon) getItem(position);
		// A null coupon leaves the recycled row's old texts in place.
		if (coupon != null) {
			// couponMoney fills the placeholder in the shoppingcart_coupon_money string resource,
			// so the currency wording lives in resources.
			moneyView.setText(getResources().getString(R.string.shoppingcart_coupon_money, coupon.couponMoney));
			descView.setText(coupon.couponDesc);
		}
		return convertView;
	}
}
