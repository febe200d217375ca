/*
 * Renders each top-level laundry category as a grid cell with an image, a name in the entry's
 * color and a price. The fragment passes a row height to updateItemSize; from then on getView
 * gives each cell it binds that height and half the usable screen width. The last cell shows an
 * all-prices label instead of a price when it is the "more" entry or its price is zero or cannot
 * be parsed.
 */
package com.ixtemex.android.communityservice.laundry.classfication;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.util.DimenUtil;
import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.common.util.TextViewStyles;
import com.ixtemex.android.communityservice.laundry.entity.LaundryClassficationOneEntity;
import com.ixtemex.android.image.ImageManager;
import com.ixtemex.android.parent.ImageLoaderListAdapter;

public class LaundryClassficationOneAdapter extends ImageLoaderListAdapter<LaundryClassficationOneEntity> {
	private static final String TAG = LaundryClassficationOneAdapter.class.getName();
	/**
	 * Both stay zero until updateItemSize runs, and while the height is zero getView keeps the
	 * inflated layout params.
	 */
	private int itemHeight = 0;
	private int itemWidth = 0;
	/**
	 * Width is screen width minus padding on both sides and one gap between the two columns,
	 * halved: 1080 - 48 - 16 = 1016, times 0.5 gives 508 px. Cells already bound keep their old
	 * size until they are bound again.
	 */
	public void updateItemSize(int h) {
		itemHeight = h;
		
		int paddingWidth = getDimensionPixelSizeByHelper(R.dimen.padding_size_medium)*2;
		int horizalSpace = getDimensionPixelSizeByHelper(R.dimen.margin_size_small);
				itemWidth = (int)((int)((DimenUtil.getScreenWidth(getContext(), 1) - paddingWidth - horizalSpace)) * 0.5);
	}
	
	public LaundryClassficationOneAdapter(Context ctx) {
		super(ctx);
	}
	
	class ViewHolder extends BaseViewHolder {
		@InjectView(R.id.tv_clothes_name)
		TextView tv_clothes_name;
		@InjectView(R.id.iv_clothesImage)
		ImageView iv_clothesImage;
		@InjectView(R.id.tv_clothes_price)
		TextView tv_clothes_price;
		@InjectView(R.id.tv_clothes_price_tips)
		TextView tv_clothes_price_tips;

		public ViewHolder(View view) {
			super(view);
		}
	}
	
	@Override
	public View getView(int position, View convertView, 
			ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled view carries the holder stored in its tag when it was first inflated.
		if (convertView == null) {
			convertView = inflateConvertView(R.layout.laundry_classification_level_one_item);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		LaundryClassficationOneEntity entity = (LaundryClassficationOneEntity)getItem(position);
		if (entity != null) {
			holder.tv_clothes_name.setText(entity.catName);
			TextViewStyles.setTextColorHex(holder.tv_clothes_name,entity.color);
			ImageManager.getInstance(getContext(), R.drawable.ic_goods_list_item_thumb_default).display(entity.catImg1, holder.iv_clothesImage);
			
			float price= 0f;
			
			// A null or non-numeric priceMark throws here and leaves price at 0, which counts as
			// no price below.
			try {
				  price = Float.valueOf(entity.priceMark);
			} catch (Exception e) {
				
			}
			
			// Only the last position can get the all-prices style; earlier cells always take the
			// price branch, even when the price is 0.
			if (position == getCount() - 1 && (getContext().getString(R.string.laundry_classification_more).equals(entity.catName) || price == 0)) {

				holder.tv_clothes_price.setText(getContext().getString(R.string.laundry_classification_all_price));
				holder.tv_clothes_price_tips.setVisibility(View.GONE);
				holder.tv_clothes_price.setTextColor(getColorByHelper(R.color.common_grey_color));
				holder.tv_clothes_price.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelOffset(R.dimen.laundry_textLargeSize));
				
			} else {
				// Each branch sets visibility, color and size again, because a recycled view may
				// arrive styled by the other branch.
				holder.tv_clothes_price_tips.setVisibility(View.VISIBLE);
				TextViewStyles.setTextColorHex(holder.tv_clothes_price, entity.color);
				
				holder.tv_clothes_price.setText(entity.priceMark);
				
				holder.tv_clothes_price_tips.setText(getContext().getString(R.string.laundry_classification_price_tips));
				holder.tv_clothes_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.laundry_textSuperLargeSize));
			}

		}
		
		// Layout params are replaced on each bind once a height is known.
		if (itemHeight > 0) {
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(itemWidth, itemHeight);
			convertView.setLayoutParams(lp);
		}
		return convertView;
	}
}
