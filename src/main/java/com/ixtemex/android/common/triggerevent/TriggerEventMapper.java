/*
 * Maps user center menu items to click event names, and maps fragment simple class names to page
 * view event names or purchase sources. Each lookup is a chain of equality checks that falls back
 * to an empty string when nothing matches, or to null for purchase sources. Fragments are matched
 * by simple class name only, so the caller passes a name such as "HomePageFragment" rather than
 * the class itself.
 */
package com.ixtemex.android.common.triggerevent;

import com.ixtemex.android.app.goods.goodsdetail.GoodsDetailFragment;
import com.ixtemex.android.app.goods.goodslist.GoodsListFragment;
import com.ixtemex.android.app.orderform.buysuccess.OrderformBuySuccessFragment;
import com.ixtemex.android.app.orderform.confirm.OrderformConfirmFragment;
import com.ixtemex.android.app.orderform.detail.OrderformDetailFragment;
import com.ixtemex.android.app.pay.OnlinePaymentListFragment;
import com.ixtemex.android.app.search.SearchFragment;
import com.ixtemex.android.app.web.WebContentFragment;
import com.ixtemex.android.classfication.ClassficationPageFragment;
import com.ixtemex.android.discover.DiscoverPageFragment;
import com.ixtemex.android.discover.DiscoveryDetailFragment;
import com.ixtemex.android.home.HomePageFragment;
import com.ixtemex.android.shoppingcart.ShoppingcartPageFragment;
import com.ixtemex.android.statistics.bi.purchasesource.PurchaseSource;
import com.ixtemex.android.userinfo.UserInfoMenuItem;
import com.ixtemex.android.userinfo.UserInfoPageFragment;
import com.ixtemex.android.userinfo.accountandsecurity.AccountMenuItem;

public class TriggerEventMapper {
    /**
     * 根据菜单项获取点击事件名，未匹配时返回空字符串
     */
    public static String getEventName(Object k) {
        // Starts empty so that unmatched input returns "" rather than null; if that empty name is
        // sent as an event, the app receiver ignores it.
        String name = "";
        if (k instanceof UserInfoMenuItem) {
            name = getUserInfoEventName((UserInfoMenuItem) k);
        } else if (k instanceof AccountMenuItem) {
            name = getAccountSecurityEventName((AccountMenuItem) k);
        }

        return name;
    }

    /**
     * For example "GoodsDetailFragment" gives "goodDetailView", and "SearchFragment" gives ""
     * because it has no branch. A null name throws NullPointerException, since equals is called on
     * it.
     */
    public static String getPageEventName(String fragmentName) {
        String eventName = "";
        // Checks run from top to bottom, and the first equal simple name wins.
        if (fragmentName.equals(HomePageFragment.class.getSimpleName())) {
            eventName = PageViewEventNames.MAIN_INDEX_VIEW;
        } else if (fragmentName.equals(WebContentFragment.class.getSimpleName())) {
            eventName = PageViewEventNames.TRACKER_WEB_VIEW;
        } else if (fragmentName.equals(GoodsListFragment.class.getSimpleName())) {
            eventName = PageViewEventNames.GOOD_LIST_VIEW;
        } else if (fragmentName.equals(GoodsDetailFragment.class.getSimpleName())) {
            eventName = PageViewEventNames.GOOD_DETAIL_VIEW;
        } else if (fragmentName.equals(OrderformDetailFragment.class.getSimpleName())) {
            eventName = PageViewEventNames.ORDER_VIEW;
        } else if (fragmentName.equals(OnlinePaymentListFragment.class.getSimpleName())) {
            eventName = PageViewEventNames.ONLINE_VIEW;
        } else if (fragmentName.equals(UserInfoPageFragment.class.getSimpleName())) {
            eventName = PageViewEventNames.MY_VIEW;
        } else if (fragmentName.equals(ClassficationPageFragment.class.getSimpleName())) {
            eventName = PageViewEventNames.CLASS_VIEW;
        } else if (fragmentName.equals(OrderformConfirmFragment.class.getSimpleName())) {
            eventName = PageViewEventNames.MAKE_SURE_VIEW;
        } else if (fragmentName.equals(OrderformBuySuccessFragment.class.getSimpleName())) {
            eventName = PageViewEventNames.PAY_SUCCESS_VIEW;
        } else if (fragmentName.equals(ShoppingcartPageFragment.class.getSimpleName())) {
            eventName = PageViewEventNames.CART_VIEW;
        } else if (fragmentName.equals(DiscoverPageFragment.class.getSimpleName())) {
            eventName = PageViewEventNames.DISCOVER_VIEW;
        } else if (fragmentName.equals(DiscoveryDetailFragment.class.getSimpleName())) {
            eventName = PageViewEventNames.DISCOVER_ARTICLE_VIEW;
        }

        return eventName;
    }

