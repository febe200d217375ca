/*
 * Shows a paged goods list for either a category or a search keyword, with sort tabs, an attribute
 * filter drawer, a cart badge and an in-stock toggle. onViewCreated reads the arguments to pick
 * search or category mode and fills queryParams. Tab changes, paging, filter picks and community
 * changes all end in filterByAttr, which posts a fetch message to the work thread. There, one of
 * three requests is run; onSuccess buffers the goods and posts the page to the UI thread, where
 * needRefresh decides whether the adapter replaces its data or appends. The in-stock toggle
 * refilters the buffered goods without a new request.
 */
package com.ixtemex.android.app.goods.goodslist;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.evrozo.framework.core.util.CollectionUtils;
import com.ixtemex.android.R;
import com.ixtemex.android.app.community.CommunityManager;
import com.ixtemex.android.app.community.CommunityRecordList;
import com.ixtemex.android.common.community.AppUrls;
import com.ixtemex.android.common.community.CellIdProvider;
import com.ixtemex.android.common.dao.Community;
import com.ixtemex.android.common.entity.Classfication;
import com.ixtemex.android.common.entity.Goods;
import com.ixtemex.android.common.entity.ShoppingcartTotalCountData;
import com.ixtemex.android.common.response.GoodsResponse;
import com.ixtemex.android.common.triggerevent.TriggerEventSender;
import com.ixtemex.android.common.triggerevent.events.TabEvent;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.TextViewStyles;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.listener.ThrottledClickListener;
import com.ixtemex.android.listener.ThrottledItemClickListener;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.shoppingcart.ShoppingcartHelper;
import com.ixtemex.android.shoppingcart.ShoppingcartManager;
import com.ixtemex.android.shoppingcart.ShoppingcartPiece;
import com.ixtemex.android.shoppingcart.CartTotalInfoListener;
import com.ixtemex.android.widget.PageLoadingHelper;
import com.ixtemex.android.widget.IxtemexListTabIndicator;
import com.ixtemex.android.widget.loading.LoadingFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 商品列表Fragment，用于分类商品列表及搜索结果页面
 */
