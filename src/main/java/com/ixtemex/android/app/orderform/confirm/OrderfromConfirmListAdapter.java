/*
 * Adapter for the goods shown below the delivery address on the order confirm screen, with three
 * row kinds: single normal goods, single gift, and a multi-goods summary. Without forceShowList,
 * getCount reports one row. That row is the summary when more than one item is held; otherwise the
 * first item is drawn as normal or gift. With forceShowList, every item gets its own row, typed
 * gift or normal by isGift. getView inflates a layout per type, keeps a holder in the row tag, and
 * hands off to the matching bind method.
 */
package com.ixtemex.android.app.orderform.confirm;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.evrozo.framework.core.util.DimenUtil;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.ShoppingcartGoods;
import com.ixtemex.android.common.util.ImageUrls;
import com.ixtemex.android.parent.ImageLoaderListAdapter;
import com.ixtemex.android.widget.LabelText;
import com.ixtemex.android.widget.PriceText;

/**
 * 收货地址一下部分的各类商品的适配器
 * */
public class OrderfromConfirmListAdapter extends
	ImageLoaderListAdapter<ShoppingcartGoods> {
	private static final String TAG = OrderfromConfirmListAdapter.class
			.getName();
	/**
	 * The total shown in the summary row. It is not derived from the data list, so it stays 0
	 * until setGoodsCount is called.
	 */
	private int goodsCount = 0;
	private final int TYPE_SINGLE_NORMAL = 0;
	private final int TYPE_SINGLE_PRESENT = 1;
	private final int TYPE_MULTIPLE = 2;
	/**
	 * When true, every item gets its own row and the summary type is never chosen.
	 */
	private boolean forceShowList = false;
    
	/** 只显示一个商品 */
	public OrderfromConfirmListAdapter(Context context) {
		super(context);
	}
	public OrderfromConfirmListAdapter(Context context,boolean forceShowList) {
		super(context);
		this.forceShowList = forceShowList;
	}

	@Override
	public int getItemViewType(int position) {
		// Example: three items without forceShowList give TYPE_MULTIPLE, while one gift item gives
		// TYPE_SINGLE_PRESENT. With forceShowList, each item is typed by its own isGift, and a
		// null item counts as normal.
		int type = TYPE_MULTIPLE;
		if (getDatas().size() > 1&&!forceShowList) {
			type = TYPE_MULTIPLE;
		} else {
			ShoppingcartGoods goods=(ShoppingcartGoods)getItem(position);
			if (goods != null && goods.isGift()) {
				type = TYPE_SINGLE_PRESENT;
			} else {
				type = TYPE_SINGLE_NORMAL;
			}
		}

		return type;
	}

	@Override
	public int getViewTypeCount() {
		// Must cover the three type constants, which run 0 to 2, because ListView requires every
		// view type to fall below this count for recycling.
		return 3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup vg) {
		int type = getItemViewType(position);
		SingleNormalViewHolder snVH = null;
		SinglePresentViewHolder spVH = null;
		MultipleViewHolder mVH = null;
		// New rows are inflated for their type and keep their holder in the tag; recycled rows
		// reuse that holder.
		if (convertView == null) {
			switch (type) {
			case TYPE_SINGLE_NORMAL:
				convertView = inflateConvertView(R.layout.orderform_confirm_list_item);
				snVH = new SingleNormalViewHolder(convertView);
				convertView.setTag(snVH);
				break;
			case TYPE_SINGLE_PRESENT:
				convertView = inflateConvertView(R.layout.goods_list_present_item);
				spVH = new SinglePresentViewHolder(convertView);
				convertView.setTag(spVH);
				break;
			case TYPE_MULTIPLE:
				convertView = inflateConvertView(R.layout.orderform_confirm_list_item2);
				mVH = new MultipleViewHolder(convertView);
				convertView.setTag(mVH);
				break;
			}

		} else {
			// The casts hold because ListView only hands back a convertView that was made for the
			// same view type.
			switch (type) {
			case TYPE_SINGLE_NORMAL:
				snVH = (SingleNormalViewHolder) convertView.getTag();
				break;
			case TYPE_SINGLE_PRESENT:
				spVH = (SinglePresentViewHolder) convertView.getTag();
				break;
			case TYPE_MULTIPLE:
				mVH = (MultipleViewHolder) convertView.getTag();
				break;
			}
		}

		// For the summary row the item is only passed along, since bindMultipleViewHolder reads
		// the whole data list.
		final ShoppingcartGoods info = (ShoppingcartGoods) getItem(position);
		switch (type) {
		case TYPE_SINGLE_NORMAL:
			bindNormalViewHolder(position, snVH, info);
			break;
		case TYPE_SINGLE_PRESENT:
			bindPresentViewHolder(position, spVH, info);
			break;
		case TYPE_MULTIPLE:
			bindMultipleViewHolder(position, mVH,info);
			break;
		}

		return convertView;

	}

	public void setGoodsCount(int goodsCount){
		this.goodsCount = goodsCount;
	}
	/**
	 * 赠品的ViewHolder
	 */
	class SinglePresentViewHolder extends BaseViewHolder {

		@InjectView(R.id.tv_present_tips)
		TextView tv_present_tips;
		@InjectView(R.id.icon_present)
		ImageView iv_present;
		@InjectView(R.id.tv_present_name)
		TextView  tv_present_name;
		@InjectView(R.id.tv_present_num)
		LabelText tv_present_num;

		public SinglePresentViewHolder(View view) {
			super(view);
		}
	}
	/**
	 * 普通的ViewHolder
	 */
	class SingleNormalViewHolder extends BaseViewHolder {

		@InjectView(R.id.iv_goods_thumb_pic)
		ImageView   iv_goods_thumb_pic;
		@InjectView(R.id.tv_booking_tips)
		TextView    tv_booking_tips;
		@InjectView(R.id.tv_goods_title)
		TextView    tv_goods_title;
		@InjectView(R.id.tv_reference_price)
		PriceText   tv_reference_price;
		@InjectView(R.id.tv_count)
		LabelText   tv_count;
		@InjectView(R.id.iv_spec_price)
		ImageView   iv_spec_price;

		public SingleNormalViewHolder(View view) {
			super(view);
		}
	}

	/**
	 * 多件商品的ViewHolder
	 */
	class MultipleViewHolder extends BaseViewHolder {

		@InjectView(R.id.iv_goods_thumb_pic1)
		ImageView   iv_goods_thumb_pic1;
		@InjectView(R.id.iv_goods_thumb_pic2)
		ImageView   iv_goods_thumb_pic2;
		@InjectView(R.id.iv_goods_thumb_pic3)
		ImageView   iv_goods_thumb_pic3;
		@InjectView(R.id.tv_orderform_goods_count)
		TextView    tv_orderform_goods_count;


		public MultipleViewHolder(View view) {
			super(view);
		}
	}

	/*
	 * 绑定赠品的viewHolder
	 */
	public void bindPresentViewHolder(int position,SinglePresentViewHolder spvh,ShoppingcartGoods goods) {
		// Null or non-gift goods leave the row's views untouched.
		if (goods != null&&goods.isGift()) {
			spvh.tv_present_name.setText(goods.goodsName);
			spvh.tv_present_num.setContentText(goods.goodsAmount + "");
			// Gift icons use the limitSmalllImage size, while normal and summary thumbnails use
			// smallImage.
			getIxtemexImageLoader(position).display(ImageUrls.getSizedImageUrl(getContext(),ImageUrls.ImageType.limitSmalllImage,
							goods.goodsThumb), spvh.iv_present);
			spvh.tv_present_tips.setText("赠品");
			spvh.tv_present_tips.setBackgroundColor(getContext().getResources().getColor(R.color.bg_color_goods_type_tips_present));
		}

	}
	// 绑定普通viewHolder
	public void bindNormalViewHolder(int position,SingleNormalViewHolder snvh, ShoppingcartGoods goods) {

		// Only goodsType 0 is bound; any other type leaves the row's views as they were.
		if (goods != null&&goods.goodsType==0) {

			if(goods.isBooking()){
				snvh.tv_booking_tips.setVisibility(View.VISIBLE);
			}else{
				snvh.tv_booking_tips.setVisibility(View.GONE);
			}
			if(goods.isSpecUse()){
				snvh.iv_spec_price.setVisibility(View.VISIBLE);
			}else{
				snvh.iv_spec_price.setVisibility(View.GONE);
			}

			snvh.tv_goods_title.setText(goods.goodsName);
			snvh.tv_count.setContentText(goods.goodsAmount + "");
			snvh.tv_reference_price.setPrice(goods.currentPrice);
			getIxtemexImageLoader(position).display(ImageUrls.getSizedImageUrl(getContext(), ImageUrls.ImageType.smallImage,
							goods.goodsThumb), snvh.iv_goods_thumb_pic);
		}

	}

	// 绑定多件商品的viewHolder
	public void bindMultipleViewHolder(int position,MultipleViewHolder mvh,ShoppingcartGoods goods) {
		// Example: with two items, thumbnails 1 and 2 show the first two goods and thumbnail 3 is
		// hidden. With five items, the first three goods are shown and the rest get no thumbnail.
		int count =  getDatas().size();

		if (count >= 2) {
			mvh.iv_goods_thumb_pic2.setVisibility(View.VISIBLE);
			mvh.iv_goods_thumb_pic1.setVisibility(View.VISIBLE);
			ShoppingcartGoods info1 = getDatas().get(0);
			getIxtemexImageLoader(position).display(ImageUrls.getSizedImageUrl(getContext(), ImageUrls.ImageType.smallImage,
							info1.goodsThumb), mvh.iv_goods_thumb_pic1);
			ShoppingcartGoods info2 = getDatas().get(1);
			getIxtemexImageLoader(position).display(ImageUrls.getSizedImageUrl(getContext(), ImageUrls.ImageType.smallImage,
							info2.goodsThumb), mvh.iv_goods_thumb_pic2);
		}
		if (count >= 3) {
			mvh.iv_goods_thumb_pic3.setVisibility(View.VISIBLE);


			ShoppingcartGoods info3 = getDatas().get(2);
			getIxtemexImageLoader(position).display(ImageUrls.getSizedImageUrl(getContext(), ImageUrls.ImageType.smallImage,
					info3.goodsThumb), mvh.iv_goods_thumb_pic3);
		}else{
			mvh.iv_goods_thumb_pic3.setVisibility(View.GONE);
		}

		// The count text uses goodsCount from setGoodsCount, not the list size held in count.
		mvh.tv_orderform_goods_count.setText(getContext().getString(R.string.orderform_goods_count, goodsCount));

		// All three thumbnails are squared to the same edge, including a hidden third one.
		setImageSize(mvh.iv_goods_thumb_pic1, getThumbSize());
		setImageSize(mvh.iv_goods_thumb_pic2, getThumbSize());
		setImageSize(mvh.iv_goods_thumb_pic3, getThumbSize());
	}

	private void setImageSize(ImageView imageview,int edge){
		ViewGroup.LayoutParams lp = imageview.getLayoutParams();
		lp.height = edge;
		lp.width = edge;
		imageview.setLayoutParams(lp);
	}
	private int getThumbSize(){
		// The edge is the width DimenUtil returns for the argument 4, minus two small margins.
		int screenWidth = (int)DimenUtil.getScreenWidth(getContext(), 4);
		return screenWidth - getContext().getResources().getDimensionPixelSize(R.dimen.margin_size_small)*2;
	}
	@Override
	public int getCount() {
		// Reports one row unless forceShowList is set, so a multi-item list without it shows only
		// the summary row.
		return forceShowList?super.getCount():1;
	}

}
