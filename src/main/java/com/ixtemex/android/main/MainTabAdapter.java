/*
 * Supplies the bottom tab bar's item views from the MainTab values, in enum order. Each item is
 * drawn with its selected or normal icon and text colour, a cart count badge on the shopping-cart
 * tab, and a dot on the user-info tab. MainActivity pushes cart counts and the update flag into
 * its fields and asks for a redraw, and setSelectedPosition redraws every time the selection
 * changes.
 */
package com.ixtemex.android.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.parent.adapter.selection.SelectionAdapter;
import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.common.community.AppSettings;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.shoppingcart.ShoppingcartHelper;
import com.ixtemex.android.userinfo.tips.TipsHelper;

public class MainTabAdapter extends SelectionAdapter<MainTab> {

	private static final String TAG = MainTabAdapter.class.getName();

	/**
	 * Cart item total set by setCartCount; the badge shows only while it is above 0.
	 */
	private int cartCount = 0;
	
	public boolean selectionEnabled = true;

	/**
	 * Set by MainActivity's update listener; true forces the user-info tab dot on.
	 */
	public boolean hasUpdate = false;

	public MainTabAdapter(Context ctx) {
		super(ctx);
		setDatas(MainTab.values());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// Rows are recycled through the view tag, so every visibility set below must cover
			// both branches, or a reused view would keep stale badges.
			convertView = LayoutInflater.from(context).inflate(R.layout.main_tab_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		MainTab tabItem = getItem(position);
		viewHolder.tv_title.setText(tabItem.tabName);
		// The selected background is hidden on every item; only the icon and text colour mark the
		// selection.
		viewHolder.bg_selected_item.setVisibility(View.GONE);
		if (isSelected(position)) {
			viewHolder.ic_image.setImageResource(tabItem.tabIconSelectedRes);
			viewHolder.tv_title
					.setTextColor(getContext().getResources().getColor(
							R.color.tabbar_text_selected_color));
		} else {
			viewHolder.ic_image.setImageResource(tabItem.tabIconRes);
			viewHolder.tv_title.setTextColor(getContext().getResources().getColor(
					R.color.tabbar_text_normal_color));
		}
		
		// 设置购物车
		if (tabItem.tabName.equals(MainTab.Tab_shoppingcart.tabName) && this.cartCount > 0) {
			viewHolder.iv_shopping_cart_goods_num.setVisibility(View.VISIBLE);
			ShoppingcartHelper.showCartBadge(viewHolder.iv_shopping_cart_goods_num,
					getDimensionPixelSizeByHelper(R.dimen.textSuperSmallSize),
					getDimensionPixelSizeByHelper(R.dimen.textLimitSmallSize));
		} else {
			viewHolder.iv_shopping_cart_goods_num.setVisibility(View.GONE);
		}
		
		// 设置个人中心
		if (tabItem.tabName.equals(MainTab.Tab_userinfo.tabName)) {
			// The dot is shown when there are tips or an update. Being logged in with
			// AppSettings.isUsedNewFunction() true also turns it on, even with no tips or update.
			boolean showTips = TipsHelper.hasTips() || hasUpdate;
			
			if (UserSession.isLoggedIn() && AppSettings.isUsedNewFunction()) {
				showTips = true;
			}
			if (showTips) {
				viewHolder.iv_mine_couponnew_dot.setVisibility(View.VISIBLE);
			} else {
				viewHolder.iv_mine_couponnew_dot.setVisibility(View.GONE);
			}
		}else 
			viewHolder.iv_mine_couponnew_dot.setVisibility(View.GONE);		
		return convertView;
	}

	class ViewHolder extends BaseViewHolder {
		@InjectView(R.id.ic_image) ImageView ic_image;
		@InjectView(R.id.iv_mine_couponnew_dot) ImageView iv_mine_couponnew_dot;
		@InjectView(R.id.tv_title) TextView tv_title;
		@InjectView(R.id.iv_shopping_cart_goods_num) TextView iv_shopping_cart_goods_num;
		@InjectView(R.id.top_divider) View top_divider;
		@InjectView(R.id.bg_selected_item) View bg_selected_item;

		public ViewHolder(View view) {
			super(view);
		}
	}

	public void setCartCount(int totalCount) {
		this.cartCount = totalCount;
	}

	@Override
	public void setSelectedPosition(int position, int headerViewsCount) {
		super.setSelectedPosition(position, headerViewsCount);
		// Selection changes redraw all items, so callers such as MainActivity.onRecordChanged need
		// no separate refresh.
		notifyDataSetChanged();
	}
}
