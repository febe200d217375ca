/*
 * Extends a cart goods entry with promotion fields and a coupon list, and decides whether the
 * entry can be selected. canSelect is true when selection is forced; otherwise the entry must be
 * marked selectable and must not be out of stock.
 */
package com.ixtemex.android.shoppingcart;

import android.text.TextUtils;

import com.evrozo.framework.core.parent.adapter.touch.SelectableItem;
import com.ixtemex.android.common.entity.Coupon;
import com.ixtemex.android.common.entity.ShoppingcartGoods;

import java.util.ArrayList;

/**
 * 购物车中使用的活动
 */
public class ShoppingcartActivityGoods extends ShoppingcartGoods implements SelectableItem {

	public static final int SELECT_TYPE_NONE = 0;
	public static final int SELECT_TYPE_SINGLE = 1;
	public static final int SELECT_TYPE_MULTI = 2;

	/**
	 * Kept fixed so that serialized instances stay readable.
	 */
	private static final long serialVersionUID = -6101522502510251677L;
	public String activityId;
	public String activityName;
	public String activityType;
	public String activityDesc;
	public String activityStartTime;
	public String activityEndTime;
	public float activityDiscount;
	public String couponHint;
	public String activityRule;
	public String activityImage;
	public String activityLink;

	public int selectType = SELECT_TYPE_NONE;
	public ArrayList<Coupon> coupons;// 优惠券
	private boolean selectable = true;
	private boolean forceSelectable = false;

	public ShoppingcartActivityGoods() {

	}

	public ShoppingcartActivityGoods(ShoppingcartGoods shoppingcartGoods) {
		super(shoppingcartGoods);
	}

	public boolean hasCouponHint(){
		return !TextUtils.isEmpty(couponHint);
	}

	@Override
	public boolean canSelect() {
		// Example: forceSelectable false, selectable true and stock empty gives false; setting
		// forceSelectable to true gives true whatever the stock.
		return this.forceSelectable || (this.selectable && !isStockEmpty());
	}


	public void setSelectable(boolean selecteable) {
		this.selectable = selecteable;
	}

	public void setForceSelectable(boolean selecteable) {
		this.forceSelectable = selecteable;
	}
}