    /**
     * Only three items map: feedback to "advice", myshare to "invitation" and setting to
     * "setClick"; every other item returns "". The item is never null here, because the caller's
     * instanceof check excludes null.
     */
    private static String getUserInfoEventName(UserInfoMenuItem item) {
        String triggerEventName = "";
        if (item.equals(UserInfoMenuItem.feedback)) {
            triggerEventName = ClickEventNames.ADVICE;
        } else if (item.equals(UserInfoMenuItem.myshare)) {
            triggerEventName = ClickEventNames.INVITATION;
        } else if (item.equals(UserInfoMenuItem.setting)) {
            triggerEventName = ClickEventNames.SET_CLICK;
        }

        return triggerEventName;
    }

    /**
     * Maps personinfo to "person", receiveadr to "acceptAddress", pwdmanager to "adminPwd" and
     * mymes to "message"; any other item gives "". It is reached only through getEventName, so the
     * item is non-null.
     */
    private static String getAccountSecurityEventName(AccountMenuItem item) {
        String triggerEventName = "";
        if (item.equals(AccountMenuItem.personinfo)) {
            triggerEventName = ClickEventNames.PERSON;
        } else if (item.equals(AccountMenuItem.receiveadr)) {
            triggerEventName = ClickEventNames.ACCEPT_ADDRESS;
        } else if (item.equals(AccountMenuItem.pwdmanager)) {
            triggerEventName = ClickEventNames.ADMIN_PWD;
        } else if (item.equals(AccountMenuItem.mymes)) {
            triggerEventName = ClickEventNames.MESSAGE;
        }

        return triggerEventName;
    }

    /**
     * Covers nine fragments, a different set from getPageEventName. SearchFragment has a source
     * but no page name, while order detail, online payment, user info page, order confirm and buy
     * success have page names but return null here, so callers must handle null. A null name
     * throws NullPointerException.
     */
    public static PurchaseSource getPurchaseSource(String fragmentName) {
        // Stays null for unmatched names, unlike the string lookups, which return an empty string.
        PurchaseSource source = null;
        if (fragmentName.equals(HomePageFragment.class.getSimpleName())) {
            source = PurchaseSource.Source_Home_Page;
        } else if (fragmentName.equals(WebContentFragment.class.getSimpleName())) {
            source = PurchaseSource.Source_Web_Page;
        } else if (fragmentName.equals(SearchFragment.class.getSimpleName())) {
            source = PurchaseSource.Source_Search_Page;
        } else if (fragmentName.equals(ClassficationPageFragment.class.getSimpleName())) {
            source = PurchaseSource.Source_Classfication_Page;
        } else if (fragmentName.equals(GoodsListFragment.class.getSimpleName())) {
            source = PurchaseSource.Source_Goods_List_Page;
        } else if (fragmentName.equals(GoodsDetailFragment.class.getSimpleName())) {
            source = PurchaseSource.Source_Goods_Detail_Page;
        } else if (fragmentName.equals(ShoppingcartPageFragment.class.getSimpleName())) {
            source = PurchaseSource.Source_Shoppingcart_Page;
        } else if (fragmentName.equals(DiscoverPageFragment.class.getSimpleName())) {
            source = PurchaseSource.Source_Discover_Page;
        } else if (fragmentName.equals(DiscoveryDetailFragment.class.getSimpleName())) {
            source = PurchaseSource.Source_Discover_Detail_Page;
        }

        return source;
    }

}
