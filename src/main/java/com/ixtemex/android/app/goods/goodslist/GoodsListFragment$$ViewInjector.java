/*
 * Wires the views of a GoodsListFragment to its package-private fields and clears them again.
 * inject looks up each required view by id through the ButterKnife finder and casts it into the
 * matching field. reset nulls the same eleven fields that inject fills. The fragment's fields must
 * keep the names and view types used here, or the assignments and casts no longer match.
 */
package com.ixtemex.android.app.goods.goodslist;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.IxtemexListTabIndicator;
import com.ixtemex.android.widget.loading.LoadingFrameLayout;

public class GoodsListFragment$$ViewInjector {
	/**
	 * Each lookup goes through findRequiredView, so a missing id fails at once with the quoted
	 * field name in its message. The cast that follows needs the view in the layout to be of the
	 * declared type, or a ClassCastException is thrown.
	 */
	public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.app.goods.goodslist.GoodsListFragment target, Object source) {
		View view;
		view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
		target.list = (ListView) view;
		view = finder.findRequiredView(source, R.id.tv_title_bar_search,
				"field 'tv_title_bar_search'");
		target.tv_title_bar_search = (TextView) view;

		view = finder.findRequiredView(source, R.id.tv_title_bar_search_edit,
				"field 'tv_title_bar_search_edit'");
		target.tv_title_bar_search_edit = (TextView) view;

		view = finder.findRequiredView(source, R.id.list_tab_indicator,
				"field 'list_tab_indicator'");
		target.list_tab_indicator = (IxtemexListTabIndicator) view;

		view = finder.findRequiredView(source, R.id.menu_layout_right,
				"field 'menu_layout_right'");

		target.menu_layout_right = (LoadingFrameLayout) view;

		view = finder.findRequiredView(source, R.id.drawer_layout,
				"field 'drawer_layout'");

		target.drawer_layout =  (DrawerLayout)view;
		
		view = finder.findRequiredView(source, R.id.loading_layout,
				"field 'loading_layout'");

		target.loading_layout = (LoadingFrameLayout) view;

		view = finder.findRequiredView(source, R.id.tv_search_no_result_text,
				"field 'tv_search_no_result_text'");

		target.tv_search_no_result_text = (TextView) view;

		view = finder.findRequiredView(source, R.id.list_emptyview,
				"field 'list_emptyview'");

		target.list_emptyview = (LinearLayout) view;
		
		view = finder.findRequiredView(source, R.id.tv_btn_goods_stock,
				"field 'tv_btn_goods_stock'");
		target.tv_btn_goods_stock = (TextView) view;
		
		// layout_goods_stock is declared as a plain View, so it is assigned without a cast.
		view = finder.findRequiredView(source, R.id.layout_goods_stock, "field 'layout_goods_stock'");
		target.layout_goods_stock = view;
	}

	/**
	 * Nulls every field that inject set, so the fragment no longer holds references to the old
	 * view tree.
	 */
	public static void reset(com.ixtemex.android.app.goods.goodslist.GoodsListFragment target) {
		target.list = null;
		target.tv_title_bar_search = null;
		target.tv_title_bar_search_edit = null;
		target.list_tab_indicator = null;
		target.menu_layout_right = null;
		target.drawer_layout = null;
		target.loading_layout = null;
		target.tv_search_no_result_text = null;
		target.list_emptyview = null;
		target.tv_btn_goods_stock = null;
		target.layout_goods_stock = null;
	}

}
