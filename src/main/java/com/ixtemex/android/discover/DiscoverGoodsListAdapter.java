/*
 * Adapts a list of Goods into discover rows showing a thumbnail, title, price and a cart button.
 * getView recycles rows through ViewHolder and stores each row's position as the cart button's
 * tag. The shared throttled listener reads that tag back, plays the cart animation, and either
 * opens the goods detail page for booking goods or adds one unit to the shopping cart.
 */
package com.ixtemex.android.discover;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.Goods;
import com.ixtemex.android.common.entity.GoodsBookingStatus;
import com.ixtemex.android.common.util.ImageUrls;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.listener.ThrottledClickListener;
import com.ixtemex.android.parent.ImageLoaderListAdapter;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.shoppingcart.CartActionCallback;
import com.ixtemex.android.shoppingcart.ShoppingcartHelper;
import com.ixtemex.android.shoppingcart.ShoppingcartPiece;
import com.ixtemex.android.widget.PriceText;

public class DiscoverGoodsListAdapter extends
		ImageLoaderListAdapter<Goods> {

	 /**
	  * Passed to ShoppingcartHelper.addGoods; neither outcome changes anything in the adapter.
	  */
	 private CartActionCallback shoppingCartListener = new CartActionCallback(){ 
	    	
		 @Override
		 public void onSuccess() {
		 }
			 
		 @Override
	     public void onFailure() {
	     }
	 };
	private IxtemexFragment fragment;
	private ShoppingcartPiece shoppingCartPiece;

	public DiscoverGoodsListAdapter(IxtemexFragment fragment, ShoppingcartPiece sc) {
		super(fragment.getContext());
		this.fragment = fragment;
		this.shoppingCartPiece = sc;
	}

	/**
	 * One listener instance serves every row; the goods it acts on come only from the clicked
	 * view's position tag set in getView.
	 */
	ThrottledClickListener itemClickListener =  new ThrottledClickListener() {
		
		@Override
		public void onThrottledClick(View v) {
			if (shoppingCartPiece != null) {
                // The animation plays before the item is examined, for booking and regular goods
                // alike.
                shoppingCartPiece.playAnimation();
            }
            int position = (Integer) v.getTag();
            Goods goods = getItem(position);
            // Booking goods open the detail page instead of the cart, passing id, name and current
            // price as strings.
            if (goods.isBooking()) {
                PageNavigator.startGoodsDetailFragment(fragment,
                        String.valueOf(goods.goodsId), goods.goodsName, String.valueOf(goods.currentPrice));
            } else {
                if (goods != null) {
                    ShoppingcartHelper.addGoods(getContext(), goods, 1, shoppingCartListener);
                }
            }
		}
	};
	

	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled row already carries its ViewHolder as tag, so views are looked up only when a
		// row is first inflated.
		if (convertView == null) {
			convertView = inflateConvertView(R.layout.discover_goods_list_item);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Goods goods = getItem(position);
		if (goods != null) {
			holder.tv_goods_title.setText(goods.goodsName);
			holder.tv_reference_price.setPrice(goods.currentPrice);
			// Every visibility and image is set on both branches because a recycled row may still
			// show the previous item's state.
			holder.iv_goods_stockempty_pic.setVisibility(View.GONE);

			if (goods.isBooking()) {
                holder.iv_btn_add_to_shopping_cart.setVisibility(View.GONE);
				// updategoodBookingBtn receives the text button, the booking status and an orange
				// default drawable, and the id it returns becomes that button's background.
				int resId = GoodsBookingStatus.updategoodBookingBtn(getContext(), holder.tv_btn_add_to_shopping_cart, goods.goodsBookingStatus,
						R.drawable.btn_default_orange);
				holder.tv_btn_add_to_shopping_cart.setVisibility(View.VISIBLE);
				holder.tv_btn_add_to_shopping_cart.setBackgroundResource(resId);
			} else {
                holder.iv_btn_add_to_shopping_cart.setVisibility(View.VISIBLE);
                holder.tv_btn_add_to_shopping_cart.setVisibility(View.GONE);
			}
			
			// Stock-empty goods show the overlay picture and swap the cart icon image; the icon's
			// visibility still follows the booking branch above.
			if (goods.isStockEmpty()) {
				holder.iv_goods_stockempty_pic.setVisibility(View.VISIBLE);
				holder.iv_btn_add_to_shopping_cart
						.setImageResource(R.drawable.ic_goodslist_add_shoppingcart_stockempty);
			} else {
				holder.iv_btn_add_to_shopping_cart
						.setImageResource(R.drawable.ic_goodslist_add_shoppingcart_normal);
			}
			// This position tag is what the shared click listener reads to find this row's goods.
			holder.iv_btn_add_to_shopping_cart.setTag(position);
			getIxtemexImageLoader().display(
					ImageUrls.getSizedImageUrl(getContext(),
							ImageUrls.ImageType.smallImage, goods.defaultImgs),
							holder.iv_goods_thumb_pic);
			holder.iv_btn_add_to_shopping_cart.setOnClickListener(itemClickListener);
            
		}
		return convertView;
	}

	class ViewHolder extends BaseViewHolder {

		@InjectView(R.id.iv_goods_thumb_pic)
		ImageView iv_goods_thumb_pic;

		@InjectView(R.id.tv_reference_price)
		PriceText tv_reference_price;
		@InjectView(R.id.tv_goods_title)
		TextView tv_goods_title;

		@InjectView(R.id.iv_btn_add_to_shopping_cart)
		ImageView iv_btn_add_to_shopping_cart;

		@InjectView(R.id.tv_btn_add_to_shopping_cart)
		TextView tv_btn_add_to_shopping_cart;

		@InjectView(R.id.iv_goods_stockempty_pic)
		ImageView iv_goods_stockempty_pic;

		public ViewHolder(View view) {
			super(view);
		}
	}
}
