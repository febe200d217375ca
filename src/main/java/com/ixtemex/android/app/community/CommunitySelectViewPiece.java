/*
 * Two-pane community picker: choosing a district in the left list fills a sticky-header community
 * list, headed by a hot-community row and indexed by an A–Z letter bar. All data is read from
 * CellIdProvider's cache. When a district's communities are not cached, a work-thread message asks
 * CellIdProvider to load them, and the data-loaded broadcast or refresh later reruns
 * loadDistrictsForCity. Numbered messages pass work between the two handlers; for example, a
 * laundry-only district filter is computed on the work thread and applied on the UI thread. Each
 * community list is filtered by the from type before display and letter indexing.
 */
package com.ixtemex.android.app.community;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.util.CollectionUtils;
import com.evrozo.framework.core.util.ListViewUtils;
import com.ixtemex.android.R;
import com.ixtemex.android.common.community.CellIdProvider;
import com.ixtemex.android.common.dao.Community;
import com.ixtemex.android.common.entity.area.District;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.widget.LetterListView;
import com.ixtemex.android.widget.loading.LoadingLinearLayout;
import com.ixtemex.android.widget.sticklistheaderlistview.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.HashMap;

class CommunitySelectViewPiece extends CommunitySearchPage implements View.OnClickListener, AdapterView.OnItemClickListener, LetterListView.OnTouchingLetterChangedListener, StickyListHeadersListView.OnStickyHeaderOffsetChangedListener {

	public static final int DEFAULT_SPAN_TWO = 2;
	public static final int DEFAULT_SPAN_THREE = 3;
	public static final int DEFAULT_SPAN_FOUR = 4;
	public static final int DEFAULT_SPAN_FIVE = 5;
	/**
	 * refresh posts this to the UI handler; it reruns loadDistrictsForCity for the current city.
	 */
	private static final int MSG_LOAD_COMMUNITIES = 7;

	private static final String LOG_TAG = CommunitySelectViewPiece.class.getName();
	@InjectView(R.id.lv_district)
	ListView lv_district;
	@InjectView(R.id.lv_community)
	StickyListHeadersListView lv_community;
	@InjectView(R.id.lv_letter)
	LetterListView lv_letter;
	@InjectView(R.id.tv_letter_overlay)
	TextView tv_letter_indicator;
	@InjectView(R.id.btn_search)
	View btn_search;
	@InjectView(R.id.loading_layout)
	LoadingLinearLayout loading_layout;
	/**
	 * Both live in the header built by createHeaderView, so they stay null until showEmptyView
	 * runs.
	 */
	TextView titleLabel;
	AutoFixLinearLayout hotCommunityLayout;
	
	// helper variables
	private HashMap<String, Integer> letterPositions = new HashMap<String, Integer>();

	private DistrictListAdapter districtAdapter;
	private CommunityAdapter communityAdapter;

	// callback
	AdapterView.OnItemClickListener itemClickListener;
	/**
	 * When true, onCommunitySelected also stores the choice via CellIdProvider.setCommunityById.
	 */
	private boolean needUpdateCommunity = false;
	private boolean showLocateBar = false;
	private boolean fadeHeaderEnabled = true;
	/**
	 * Built on the work thread for message 4 and applied on the UI thread for message 5: holds the
	 * districts with at least one community left after the from-type filter.
	 */
	private ArrayList<District> districtsWithCommunities;

	public CommunitySelectViewPiece(Activity ctx, boolean updateCommunity, boolean showLocateBar) {
		super(ctx);
		needUpdateCommunity = updateCommunity;
		this.showLocateBar = showLocateBar;
		districtAdapter = new DistrictListAdapter(getContext());
		communityAdapter = new CommunityAdapter(getContext());
	}

	/**
	 * If this runs before showEmptyView, the value is replaced there by CellIdProvider's stored
	 * name; setCommunityName behaves the same way.
	 */
	public void setDistrictName(String districtName) {
		districtAdapter.setSelectedDistrictName(districtName);
	}

	public void setCommunityName(String cellName) {
		communityAdapter.setSelectedCellName(cellName);
	}

