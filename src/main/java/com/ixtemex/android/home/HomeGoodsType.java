/*
 * Three home goods tabs, each pairing a numeric code from 0 to 2 with its display label.
 */
package com.ixtemex.android.home;

/**
 * 首页切换显示按钮
 */
public enum HomeGoodsType {
	recommend_goods(0, "小编推荐"),
	hot_goods(1, "热门商品"),
	new_goods(2, "最新商品");

	public int code;
	public String label;
	HomeGoodsType(int _code,String _label){
		this.code = _code;
		this.label = _label;
	}
}
