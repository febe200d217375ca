/*
 * Lists the order tabs in display order, each with its label resource, its position in the tab
 * indicator and the value sent as the request's "type". getTabNameResIds returns labels in
 * declaration order, so each index must equal its declaration position.
 */
package com.ixtemex.android.app.orderform.my;

import com.ixtemex.android.R;

public enum OrderformTab {

	Tab_All(R.string.orderform_tab_all, 0, "1"),
	Tab_Waiting_Pay(R.string.orderform_tab_waiting_pay, 1, "4"),
	Tab_Waiting_Delivery(R.string.orderform_tab_waiting_delivery, 2, "5"),
	Tab_Waiting_Evaluation(R.string.orderform_tab_waiting_evaluation, 3, "6"),
	/**
	 * MyOrderformFragment compares against this "7" to choose the return/exchange request.
	 */
	Tab_Goods_return(R.string.orderform_tab_goods_return, 4, "7");

	public int nameRes;// 名称资源
	public int index;// 对应下标索引
	public String type;// 请求参数

	private OrderformTab(int tabNameRes, int tabIndex, String tabType) {
		nameRes = tabNameRes;
		index = tabIndex;
		type = tabType;
	}

	/**
	 * 获取资源值
	 * 
	 * @Title: getTabNameResIds
	 */
	public static int[] getTabNameResIds() {
		OrderformTab[] tabs = values();
		int[] tabNamesRes = new int[tabs.length];
		for (int i = 0; i < tabNamesRes.length; i++) {
			tabNamesRes[i] = tabs[i].nameRes;
		}
		return tabNamesRes;
	}

}
