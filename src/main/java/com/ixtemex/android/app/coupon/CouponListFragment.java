/*
 * Shows the user's coupons page by page under three type tabs, and in select mode lets the user
 * pick one coupon for an order. Loading runs on the worker thread: handleWorkThreadMessage builds
 * the request from the session, the current page and the tab's type, then runs one of two
 * requests. CouponResponseCallback sets the page loader's totals and posts the result to the UI
 * thread, where handleUIThreadMessage replaces, appends or clears the adapter data. The refresh
 * flag, set by tab changes and cleared by page callbacks, chooses between replacing and appending.
 * Coupon changes reported through CouponChangeDispatcher trigger requestPageMainData.
 */
package com.ixtemex.android.app.coupon;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.error.RequestError;
import com.evrozo.framework.core.network.listener.ErrorListener;
import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.app.coupon.request.AvailableCouponListRequest;
import com.ixtemex.android.app.coupon.request.CouponListRequest;
import com.ixtemex.android.common.community.AppUrls;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.Banner;
import com.ixtemex.android.common.entity.Coupon;
import com.ixtemex.android.common.response.CouponResponse;
import com.ixtemex.android.common.util.BroadcastUtil;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.userinfo.tips.TipsHelper;
import com.ixtemex.android.widget.PageLoadingHelper;
import com.ixtemex.android.widget.IxtemexListTabIndicator;
import com.ixtemex.android.widget.loading.LoadingFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class CouponListFragment extends IxtemexFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
                ErrorListener, PageLoadingHelper.OnPageLoadingListener, IxtemexListTabIndicator.OnTabChangeListener {

    /**
     * The same page size is sent to the server and given to the page loader, so both count pages
     * the same way.
     */
    private static final int PAGE_SIZE = 20;

    @InjectView(R.id.btn_confirm)
    Button btn_confirm;

    CouponListRequest listProtocol;

    @InjectView(R.id.loading_layout)
    LoadingFrameLayout loading_layout;

    @InjectView(android.R.id.list)
    ListView list;

    @InjectView(R.id.list_tab_indicator)
    IxtemexListTabIndicator list_tab_indicator;

    CouponListAdapter adapter;

    @InjectView(R.id.list_emptyview)
    LinearLayout list_emptyview;

    @InjectView(R.id.tv_empty_tips)
    TextView tv_empty_tips;

    @InjectView(R.id.tv_coupon_question)
    TextView tv_coupon_question;

    /**
     * Used instead of listProtocol in select mode, together with the order-related parameters.
     */
    AvailableCouponListRequest tabProtocol;

    /**
     * Holds the paging state; isFirstPage and getCurPage decide whether the loading view is shown
     * and which page is requested.
     */
    PageLoadingHelper pageLoader;

    /**
     * Holds the couponType string sent as the couponType request parameter; it is kept in step
     * with currentTab.
     */
    public class TabState {
        public String couponType;
    }

    /**
     * Holds one coupon list per tab index, each created empty in onViewCreated.
     */
    private SparseArray<ArrayList<Coupon>> tabCouponMap = new SparseArray<ArrayList<Coupon>>();

    TabState tabState = new TabState();

    /**
     * These UI message ids are small, so they stay clear of the Integer.MAX_VALUE load id and the
     * Integer.MAX_VALUE - 1 result id.
     */
    private static final int MSG_UPDATE_TABS = 3;

    private static final int MSG_EMPTY_LIST = 4;

    /**
     * True when the fragment is opened with the userfor_select_coupon argument; it changes the
     * title, the request that is used and what an item click does.
     */
    private boolean selectMode;

    /**
     * The tab whose data is requested; it starts as goods coupons and is replaced by a fixed tab
     * argument or by onTabChange.
     */
    private CouponTab currentTab = CouponTab.Tab_Goods_Coupon;

    /**
     * True only when no matching key_coupon_tab_type argument is given, in which case the tab
     * strip is shown.
     */
    private boolean tabsEnabled;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.coupon_list_fragment, null);
    }

    private boolean isTabsEnabled() {
        return tabsEnabled;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleBarRightBtnVisible(false);
        setTitleBarRightTextViewText(R.string.common_text_instructions);
        setTitleBarRightTextViewVisible(true);

        tabCouponMap.put(CouponTab.Tab_Goods_Coupon.tabIndex, new ArrayList<Coupon>());
        tabCouponMap.put(CouponTab.Tab_Service_Coupon.tabIndex, new ArrayList<Coupon>());
        tabCouponMap.put(CouponTab.Tab_Deductible_Coupon.tabIndex, new ArrayList<Coupon>());

        enableSoftInputAdujustResize();
        TipsHelper.clearPendingPay();

        // The page loader reports requests for further pages back through onPageUpdate.
        pageLoader = new PageLoadingHelper(getContext(), list, 1, PAGE_SIZE);
        pageLoader.setOnPageLoadingListener(this);
        if (getArguments() != null) {
            selectMode = getArguments().getBoolean("userfor_select_coupon");
        }
        // The first result replaces the adapter content rather than being appended to it.
        refresh = true;
        setTitleBarText(selectMode ? R.string.title_user_coupon_select : R.string.title_user_coupon_list);
        btn_confirm.setOnClickListener(this);
        tv_coupon_question.setOnClickListener(this);
        // setupTabs fixes currentTab and tabState.couponType, which every load request reads.
        setupTabs();
        setupList();

    }

    /**
     * A key_coupon_tab_type argument that matches a tab locks the list to that tab and hides the
     * strip; otherwise all three tabs are shown, starting at index 0 with goods coupons. For
     * example, "2" selects the service tab with tabsEnabled false, while a missing or unknown
     * value gives the tab strip.
     */
    private void setupTabs() {
        String couponTabType =
                        getArguments() != null ? getArguments().getString("key_coupon_tab_type") : null;
        CouponTab inputTab = CouponTab.fromTabType(couponTabType);
        if (inputTab == null) {
            tabState.couponType = CouponTab.Tab_Goods_Coupon.tabType;
            tabsEnabled = true;
            list_tab_indicator.setVisibility(View.VISIBLE);
            try {
                // If createListTab throws IllegalAccessException, the error is only logged, and
                // neither the tab listener nor the tab names are set.
                list_tab_indicator.createListTab(CouponTab.getTabNameResIds(), 0);
                list_tab_indicator.setOnTabChangeListener(this);
                updateTabNames();
            } catch (IllegalAccessException e) {
                IxtemexLogger.debug(e.getMessage());
            }
        } else {
            tabsEnabled = false;
            list_tab_indicator.setVisibility(View.GONE);
            currentTab = inputTab;
            tabState.couponType = inputTab.tabType;
        }

    }

    @Override
    protected void initView() {
        requestPageMainData();
    }

    @Override
    protected void requestPageMainData() {
        // Initial loads and page loads share the Integer.MAX_VALUE worker id; the page and tab are
        // read when the message is handled, not when it is sent.
        getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
    }

    @Override
    public void initProtocol() {
        listProtocol = new CouponListRequest();
        tabProtocol = new AvailableCouponListRequest();
    }

    /**
     * Reloads when CouponChangeDispatcher reports changed coupons, for example after
     * AddCouponDialog succeeds; the page and refresh state are used as they stand.
     */
    CouponChangeListener couponChangeListener = new CouponChangeListener() {

        @Override
        public void onCouponsChanged() {
            requestPageMainData();
        }
    };

    void setupList() {
        adapter = new CouponListAdapter(getContext());
        list.setOnItemClickListener(this);
        if (selectMode) {
            adapter.setSelectMode(true);
            // The preselected coupon comes from the key_coupon_id argument; selectMode is only set
            // when arguments exist, so getArguments is non-null here.
            adapter.setSelectedCouponId(getArguments().getString("key_coupon_id"));
        }
        list.setAdapter(adapter);
        list.setDividerHeight(0);
        list.setDivider(null);
        list.setSelector(R.color.transparent);
        // The listener is registered here and removed in onDestroyView, so the dispatcher holds it
        // only while the view exists.
        CouponChangeDispatcher.getInstance().addListener(couponChangeListener);
    }

    /**
     * True means the next result replaces the adapter data; false means a later page is appended.
     */
    private boolean refresh = true;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions include header views, so the header count is subtracted to get the
        // adapter index; a null item is ignored.
        Coupon coupon = adapter.getItem(position - list.getHeaderViewsCount());
        if (coupon == null) {
            return;
        }
        if (ToastUtils.showNoNetworkIfOffline()) {
            return;
        }

        // In select mode, a usable coupon that differs from the current choice is selected and
        // broadcast, and the page closes. Tapping the current choice deselects it, broadcasts null
        // and leaves the page open. An unusable coupon only shows a toast.
        if (selectMode) {
            if (!coupon.canUse()) {
                ToastUtils.showToast("优惠券不可使用");
            } else if (!coupon.couponId.equals(adapter.getSelectedCouponId())) {
                adapter.setSelectedCouponId(coupon.couponId);
                adapter.toggleSelection(position, list.getHeaderViewsCount());
                BroadcastUtil.sendCouponSelected(getContext(), coupon);
                finishFragment();
            } else {
                adapter.setSelectedCouponId("");
                if (adapter.isInvalidGroupPosition(position)) {
                    adapter.toggleSelection(position, list.getHeaderViewsCount());
                }
                adapter.notifyDataSetChanged();
                BroadcastUtil.sendCouponSelected(getContext(), null);
            }
        } else {
            // Outside select mode, a valid coupon opens its linked banner page, but only when
            // Banner.isBannerSupported accepts the coupon's banner type and extra.
            if (!coupon.isInvalid()) {
                Banner banner = new Banner();
                banner.bannerType = coupon.bannerType;
                banner.bannerName = coupon.bannerName;
                banner.extra = coupon.extra;
                if (Banner.isBannerSupported(coupon.bannerType, coupon.extra)) {
                    PageNavigator.openBanner(this, banner);
                }
            }
        }


    }

    /**
     * Stores the tab index that was current when the request was sent and puts it in arg1 of the
     * result message.
     */
    class CouponResponseCallback implements SuccessListener<CouponResponse> {
        private int tabIndex;

        public CouponResponseCallback(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        @Override
        public void onSuccess(CouponResponse response) {
            // On success the page loader is given the total, or 0 when data is missing, before the
            // result is posted. If data is null, msg.obj stays null and the UI side treats it as
            // an empty page.
            if (response != null && response.isSuccess()) {
                Message msg = getUIThreadHandler().obtainMessage(Integer.MAX_VALUE - 1);
                if (response.data != null) {
                    msg.obj = response.data.list;
                    msg.arg1 = tabIndex;
                }
                pageLoader.setTotalSize(response.data != null ? response.data.total : 0);
                pageLoader.loadingSuccess();
                getUIThreadHandler().sendMessageAfterRemove(msg);
            } else {
                // A null or failed response sets the total to 0 and posts MSG_EMPTY_LIST, which
                // clears the adapter whether or not this was a refresh.
                pageLoader.setTotalSize(0);
                pageLoader.loadingSuccess();
                getUIThreadHandler().sendEmptyMessage(MSG_EMPTY_LIST);
            }
        }
    };

    @SuppressWarnings("unchecked")
    @Override
    public void handleWorkThreadMessage(Message msg) {
        super.handleWorkThreadMessage(msg);
        switch (msg.what) {
            case Integer.MAX_VALUE:
                // The loading view is shown only for the first page, so the list stays visible
                // while later pages load.
                if (pageLoader.isFirstPage())
                    loading_layout.showLoadingView();
                HashMap<String, String> requestParams = new HashMap<String, String>();
                requestParams.put("userId", UserSession.getUserId());
                requestParams.put("token", UserSession.getUserToken());
                requestParams.put("page", pageLoader.getCurPage());
                requestParams.put("couponType", tabState.couponType + "");
                requestParams.put("pageSize", String.valueOf(PAGE_SIZE));
                // Select mode uses the available-coupon request. It adds useLimitType and
                // orderCode only when those arguments are non-empty, and always adds confirmToken
                // from the session.
                if (selectMode) {
                    if (!TextUtils.isEmpty(getArguments().getString("useLimitType"))) {
                        requestParams.put("useLimitType",
                                        getArguments().getString("useLimitType"));
                    }
                    requestParams.put("confirmToken", UserSession.getToken());
                    if (!TextUtils.isEmpty(getArguments().getString("orderform_code")))
                        requestParams.put("orderCode",
                                        getArguments().getString("orderform_code"));
                    // Both requests use this fragment as the error listener; onError posts a
                    // result with no list.
                    tabProtocol.execute(getContext(), requestParams, new CouponResponseCallback(
                                    currentTab.tabIndex), this);
                } else {
                    listProtocol.execute(getContext(), requestParams, new CouponResponseCallback(currentTab.tabIndex),
                                    this);
                }
                break;
        }
    }

    @Override
    public void handleUIThreadMessage(Message msg) {
        super.handleUIThreadMessage(msg);
        // This is a load result, posted by CouponResponseCallback or by onError.
        if (msg.what == Integer.MAX_VALUE - 1) {
            loading_layout.hideLoadingView();
            updateTabNames();
            ArrayList<Coupon> couponlist = (ArrayList<Coupon>) msg.obj;
            // A non-empty page replaces the data when refresh is set; otherwise it is appended
            // unless the loader is still on its first page. An empty or missing page clears the
            // data only on a refresh. For example, after a tab change (refresh true) an empty page
            // clears the old tab's coupons, while an empty later page leaves the list as it is.
            if (couponlist != null && couponlist.size() > 0) {
                if (refresh) {
                    adapter.setDatas(couponlist);
                    adapter.notifyDataSetChanged();
                } else if (!pageLoader.isFirstPage()) {
                    adapter.addDatas(couponlist);
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (refresh) {
                    adapter.clearData();
                    adapter.notifyDataSetChanged();
                }
            }
            // The empty-state text names the current tab.
            tv_empty_tips.setText(getString(R.string.coupon_empty_tips,
                            getString(currentTab.tabNameRes)));
            list.setEmptyView(list_emptyview);
        } else if (msg.what == MSG_UPDATE_TABS) {
            updateTabNames();
        } else if (msg.what == MSG_EMPTY_LIST) {
            loading_layout.hideLoadingView();
            adapter.clearData();
            adapter.notifyDataSetChanged();
            list.setEmptyView(list_emptyview);
        }
    }

    @Override
    public void onError(int protocolId, RequestError error) {
        // Marks the page load as finished and posts a result with no list, so the UI hides the
        // loading view and clears the data on a refresh.
        pageLoader.loadingSuccess();
        Message msg = getUIThreadHandler().obtainMessage(Integer.MAX_VALUE - 1);
        getUIThreadHandler().sendMessageAfterRemove(msg);
    }

    @Override
    public void onClick(View v) {
        // The confirm button opens AddCouponDialog when online, and the question link opens the
        // coupon rules page, just as the title bar's right button does.
        if (v.getId() == R.id.btn_confirm) {
            if (ToastUtils.showNoNetworkIfOffline()) {
                return;
            }
            AddCouponDialog dialog = new AddCouponDialog(getContext());
            dialog.show();
        } else if (v.getId() == R.id.tv_coupon_question) {
            PageNavigator.openWebContentFromFragment(CouponListFragment.this, "优惠券使用规则",
                            AppUrls.getCouponRulesUrl());
        }
    }

    @Override
    protected void onTitleBarRightBtnClick(View v) {
        PageNavigator.openWebContentFromFragment(CouponListFragment.this, "优惠券使用规则",
                        AppUrls.getCouponRulesUrl());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CouponChangeDispatcher.getInstance().removeListener(couponChangeListener);
    }

    @Override
    public void onTabChange(int tabIndex) {
        // Choosing the tab already shown does nothing. Any other index switches currentTab and
        // couponType, resets paging and reloads with refresh set. An index with no matching tab
        // leaves the tab unchanged but still reloads.
        if (currentTab.tabIndex != tabIndex) {
            for (CouponTab tab : CouponTab.values()) {
                if (tab.tabIndex == tabIndex) {
                    currentTab = tab;
                    tabState.couponType = tab.tabType;
                    break;
                }
            }
            pageLoader.reset();
            refresh = true;
            getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
        } else {
            return;
        }
    }

    @Override
    public void onTabClicked(int index) {

    }

    @Override
    public void onPageUpdate(int nextPageIndex, int totalPages) {
        // Called when the page loader wants the next page; clearing refresh makes that result be
        // appended, and the page number is read from pageLoader.getCurPage when the request is
        // built.
        refresh = false;
        getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
    }

    /**
     * Rebuilds the tab labels in CouponTab order from their string resources; this runs after
     * every load result.
     */
    private void updateTabNames() {
        String tabNames[] =
                        new String[] {getString(CouponTab.Tab_Goods_Coupon.tabNameRes),
                                        getString(CouponTab.Tab_Service_Coupon.tabNameRes),
                                        getString(CouponTab.Tab_Deductible_Coupon.tabNameRes)};
        list_tab_indicator.updateListTab(tabNames);
    }

    @Override
    protected void onTitleBarLeftBtnClick(View v) {
        // When to_homepage_when_finish is set, both the title bar's back button and system back
        // open the community service tab instead of the normal back handling, and back is reported
        // as handled.
        if (getArguments() != null && getArguments().getBoolean("to_homepage_when_finish")) {
            PageNavigator.openCommunityServiceTab(this);
        } else {
            super.onTitleBarLeftBtnClick(v);
        }
    }

    @Override
    public boolean onBackPressed() {
        boolean backPressed = false;
        if (getArguments() != null && getArguments().getBoolean("to_homepage_when_finish")) {
            PageNavigator.openCommunityServiceTab(this);
            backPressed = true;
        } else {
            backPressed = super.onBackPressed();
        }
        return backPressed;
    }

}
