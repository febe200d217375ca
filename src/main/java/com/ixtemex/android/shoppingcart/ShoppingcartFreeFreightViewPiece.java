/*
 * Shows or hides a free-freight tip bar on the cart page from sale-activity data delivered through
 * onEvent. Its button is wired to open a web page whose title and address come from that same
 * data. setTipsVisibility lets the page show or hide the bar directly, outside of onEvent.
 */
package com.ixtemex.android.shoppingcart;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixtemex.android.R;
import com.ixtemex.android.common.response.ShoppingcartSaleActivityResponse;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.parent.FragmentPresenter;
import com.ixtemex.android.parent.IxtemexFragment;

/**
 * 购物车免运费提示
 */
public class ShoppingcartFreeFreightViewPiece extends FragmentPresenter<IxtemexFragment> {
	/**
	 * 购物车满额免运费提示工具栏
	 * 动态显示/隐藏
	 */
	@InjectView(R.id.shoppingcart_free_freight_tips_toolbar)
	View shoppingcart_free_freight_tips_toolbar;

	/**
	 * 购物车页免运费提示条
	 */
	@InjectView(R.id.tv_free_freight_tips)
	TextView tv_free_freight_tips;

	/**
	 * 跳转到免运费页
	 */
	@InjectView(R.id.btn_start_free_freight_page)
	View btn_start_free_freight_page;

	/**
	 * @param fragment fragment this piece belongs to
	 */
	public ShoppingcartFreeFreightViewPiece(IxtemexFragment fragment) {
		super(fragment);
	}

	@Override
	public void onEvent(Object object) {
		super.onEvent(object);

		// Any other event object is ignored, leaving the bar and the button as they were.
		if (object != null && object instanceof ShoppingcartSaleActivityResponse.ShoppingcartSaleActivityData) {
			final ShoppingcartSaleActivityResponse.ShoppingcartSaleActivityData data = (ShoppingcartSaleActivityResponse.ShoppingcartSaleActivityData) object;

			// The bar needs both tip text and at least one activity. For example, with tip text
			// present but an empty activity list, the bar stays hidden.
			if (TextUtils.isEmpty(data.getFreeFreightTips()) || (data.activityList == null) || (data.activityList.size() <= 0)) {
				shoppingcart_free_freight_tips_toolbar.setVisibility(View.GONE);
			} else {
				shoppingcart_free_freight_tips_toolbar.setVisibility(View.VISIBLE);
				tv_free_freight_tips.setText(data.getFreeFreightTips());
			}

			// The button listener is replaced on every matching event, so it opens the page from
			// the latest data, even while the bar is hidden.
			btn_start_free_freight_page.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PageNavigator.openWebContentFromFragment(getFragment(), data.getFreeFreightTitle(), data.getFreeFreightUrl());
				}
			});
		}
	}

	public void setTipsVisibility(int visibility) {
		shoppingcart_free_freight_tips_toolbar.setVisibility(visibility);
	}

}
