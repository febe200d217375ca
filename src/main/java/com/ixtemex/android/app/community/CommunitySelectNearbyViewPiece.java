/*
 * Drives the nearby-community list: a ListView with search, reload and empty-text headers, plus a
 * footer 'all communities' button. Work-thread messages match the located city name to the current
 * or an open city, request district data when missing, and post a nearby list or an empty or
 * failure state to the UI thread. A broadcast receiver restarts this chain when location or data
 * arrive. On scroll, checkBottomVisibility decides whether to shrink the list and pin a second
 * 'all' button below it.
 */
package com.ixtemex.android.app.community;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.util.CollectionUtils;
import com.evrozo.framework.core.util.ViewUtils;
import com.ixtemex.android.R;
import com.ixtemex.android.app.community.nearby.LocationHelper;
import com.ixtemex.android.common.community.CellIdProvider;
import com.ixtemex.android.common.community.LocateInfoStore;
import com.ixtemex.android.common.dao.Community;
import com.ixtemex.android.common.entity.LocateInfo;
import com.ixtemex.android.common.entity.area.City;
import com.ixtemex.android.common.entity.area.District;
import com.ixtemex.android.listener.ThrottledClickListener;

import java.util.ArrayList;
import java.util.List;

public class CommunitySelectNearbyViewPiece extends CommunitySearchPage implements
        View.OnClickListener, AdapterView.OnItemClickListener {


    /**
     * The UI handler acts on the data, empty, clear, refresh, failure and list-height codes. The
     * work handler acts on the city-load, start, district-request and switch-city codes, and uses
     * Integer.MAX_VALUE for the nearby computation.
     */
    private static final int MSG_DATA_LOADED = 0;
    private static final int MSG_LOAD_CITY_DATA = 2;
    private static final int MSG_EMPTY_RESULT = 3;
    private static final int MSG_START_LOAD = 4;
    private static final int MSG_CLEAR_DATA = 5;
    private static final int MSG_REQUEST_DISTRICT_LOAD = 6;
    private static final int MSG_REFRESH_HEADER = 7;
    private static final int MSG_LOCATE_FAILED = 8;
    private static final int MSG_LOAD_FAILED = 9;
    private static final int MSG_SWITCH_CITY = 10;
    private static final int MSG_RESET_LIST_HEIGHT = 11;
    private static final int MSG_SET_LIST_HEIGHT = 12;

    private TextView nullTextView;
    @InjectView(R.id.bottom_community_select_nearby_all)
    View bottom_community_select_nearby_all;
    @InjectView(R.id.tv_item_text)
    TextView bottom_tv_city_allcommunity;

    View searchButton;
    @InjectView(R.id.community_content_list)
    ListView community_content_list;
    @InjectView(R.id.community_select_nearby_all)
    View community_select_nearby_all;
    View reloadButton;
    TextView footerText;
    View footerAllView;
    NearbyCommunityAdapter adapter2;
    AdapterView.OnItemClickListener itemClickListener;

    View.OnClickListener allClickListener;
    /**
     * Written on the work thread by MSG_LOAD_CITY_DATA and read by the district-request and nearby
     * cases that follow it; it is null when the located name matched no city.
     */
    City targetCity;

    @InjectView(R.id.layout_community_content_list)
    View layout_community_content_list;

    CommunityLocationReloadDialog reloadDialog;

    public CommunitySelectNearbyViewPiece(Activity activity) {
        super(activity);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setAllClickListener(View.OnClickListener listener) {
        this.allClickListener = listener;
    }

    /**
     * Returns currentCity; MSG_LOAD_CITY_DATA tests it first when matching the located city.
     */
    public City createEmptyFooter() {
        return currentCity;
    }

    /**
     * Snapshot of the located place, refreshed only when a success broadcast arrives; its city
     * name drives the whole load.
     */
    LocateInfo locateInfo = LocateInfoStore.getLocateInfo();
    /**
     * Reload taps are ignored while this is true; the nearby case sets it back to false.
     */
    boolean loading = false;
    City currentCity = CellIdProvider.getCurrentCity();

    public void setCity(City tempCity) {
        this.currentCity = tempCity;
    }

    @Override
    protected void onViewCreated(View createdView) {
        super.onViewCreated(createdView);
        setupListView();
    }

    private void setupListView() {
        adapter2 = new NearbyCommunityAdapter(getContext());
        // All three headers are added unselectable and before setAdapter. onItemClick subtracts
        // their count from the clicked position, so position 3 is adapter item 0.
        community_content_list.addHeaderView(createSearchBarView(), null, false);
        community_content_list.addHeaderView(createNearbyHeaderView(), null, false);
        community_content_list.addHeaderView(createNullTextView(), null, false);
        // The footer is unselectable too, so only the adapter's communities reach onItemClick.
        community_content_list.addFooterView(createFooterView(), null, false);
        adapter2.setSelectedName(CellIdProvider.getCellName());
        community_content_list.setAdapter(adapter2);
        community_content_list.setOnItemClickListener(this);
        searchButton.setOnClickListener(this);
        // A reload tap shows the progress dialog and restarts location; the UI data, empty and
        // failure messages dismiss the dialog later.
        reloadButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (!loading) {
                    showReloadDialog();
                    resetRequest();
                }
            }
        });
        reloadDialog = new CommunityLocationReloadDialog(getContext());
        // allClickListener is read here only once, so setAllClickListener must run before the view
        // is created.
        community_select_nearby_all.setOnClickListener(allClickListener);
        updateCityTitle(currentCity);
        // Every scroll callback re-measures whether the list reaches the bottom of the content
        // view.
        community_content_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                checkBottomVisibility();
            }
        });
    }

    private View createFooterView() {
        // The footer button shares the community_select_nearby_all id with the injected field, but
        // this lookup is limited to the footer view, so footerAllView is a separate view.
        View v = getLayoutInflater().inflate(R.layout.community_select_nearby_footer, null);
        footerAllView = v.findViewById(R.id.community_select_nearby_all);
        footerAllView.setOnClickListener(allClickListener);
        footerText = (TextView) v.findViewById(R.id.tv_item_text);
        return v;
    }

    private void updateCityTitle(City city) {
        // Fills the community_all_text format with the city name and writes it to both the footer
        // and the pinned bottom label. A null city changes nothing, and a label that is not yet
        // found is skipped.
        if (city != null) {
            if (footerText != null) {
                footerText.setText(String.format(getContext().getString(R.string.community_all_text), city.getCityName()));
            }
            if(bottom_tv_city_allcommunity != null){
                bottom_tv_city_allcommunity.setText(String.format(getContext().getString(R.string.community_all_text), city.getCityName()));
            }
        }
    }

    private void showReloadDialog() {
        // Created on demand when absent.
        if (reloadDialog == null) {
            reloadDialog = new CommunityLocationReloadDialog(getContext());
        }
        reloadDialog.show();
    }

    private void hideReloadDialog() {
        if (reloadDialog != null) {
            reloadDialog.dismiss();
        }
    }

    private View createSearchBarView() {
        View v = getLayoutInflater().inflate(R.layout.community_select_searchbar_layout, null);
        searchButton = v.findViewById(R.id.btn_search);
        return v;
    }

    private View createNearbyHeaderView() {
        View v = getLayoutInflater().inflate(R.layout.community_select_nearby_group_item, null);
        reloadButton = v.findViewById(R.id.btn_nearby_reload);
        return v;
    }

    private View createNullTextView() {
        View v = getLayoutInflater().inflate(R.layout.community_select_null_text_layout, null);
        nullTextView = (TextView) v.findViewById(R.id.tv_null);
        nullTextView.setText(R.string.community_select_nearby_null_text);
        // The empty-text row starts hidden; showNullText reveals it with the chosen message.
        hideNullText();
        return v;
    }

    private void hideNullText() {
        if (nullTextView != null) {
            nullTextView.setVisibility(View.GONE);
        }
    }

    private void showNullText(int resid) {
        if (nullTextView != null) {
            nullTextView.setVisibility(View.VISIBLE);
            nullTextView.setText(resid);
        }
    }

    private void clearCommunityData() {
        if (adapter2 != null) {
            adapter2.clearData();
            adapter2.notifyDataSetChanged();
        }
    }

    public void hideEmptyView() {
        // Posts MSG_START_LOAD to the work thread, which then posts MSG_LOAD_CITY_DATA, so calling
        // this starts the nearby lookup.
        getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_START_LOAD);
    }

    @Override
    public void handleUIThreadMessage(Message msg) {
        super.handleUIThreadMessage(msg);
        if (msg.what == MSG_DATA_LOADED) {
            List<Community> cls = (List<Community>) msg.obj;
            if (adapter2 != null) {
                adapter2.setDatas(cls);
                adapter2.notifyDataSetChanged();
            }
            // The empty text is held back while a district request is running, because that
            // request may still bring communities.
            if (CollectionUtils.isEmpty(cls) && !requesting) {
                showNullText(R.string.community_select_nearby_null_text);
            } else {
                hideNullText();
            }
            hideReloadDialog();
        } else if (msg.what == MSG_EMPTY_RESULT) {
            // Reached when the located name matched no city or no nearby community was found: the
            // list is cleared and the second empty text is shown.
            clearCommunityData();
            showNullText(R.string.community_select_nearby_null_2_text);
            hideReloadDialog();
        } else if (msg.what == MSG_CLEAR_DATA) {
            clearCommunityData();
        } else if (msg.what == MSG_REFRESH_HEADER) {
            checkBottomVisibility();
        } else if (msg.what == MSG_LOCATE_FAILED) {
            clearCommunityData();
            showNullText(R.string.community_select_nearby_null_text);
            hideReloadDialog();
        } else if (msg.what == MSG_LOAD_FAILED) {
            // A data-load failure keeps any list already shown and shows the failure text only
            // when the adapter is empty.
            if (adapter2 == null || adapter2.getCount() <= 0) {
                showNullText(R.string.community_select_nearby_faile_text);
            }
            hideReloadDialog();
        } else if (msg.what == MSG_SET_LIST_HEIGHT) {
            setBottomAllVisible(true);
            // The height arrives as a decimal string from checkBottomVisibility and is parsed back
            // to pixels.
            String heightValue = (String) msg.obj;
            ViewUtils.setHeight(layout_community_content_list, Integer.valueOf(heightValue));
        } else if (msg.what == MSG_RESET_LIST_HEIGHT) {
            setBottomAllVisible(false);
            // The cast requires the container's layout params to be LinearLayout params;
            // WRAP_CONTENT undoes the fixed height set by MSG_SET_LIST_HEIGHT.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layout_community_content_list.getLayoutParams();
            if (lp != null) {
                lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                layout_community_content_list.setLayoutParams(lp);
            }
        }
    }

    @Override
    public void handleWorkThreadMessage(Message msg) {
        super.handleWorkThreadMessage(msg);
        switch (msg.what){
            case MSG_LOAD_CITY_DATA: {
                // Cleared first, so a failed match does not reuse a city from an earlier run.
                targetCity = null;
                // A city matches when its name equals the located name ignoring case, or when the
                // located name contains it (case-sensitive). For example, a located 'Springfield
                // City' matches a city named 'Springfield'. The current city is tried first, then
                // the open cities in list order, and the first match wins.
                if (!TextUtils.isEmpty(locateInfo.city)) {
                    // 1. process locate city
                    if (createEmptyFooter().getCityName().equalsIgnoreCase(locateInfo.city) || locateInfo.city.contains(createEmptyFooter().getCityName())) {
                        targetCity = createEmptyFooter();
                    } else {
                        List<City> citylist = CellIdProvider.getOpenCityList();
                        if (!CollectionUtils.isEmpty(citylist)) {
                            for (City ct : citylist) {
                                if (ct != null && (ct.areaName.equalsIgnoreCase(locateInfo.city) || locateInfo.city.contains(ct.areaName))) {
                                    targetCity = ct;
                                    break;
                                }
                            }
                        }
                    }
                    // 2. load city data
                    if (targetCity != null) {
                        // Only the first district's communities are checked as a sign that the
                        // city's data is present. If either list is empty, a district load is
                        // requested and this run ends; the receiver reruns it when the data-loaded
                        // broadcast arrives.
                        ArrayList<District> list = CellIdProvider.getDistrictList(targetCity.getCityId());
                        if (CollectionUtils.isEmpty(list)) {
                            requestDistrictLoad();
                            return;
                        }
                        ArrayList<Community> coms = CellIdProvider.getCommunitiesByDistrict(list.get(0).areaName);
                        if (CollectionUtils.isEmpty(coms)) {
                            requestDistrictLoad();
                            return;
                        }
                        // The data is present, so the nearby computation runs as a separate work
                        // message.
                        getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
                    } else {
                        // No matching city gives the empty result, while an empty located name, in
                        // the else below, reports a location failure.
                        getUIThreadHandler().sendEmptyMessageAfterRemove(MSG_EMPTY_RESULT);
                    }
                } else {
                    getUIThreadHandler().sendEmptyMessageAfterRemove(MSG_LOCATE_FAILED);
                }
                break;
            }
            case MSG_START_LOAD: {
                getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_LOAD_CITY_DATA);
                break;
            }
            case MSG_REQUEST_DISTRICT_LOAD: {
                // Stays true until loadCommunities reports dismissal or cancellation, and
                // onSelected leaves it unchanged. While it is true, requestDistrictLoad posts
                // nothing and an empty list shows no empty text.
                requesting = true;
                CellIdProvider.loadCommunities(getContext(), targetCity.getCityId(), new PageLifecycle() {
                    @Override
                    public void onDismissed() {
                        requesting = false;

                    }

                    @Override
                    public void onSelected() {

                    }

                    @Override
                    public void onCancelled() {
                        requesting = false;
                    }
                });
                break;
            }
            case Integer.MAX_VALUE: {
                // do load nearby
                loading = false;
                // Depends on targetCity set by MSG_LOAD_CITY_DATA, the only sender of this code
                // here.
                List<Community> clist = loadNearbyCommunities(targetCity.getCityId());
                // A non-empty list goes to the adapter; a null or empty one produces the
                // empty-result message.
                if (!CollectionUtils.isEmpty(clist)) {
                    Message hmsg = Message.obtain();
                    hmsg.what = MSG_DATA_LOADED;
                    hmsg.obj = clist;
                    getUIThreadHandler().sendMessageAfterRemove(hmsg);
                } else {
                    getUIThreadHandler().sendEmptyMessageAfterRemove(MSG_EMPTY_RESULT);
                }
                break;
            }
            case MSG_SWITCH_CITY:{
                // Uses the id set by applyCity. It only preloads missing district and community
                // data, with no callback, and touches neither requesting nor the list.
                ArrayList<District> list = CellIdProvider.getDistrictList(getCityId());
                if (CollectionUtils.isEmpty(list)) {
                    CellIdProvider.loadCommunities(getContext(), getCityId(), null);
                    return;
                }
                ArrayList<Community> coms = CellIdProvider.getCommunitiesByDistrict(list.get(0).areaName);
                if (CollectionUtils.isEmpty(coms)) {
                    CellIdProvider.loadCommunities(getContext(), getCityId(), null);
                }
                break;
            }
            default:{
                break;
            }
        }
    }

    @Override
    public void initProtocol() {
        super.initProtocol();
    }

    @Override
    protected void onCommunitySelected(Community community) {
        if (community != null) {
            // The community is stored as the current selection only when its district is found,
            // but the item listener is notified either way. It receives null views and a zero
            // position.
            District district = CellIdProvider.findDistrictById(community.CityId, community.areaId);
            if (district != null) {
                CellIdProvider.setCommunityById(community.getCityId(), district.areaName, community);
            }
            if (itemClickListener != null) {
                itemClickListener.onItemClick(null, null, 0, 0);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Context.unregisterReceiver throws for a receiver that was never registered, so this
        // expects showEmptyView to have run.
        unregisterReceiver2();
        release();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Converts the list position to an adapter index by removing the three header rows.
        Community community = (Community) adapter2.getItem(position - community_content_list.getHeaderViewsCount());
        onCommunitySelected(community);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_search) {
            showSearch();
        }
    }

    protected void switchCity(City city) {
        // applyCity updates the labels and preloads data; hideEmptyView then restarts the
        // located-city lookup.
        applyCity(city);
        hideEmptyView();
    }

    public void applyCity(City city) {
        setCityId(city.getCityId());
        setCity(city);
        updateCityTitle(city);
        getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_SWITCH_CITY);
    }

    boolean requesting = false;

    private void requestDistrictLoad() {
        // Skipped while a district request is already running.
        if (!requesting) {
            Message districtmsg = new Message();
            districtmsg.what = MSG_REQUEST_DISTRICT_LOAD;
            getWorkThreadHandler().sendMessageAfterRemove(districtmsg);
        }
    }

    protected boolean hasDistricts(City city) {
        ArrayList<District> dlist = CellIdProvider.getDistrictList(city.getCityId());
        return CollectionUtils.isEmpty(dlist);
    }

    private List<Community> loadNearbyCommunities(String cityId) {
        // Gathers the communities of every non-null district that has data into one list, and
        // returns what NearbyCommunityHelper.getNearbyCommunities makes of it. A city with no
        // districts gives null, which the caller treats as empty.
        ArrayList<District> districtList = CellIdProvider.getDistrictList(cityId);
        List<Community> list = null;
        if (CollectionUtils.isEmpty(districtList)) {
            return null;
        }
        List<Community> nearbyCom = new ArrayList<Community>(10);
        for (District dis : districtList) {
            if (dis == null) {
                continue;
            }
            ArrayList<Community> communityList = CellIdProvider.getCommunitiesByDistrict(dis.areaName);
            if (CollectionUtils.isEmpty(communityList)) {
                continue;
            }
            nearbyCom.addAll(communityList);
        }
        list = NearbyCommunityHelper.getNearbyCommunities(nearbyCom);
        return list;
    }

    public void showEmptyView() {
        // Registers locationReceiver for two success actions and two failure actions;
        // unregisterReceiver2 removes it.
        if (locationReceiver != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_district_and_community_data_loaded");
            filter.addAction("Action_LocateInfo_Data_Loaded_Faile");
            filter.addAction("Action_LocateInfo_Data_Loaded");
            filter.addAction("action_district_and_community_data_loaded_faile");
            getContext().registerReceiver(locationReceiver, filter);
        }
    }

    public void unregisterReceiver2() {
        if (locationReceiver != null) {
            getContext().unregisterReceiver(locationReceiver);
        }
        if (reloadDialog != null) {
            reloadDialog.dismiss();
            reloadDialog.release();
        }
    }

    BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both success actions re-read the stored location before rerunning the city lookup,
            // so the lookup sees the latest located name; failures go straight to the UI thread.
            if ("action_district_and_community_data_loaded".equals(intent.getAction())) {
                locateInfo = LocateInfoStore.getLocateInfo();
                getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_LOAD_CITY_DATA);
            } else if ("Action_LocateInfo_Data_Loaded".equals(intent.getAction())) {
                locateInfo = LocateInfoStore.getLocateInfo();
                getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_LOAD_CITY_DATA);
            } else if ("Action_LocateInfo_Data_Loaded_Faile".equals(intent.getAction())) {
                getUIThreadHandler().sendEmptyMessageAfterRemove(MSG_LOCATE_FAILED);
            } else if ("action_district_and_community_data_loaded_faile".equals(intent.getAction())) {
                getUIThreadHandler().sendEmptyMessageAfterRemove(MSG_LOAD_FAILED);
            }
        }
    };

    private void resetRequest() {
        // Asks the shared LocationHelper instance to start again.
        LocationHelper.getInstance().start2();
    }

    @Override
    protected void hideSearch() {
        super.hideSearch();
        // The 100 ms delay lets the list lay out again before the pinned "all" button is re-checked.
        getUIThreadHandler().sendEmptyMessageDelayedAfterRemove(MSG_REFRESH_HEADER, 100);
    }

    /**
     * Set only by setBottomAllVisible; true while the bottom button is pinned and the footer
     * button hidden.
     */
    private boolean expanded = false;//是否悬浮全部小区按钮

    private boolean checkBottomVisibility() {
        int[] llocation = new int[2];
        community_content_list.getLocationOnScreen(llocation);
        int[] vlocation = new int[2];
        getContentView().getLocationOnScreen(vlocation);
        int lh = community_content_list.getHeight();
        int vh = getContentView().getHeight();
        // A zero height means layout has not happened yet, so nothing is decided.
        if (vh > 0 && lh > 0) {
            if (expanded) {
                int bh = getResources().getDimensionPixelSize(R.dimen.common_list_item_height) + getResources().getDimensionPixelSize(R.dimen.common_list_header_divider_height);
                int oh = getResources().getDimensionPixelSize(R.dimen.common_list_header_divider_height);
                // While the button is pinned, the fixed height is undone once the list's bottom,
                // plus room for the button and a divider, ends above the content bottom.
                if(llocation[1] + lh + bh + oh  < vlocation[1] + vh) {
                    Message msg = new Message();
                    msg.what = MSG_RESET_LIST_HEIGHT;
                    getUIThreadHandler().sendMessageDelayedAfterRemove(msg, 50);
                }
            } else {
                int oh = getResources().getDimensionPixelSize(R.dimen.common_list_header_divider_height);
                int bh = getResources().getDimensionPixelSize(R.dimen.common_list_item_height) + oh;
                // When the list reaches the content bottom, its height is fixed to lh - bh - oh to
                // leave room for the pinned button. With lh 800 px, an item height of 48 px and a
                // 1 px divider, bh is 49 and the new height is 750.
                if (llocation[1] + lh + oh >= vlocation[1] + vh) {
                    Message msg = new Message();
                    msg.what = MSG_SET_LIST_HEIGHT;
                    msg.obj = String.valueOf(lh - bh - oh);
                    getUIThreadHandler().sendMessageDelayedAfterRemove(msg, 50);
                } else {
                    setBottomAllVisible(false);
                }
            }
        }
        // Always false; the scroll listener and the UI handler ignore the result.
        return false;
    }

    private void setBottomAllVisible(boolean visible) {
        // Exactly one of the footer button and the pinned bottom button is visible at a time.
        expanded = visible;
        if (visible) {
            footerAllView.setVisibility(View.GONE);
            bottom_community_select_nearby_all.setVisibility(View.VISIBLE);
        } else {
            footerAllView.setVisibility(View.VISIBLE);
            bottom_community_select_nearby_all.setVisibility(View.GONE);
        }
    }

}