public class GoodsListFragment extends IxtemexFragment implements
        SuccessListener<GoodsResponse>, PageLoadingHelper.OnPageLoadingListener,
        IxtemexListTabIndicator.OnTabChangeListener {

    private static final String TAG = GoodsListFragment.class.getName();

    /**
     * Query state shared by the UI callbacks and the work-thread fetch. Its fields are copied into
     * the request parameters each time a fetch runs, so a change only takes effect on the next
     * fetch.
     */
    public class GoodsQueryParams {

        /**
         * 关键词
         */
        public String keyword;

        /**
         * 类别Id
         */
        public String categoryId;

        /**
         * 0 综合 1人气， 2销量，3价格（正序）4价格（逆序）
         */
        public int sortType;

        /**
         * 属性筛选条件
         */
        public String attr;
    }

    @InjectView(android.R.id.list)
    ListView list;

    @InjectView(R.id.tv_title_bar_search)
    TextView tv_title_bar_search;
    @InjectView(R.id.tv_title_bar_search_edit)
    TextView tv_title_bar_search_edit;

    @InjectView(R.id.list_tab_indicator)
    IxtemexListTabIndicator list_tab_indicator;

    PageLoadingHelper pageLoadingHelper;

    @InjectView(R.id.menu_layout_right)
    LoadingFrameLayout menu_layout_right;

    AttrGoodsListRequest attrGoodsListRequest;

    GoodsQueryParams queryParams = new GoodsQueryParams();

    @InjectView(R.id.drawer_layout)
    DrawerLayout drawer_layout;

    @InjectView(R.id.loading_layout)
    LoadingFrameLayout loading_layout;

    @InjectView(R.id.tv_search_no_result_text)
    TextView tv_search_no_result_text;

    @InjectView(R.id.list_emptyview)
    LinearLayout list_emptyview;

    GoodsListRequest goodsListRequest;

    com.ixtemex.android.app.search.SearchGoodsProtocol searchGoodsRequest;

    /**
     * stateIdle (0) is also the work-thread message code that refilters goodsBuffer when the
     * in-stock toggle changes.
     */
    private final int stateIdle = 0;
    private final int stateLoading = 1;
    private final int stateDone = 2;

    /**
     * Starts at 0 until the price tab is first chosen. After that it holds 1 for ascending
     * (sortType 3) or 2 for descending (sortType 4). Other tabs don't reset it, so coming back to
     * price flips the direction from the last one used.
     */
    private int priceSortState = 0;

    /**
     * Set from the "userfor_search_result" argument. It picks keyword-based search requests over
     * catId-based category requests.
     */
    boolean isSearchResult = false;
    /**
	 * 标记需要刷新
	 */
    private boolean needRefresh = true;

    /**
     * GoodsListAdapter 负责商品列表显示
     */
    GoodsListAdapter adapter;

    /**
     * UI message code for a null or unsuccessful response. It is kept distinct from the
     * Integer.MAX_VALUE - 1 code used for a goods page.
     */
    private int errorMessageWhat = 2;


    /**
     * Listed in the order of the GoodsSortTab indices 0 to 3. onTabChange compares the indicator's
     * tab index against those indices.
     */
    private int[] tabTitleResIds = {R.string.classfication_goods_tab_default,
            R.string.classfication_goods_tab_popularity,
            R.string.classfication_goods_tab_sales,
            R.string.classfication_goods_tab_price};
    /**
     * 属性选择ViewPiece 如：类别， 筛选， 属性选择
     */
    GoodAttributeSelectViewPiece attributeSelectPiece;

    /**
     * Bound to the drawer layout; filterByAttr passes each newly chosen attr string to it for
     * display.
     */
    GoodAttributeSelectTagViewPiece attributeTagPiece;

    /**
     * 购物车ViewPiece
     */
    private ShoppingcartPiece shoppingcartPiece;


    @InjectView(R.id.layout_goods_stock)
    View layout_goods_stock;

    @InjectView(R.id.tv_btn_goods_stock)
    TextView tv_btn_goods_stock;

    /**
     * When true, every list shown passes through filterInStock. It is flipped only by the stock
     * button.
     */
    private boolean inStockOnly = false;

    /**
     * Collects every page loaded since the last refresh. This lets the in-stock toggle refilter
     * all loaded goods, not just the latest page, without refetching.
     */
    private ArrayList<Goods> goodsBuffer = new ArrayList<Goods>();

    private final int defaultTabIndex = 0;

    /**
     * The last tab that triggered a fetch. It lets onTabChange ignore a repeat selection of a
     * non-price tab.
     */
    private int currentTab = GoodsSortTab.Tab_Default.index;

    /**
     * Inflates with a null root, so the layout root's own layout params are not resolved against
     * the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater
                .inflate(R.layout.goods_list_fragment, null);
        return contentView;
    }

    /**
     * attributeSelectPiece is used here, so initViewPiece must already have created it. In search
     * mode, categoryId stays unset, and in category mode the keyword stays unset.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With the attribute filter off, the drawer is locked closed so it can't be swiped open,
        // and the right title button is hidden.
        if (AppUrls.isAttributeFilterEnabled()) {
            setTitleBarRightTextViewVisible(true);
            setTitleBarRightTextViewText(getString(R.string.title_select));
        } else {
            drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            setTitleBarRightTextViewVisible(false);
        }


        tv_title_bar_search.setVisibility(View.VISIBLE);
        tv_title_bar_search_edit.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isSearchResult = bundle
                    .getBoolean("userfor_search_result");
            if (isSearchMode()) {
                queryParams.keyword = bundle.getString("search_keyword");
                tv_title_bar_search.setText(queryParams.keyword);
                attributeSelectPiece.setSearchKeyword(queryParams.keyword);
            } else {
                queryParams.categoryId = bundle.getString("catId");
                attributeSelectPiece.setCatId(queryParams.categoryId);

                // Only a level-two category entry passes its parent id, name and sibling
                // classfication list to the filter piece.
                boolean from_claffication_levle_two = bundle.getBoolean("key_from_classfication_level_two");
                if (from_claffication_levle_two) {
                    attributeSelectPiece.setParentId(queryParams.categoryId);
                    attributeSelectPiece.setTitle(bundle.getString("catName"));
                    attributeSelectPiece.setFromClassfication(true);
                    ArrayList<Classfication> lst = bundle.getParcelableArrayList("classfication_list");
                    attributeSelectPiece.setClassfications(lst);
                }
            }
        }
    }

    @Override
    protected void initView() {
        IxtemexLogger.debug(TAG, "initView");
        attributeSelectPiece.setDrawerLayout(drawer_layout);
        attributeSelectPiece.bindView(menu_layout_right);
        attributeTagPiece.bindView(drawer_layout);
        tv_btn_goods_stock.setOnClickListener(viewClickListener);
        if (!AppUrls.isGoodsStockFilterEnabled()) {
            layout_goods_stock.setVisibility(View.GONE);
        }
        tv_title_bar_search.setOnClickListener(viewClickListener);
        // getCurPage and getPageSize of this helper become the "page" and "limit" request
        // parameters, and it calls onPageUpdate when another page is wanted.
        pageLoadingHelper = new PageLoadingHelper(getContext(), list, 1, 16);
        pageLoadingHelper.setOnPageLoadingListener(this);

        adapter = new GoodsListAdapter(this, shoppingcartPiece);
        list.setOnItemClickListener(itemClickListener);
        list.setAdapter(adapter);
        list.setDividerHeight(0);
        list.setFooterDividersEnabled(false);

        // If building the tabs fails, the error is only logged and the change listener is never
        // set. The list still loads, but onTabChange won't be called.
        try {
            list_tab_indicator.createListTab(tabTitleResIds, defaultTabIndex, true);
            list_tab_indicator.setOnTabChangeListener(this);
        } catch (Exception e1) {
            IxtemexLogger.error(e1.getMessage());
        }
        shoppingcartPiece.bindView(getView());
        shoppingcartPiece.setClickListener(viewClickListener);
        shoppingcartPiece.setNumber(String.valueOf(ShoppingcartHelper.getTotalGoodsCount()));
        ShoppingcartManager.getInstance().addListener(shoppingcartTotalListener);

        queryParams.sortType = 0;
        needRefresh = true;
        // Passing null keeps the current attr. needRefresh was set just above, so the result
        // replaces the list.
        filterByAttr(null);
        updatePriceIcons(false);
        IxtemexLogger.debug(TAG, "initView");
        CommunityManager.getInstance().addListener(communityListener);
    }

    /**
     * When the community changes, the list reloads with the current sort and filter and replaces
     * what is shown.
     */
    CommunityRecordList communityListener = new CommunityRecordList() {

        @Override
        public void onResult(Community value) {
            super.onResult(value);
            IxtemexLogger.debug(TAG, "communityChangeListener");
            needRefresh = true;
            filterByAttr(null);
        }

    };

    @Override
    protected void initViewPiece() {
        IxtemexLogger.debug(TAG, "initViewPiece");
        attributeSelectPiece = new GoodAttributeSelectViewPiece(this);
        shoppingcartPiece = new ShoppingcartPiece(this);
        attributeTagPiece = new GoodAttributeSelectTagViewPiece(this);
    }

    boolean isSearchMode() {
        return isSearchResult;
    }

    /**
     * Creates all three requests up front; handleWorkThreadMessage picks one per fetch from the
     * mode and whether attr is set.
     */
    @Override
    public void initProtocol() {
        goodsListRequest = new GoodsListRequest();
        searchGoodsRequest = new com.ixtemex.android.app.search.SearchGoodsProtocol();
        attrGoodsListRequest = new AttrGoodsListRequest();
    }

    @Override
    public void handleWorkThreadMessage(Message msg) {
        if (msg.what == Integer.MAX_VALUE) {
            // The full loading view appears only for the first page, so later pages load under the
            // existing list.
            if (pageLoadingHelper.isFirstPage()) {
                loading_layout.showLoadingView();
            }
            HashMap<String, String> requestParams = new HashMap<String, String>();
            if (isSearchMode()) {
                requestParams.put("keyword", ""
                        + queryParams.keyword);
            } else {
                requestParams.put("catId", ""
                        + queryParams.categoryId);

            }
            requestParams.put("sort", ""
                    + queryParams.sortType);
            requestParams.put("page",
                    pageLoadingHelper.getCurPage());
            requestParams.put("limit",
                    pageLoadingHelper.getPageSize());
            requestParams
                    .put("cellId", CellIdProvider.getCellId());
            // Search mode always uses searchGoodsRequest and adds attr only when it is set.
            // Category mode switches to attrGoodsListRequest when attr is non-empty. The empty
            // string left by clearAttrFilter counts as no filter through TextUtils.isEmpty.
            if (isSearchMode()) {
                if (TextUtils.isEmpty(queryParams.attr)) {
                    searchGoodsRequest.execute(getActivity(), requestParams,
                            this, null);
                } else {
                    requestParams.put("attr",
                            queryParams.attr);
                    searchGoodsRequest.execute(getActivity(), requestParams,
                            this, null);

                }
            } else {
                if (TextUtils.isEmpty(queryParams.attr)) {
                    goodsListRequest.execute(getActivity(), requestParams, this,
                            null);
                } else {
                    requestParams.put("attr",
                            queryParams.attr);
                    attrGoodsListRequest.execute(getActivity(), requestParams,
                            this, null);

                }

            }
        } else if (msg.what == stateIdle) {
            // Refilters every buffered page and sets needRefresh, so the UI replaces the adapter
            // contents instead of appending to them.
            ArrayList<Goods> filterlist = filterInStock(goodsBuffer, inStockOnly);
            needRefresh = true;
            Message umsg = getUIThreadHandler().obtainMessage();
            umsg.obj = filterlist;
            // Reuses the same code as a fetched page, so the UI handling is shared.
            umsg.what = Integer.MAX_VALUE - 1;
            getUIThreadHandler().sendMessageAfterRemove(umsg);
        }
    }

    @Override
    public void handleUIThreadMessage(Message msg) {
        if (msg.what == Integer.MAX_VALUE - 1) {
            // 隐藏掉loading
            loading_layout.hideLoadingView();
            @SuppressWarnings("unchecked")
            ArrayList<Goods> goodsList = (ArrayList<Goods>) msg.obj;
            if (goodsList != null) {
                if (goodsList.size() > 0) {
                    if (needRefresh) {
                        adapter.setDatas(goodsList);
                        adapter.notifyDataSetChanged();
                    } else {
                        // A non-refresh result that is still on the first page is dropped, so only
                        // later pages append.
                        if (!pageLoadingHelper.isFirstPage()) {
                            adapter.addDatas(goodsList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    if (needRefresh) {
                        adapter.clearData();
                        adapter.notifyDataSetChanged();
                    }
                }

            } else if (needRefresh) {
                adapter.clearData();
                adapter.notifyDataSetChanged();
            }
            // Cleared after every page, so the next result appends unless a tab change, filter,
            // community change or stock toggle sets it again.
            needRefresh = false;

            updateNoResultView();
        } else if (msg.what == errorMessageWhat) {
            loading_layout.hideLoadingView();
            adapter.clearData();
            adapter.notifyDataSetChanged();
            updateNoResultView();
        }
    }

    /**
     * In search mode, the keyword is formatted from the arguments into the message. setEmptyView
     * makes the ListView show list_emptyview only while the adapter is empty.
     */
    private void updateNoResultView() {

        if (isSearchMode()) {
            tv_search_no_result_text.setText(getResources().getString(
                    R.string.search_no_result_text,
                    getArguments().getString(
                            "search_keyword")));
        } else {
            tv_search_no_result_text
                    .setText(getResources()
                            .getString(
                                    R.string.classfication_goods_no_result_text));

        }
        list.setEmptyView(list_emptyview);
    }


    @Override
    public void onSuccess(GoodsResponse response) {
        if (response == null || !response.isSuccess()) {
            pageLoadingHelper.setTotalSize(0);
            pageLoadingHelper.loadingSuccess();
            getUIThreadHandler().sendEmptyMessageAfterRemove(errorMessageWhat);
            return;
        }

        // Buffered before the UI message is sent, because the UI handler clears needRefresh. Doing
        // it later could append a refresh to the old buffer instead of clearing it.
        appendGoods(response.data.list);
        Message msg = getUIThreadHandler().obtainMessage();
        // The buffer keeps unfiltered goods, while the UI gets the stock-filtered view of this
        // page only.
        msg.obj = filterInStock(response.data.list, inStockOnly);
        msg.what = Integer.MAX_VALUE - 1;

        pageLoadingHelper.setTotalSize(response.data.total);
        pageLoadingHelper.loadingSuccess();
        getUIThreadHandler().sendMessageAfterRemove(msg);
    }

    /**
     * null keeps the current attr and needRefresh. Any non-null value, empty included, replaces
     * attr, forces a refresh and updates the tag piece. Every call posts one fetch to the work
     * thread.
     */
    public void filterByAttr(String attr) {
        if (attr != null) {
            queryParams.attr = attr;
            needRefresh = true;
            attributeTagPiece.showAttributes(attr);
        }
        getWorkThreadHandler().sendEmptyMessageAfterRemove(
                Integer.MAX_VALUE);

    }

    /**
     * Copies the category chosen in the attribute piece. A null id leaves the current one in
     * place. It does not refetch by itself.
     */
    public void syncCategoryId() {
        String id = attributeSelectPiece.getCatId();
        if (id != null) {
            queryParams.categoryId = id;
        }
    }

    /**
     * 清除筛选条件
     */
    public void clearAttrFilter() {
        queryParams.attr = "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        IxtemexLogger.debug(TAG, "onDestroyView");
        ShoppingcartManager.getInstance().removeListener(shoppingcartTotalListener);
        CommunityManager.getInstance().removeListener(communityListener);
        attributeSelectPiece.onDestroy();
        shoppingcartPiece.onDestroy();
    }

    @Override
    public void onTabChange(int tabIndex) {
// 非价格tab重复选中时不刷新数据
        if (tabIndex == GoodsSortTab.Tab_Default.index
                || tabIndex == GoodsSortTab.Tab_Pularity.index
                || tabIndex == GoodsSortTab.Tab_Sales.index) {
            if (currentTab == tabIndex) {
                return;
            }
        }

        if (tabIndex == GoodsSortTab.Tab_Default.index) {
            queryParams.sortType = 0;
            updatePriceIcons(false);
        } else if (tabIndex == GoodsSortTab.Tab_Pularity.index) {
            queryParams.sortType = 1;
            updatePriceIcons(false);
        } else if (tabIndex == GoodsSortTab.Tab_Sales.index) {
            queryParams.sortType = 2;
            updatePriceIcons(false);
        } else if (tabIndex == GoodsSortTab.Tab_Price.index) {
                /*
				 * 3表示由低到高的排序 4表示由高到低的排序
				 */
            if (priceSortState == 0) {
                priceSortState = 1;
                queryParams.sortType = 3;
            } else if (priceSortState == 1) {
                priceSortState = 2;
                queryParams.sortType = 4;
            } else if (priceSortState == 2) {
                priceSortState = 1;
                queryParams.sortType = 3;
            }
            updatePriceIcons(true);
        }
        pageLoadingHelper.reset();
        needRefresh = true;
        filterByAttr(null);
        // Updated last, so the early-return check above compares against the previously active
        // tab.
        currentTab = tabIndex;
    }

    @Override
    public void onTabClicked(int tabIndex) {
        TriggerEventSender.sendViewEvent(getContext(), null, "goodListTab", -1,
                new TabEvent(GoodsSortTab.fromTabIndex(tabIndex).type));
    }


    @Override
    protected void requestPageMainData() {
        filterByAttr(null);
    }

    @Override
    protected void onTitleBarRightBtnClick(View v) {
        super.onTitleBarRightBtnClick(v);
        drawer_layout.openDrawer(menu_layout_right);
        TriggerEventSender.sendViewEvent(getContext(), null, "choose", -1, null);

    }

    @Override
    public void onPageUpdate(int currentPage, int pageSize) {
        needRefresh = false;
        filterByAttr(null);
    }

    private ThrottledItemClickListener itemClickListener = new ThrottledItemClickListener() {

        @Override
        public void onThrottledItemClick(AdapterView<?> parent, View v,
                                         int position, long id) {
            // The position counts header views, so it is shifted before indexing the adapter and
            // before being sent with the click event.
            Goods goods = (Goods) adapter.getItem(position
                    - list.getHeaderViewsCount());
            if (goods != null) {
                PageNavigator.startGoodsDetailFragment(GoodsListFragment.this,
                        String.valueOf(goods.goodsId), goods.goodsName,
                        String.valueOf(goods.currentPrice));
                TriggerEventSender.sendViewEvent(getContext(), v, "goodListClick",
                        position - list.getHeaderViewsCount(), goods);
            }

        }
    };

    ThrottledClickListener viewClickListener = new ThrottledClickListener() {

        @Override
        public void onThrottledClick(View v) {
            if (v.getId() == R.id.tv_title_bar_search) {
                PageNavigator.startSearchFragment(getIxtemexFragment(),
                        tv_title_bar_search.getText().toString(),
                        "From_Type_Good_List");
            } else if (v.getId() == R.id.iv_shoppingcart_bg) {
                PageNavigator.openShoppingCartFragment(GoodsListFragment.this);
            } else if (v.getId() == R.id.tv_btn_goods_stock) {
                toggleInStock();
            }
        }
    };


    /**
     * Finds the price tab's container by its title text and adds two ImageViews tagged topicon and
     * bottomicon the first time only. It then sets the ascending and descending drawables from
     * priceSortState. If the container is not found, nothing changes.
     */
    private void updatePriceIcons(boolean isSelected) {
        LinearLayout iv = list_tab_indicator
                .findTagIconByTag(getResources().getString(
                        R.string.classfication_goods_tab_price));
        if (iv != null) {

            ImageView topicon = (ImageView) iv.findViewWithTag("topicon");
            if (topicon == null) {
                topicon = new ImageView(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                topicon.setLayoutParams(lp);
                topicon.setTag("topicon");
                iv.addView(topicon);
            }
            ImageView bottomicon = (ImageView) iv.findViewWithTag("bottomicon");
            if (bottomicon == null) {
                bottomicon = new ImageView(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.topMargin = getResources().getDimensionPixelSize(R.dimen.margin_size_limitsmall);
                bottomicon.setLayoutParams(lp);
                bottomicon.setTag("bottomicon");
                iv.addView(bottomicon);

            }
            if (isSelected) {
                if (priceSortState == 2) {
                    topicon.setImageResource(R.drawable.ic_price_sequence_normal);
                    bottomicon
                            .setImageResource(R.drawable.ic_price_descending_selected);
                } else if (priceSortState == 1) {
                    topicon.setImageResource(R.drawable.ic_price_sequence_selected);
                    bottomicon
                            .setImageResource(R.drawable.ic_price_descending_normal);
                }
            } else {
                topicon.setImageResource(R.drawable.ic_price_sequence_normal);
                bottomicon
                        .setImageResource(R.drawable.ic_price_descending_normal);
            }
        }

    }


    @Override
    protected void onTitleBarLeftBtnClick(View v) {
        IxtemexLogger.debug(TAG, "onTitleBarLeftBtnClick");
        if (getArguments() != null && getArguments().getBoolean("to_homepage_when_finish")) {
            PageNavigator.openCommunityServiceTab(this);
        } else {
            super.onTitleBarLeftBtnClick(v);
        }
    }

    @Override
    public boolean onBackPressed() {
        IxtemexLogger.debug(TAG, "onBackpress");
        if (drawer_layout.isDrawerOpen(menu_layout_right)) {
            drawer_layout.closeDrawer(menu_layout_right);
            return true;
        }

        if (getArguments() != null && getArguments().getBoolean("to_homepage_when_finish")) {
            PageNavigator.openCommunityServiceTab(this);
            return true;
        }
        return super.onBackPressed();
    }


    @Override
    protected LinkedHashMap<String, String> getPageTriggerEventParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        if (isSearchMode()) {
            params.put("keyword", "" + queryParams.keyword);
        } else {
            params.put("classId", "" + queryParams.categoryId);
        }
        return params;
    }

    private CartTotalInfoListener shoppingcartTotalListener = new CartTotalInfoListener() {

        // Keeps the badge in step with cart totals changed elsewhere. It is added in initView and
        // removed in onDestroyView.
        @Override
        public void onTotalInfoChange(ShoppingcartTotalCountData data) {
            shoppingcartPiece.setNumber(String.valueOf(data.allGoodsAmount));
        }
    };

    private void toggleInStock() {
        inStockOnly = !inStockOnly;
        updateStockButton(inStockOnly);
    }

    /**
     * Both branches post the same refilter and differ only in icon. When the button field is null,
     * the refilter is skipped along with the icon.
     */
    private void updateStockButton(boolean isGoodsStock) {
        if (tv_btn_goods_stock != null) {
            if (isGoodsStock) {
                TextViewStyles
                        .setDrawableAt(getContext(),
                                R.drawable.ic_goodslist_instock_checked,
                                tv_btn_goods_stock, 0);
                getWorkThreadHandler().sendEmptyMessageAfterRemove(stateIdle);
            } else {
                TextViewStyles
                        .setDrawableAt(getContext(),
                                R.drawable.ic_goodslist_instock_invalid,
                                tv_btn_goods_stock, 0);
                getWorkThreadHandler().sendEmptyMessageAfterRemove(stateIdle);
            }
        }
    }

    /**
     * The buffer is cleared only when needRefresh is set, so pages of one listing accumulate. An
     * empty page on a refresh still clears it.
     */
    private void appendGoods(ArrayList<Goods> ls) {
        if (needRefresh) {
            goodsBuffer.clear();
        }
        if (CollectionUtils.isEmpty(ls)) {
            return;
        }

        goodsBuffer.addAll(ls);
    }

    /**
     * Returns the same list when it is null, empty or filtering is off. Otherwise it builds a new
     * list without null entries or goods whose isStockEmpty is true. Example: [A in stock, null, B
     * out of stock] gives [A].
     */
    private ArrayList<Goods> filterInStock(ArrayList<Goods> ls, boolean showstock) {
        if (CollectionUtils.isEmpty(ls)) {
            return ls;
        }

        if (!showstock) {
            return ls;
        }
        ArrayList<Goods> nls = new ArrayList<Goods>();
        Goods gd;
        int lsize = ls.size();
        for (int i = 0; i < lsize; i++) {
            gd = ls.get(i);
            if (gd != null && !gd.isStockEmpty()) {
                nls.add(gd);
            }
        }
        return nls;
    }

}