	/**
	 * District clicks arrive with the district list as parent; community choices arrive with the
	 * wrapped community list, a null view and position 0.
	 */
	public void setItemClickListener(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	/**
	 * showEmptyView must run first, since it builds the header views that loadDistrictsForCity
	 * touches through refreshHotCommunities.
	 */
	@Override
	protected void onViewCreated(View contentLayout) {
		super.onViewCreated(contentLayout);
		showEmptyView();
		loadDistrictsForCity(getCityId());
	}

	private void showEmptyView() {
		districtAdapter.setSelectedDistrictName(CellIdProvider.getDistrictName());
		communityAdapter.setSelectedCellName(CellIdProvider.getCellName());

		lv_district.setOnItemClickListener(this);
		lv_district.setAdapter(districtAdapter);

		lv_community.setFastScrollEnabled(false);
		lv_community.setSelector(R.color.transparent);
		lv_community.setVerticalScrollBarEnabled(false);
		lv_community.setDivider(null);
		lv_community.setDividerHeight(0);
		lv_community.setDrawingListUnderStickyHeader(true);
		lv_community.setAreHeadersSticky(true);
		// The header occupies list position 0, which is why onItemClick subtracts
		// getHeaderViewsCount.
		lv_community.addHeaderView(createHeaderView());
		lv_community.setAdapter(communityAdapter);
		lv_community.setOnItemClickListener(this);
		lv_community.setOnStickyHeaderOffsetChangedListener(this);
		// Gives the inner list the lv_community id so onItemClick's id check and listeners handed
		// getWrappedList() can recognise community clicks.
		lv_community.getWrappedList().setId(R.id.lv_community);
		btn_search.setOnClickListener(this);
		lv_letter.setOnTouchingLetterChangedListener(this);
		lv_letter.setTextSize(getResources().getDimensionPixelSize(R.dimen.textSmallSize));
		lv_letter.setDefaultTextColor(Color.BLACK);
		lv_letter.setSelectedTextColor(Color.WHITE);
		lv_letter.setSelectedTextBgColor(getResources().getColor(R.color.theme_color_red_defalut));

		bindHotCommunities();
	}

	/**
	 * Active only between createEmptyFooter, which registers it, and hideEmptyView, which
	 * unregisters it.
	 */
	BroadcastReceiver dataLoadedReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("action_district_and_community_data_loaded".equals(intent.getAction())) {
				PerfLogger.logElapsed("receiver Data_Loaded");
				loadDistrictsForCity(getCityId());
			}
		}

	};

	public void createEmptyFooter() {
		if (dataLoadedReceiver != null) {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("action_district_and_community_data_loaded");
			getContext().registerReceiver(dataLoadedReceiver, intentFilter);
		}
	}

	/**
	 * Keeps the selected district if one with that exact name is listed, else selects the first;
	 * e.g. selection "East" stays with [West, East] but becomes "West" with [West, North]. A null
	 * community list from CellIdProvider leaves the community list untouched. Hot communities are
	 * refreshed even for an empty list.
	 */
	private void applyDistricts(ArrayList<District> districtList) {
		showDistricts(districtList);
		String curDistrictName = districtAdapter.getSelectedDistrictName();
		boolean exists = false;
		if (!CollectionUtils.isEmpty(districtList)) {
			for (District district : districtList) {
				if (!TextUtils.isEmpty(curDistrictName) && curDistrictName.equals(district.areaName)) {
					exists = true;
					break;
				}
			}
			if (!exists) {
				// switch to first item
				districtAdapter.setSelectedDistrictName(districtList.get(0).areaName);
			}
			// bind communities
			ArrayList<Community> communities = CellIdProvider.getCommunitiesByDistrict(districtAdapter.getSelectedDistrictName());
			if (communities != null) {
				showCommunities(communities);
			}
		}

		// bind hot communities
		refreshHotCommunities();
	}

	@Override
	public void initProtocol() {
		super.initProtocol();
	}

	private View createHeaderView() {
		View headerView = getLayoutInflater().inflate(R.layout.community_select_list_header, null);
		this.titleLabel = (TextView) headerView.findViewById(R.id.tv_title_label);
		this.hotCommunityLayout = (AutoFixLinearLayout) headerView.findViewById(R.id.ll_hot_community);
		return headerView;
	}

	/**
	 * Sets only styling and the click path; refreshHotCommunities fills the items, and a hot tap
	 * goes through onCommunitySelected like a list tap.
	 */
	private void bindHotCommunities() {
		titleLabel.setTextColor(getResources().getColor(R.color.common_gray_text_color));
		titleLabel.setText(R.string.label_hot_community);
		hotCommunityLayout.setOnCommunityClickListener(new AutoFixLinearLayout.OnCommunityClickListener() {

			@Override
			public void onCommunityClick(Community community) {
				onCommunitySelected(community);
			}
		});
	}

	/**
	 * With no hot communities for the selected district, title and layout are both hidden so the
	 * header collapses.
	 */
	private void refreshHotCommunities() {
		ArrayList<Community> hotCommunities = CellIdProvider.getHotCommunities(districtAdapter.getSelectedDistrictName());
		if (hotCommunities == null || hotCommunities.isEmpty()) {
			titleLabel.setVisibility(View.GONE);
			hotCommunityLayout.setVisibility(View.GONE);
			return;
		}
		hotCommunityLayout.setVisibility(View.VISIBLE);
		titleLabel.setVisibility(View.VISIBLE);
		hotCommunityLayout.setCommunities(hotCommunities);
	}

	/**
	 * A null list is ignored; each other list queues work message 4 to recompute
	 * districtsWithCommunities.
	 */
	private void showDistricts(ArrayList<District> districList) {
		if (districList != null) {
			districtAdapter.setDatas(districList);
			districtAdapter.notifyDataSetChanged();
			getWorkThreadHandler().sendEmptyMessageAfterRemove(4);
		}
	}

	/**
	 * Maps each run of equal firstLetter values to the index of its first item, skipping empty
	 * letters without breaking a run: [A, A, B, empty, B, C] gives A→0, B→2, C→5. A letter that
	 * recurs after another overwrites its index, so [A, B, A] gives A→2. A null list leaves the
	 * old index.
	 */
	private void buildLetterIndex(ArrayList<Community> list) {
		// build letters
		if (list != null) {
			letterPositions.clear();
			ArrayList<Integer> pinyinPositions = new ArrayList<Integer>();
			String first = null;
			for (int i = 0; i < list.size(); i++) {
				Community community = list.get(i);
				if (TextUtils.isEmpty(community.firstLetter))
					continue;
				boolean record = false;
				String curStr = String.valueOf(community.firstLetter);
				if (TextUtils.isEmpty(first) || !first.equals(curStr)) {
					first = curStr;
					record = true;
				}

				if (record) {
					letterPositions.put(String.valueOf(first), i);
					pinyinPositions.add(i);
				}
			}
		}
	}
	
	/**
	 * Community positions include the header: with one header, position 3 reads adapter item 2.
	 * Community clicks reach itemClickListener through onCommunitySelected.
	 */
	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		if(l.getId() == R.id.lv_district) {
			// select district from district list
			District d = (District) districtAdapter.getItem(position);
			selectDistrict(d);
			if(itemClickListener != null) {
				itemClickListener.onItemClick(l, v, position, id);
			}
		} else if(l.getId() == R.id.lv_community) {
			Community community = (Community) communityAdapter.getItem(position - lv_community.getHeaderViewsCount());
			onCommunitySelected(community);
		}
	}
	
	/**
	 * Cached communities are shown at once, along with the district's hot list; with none cached,
	 * message 3 asks the work thread to load the city's communities.
	 */
	private void selectDistrict(District d) {
		PerfLogger.markStart("updateCommunityData");
		if(d != null) {
			districtAdapter.setSelectedDistrictName(d.areaName);
			districtAdapter.notifyDataSetChanged();
			ArrayList<Community> communities = CellIdProvider.getCommunitiesByDistrict(d.areaName);
			if(communities != null) {
				// show hot communities
				refreshHotCommunities();
				showCommunities(communities);
			} else {
				IxtemexLogger.debug(LOG_TAG, " sendGetComnunityDataMsg");
				requestCommunityData();
			}
		}
		PerfLogger.logStep("updateCommunityData", "finish");
	}

	private void requestCommunityData() {
		Message msg = new Message();
		msg.what = 3;
		getWorkThreadHandler().sendMessageAfterRemove(msg);
	}
	
	/**
	 * With no districts it requests community data; otherwise it selects the first district,
	 * overriding any selection applyDistricts kept. The search is cleared either way.
	 */
	protected void loadCityData(final String cityId) {
		setCityId(cityId);
		
		final ArrayList<District> districtList = loadDistrictsForCity(cityId);
		if (districtList == null || districtList.size() == 0) {
			requestCommunityData();
		} else {
			showDistricts(districtList);
			selectDistrict(districtList.get(0));
		}
		clearSearch();
	}
	

	/**
	 * The persisted district is the one selected in the district list, not taken from the
	 * community; the listener is called even for a null community.
	 */
	@Override
	protected void onCommunitySelected(Community community) {
		if (community != null) {
			communityAdapter.setSelectedCellName(community.cellName);
			communityAdapter.notifyDataSetChanged();
			if (needUpdateCommunity) {
				CellIdProvider.setCommunityById(community.getCityId(), districtAdapter.getSelectedDistrictName(), community);
			}
		}
		if (itemClickListener != null) {
			itemClickListener.onItemClick(lv_community.getWrappedList(), null, 0, 0);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_search) {
			showSearch();
		}
	}

	/**
	 * An exact hit scrolls to its index; otherwise the nearest earlier indexed letter toward 'A'
	 * is used, then the nearest later one toward 'Z'. With {A:0, D:5}, C scrolls to 0; with only
	 * {D:5}, B walks past 'A' to '@', finds nothing, then walks forward to D and scrolls to 5. An
	 * unindexed letter outside A–Z scrolls nothing.
	 */
	@Override
	public void onTouchingLetterChanged(String letter) {
		Integer position;
		if (letterPositions.containsKey(letter)) {
			position = letterPositions.get(letter);
		} else {
			// if position is null but index contains letter before current
			// position, use position before
			char before = letter.charAt(0);
			String beforeStr = letter;
			while (before >= 'A' && before <= 'Z' && !letterPositions.containsKey(beforeStr)) {
				beforeStr = String.valueOf(--before);
			}
			// use position before
			position = letterPositions.get(beforeStr);
			// if position still null, use position after
			if (position == null) {
				char after = letter.charAt(0);
				String afterStr = letter;
				while (after >= 'A' && after <= 'Z' && !letterPositions.containsKey(afterStr)) {
					afterStr = String.valueOf(++after);
				}
				position = letterPositions.get(afterStr);
			}
		}
		if (position != null) {
			ListViewUtils.scrollToPosition(lv_community.getWrappedList(), position);
		}
		tv_letter_indicator.setText(letter);
		tv_letter_indicator.setVisibility(View.VISIBLE);
		// The overlay is hidden by this UI message 500 ms later.
		getUIThreadHandler().sendEmptyMessageDelayedAfterRemove(Integer.MAX_VALUE - 1, 500);
	}

	@Override
	public void handleUIThreadMessage(Message msg) {
		super.handleUIThreadMessage(msg);
		switch (msg.what) {
		// Replaces the district rows with districtsWithCommunities, dropping districts without
		// matching communities, and selects the first.
		case 5:
			if (districtAdapter != null) {
				districtAdapter.setDatas(districtsWithCommunities);
				districtAdapter.notifyDataSetChanged();
				if(!CollectionUtils.isEmpty(districtsWithCommunities)) {
					selectDistrict(districtsWithCommunities.get(0));
				}
			}
			break;
		case Integer.MAX_VALUE - 1:
			// fade out the letter overlay
			AlphaAnimation endingAlpha = new AlphaAnimation(1.1f, 0);
			endingAlpha.setDuration(500);
			tv_letter_indicator.setVisibility(View.GONE);
			tv_letter_indicator.startAnimation(endingAlpha);
			break;
		case MSG_LOAD_COMMUNITIES:
			loadDistrictsForCity(getCityId());
			break;
		}
	}
	
	@Override
	public void handleWorkThreadMessage(Message msg) {
		super.handleWorkThreadMessage(msg);
		switch (msg.what) {
		// Sent by requestCommunityData; loads the current city's communities on the work thread.
		case 3:
			CellIdProvider.loadCommunities(getContext(), getCityId(), null);
			break;
		case 4:
			// Only the laundry from type yields a code, so other pages keep the full district
			// list.
			if(!TextUtils.isEmpty(FromTypeHelper.getFromTypeCode(from))) {
				try {
				if(districtAdapter != null) {
					// 除去destrictAdapter中没有Community的行政区后的行政区列表
					districtsWithCommunities = new ArrayList<District>();
					// A district is kept only if its cached communities are non-empty and stay
					// non-empty after filterByFromType; uncached districts are dropped.
					for(int i=0; i < districtAdapter.getCount(); i++) {
						District district = (District) districtAdapter.getItem(i);
						ArrayList<Community> communities;
						if(district != null && !CollectionUtils.isEmpty(communities = CellIdProvider.getCommunitiesByDistrict(district.areaName))) {
							ArrayList<Community> filterlist = CellIdProvider.filterByFromType(communities, from);
							if(filterlist.size() > 0) {
								// has laundry community
								districtsWithCommunities.add(district);
							}
						}
					}
					getUIThreadHandler().sendEmptyMessageAfterRemove(5);
				}
				} catch (Exception e) {
				}
			}
			break;
		}
	}

	/**
	 * The loading view stays up unless the first district's communities are already cached; only
	 * that first district is checked. The list is returned for loadCityData.
	 */
	private ArrayList<District> loadDistrictsForCity(String cityId) {
		PerfLogger.markStart("toggleLoadingLayoutVisible");
		boolean showLoadingLayout = true;
		final ArrayList<District> tempDistrictList = CellIdProvider.getDistrictList(cityId);
		if (tempDistrictList.size() > 0) {
			District district = tempDistrictList.get(0);
			if (district != null) {
				String distictName = district.areaName;
				if (distictName != null && CellIdProvider.getCommunitiesByDistrict(distictName) != null) {
					showLoadingLayout = false;
				}
			}
		}
		applyDistricts(tempDistrictList);
		if (showLoadingLayout) {
			loading_layout.showLoadingView();
		} else {
			loading_layout.hideLoadingView();
		}
		PerfLogger.logStep("toggleLoadingLayoutVisible", "finish");
		return tempDistrictList;
	}
	
	public void hideEmptyView() {
		if (dataLoadedReceiver != null) {
			getContext().unregisterReceiver(dataLoadedReceiver);
		}
	}

	/**
	 * alpha = 1 - offset/height + 0.2: for a 100 px header, offset 0 gives 1.2, 50 gives 0.7 and
	 * 100 gives 0.2. The SDK check guards setAlpha, which arrived at Honeycomb.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset) {
		if (fadeHeaderEnabled) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				float f = (1f - ((float) offset / header.getMeasuredHeight())) + 0.2f;
				header.setAlpha(f);
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		hideEmptyView();
		release();
	}

	/**
	 * Shows the loader, then reloads via MSG_LOAD_COMMUNITIES 100 ms later.
	 */
	@Override
	protected void refresh() {
		loading_layout.showLoadingView();
		getUIThreadHandler().sendEmptyMessageDelayedAfterRemove(MSG_LOAD_COMMUNITIES, 100L);
	}

	/**
	 * The letter index is built from the filtered list so positions match the adapter; a null or
	 * empty list clears both, so the letter bar cannot jump to stale rows.
	 */
	private void showCommunities(ArrayList<Community> communityList) {
		if (!CollectionUtils.isEmpty(communityList)) {
			ArrayList<Community> filterlist = CellIdProvider.filterByFromType(communityList, from);
			communityAdapter.setDatas(filterlist);
			communityAdapter.notifyDataSetChanged();

			buildLetterIndex(filterlist);
		} else {
			communityAdapter.setDatas(new ArrayList<Community>());
			communityAdapter.notifyDataSetChanged();
			letterPositions.clear();
		}
	}
}
