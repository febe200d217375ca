/*
 * Adapter for a list of shopping cart goods in which each row uses one of two layouts: gift items
 * get the present row and all other items get the normal goods row. getView picks the row type,
 * then either inflates a new row and stores its holder as the tag or takes the holder from the tag
 * of a recycled row, and passes the item to the matching bind method. Images load through the
 * image loader for that position, at a size chosen by row type.
 */
package com.ixtemex.android.placeorder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.ShoppingcartGoods;
import com.ixtemex.android.common.util.ImageUrls;
import com.ixtemex.android.common.util.ImageUrls.ImageType;
import com.ixtemex.android.common.util.TextViewStyles;
import com.ixtemex.android.parent.ImageLoaderListAdapter;
import com.ixtemex.android.widget.LabelText;
import com.ixtemex.android.widget.PriceText;

public class PlaceOrderInfoChangeListAdapter extends ImageLoaderListAdapter<ShoppingcartGoods> {
	/**
	 * These are the values getItemViewType returns. ListView hands getView only recycled rows of
	 * the same type, so the holder stored in a recycled row's tag matches the class that getView
	 * casts it to.
	 */
	private final int itemTypeNormal = 0;
	private final int itemTypePresent = 1;

	public PlaceOrderInfoChangeListAdapter(Context ctx) {
		super(ctx);
	}
	@Override
	public int getItemViewType(int position) {
		ShoppingcartGoods single = getItem(position);
		// A null item counts as normal. For example, a gift item gives 1, and a null item or a
		// non-gift item gives 0.
		if (single != null && single.isGift()) {
			return itemTypePresent;
		} else {
			return itemTypeNormal;
		}
	}

	@Override
	public int getViewTypeCount() {
		// Must be greater than every value getItemViewType returns (0 and 1), because ListView
		// uses the type as an index into its recycled-view lists.
		return 3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int viewtype = getItemViewType(position);
		SingleNormalViewHolder singleNormalViewHolder = null;
		SinglePresentViewHolder singlePresentViewHolder = null;
		// A new row gets its holder stored as the tag; a recycled row is expected to already carry
		// the holder made for its type.
		if (convertView == null) {
			switch (viewtype) {
			case itemTypeNormal:
				convertView = inflateConvertView(R.layout.place_order_info_change_list_item);
				singleNormalViewHolder = new SingleNormalViewHolder(convertView);
				convertView.setTag(singleNormalViewHolder);
				break;
			case itemTypePresent:
				convertView = inflateConvertView(R.layout.goods_list_present_item);
				singlePresentViewHolder = new SinglePresentViewHolder(convertView);
				convertView.setTag(singlePresentViewHolder);
				break;
			default:
				break;
			}
		} else {
			switch (viewtype) {
			case itemTypeNormal:
				singleNormalViewHolder = (SingleNormalViewHolder) convertView.getTag();
				break;
			case itemTypePresent:
				singlePresentViewHolder = (SinglePresentViewHolder) convertView.getTag();
			default:
				break;
			}
		}
		ShoppingcartGoods single = getItem(position);
		switch (viewtype) {
		case itemTypeNormal:
			bindNormalView(position, singleNormalViewHolder, single);
			break;
		case itemTypePresent:
			bindPresentView(position, singlePresentViewHolder, single);
			break;
		default:
			break;
		}

		return convertView;
	}

	public void bindPresentView(int position, SinglePresentViewHolder convertViewHolder, ShoppingcartGoods data) {
		// A null item leaves the recycled row showing its previous contents.
		if (data != null && data.isGift()) {
			convertViewHolder.tv_present_name.setText(data.goodsName);
			convertViewHolder.tv_present_num.setContentText("" + data.goodsAmount);
			this.getIxtemexImageLoader(position).display(ImageUrls.getSizedImageUrl(getContext(), ImageType.limitSmalllImage, data.goodsThumb),
					convertViewHolder.iv_present);
			// giftStatus 1 shows the first label on a red background; any other value shows the
			// second label on a gray background.
			if (data.giftStatus == 1) {
				convertViewHolder.tv_present_tips.setText("赠品");
				convertViewHolder.tv_present_tips.setBackgroundResource(R.drawable.bg_round_rectangle_red);
			} else {
				convertViewHolder.tv_present_tips.setText("赠完");
				convertViewHolder.tv_present_tips.setBackgroundResource(R.drawable.bg_round_rectangle_gray);
			}
		}
	}

	public void bindNormalView(int position, SingleNormalViewHolder convertViewHolder, ShoppingcartGoods data) {
		// Only items with goodsType 0 are bound; a normal row for any other goodsType keeps the
		// texts, image and visibility flags of its previous item.
		if (data != null && data.goodsType == 0) {
			if (data.isBooking()) {
				convertViewHolder.tv_booking_tips.setVisibility(View.VISIBLE);
			} else {
				convertViewHolder.tv_booking_tips.setVisibility(View.GONE);
			}
			if (data.isSpecUse()) {
				convertViewHolder.iv_spec_price.setVisibility(View.VISIBLE);
			} else {
				convertViewHolder.iv_spec_price.setVisibility(View.GONE);
			}

			convertViewHolder.tv_goods_title.setText(data.goodsName);
			// The amount is turned into text by concatenation, so 3 becomes "3".
			convertViewHolder.tv_count.setContentText("" + data.goodsAmount);
			convertViewHolder.tv_reference_price.setPrice(data.currentPrice);
			// Normal rows request the smallImage size, while gift rows request limitSmalllImage.
			this.getIxtemexImageLoader(position).display(
					ImageUrls.getSizedImageUrl(getContext(), ImageType.smallImage, data.goodsThumb),
					convertViewHolder.iv_goods_thumb_pic);

			// The whole item is passed, so TextViewStyles decides what tags this text view shows.
			TextViewStyles.showGoodsTags(getContext(), data, convertViewHolder.tv_spec_type_1);
			
			if(data.isStockEmpty()){
				convertViewHolder.iv_goods_stockempty_pic.setVisibility(View.VISIBLE);
			} else{
				convertViewHolder.iv_goods_stockempty_pic.setVisibility(View.GONE);
			}
		}
	}

	class SingleNormalViewHolder extends BaseViewHolder {
		@InjectView(R.id.iv_goods_thumb_pic)
		ImageView iv_goods_thumb_pic;
		@InjectView(R.id.tv_booking_tips)
		TextView tv_booking_tips;
		@InjectView(R.id.tv_goods_title)
		TextView tv_goods_title;
		@InjectView(R.id.tv_reference_price)
		PriceText tv_reference_price;
		@InjectView(R.id.tv_count)
		LabelText tv_count;
		@InjectView(R.id.iv_spec_price)
		ImageView iv_spec_price;
		@InjectView(R.id.tv_spec_type_1)
		TextView tv_spec_type_1;
		@InjectView(R.id.iv_goods_stockempty_pic)
		View iv_goods_stockempty_pic;
		@InjectView(R.id.bg_goods_list_item_hover)
		View bg_goods_list_item_hover;

		public SingleNormalViewHolder(View v) {
			super(v);
		}
	}

	class SinglePresentViewHolder extends BaseViewHolder {
		@InjectView(R.id.tv_present_tips)
		TextView tv_present_tips;
		@InjectView(R.id.icon_present)
		ImageView iv_present;
		@InjectView(R.id.tv_present_name)
		TextView tv_present_name;
		@InjectView(R.id.tv_present_num)
		LabelText tv_present_num;

		public SinglePresentViewHolder(View v) {
			super(v);
		}
	}

	@Override
	public int getCount() {
		return super.getCount();
	}
}
