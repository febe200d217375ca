/*
 * Maps each sort tab's indicator index to the type string sent with tab click events. fromTabIndex
 * finds a tab by index and falls back to Tab_Sales when no index matches.
 */
package com.ixtemex.android.app.goods.goodslist;

public enum GoodsSortTab {

    Tab_Sales(2, "1"),
    Tab_Price(3, "2"),
    Tab_Pularity(1, "3"),
    Tab_Default(0, "0");

    GoodsSortTab(int tabIndex, String tabType) {
        index = tabIndex;
        type = tabType;
    }

    public int index;
    public String type;

    public static GoodsSortTab fromTabIndex(int tabIndex) {
        GoodsSortTab tab = GoodsSortTab.Tab_Sales;

        if (tabIndex == Tab_Sales.index) {
            tab = Tab_Sales;
        } else if (tabIndex == Tab_Price.index) {
            tab = Tab_Price;
        } else if (tabIndex == Tab_Pularity.index) {
            tab = Tab_Pularity;
        } else if (tabIndex == Tab_Default.index) {
            tab = Tab_Default;
        }

        return tab;
    }
}
