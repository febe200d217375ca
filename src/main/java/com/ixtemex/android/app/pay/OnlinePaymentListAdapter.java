/*
 * Lists PaymentChannel entries as single-choice rows. Each row shows the channel's icon and text,
 * a check box ticked only at selectedPosition, and a recommend label shown only for the channel
 * whose paymentText matches Weixinpay_Mobile.
 */
package com.ixtemex.android.app.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.parent.ImageLoaderListAdapter;

public class OnlinePaymentListAdapter extends  ImageLoaderListAdapter<PaymentChannel> {
	
	/**
	 * Starts at 0, so the first row is ticked before any choice is made. A value outside the list
	 * ticks no row.
	 */
	public int selectedPosition = 0;
	
	/**
	 * Refreshes the list so every visible row checks itself against the new index.
	 */
	public void setSelectedPosition(int index){
		selectedPosition = index;
		notifyDataSetChanged();
	}

	public OnlinePaymentListAdapter(Context ctx) {
		super(ctx);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.online_payment_list_item, null);
			holder = new ViewHolder(view);
			view.setTag(holder);

		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		PaymentChannel paymentChannel = (PaymentChannel) getItem(position);
		
		// This runs even for null items, so a recycled check box never keeps an old tick.
		if(selectedPosition == position){
			holder.cb_select_item.setChecked(true);
		}else{
			holder.cb_select_item.setChecked(false);
		}

		
		if (paymentChannel != null) {
			
			holder.tv_title.setText(paymentChannel.paymentText);
			holder.ic_item.setImageResource(paymentChannel.iconResId);
			
			// Channels are matched by their text, not by identity. Every other channel hides the
			// label, resetting recycled rows.
			if(paymentChannel.paymentText.equals(PaymentChannel.Weixinpay_Mobile.paymentText)){
				holder.tv_recommend_pay.setVisibility(View.VISIBLE);
			}else{
				holder.tv_recommend_pay.setVisibility(View.GONE);
			}
			
		}
		
		return view;
	}
	
	
	class ViewHolder extends BaseViewHolder {
		@InjectView(R.id.ic_item)
		ImageView ic_item;
		@InjectView(R.id.tv_title)
		TextView tv_title;
		@InjectView(R.id.cb_select_item)
		CheckBox cb_select_item;
		@InjectView(R.id.tv_recommend_pay)
		TextView tv_recommend_pay;


		public ViewHolder(View view) {
			super(view);
		}

	}


}
