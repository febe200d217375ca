/*
 * Builds the favorite-goods grid cells. getView reuses the holder stored in the view tag, fills
 * the name and price from the item, loads its small image, and wires the image and the add-to-cart
 * button to one shared click listener. The two clickable views carry the cell position in
 * different ways, and the listener in ShoppingcartFavoriteGoodsViewPiece reads each one back by
 * view id.
 */
package com.ixtemex.android.shoppingcart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.ShoppingCartFavoriteGoods;
import com.ixtemex.android.common.util.ImageUrls;
import com.ixtemex.android.listener.ThrottledClickListener;
import com.ixtemex.android.parent.ImageLoaderListAdapter;
import com.ixtemex.android.widget.PriceText;

public class ShoppingcartFavoriteGoodsAdapter extends ImageLoaderListAdapter<ShoppingCartFavoriteGoods> {
	private final static String TAG = ShoppingcartFavoriteGoodsAdapter.class.getName();

	public void setItemClickListener(ThrottledClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	private ThrottledClickListener itemClickListener;

	public ShoppingcartFavoriteGoodsAdapter(Context ctx) {
		super(ctx);
	}

	@Override
	public int getItemViewType(int position) {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// With no parent passed, the grid's layout params are not applied to the root at
			// inflation time.
			convertView = LayoutInflater.from(context).inflate(R.layout.shoppingcart_favorite_goods_item_view, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ShoppingCartFavoriteGoods goods = this.getItem(position);
		if (goods != null) {
			if (itemClickListener != null) {
				holder.iv_favorite_goods_btn_add_to_shopping_cart.setOnClickListener(itemClickListener);
				holder.iv_favorite_goods.setOnClickListener(itemClickListener);
			}

			// The button holds the position as its plain tag while the image uses the
			// R.id.position key. The click listener reads getTag() for the button and
			// getTag(R.id.position) for the image, so both sides must change together.
			holder.iv_favorite_goods_btn_add_to_shopping_cart.setTag(position);
			holder.iv_favorite_goods.setTag(R.id.position, position);

			holder.tv_favorite_goods_name.setText(goods.goodsName);
			// Only the reference-price view shows currentPrice; the sell-price view is hidden for
			// every item.
			holder.tv_favorite_goods_reference_price.setPrice(goods.currentPrice);
			holder.tv_favorite_goods_sell_price.setVisibility(View.GONE);

			// The loader is chosen per position and is given the small-size URL built from the
			// item's default images.
			getIxtemexImageLoader(position).display(ImageUrls.getSizedImageUrl(getContext(), ImageUrls.ImageType.smallImage, goods.defaultImgs), holder.iv_favorite_goods);
		}

		return convertView;
	}

	class ViewHolder extends BaseViewHolder {
		@InjectView(R.id.iv_favorite_goods)
		ImageView iv_favorite_goods;

		@InjectView(R.id.tv_favorite_goods_name)
		TextView tv_favorite_goods_name;

		@InjectView(R.id.tv_favorite_goods_reference_price)
		PriceText tv_favorite_goods_reference_price;

		@InjectView(R.id.tv_favorite_goods_sell_price)
		PriceText tv_favorite_goods_sell_price;

		@InjectView(R.id.iv_favorite_goods_btn_add_to_shopping_cart)
		ImageView iv_favorite_goods_btn_add_to_shopping_cart;

		public ViewHolder(View view) {
			super(view);
		}
	}
}
