/*
 * Defines the three coupon tabs, each pairing a label string resource, a position in the tab strip
 * and the type code sent to the server.
 */
package com.ixtemex.android.app.coupon;

import com.ixtemex.android.R;

public enum CouponTab {

    Tab_Goods_Coupon(R.string.coupon_tab_goods, 0, "1"), Tab_Service_Coupon(R.string.coupon_tab_service,
                    1, "2"), Tab_Deductible_Coupon(R.string.coupon_tab_deductible, 2, "3");

    public int tabNameRes;

    public int tabIndex;

    public String tabType;

    private CouponTab(int tabNameRes, int tabIndex, String tabType) {
        this.tabNameRes = tabNameRes;
        this.tabIndex = tabIndex;
        this.tabType = tabType;
    }

    /**
     * Returns the labels in declaration order, which matches tabIndex values 0 to 2.
     */
    public static int[] getTabNameResIds() {
        int[] tabNamesRes;
        CouponTab[] tabs = CouponTab.values();
        tabNamesRes = new int[tabs.length];
        for (int i = 0; i < tabNamesRes.length; i++) {
            tabNamesRes[i] = tabs[i].tabNameRes;
        }
        return tabNamesRes;
    }

    /**
     * Matches the type code without regard to case and returns null when nothing matches,
     * including for a null argument, since equalsIgnoreCase(null) is false.
     */
    public static CouponTab fromTabType(String tabType) {
        CouponTab[] tabs = CouponTab.values();
        CouponTab tab = null;
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i].tabType.equalsIgnoreCase(tabType)) {
                tab = tabs[i];
                break;
            }
        }
        return tab;
    }
}
