/*
 * Fills the rows of a delivery-address list. getView reuses a row's holder through the view tag,
 * shows the header only on the first row, and fills the default label, name, phone and address
 * from the item at that position. An optional edit listener is attached to each row's edit text,
 * which carries its row position under the R.id.position tag key so the listener can tell which
 * address was tapped.
 */
package com.ixtemex.android.shoppingcart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.DeliveryAddress;
import com.ixtemex.android.parent.ImageLoaderListAdapter;

public class ShoppingcartDeliveryAddressListAdapter extends ImageLoaderListAdapter<DeliveryAddress> {
	private final static String TAG = ShoppingcartDeliveryAddressListAdapter.class.getName();

	public void setEditClickListener(View.OnClickListener editClickListener) {
		this.editClickListener = editClickListener;
	}

	private View.OnClickListener editClickListener;

	public ShoppingcartDeliveryAddressListAdapter(Context ctx) {
		super(ctx);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflateConvertView(R.layout.shoppingcart_delivery_address_list_item);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The listener and the position tag are set only when a listener exists, so
		// setEditClickListener must be called before rows are drawn for edit taps to reach it.
		if (editClickListener != null) {
			holder.tv_edit_addr.setOnClickListener(editClickListener);
			holder.tv_edit_addr.setTag(R.id.position, position);
		}

		DeliveryAddress deliveryAddress = getItem(position);
		if (deliveryAddress != null) {
			// Only position 0 shows the header, so with three addresses rows 1 and 2 hide it; GONE
			// also removes the space it would take.
			if (position == 0) {
				holder.ll_item_header_container.setVisibility(View.VISIBLE);
			} else {
				holder.ll_item_header_container.setVisibility(View.GONE);
			}

			holder.tv_default_address.setVisibility(deliveryAddress.isDefault() ? View.VISIBLE : View.GONE);
			holder.tv_consignee.setText(deliveryAddress.name);
			holder.tv_mobile.setText(deliveryAddress.tel);
			// The shown address is the cell name followed directly by the street address, with no
			// separator between them.
			holder.tv_address.setText(deliveryAddress.cellName + deliveryAddress.addr);

			// The row view also carries its position under R.id.position, but only when the item
			// is non-null.
			convertView.setTag(R.id.position, position);
		}

		return convertView;
	}

	class ViewHolder extends BaseViewHolder {
		@InjectView(R.id.ll_item_header_container)
		View ll_item_header_container;

		@InjectView(R.id.tv_default_address)
		View tv_default_address;

		@InjectView(R.id.tv_consignee)
		TextView tv_consignee;

		@InjectView(R.id.tv_mobile)
		TextView tv_mobile;

		@InjectView(R.id.tv_address)
		TextView tv_address;

		@InjectView(R.id.tv_edit_addr)
		TextView tv_edit_addr;

		public ViewHolder(View view) {
			super(view);
		}
	}
}
