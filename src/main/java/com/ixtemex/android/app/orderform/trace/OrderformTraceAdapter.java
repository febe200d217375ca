/*
 * Binds OrderformTraceInfo entries into the rows of a vertical timeline list. getView reuses each
 * row through a ViewHolder kept in its tag. It fills the step note and time, then styles the row
 * by its position: the first row is highlighted, the last row loses its lower lines, and
 * updateLineAndBackground picks the top line and background. Links in a note are handed to
 * courierCallListener, which turns a tel: url into a call dialog.
 */
package com.ixtemex.android.app.orderform.trace;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.util.LinkHelper;
import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.OrderformTraceInfo;
import com.ixtemex.android.common.util.AppUtil;
import com.ixtemex.android.parent.ImageLoaderListAdapter;

public class OrderformTraceAdapter extends ImageLoaderListAdapter<OrderformTraceInfo> {
	
	/**
	 * Receives taps on links inside a step note. Empty or null urls are ignored.
	 */
	LinkHelper.OnSpanClickListener courierCallListener = new LinkHelper.OnSpanClickListener() {
		
		@Override
		public void onSpanClick(View view, String url) {
			if(!TextUtils.isEmpty(url)){
				// Strips every "tel:" from the url and uses the bare number twice: formatted into
				// call_courier_message and as the number to dial. For example, "tel:4001234"
				// becomes "4001234".
				AppUtil.showCallDialog(getContext(), getContext().getString(R.string.call_courier_message, url.replace("tel:", "")), url.replace("tel:", ""));
			}
			
		}
	};

	public OrderformTraceAdapter(Context ctx) {
		super(ctx);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated and gets a holder stored as its tag, while a recycled row reuses
		// that tag. Because of this, the code below sets each view state in both branches, so
		// nothing is left over from an earlier position.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.orderform_trace_list_item, null);
			holder = new ViewHolder(view);
			view.setTag(holder);

		} else {
			holder = (ViewHolder) view.getTag();
		}

		OrderformTraceInfo orderformTraceInfo = (OrderformTraceInfo) getItem(position);
		if (orderformTraceInfo != null) {
			
			holder.tv_trace_step_name.setText(orderformTraceInfo.note);
			// The same note goes to LinkHelper together with courierCallListener, so links in the
			// step text lead to the call dialog.
			LinkHelper.setLinkifiedText(holder.tv_trace_step_name, orderformTraceInfo.note, courierCallListener);
			holder.tv_trace_step_time.setText(orderformTraceInfo.time);
			

			// The first row is styled as the current step: current icon, empty_bg shown, black
			// text. Every other row gets the dot icon, hidden empty_bg and grey text.
			if (position == 0) {
				holder.iv_orderform_trace_icon
						.setImageResource(R.drawable.ic_orderform_trace_curr);
				holder.empty_bg.setVisibility(View.VISIBLE);
				
				holder.tv_trace_step_name.setTextColor(getResources().getColor(R.color.order_trace_black));
				holder.tv_trace_step_time.setTextColor(getResources().getColor(R.color.order_trace_black));
				
				
			} else {
				holder.iv_orderform_trace_icon
						.setImageResource(R.drawable.ic_orderform_trace_dot);
				holder.empty_bg.setVisibility(View.GONE);
				
				holder.tv_trace_step_name.setTextColor(getResources().getColor(R.color.order_trace_grey));
				holder.tv_trace_step_time.setTextColor(getResources().getColor(R.color.order_trace_grey));
			}
			
			// The last row hides both lower lines so the timeline ends there. Other rows show them
			// again, because a recycled view may still carry GONE from a former last row.
			if (position == getCount() - 1) {
				holder.view_bottom_line.setVisibility(View.GONE);
				holder.vertical_line.setVisibility(View.GONE);
			} else {
				holder.view_bottom_line.setVisibility(View.VISIBLE);
				holder.vertical_line.setVisibility(View.VISIBLE);
			}
			
			updateLineAndBackground(position, view, holder.vertical_top_line);
			// The courier avatar is hidden in every row.
			holder.iv_courier_avatar.setVisibility(View.GONE);
		}

		return view;
	}

	/**
	 * Chooses the top line and the background from the position and the count. With three rows:
	 * row 0 gets an invisible top line and the middle white background, row 1 a visible top line
	 * and middle grey, and row 2 a visible top line and the bottom background. With a single row,
	 * the first test fails because count minus one is zero, so row 0 takes the white bottom
	 * background with an invisible top line.
	 */
	private void updateLineAndBackground(int position, View convertView,
			View vertical_top_line) {
		if (position == 0 && getCount() - 1 != 0) {
			vertical_top_line.setVisibility(View.INVISIBLE);

			convertView.setBackgroundResource(R.drawable.bg_orderform_trace_middle_white);
		} else if (position == getCount() - 1) {
			if (position != 0) {
				convertView.setBackgroundResource(R.drawable.bg_orderform_trace_bottom);
				vertical_top_line.setVisibility(View.VISIBLE);
			} else {
				convertView
						.setBackgroundResource(R.drawable.bg_orderform_trace_wite_bottom);
				vertical_top_line.setVisibility(View.INVISIBLE);
			}

		} else {
			vertical_top_line.setVisibility(View.VISIBLE);
			convertView
					.setBackgroundResource(R.drawable.bg_orderform_trace_middle_grey);
		}
	}

	class ViewHolder extends BaseViewHolder{
		@InjectView(R.id.tv_trace_step_name)
		TextView tv_trace_step_name;
		@InjectView(R.id.tv_trace_step_time)
		TextView tv_trace_step_time;
		@InjectView(R.id.view_bottom_line)
		View view_bottom_line;
		@InjectView(R.id.iv_orderform_trace_icon)
		ImageView iv_orderform_trace_icon;
		@InjectView(R.id.empty_bg)
		View empty_bg;
		@InjectView(R.id.vertical_line)
		View vertical_line;
		@InjectView(R.id.vertical_top_line)
		View vertical_top_line;
		@InjectView(R.id.iv_courier_avatar)
		ImageView iv_courier_avatar;
		
		public ViewHolder(View view) {
			super(view);
		}

	}

}
