/*
 * Shows the discover page: a header of categories and a paged list of entries for the selected
 * category, each filled first from DiscoverCache and then from network requests. requestCategories
 * and requestList post messages to the work thread, which runs the requests; the success callbacks
 * post results back to the UI thread, where handleUIThreadMessage fills the adapters.
 * currentCatId, refreshRequested and loadingCategories are shared across these hops and decide
 * whether a result is shown, whether it replaces or extends the list, and whether a list request
 * is needed. A category id can also arrive through fragment arguments or a broadcast and waits in
 * selectedCatId until categories exist.
 */
package com.ixtemex.android.discover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.evrozo.framework.core.util.CollectionUtils;
import com.evrozo.framework.core.network.listener.SuccessListener;
import com.evrozo.framework.core.widget.MaxHeightGridView;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.DiscoverCatEntity;
import com.ixtemex.android.common.entity.DiscoverEntity;
import com.ixtemex.android.common.triggerevent.TriggerEventSender;
import com.ixtemex.android.common.triggerevent.events.NameIdEvent;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.discover.request.DiscoverCategoryRequest;
import com.ixtemex.android.discover.request.DiscoverRequest;
import com.ixtemex.android.image.ImageLoadListener;
import com.ixtemex.android.image.ImageManager;
import com.ixtemex.android.main.MainTab;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.statistics.bi.purchasesource.PurchaseSourceTracker;
import com.ixtemex.android.widget.PageLoadingHelper;
import com.ixtemex.android.widget.loading.LoadingLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiscoverPageFragment extends IxtemexFragment implements PageLoadingHelper.OnPageLoadingListener {

    @InjectView(R.id.discover_header_grid)
    MaxHeightGridView discover_header_grid;
    @InjectView(R.id.lv_discover)
    ListView lv_discover;
    @InjectView(R.id.loadinglayout_discover)
    LoadingLinearLayout loadinglayout_discover;
    DiscoverPageHeaderAdapter headerAdapter;
    DiscoverPageAdapter   listAdapter;
    PageLoadingHelper pageLoadingHelper;
    DiscoverCategoryRequest catRequest;
    DiscoverRequest listRequest;
    String currentCatId;

    /**
     * Category id asked for from outside (arguments or the broadcast), kept so that a later
     * category load can select it.
     */
    private String selectedCatId;
    /**
     * refreshRequested is written by requestList and read when a list arrives, so the newest
     * request decides how a pending result is shown; loadingCategories is true from the start of a
     * category load until its result reaches the UI thread.
     */
    boolean refreshRequested=false,loadingCategories=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.discover_page_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleBarLeftBtnVisible(false);
        setTitleBarText(MainTab.Tab_discover.tabName);

        headerAdapter=new DiscoverPageHeaderAdapter(getContext());
        discover_header_grid.setAdapter(headerAdapter);
        discover_header_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DiscoverCatEntity dce =(DiscoverCatEntity)headerAdapter.getItem(position);
                // A tap on the already selected category neither resets paging nor sends the click
                // event.
                if(dce!=null&&!dce.catId.equals(headerAdapter.getSelectedCatId())){
                    switchCategory(dce);
                    //发送点击事件
                    TriggerEventSender.sendViewEvent(getContext(), null
                            , "discoverClassTab", position
                            , new NameIdEvent(dce.catName, dce.catId));
                }
                // Cleared on every tap, so later category arrivals no longer look for the external
                // id.
                selectedCatId="";
            }
        });

        pageLoadingHelper=new PageLoadingHelper(getContext(), lv_discover, 1, 16);
        pageLoadingHelper.setOnPageLoadingListener(this);
        listAdapter=new DiscoverPageAdapter(getContext());
        lv_discover.setAdapter(listAdapter);
        lv_discover.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DiscoverEntity de = (DiscoverEntity)listAdapter.getItem(position);
                if (de != null){
                    Bundle bd = new Bundle();
                    // The entry reaches the detail page through this Bundle key, which requires
                    // DiscoverEntity to be Serializable.
                    bd.putSerializable("key_discovery_entity", de);
					PageNavigator.openDiscoveryDetail(getIxtemexFragment(), de.discoverTitle, de.discoverUrl, bd);
                }
            }
        });
        // Cached categories are shown first so the argument's id below can be matched before the
        // network answers; the same id is tried again when fresh categories arrive.
        loadCachedCategories();
        if(getArguments()!=null){
            selectedCatId =getArguments().getString("catId");
            selectCategoryById(selectedCatId);
        }
		// Paired with the unregister call in onDestroy; from here on a broadcast can switch the
		// category.
		registerCatReceiver();
    }

    @Override
    public void initProtocol() {
        catRequest=new DiscoverCategoryRequest();
        listRequest=new DiscoverRequest();
    }

    @Override
    public void handleUIThreadMessage(Message msg) {
        super.handleUIThreadMessage(msg);
        switch (msg.what){
            case MSG_CATEGORIES_READY:{
                // Cleared first so that applyCategoryCache, reached through the selection below,
                // requests the list even when a cached one is shown.
                loadingCategories=false;
                List<DiscoverCatEntity> dcl=(List<DiscoverCatEntity>)msg.obj;
                if (!CollectionUtils.isEmpty(dcl)) {
                    showCategories(dcl);
                    // Prefer the externally requested category. Fall back to the first tab only
                    // when that id is absent or empty.
                    // Cleared so the matched category is switched to and its list requested.
                    currentCatId=null;
                    if(!selectCategoryById(selectedCatId)){
                        switchCategory(dcl.get(0));
                    }
                }
                break;
            }

            case MSG_LIST_READY: {
                List<DiscoverEntity> del=(List<DiscoverEntity>)msg.obj;
                if(!CollectionUtils.isEmpty(del)){
                    // refreshRequested decides whether these rows replace the list or are appended
                    // as the next page; an empty result leaves the rows untouched.
                    showEntities(del,refreshRequested);
                }
                // Hidden even for an empty result, so the loading view shown by switchCategory
                // does not stay up.
                loadinglayout_discover.hideLoadingView();
                break;
            }
        }
    }

    @Override
    public void handleWorkThreadMessage(Message msg) {
        super.handleWorkThreadMessage(msg);
        switch (msg.what){
            case MSG_LOAD_CATEGORIES:{
                // Runs on the work thread; catCallback hands the result back to the UI thread.
                catRequest.execute(getContext(), null, catCallback, null);
                break;
            }

            case MSG_LOAD_LIST:{
                HashMap<String,String> requestParams=new HashMap<>();
                // The category id comes from the message, but page and size are read from
                // pageLoadingHelper when this message runs, not when requestList was called.
                requestParams.put("catId", (String) msg.obj);
                requestParams.put("page", pageLoadingHelper.getCurPage());
                requestParams.put("pageSize", pageLoadingHelper.getPageSize());
                // Copies of the request's category and page, compared in onSuccess with whatever
                // is current once the reply arrives.
                final String reqCatId=(String) msg.obj;
                final String reqPage=pageLoadingHelper.getCurPage();
                listRequest.execute(getContext(), requestParams, new SuccessListener<DiscoverListResponse>() {
                    @Override
                    public void onSuccess(DiscoverListResponse response) {
                        // A result for a category or page that is no longer current is dropped.
                        if(TextUtils.equals(reqCatId, currentCatId)&&TextUtils.equals(reqPage, pageLoadingHelper.getCurPage())){
                            listCallback.onSuccess(response);
                        }
                    }
                }, null);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(catIdReceiver);
    }

    public void loadCachedCategories(){
        // Set before applyCategoryCache so a non-empty cached list is shown without a list
        // request; the request follows once fresh categories arrive.
        loadingCategories=true;
        List<DiscoverCatEntity> dce=DiscoverCache.loadCategories();
        if(!CollectionUtils.isEmpty(dce)){
            showCategories(dce);
            // The first cached category is selected for now; the argument's id or fresh categories
            // may change it.
            applyCategoryCache(dce.get(0));
        }
        // Categories are re-requested whether or not a cache existed.
        requestCategories();
    }

    public void showCategories(List<DiscoverCatEntity> dc){
        if(!CollectionUtils.isEmpty(dc)){
            // The width must be computed before setDatas because getView reads the width the
            // adapter stores in this call.
            int itemw=headerAdapter.calcItemWidth(getContext(), dc.size());
            setHeaderLayout(itemw, dc.size());
            headerAdapter.setDatas(dc);
            headerAdapter.notifyDataSetChanged();
        }
    }

    public void setHeaderLayout(int itemW,int size){
        discover_header_grid.setNumColumns(size);
        ViewGroup.LayoutParams lp=discover_header_grid.getLayoutParams();
        // The grid is sized to hold every category side by side, e.g. six cells of 240 px make it
        // 1440 px wide.
        lp.width=(itemW * size);
        discover_header_grid.setLayoutParams(lp);
    }

    void selectCategory(DiscoverCatEntity dce,boolean refresh,boolean request){
        if(dce!=null){
            // Highlight and currentCatId change even when no list is requested, so later list
            // results are checked against this category.
            headerAdapter.setSelectedCatId(dce.catId);
            currentCatId=dce.catId;
            if(request){
                requestList(dce.catId,refresh);
            }
        }
    }

    /**
     * Returns true when nothing is cached for the category or dce is null, which tells
     * switchCategory to show the loading view.
     */
    public boolean applyCategoryCache(DiscoverCatEntity dce){
        if(dce!=null){
            List<DiscoverEntity> del=DiscoverCache.loadDiscoverList(dce.catId);
            // Also called with an empty or null list, which clears the previous category's rows.
            showEntities(del, true);
            // The network list is requested when the cache is empty or no category load is
            // running; during a category load a cached list is left as is, because the arrival of
            // categories triggers the request.
            selectCategory(dce,true,CollectionUtils.isEmpty(del)||!loadingCategories);
            return CollectionUtils.isEmpty(del);
        }
        return true;
    }

    public void showEntities(List<DiscoverEntity> de,boolean refresh) {
        if(!CollectionUtils.isEmpty(de)){
            // A refresh replaces the rows and re-measures the header image from the first entry;
            // otherwise the rows are appended as a further page.
            if(refresh){
                listAdapter.setDatas(de);
                loadHeaderImage(de);
            } else {
                listAdapter.addDatas(de);
            }
            listAdapter.notifyDataSetChanged();
            loadinglayout_discover.hideLoadingView();
        } else if(refresh){
            listAdapter.clearData();
        }
    }

    void requestCategories(){
        loadingCategories=true;
        getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_LOAD_CATEGORIES);
    }

    void requestList(String catid,boolean refresh){
        // Stored for the UI thread to read when the result arrives, since the message carries only
        // the id.
        refreshRequested=refresh;
        Message msg=Message.obtain();
        msg.what=MSG_LOAD_LIST;
        msg.obj=catid;
        getWorkThreadHandler().sendMessageAfterRemove(msg);
    }

    @Override
    public void onPageUpdate(int currentPage, int pageSize) {
        requestList(currentCatId, false);
    }

    /**
     * Messages 1 and 2 are handled on the work thread, 3 and 4 on the UI thread.
     */
    private final static int MSG_LOAD_CATEGORIES=1;
    private final static int MSG_LOAD_LIST=2;
    private final static int MSG_CATEGORIES_READY=3;
    private final static int MSG_LIST_READY=4;

    private SuccessListener<DiscoverCatResponse> catCallback=new SuccessListener<DiscoverCatResponse>() {
        @Override
        public void onSuccess(DiscoverCatResponse response) {
            // Only a successful response with data is cached and posted; otherwise nothing is sent
            // to the UI thread.
            if (response != null && response.isSuccess() && response.data != null) {
                // Saved before posting so later visits can show these categories at once through
                // loadCachedCategories.
                DiscoverCache.saveCategories((ArrayList<DiscoverCatEntity>) response.data);
                Message msg = Message.obtain();
                msg.what = MSG_CATEGORIES_READY;
                msg.obj = response.data;
                getUIThreadHandler().sendMessageAfterRemove(msg);
            }
        }
    };

    private SuccessListener<DiscoverListResponse> listCallback=new SuccessListener<DiscoverListResponse>() {
        @Override
        public void onSuccess(DiscoverListResponse response) {
            if (response != null && response.isSuccess() && response.data != null) {

                Message msg = Message.obtain();
                msg.what = MSG_LIST_READY;
                // Only the rows go to the UI thread; the total and paging state are updated right
                // here.
                msg.obj = response.data.list;
                getUIThreadHandler().sendMessageAfterRemove(msg);

                pageLoadingHelper.setTotalSize(response.data.total);
                pageLoadingHelper.loadingSuccess();

                //缓存第一页数据
                if(pageLoadingHelper.getCurPage().equals(String.valueOf(1))){
                    DiscoverCache.saveDiscoverList(currentCatId, (ArrayList<DiscoverEntity>) response.data.list);
                }
            }
        }
    };

    @Override
    public boolean hasTransactAnimate() {
        return false;
    }

    @Override
    public boolean isAlwaysNewInstance() {
        return false;
    }

    private void loadHeaderImage(List<DiscoverEntity> list) {
        if (!CollectionUtils.isEmpty(list)) {
            DiscoverEntity dce = list.get(0);
            if (dce != null && !TextUtils.isEmpty(dce.discoverImg)) {
                ImageManager.loadImage(getContext(), dce.discoverImg, new ImageLoadListener() {
                    @Override
                    public void onImageLoaded(Bitmap bitmap) {
                        if (bitmap != null && bitmap.getWidth() > 0) {
                            // Height over width of the first entry's image, e.g. 600 wide by 300
                            // high gives 0.5; the zero-width check above keeps this division from
                            // running on a zero width.
                            float scale = ((float)bitmap.getHeight()) / bitmap.getWidth();
                            listAdapter.setImageScale(scale);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e) {
                    }
                });
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        PurchaseSourceTracker.clearCurrent();
        return super.onBackPressed();
    }

    private void registerCatReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("Discover_CatId");
        registerReceiver(catIdReceiver, filter);
    }

    private boolean selectCategoryById(String catId) {
        if(!TextUtils.isEmpty(catId)){
            ArrayList<DiscoverCatEntity> dcl=headerAdapter.getDatas();
            if(!CollectionUtils.isEmpty(dcl)){
                for(int i1=0;i1<dcl.size();i1++){
                    DiscoverCatEntity dce = dcl.get(i1);
                    // Ids match case-insensitively here, but the check against currentCatId below
                    // compares exactly.
                    if(dce!=null && catId.equalsIgnoreCase(dce.catId)) {
                        // A category that is already current is switched to again only when the
                        // list is empty, so a repeated request neither resets paging nor reloads.
                        if(!dce.catId.equals(currentCatId)||listAdapter.isEmpty()){
                            switchCategory(dce);
                        }
                        // A match returns true even when no switch was needed, so callers skip
                        // their fallback to the first category.
                        return true;
                    }
                }
            }
        }
        // Reached for an empty id, for no categories yet, or for no match.
        return false;
    }

    private void switchCategory(DiscoverCatEntity dce){
        // Paging starts over so the request made by applyCategoryCache fetches the first page,
        // which is the one that gets cached.
        pageLoadingHelper.reset();
        if(applyCategoryCache(dce)){
            loadinglayout_discover.showLoadingView();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        reloadIfEmpty();
    }

    private void reloadIfEmpty(){
        // headerAdapter is null until onViewCreated has run, so an earlier refresh does nothing.
        if(headerAdapter!=null){
            if(headerAdapter.isEmpty()){
                // With no categories, they are reloaded; their arrival selects a category and
                // loads its list.
                requestCategories();
            } else if(listAdapter!=null&&listAdapter.isEmpty()){
                // With categories but no rows, the current category is reloaded, or the first one
                // when the current id matches none.
                if(!selectCategoryById(currentCatId)){
                    switchCategory((DiscoverCatEntity)headerAdapter.getItem(0));
                }
            }
        }
    }

    private BroadcastReceiver catIdReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("Discover_CatId")){
                // Stored even before categories exist, so MSG_CATEGORIES_READY can still select it
                // later.
                selectedCatId = intent.getStringExtra("catId");
                if(!TextUtils.isEmpty(selectedCatId)){
                    selectCategoryById(selectedCatId);
                }
            }
        }
    };
}
