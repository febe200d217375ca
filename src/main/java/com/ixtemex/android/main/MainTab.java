/*
 * Defines five tabs, each holding a normal icon, a selected icon and a display label, in the
 * declaration order that values() returns.
 */
package com.ixtemex.android.main;

import com.evrozo.framework.core.parent.adapter.touch.SelectableItem;
import com.ixtemex.android.R;

public enum MainTab implements SelectableItem {
    Tab_home(R.drawable.ic_tab_home_normal, R.drawable.ic_tab_home_selected, "首页"),
    Tab_classfication(R.drawable.ic_tab_classfication_normal, R.drawable.ic_tab_classfication_selected, "分类"),
    Tab_discover(R.drawable.ic_tab_discover_normal, R.drawable.ic_tab_discover_selected, "发现"),
    Tab_shoppingcart(R.drawable.ic_tab_shoppingcart_normal, R.drawable.ic_tab_shoppingcart_selected, "购物车"),
    Tab_userinfo(R.drawable.ic_tab_userinfo_normal, R.drawable.ic_tab_userinfo_selected, "我的");
    public String tabName;
    public int tabIconRes;
    public int tabIconSelectedRes;

    private MainTab(int resId, int resSelId, String name) {
        tabIconRes = resId;
        tabIconSelectedRes = resSelId;
        tabName = name;
    }

    /**
     * Returns true for every constant, so no tab is ever reported as unselectable.
     */
    @Override
    public boolean canSelect() {
        return true;
    }
}
