/*
 * Shows a list of Orderform rows, each built from one my_orderform_list_item layout that holds
 * both a single-goods section and a multiple-goods section. getItemViewType picks the section from
 * the number of goods, and getView shows it and fills it through bindSingleItem or
 * bindMultipleItem. getView then tags the buttons with the row position and applies the
 * return/exchange type through updateItemVisibility. onClick reads that position tag back to find
 * the order and starts the trace, payment or detail page through the fragment given to the
 * constructor.
 */
package com.ixtemex.android.app.orderform.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.util.DimenUtil;
import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.app.orderform.detail.OrderformDetailFragment;
import com.ixtemex.android.app.orderform.trace.OrderformTraceFragment;
import com.ixtemex.android.common.entity.Goods;
import com.ixtemex.android.common.entity.Orderform;
import com.ixtemex.android.common.entity.ShoppingcartGoods;
import com.ixtemex.android.common.util.ImageUrls;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.parent.ImageLoaderListAdapter;
import com.ixtemex.android.widget.LabelText;
import com.ixtemex.android.widget.PriceText;

public class MyOrderformAdapter extends ImageLoaderListAdapter<Orderform>
		implements View.OnClickListener {

	/**
	 * A single holder type serves both sections, so a recycled row can switch between single and
	 * multiple layouts without new view lookups.
	 */
	class MultipleViewHolder extends BaseViewHolder {

		@InjectView(R.id.tv_booking_tips)
		TextView tv_booking_tips;
		@InjectView(R.id.orderform_confirm_list_item_single)
		View orderform_confirm_list_item_single;
		
		@InjectView(R.id.orderform_confirm_list_item_multiple)
		View orderform_confirm_list_item_multiple;

		@InjectView(R.id.lt_orderform_code)
		LabelText lt_orderform_code;

		@InjectView(R.id.tv_orderform_price)
		PriceText tv_orderform_price;

		/**
		 * Bound to the lt_orderform_time id even though the field is named tv_orderform_time.
		 */
		@InjectView(R.id.lt_orderform_time)
		LabelText tv_orderform_time;

		@InjectView(R.id.lt_orderform_status)
		LabelText lt_orderform_status;

		@InjectView(R.id.btn_orderform_trace)
		Button btn_orderform_trace;
		@InjectView(R.id.btn_orderform_pay)
		Button btn_orderform_pay;
		@InjectView(R.id.iv_goods_thumb_pic)
		ImageView iv_goods_thumb_pic;
		@InjectView(R.id.btn_orderform_return_exchange_trace)
		Button btn_orderform_return_exchange_trace;
		@InjectView(R.id.tv_goods_title)
		TextView tv_goods_title;
		@InjectView(R.id.tv_reference_price)
		PriceText tv_reference_price;
		@InjectView(R.id.tv_count)
		LabelText tv_count;
		@InjectView(R.id.ll_goods_thumb_gallery)
		LinearLayout ll_goods_thumb_gallery;
		@InjectView(R.id.lt_orderform_totalcount)
		LabelText lt_orderform_totalcount;
		@InjectView(R.id.orderform_item_bottom_view)
		View orderform_item_bottom_view;

		public MultipleViewHolder(View view) {
			super(view);
		}

	}


	/**
	 * getView compares only against singleViewType, so any other value takes the multiple branch.
	 */
	private int singleViewType = 1;
	private int multipleViewType = 2;
	/**
	 * Provides the activity for the parent adapter and is the page that starts the trace, detail
	 * and payment screens.
	 */
	IxtemexFragment fragment;

	public MyOrderformAdapter(IxtemexFragment fragment) {
		super(fragment.getActivity());
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		Orderform orderform = (Orderform) getItem(position);
		MultipleViewHolder holder;
		// The holder is stored as the row's tag only when a new row is inflated; a recycled
		// convertView must already carry one.
		if (convertView == null) {
			convertView = inflateConvertView(R.layout.my_orderform_list_item);
			holder = new MultipleViewHolder(convertView);

			convertView.setTag(holder);
		} else {
			holder = (MultipleViewHolder) convertView.getTag();
		}
		// Both sections are set on every bind because a recycled row may last have shown the other
		// type.
		if (type == singleViewType) {
			holder.orderform_confirm_list_item_single.setVisibility(View.VISIBLE);
			holder.orderform_confirm_list_item_multiple.setVisibility(View.GONE);
			bindSingleItem(orderform, position, holder);
		} else {
			holder.orderform_confirm_list_item_multiple.setVisibility(View.VISIBLE);
			holder.orderform_confirm_list_item_single.setVisibility(View.GONE);
			bindMultipleItem(orderform, position, holder);
		}
		// This runs after binding because the rxType rules can hide the price, count and bottom
		// views that the bind methods just filled.
		bindClickListeners(position, holder);
		updateItemVisibility(holder.tv_reference_price,
				holder.lt_orderform_totalcount, holder.tv_orderform_price,
				holder.orderform_item_bottom_view,
				holder.btn_orderform_return_exchange_trace, orderform.rxType);

		return convertView;
	}

	/**
	 * Tags are rewritten on every bind because a recycled row's buttons still carry the position
	 * of the row it showed before; onClick reads these tags.
	 */
	private void bindClickListeners(int position, MultipleViewHolder holder) {
		holder.btn_orderform_trace.setTag(position);
		holder.btn_orderform_trace.setOnClickListener(this);
		holder.btn_orderform_pay.setTag(position);
		holder.btn_orderform_pay.setOnClickListener(this);
		holder.btn_orderform_return_exchange_trace.setTag(position);
		holder.btn_orderform_return_exchange_trace.setOnClickListener(this);
	}
	// 设置button的文字。
	private void setButtonText(Button btn, int RId) {
		btn.setText(context.getText(RId));
	}
	/**
	 * 根据退换货类型更新订单项显示与否。
	 */
	private void updateItemVisibility(View tv_reference_price,
			View lt_orderform_totalcount, View tv_orderform_price,
			View orderform_item_bottom_view,
			Button btn_orderform_return_exchange_trace, int type) {

		if (type == 2) {
			tv_reference_price.setVisibility(View.GONE);
			lt_orderform_totalcount.setVisibility(View.GONE);
			tv_orderform_price.setVisibility(View.GONE);
			orderform_item_bottom_view.setVisibility(View.GONE);
			btn_orderform_return_exchange_trace.setVisibility(View.VISIBLE);
			setButtonText(btn_orderform_return_exchange_trace,
					R.string.orderform_trace_exchange);
		} else if (type == 3) {
			tv_reference_price.setVisibility(View.GONE);
			lt_orderform_totalcount.setVisibility(View.GONE);
			tv_orderform_price.setVisibility(View.GONE);
			orderform_item_bottom_view.setVisibility(View.GONE);
			btn_orderform_return_exchange_trace.setVisibility(View.VISIBLE);
			setButtonText(btn_orderform_return_exchange_trace,
					R.string.orderform_trace_return);
		} else {
			tv_reference_price.setVisibility(View.VISIBLE);
			lt_orderform_totalcount.setVisibility(View.VISIBLE);
			tv_orderform_price.setVisibility(View.VISIBLE);
			orderform_item_bottom_view.setVisibility(View.VISIBLE);
			btn_orderform_return_exchange_trace.setVisibility(View.GONE);
		}
	}

	@Override
	public int getItemViewType(int position) {
		Orderform orderform = (Orderform) getItem(position);
		int size = 0;
		if (orderform != null && orderform.goodsList != null) {
			size = orderform.goodsList.size();
		}
		return (orderform != null && size <= 1) ? singleViewType
				: multipleViewType;
	}

	/**
	 * Only the first goods fills the title, reference price and thumbnail, while the count label
	 * uses getGoodsCount from the order rather than the list size.
	 */
	public void bindSingleItem(Orderform orderform, int position,
			MultipleViewHolder holder) {
		if (orderform != null) {
			holder.lt_orderform_code.setContentText(orderform.orderCode);
			holder.tv_orderform_price.setPrice(orderform.money);
			holder.tv_orderform_time.setContentText(orderform.getAddtimeString());
			holder.lt_orderform_status.setContentText(orderform.getStatusString());
			if (orderform.goodsList != null && orderform.goodsList.size() > 0) {
				ShoppingcartGoods goods = orderform.goodsList.get(0);
				if (goods != null) {
					if (goods.isBooking()) {
						holder.tv_booking_tips.setVisibility(View.VISIBLE);
					} else {
						holder.tv_booking_tips.setVisibility(View.GONE);
					}
					holder.tv_goods_title.setText(goods.goodsName);
					holder.tv_reference_price.setPrice(goods.currentPrice);
					String url = ImageUrls.getSizedImageUrl(getContext(), ImageUrls.ImageType.smallImage,goods.goodsThumb);
					getIxtemexImageLoader(position).display(url, holder.iv_goods_thumb_pic);
					holder.tv_count.setContentText(String.valueOf(orderform.getGoodsCount()));
					// Only one of the two buttons is shown: pay while needToPay is true, trace
					// otherwise.
					if (orderform.needToPay()) {
						holder.btn_orderform_pay.setVisibility(View.VISIBLE);
						holder.btn_orderform_trace.setVisibility(View.GONE);
					} else {
						holder.btn_orderform_pay.setVisibility(View.GONE);
						holder.btn_orderform_trace.setVisibility(View.VISIBLE);
					}
				}
			}
			holder.lt_orderform_totalcount.setContentText(String.format(
					getContext().getString(R.string.orderform_goods_count),
					orderform.getGoodsCount()));
		}
	}

	/**
	 * The thumbnail gallery is rebuilt from the whole goods list on every bind.
	 */
	public void bindMultipleItem(Orderform orderform, int position,
			MultipleViewHolder holder) {
		if (orderform != null) {
			holder.lt_orderform_code.setContentText(orderform.orderCode);
			holder.tv_orderform_price.setPrice(orderform.money);
			holder.tv_orderform_time.setContentText(orderform.getAddtimeString());
			holder.lt_orderform_status.setContentText(orderform.getStatusString());
			if (orderform.goodsList != null ) {
				
				// A recycled row still holds the previous order's thumbnails, so without this they
				// would pile up.
				holder.ll_goods_thumb_gallery.removeAllViews();
				LinearLayout.LayoutParams lp;
				for (int i = 0; i < orderform.goodsList.size(); i++) {
					View view = inflateConvertView(R.layout.mulit_image_layout);
					ImageView img = (ImageView) view.findViewById(R.id.iv_goods_thumb);
					// Each thumbnail is made square with the side length from getThumbSize.
					setImageSize(img, getThumbSize());
					lp = (LinearLayout.LayoutParams) img.getLayoutParams();
					// Every thumbnail gets the small margin on both sides except at the ends. With
					// 3 goods: i=0 gets left 0 and right m, i=1 gets m on each side, and i=2 gets
					// left m and right 0. Adjacent images are then 2m apart, with no gap at the
					// edges.
					lp.leftMargin = i > 0 ? getContext().getResources().getDimensionPixelSize(R.dimen.margin_size_small): 0;
					lp.rightMargin = i < orderform.goodsList.size()-1 ? getContext().getResources().getDimensionPixelSize(R.dimen.margin_size_small): 0;
					img.setLayoutParams(lp);
					String url = ImageUrls.getSizedImageUrl(getContext(), ImageUrls.ImageType.smallImage,
							orderform.goodsList.get(i).goodsThumb);
					getIxtemexImageLoader(position).display(url, img);
					holder.ll_goods_thumb_gallery.addView(view);
				}
				// The gallery carries the position tag and this listener so that onClick can open
				// the detail page; the single layout never sets them.
				holder.ll_goods_thumb_gallery.setTag(position);
				holder.ll_goods_thumb_gallery.setOnClickListener(this);
				if (orderform.needToPay()) {
					holder.btn_orderform_pay.setVisibility(View.VISIBLE);
					holder.btn_orderform_trace.setVisibility(View.GONE);
				} else {
					holder.btn_orderform_pay.setVisibility(View.GONE);
					holder.btn_orderform_trace.setVisibility(View.VISIBLE);
				}
			}
			holder.lt_orderform_totalcount.setContentText(String.format(
					getContext().getString(R.string.orderform_goods_count),orderform.getGoodsCount()));
		}
	}

	private void setImageSize(ImageView imageview, int size) {
		ViewGroup.LayoutParams lp = imageview.getLayoutParams();
		lp.height = size;
		lp.width = size;
		imageview.setLayoutParams(lp);
	}

	/**
	 * 计算图块的宽度，每行显示四个图片。
	 */
	private int getThumbSize() {
		float onepart = DimenUtil.getScreenWidth(getContext(), 4);
		return (int) (onepart - onepart /8 
				- getContext().getResources().getDimensionPixelSize(R.dimen.margin_size_small) * 2);
	}

	@Override
	public void onClick(View v) {
		// Every view given this listener has had an Integer position tag set by bindClickListeners
		// or bindMultipleItem, so the unboxing relies on that.
		int position = (Integer) v.getTag();
		Orderform orderform = (Orderform) getItem(position);
		if (orderform != null) {
			// The trace and return/exchange buttons open the same trace page. The return/exchange
			// code in pOrderCode is passed along with the order code.
			if (v.getId() == R.id.btn_orderform_trace
					|| v.getId() == R.id.btn_orderform_return_exchange_trace) {
				Bundle bundle = new Bundle();
				bundle.putString("orderform_code", orderform.orderCode);
				bundle.putString("key_orderform_return_exchange_code",orderform.pOrderCode);
				if (orderform.goodsList != null) {
					// The count goes in as a string, so 3 goods become "3".
					bundle.putString("orderform_goods_count",""
							+ orderform.getGoodsCount());
					// This reads index 0 only when the list is non-empty; an empty list leaves
					// the goods name unset.
					Goods firstgoods = orderform.goodsList.isEmpty() ? null : orderform.goodsList.get(0);
					if (firstgoods != null) {
						bundle.putString("orderform_goods_name", firstgoods.goodsName);
					}
				}
				fragment.startFragment(OrderformTraceFragment.class, bundle);
			} else if (v.getId() == R.id.btn_orderform_pay) {
				PageNavigator.startOnlinePayment(fragment, orderform);
			}
			// This check is separate from the chain above, but the ids differ, so at most one page
			// is started per click. The 0 stored under orderform_from_myorder is read by the
			// detail page.
			if (v.getId() == R.id.ll_goods_thumb_gallery) {
				Bundle bundle = new Bundle();
				bundle.putInt("orderform_from_myorder", 0);
				bundle.putString("orderform_code", orderform.orderCode);
				fragment.startFragment(OrderformDetailFragment.class, bundle);
			}
		}
	}
}
