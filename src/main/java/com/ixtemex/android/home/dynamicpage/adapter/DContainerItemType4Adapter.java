/*
 * Provides a grid-cell adapter for Goods that inflates the type-4 layout. It sizes new cells from
 * the base adapter's computed item size and, on each bind, loads the small image, sets the title
 * with all whitespace removed and the price, then sizes the image and places dividers. The four
 * default-size overrides read dimension resources and are used by the base constructor wherever
 * the container config gives zero.
 */
package com.ixtemex.android.home.dynamicpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.evrozo.framework.core.util.ViewUtils;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.Goods;
import com.ixtemex.android.common.util.ImageUrls;
import com.ixtemex.android.home.dynamicpage.model.ContainerNode;
import com.ixtemex.android.widget.PriceText;

public class DContainerItemType4Adapter extends DContainerBaseAdapter<Goods> {

	private static final String TAG = DContainerItemType4Adapter.class
			.getName();

	public DContainerItemType4Adapter(Context ctx,
			ContainerNode dcontainer) {
		super(ctx, dcontainer);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			// The view is inflated without a parent, so the layout params from the XML root are
			// not applied and are set explicitly below.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.dcontainer_item_style_type_4, null);
			// Size and background do not depend on position, so they are set only when the view is
			// created and recycled views keep them.
			AbsListView.LayoutParams lp1 = new AbsListView.LayoutParams(getItemWidth(), getItemHeight());
			convertView.setLayoutParams(lp1);
			applyBackgroundColor(convertView);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Object object = getItem(position);
		// Only Goods items are bound; any other item leaves the view with what it last showed.
		if (object instanceof Goods) {
			Goods goods = (Goods) object;
			if (goods != null) {
				getIxtemexImageLoader().display(
						ImageUrls.getSizedImageUrl(getContext(),
								ImageUrls.ImageType.smallImage, goods.defaultImgs),
								holder.iv_item_type4_icon);
				holder.tv_item_type4_goods_title
						.setText(removeWhitespace(goods.goodsName));
				holder.tv_item_type4_reference_price.setPrice(goods.currentPrice);
				// The image size computed in the base constructor overrides whatever the layout
				// gives the icon.
				ViewUtils.setViewSize(holder.iv_item_type4_icon,
						getImageWidth(), getImageHeight());
				// Dividers are recomputed on every bind because a recycled view may now sit at a
				// different row or column.
				applyDividers(holder.right_divider, holder.bottom_divider,
						position);
			}
		}
		return convertView;
	}

	@Override
	protected int getDefaultImageWidth() {
		return getDimensionPixelSizeByHelper(R.dimen.dcontainer_item_type_4_image_default_width);
	}

	@Override
	protected int getDefaultImageHeight() {
		return getDimensionPixelSizeByHelper(R.dimen.dcontainer_item_type_4_image_default_height);
	}

	@Override
	protected int getDefaultItemHeight() {
		return getDimensionPixelSizeByHelper(R.dimen.dcontainer_item_type_4_item_default_height);
	}

	@Override
	protected int getDefaultItemWidth() {
		return getDimensionPixelSizeByHelper(R.dimen.dcontainer_item_type_4_item_default_width);
	}

	/**
	 * Its fields are filled by the matching ViewInjector's inject.
	 */
	class ViewHolder extends BaseViewHolder {
		@InjectView(R.id.iv_item_type4_icon)
		ImageView iv_item_type4_icon;
		@InjectView(R.id.tv_item_type4_goods_title)
		TextView tv_item_type4_goods_title;
		@InjectView(R.id.tv_item_type4_reference_price)
		PriceText tv_item_type4_reference_price;
		@InjectView(R.id.right_divider)
		View right_divider;
		@InjectView(R.id.bottom_divider)
		View bottom_divider;

		public ViewHolder(View view) {
			super(view);
		}

	}

}
