/*
 * Drives the home screen: it renders the cached dynamic-page modules at once, then asks the server
 * for fresh modules and swaps them in. Network calls run from the work-thread handler, and results
 * come back as UI-thread messages. A successful page reply becomes MSG_PAGE_LOADED, which is
 * re-posted 1200 ms later under code Integer.MAX_VALUE - 1 for rendering. An empty reload triggers
 * an update check whose reply arrives as MSG_CHECK_UPDATE_RESULT. DynamicPageCache is shared by
 * both paths. Community changes, broadcasts, pull-down refresh and each onStart after the first
 * all re-enter the same request path.
 */
package com.ixtemex.android.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.util.DimenUtil;
import com.evrozo.framework.core.network.error.RequestError;
import com.evrozo.framework.core.network.listener.ErrorListener;
import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.app.community.CommunityManager;
import com.ixtemex.android.app.community.CommunityRecordList;
import com.ixtemex.android.app.community.CommunitySelectNearbyFragment;
import com.ixtemex.android.common.community.CellIdProvider;
import com.ixtemex.android.common.community.DynamicPageCache;
import com.ixtemex.android.common.community.LocateInfoStore;
import com.ixtemex.android.common.dao.Community;
import com.ixtemex.android.common.entity.DynamicPageCheckDataUpdateData;
import com.ixtemex.android.common.entity.DynamicPageData;
import com.ixtemex.android.common.entity.LocateInfo;
import com.ixtemex.android.common.entity.area.City;
import com.ixtemex.android.common.response.DynamicPageCheckDataUpdateResponse;
import com.ixtemex.android.common.response.DynamicPageResponse;
import com.ixtemex.android.common.triggerevent.TriggerEventSender;
import com.ixtemex.android.common.triggerevent.events.InstallEvent;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.home.dynamicpage.DynamicNodeFactory;
import com.ixtemex.android.home.dynamicpage.DynamicPageView;
import com.ixtemex.android.home.dynamicpage.model.BaseNode;
import com.ixtemex.android.home.dynamicpage.request.DataUpdateCheckRequest;
import com.ixtemex.android.home.dynamicpage.request.DynamicPageRequest;
import com.ixtemex.android.home.popactivities.PopActivitiesLoader;
import com.ixtemex.android.listener.ViewClickCallback;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.parent.dialog.ConfirmDialog;
import com.ixtemex.android.statistics.crash.CrashReport;
import com.ixtemex.android.statistics.util.StatisticsTaskRunner;
import com.ixtemex.android.widget.ListenableScrollView;
import com.ixtemex.android.widget.IxtemexPullToRefreshScrollView;
import com.ixtemex.android.widget.handmark.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页
 */
public class HomePageFragment extends IxtemexFragment implements View.OnClickListener, ErrorListener {

	private static final String TAG = HomePageFragment.class.getName();

	/**
	 * Created lazily by getInstance and reused on every later call.
	 */
	private static HomePageFragment instance;

	/**
	 * Codes 0, 5, 9 and 10 are handled on the UI thread, and 6, 7 and 8 on the work thread;
	 * Integer.MAX_VALUE - 1 is used inline as the delayed render code.
	 */
	private static final int MSG_PAGE_LOADED = 0;
	private static final int MSG_INIT_VIEWS = 5;
	private static final int MSG_REQUEST_PAGE = 6;
    private static final int MSG_REQUEST_PAGE_RESUME = 7;

	private static final int MSG_CHECK_UPDATE = 8;
	private static final int MSG_CHECK_UPDATE_RESULT = 9;
    private static final int MSG_REFRESH_DONE = 10;

	@InjectView(android.R.id.list) IxtemexPullToRefreshScrollView pulltorefresh_list;
	@InjectView(R.id.btn_select_community_container)
	View btn_select_community_container;

	@InjectView(R.id.btn_select_community)
	TextView btn_select_community;

    @InjectView(R.id.btn_search) View btn_search;
	@InjectView(R.id.btn_home_page_rollback)
	ImageView btn_home_page_rollback;
	@InjectView(R.id.home_page_dynamic_container)
	DynamicPageView home_page_dynamic_container;
	/**
	 * Inner scroll view of pulltorefresh_list, set in initViews; the rollback button scrolls it
	 * back to the top.
	 */
	private ListenableScrollView scrollView;

	/**
	 * Filled from the stored location in showLocateCityDialog; selectedCity is the matching city
	 * whose id is passed on when the dialog is confirmed.
	 */
	private String cityName;
	private City selectedCity;

    /**
     * Created in initProtocol and executed only from handleWorkThreadMessage.
     */
    DynamicPageRequest pageRequest;
	DataUpdateCheckRequest updateCheckRequest;

	/**
	 * Stays true until the first onStart finishes, so that start does not repeat the request
	 * already made in onViewCreated.
	 */
	private boolean firstStart = true;

	/**
	 * Synchronized so that concurrent first calls cannot create two instances.
	 */
	public static synchronized HomePageFragment getInstance() {
		if(instance == null) {
			instance = new HomePageFragment();
		}
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.home_page_fragment_new, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Views are wired later, when the UI handler delivers MSG_INIT_VIEWS, not inside this
		// call.
		sendInitMessage();
		// Starts the first network load, answered with TYPE_FIRST_LOAD, alongside the view setup.
		requestPageMainData();
		// If location data is not ready yet, wait for its broadcast; otherwise offer the city
		// switch now.
		if(!LocateInfoStore.isLocateInfoLoaded()) {
			registEventListener();
		}else{
			showLocateCityDialog();
		}

        PopActivitiesLoader.load(getActivity(), this);
        StatisticsTaskRunner.startTask(new CrashReport(CrashReport.TYPE_PENDING, "",""));
    }

    @Override
	public void initProtocol() {
        // Both request objects are used by handleWorkThreadMessage, so they must exist before
        // MSG_REQUEST_PAGE, MSG_REQUEST_PAGE_RESUME or MSG_CHECK_UPDATE is handled.
        pageRequest = new DynamicPageRequest();
		updateCheckRequest = new DataUpdateCheckRequest();
	}


	private void sendInitMessage() {
		getUIThreadHandler().sendEmptyMessage(MSG_INIT_VIEWS);
	}

	private void initViews() {
		scrollView = pulltorefresh_list.getRefreshableView();
		scrollView.setOnScrollChangedListener(scrollListener);
        btn_search.setOnClickListener(this);
		pulltorefresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListenableScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListenableScrollView> refreshView) {
				// The page callback posts nothing on failure and onError is empty, so the delayed
				// MSG_REFRESH_DONE is what stops the refresh indicator when no reply arrives.
				requestPageMainData();

                getUIThreadHandler().sendEmptyMessageDelayedAfterRemove(MSG_REFRESH_DONE, 2000);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListenableScrollView> refreshView) {

			}
		});
		btn_select_community_container.setOnClickListener(this);
		btn_select_community.setText(CellIdProvider.getCellName());
		btn_select_community.setMaxWidth((int)DimenUtil.getScreenWidth(getContext(), 3));
		// Removed again in onDestroyView.
		CommunityManager.getInstance().addListener(communityListener);

		btn_home_page_rollback.setOnClickListener(this);
		// Stays hidden until scrollListener sees the page scrolled far enough.
		btn_home_page_rollback.setVisibility(View.GONE);

		// Renders the last cached page at once so the screen is filled while the request is
		// pending; a later reply replaces these nodes.
		DynamicPageData dynamicPageData = DynamicPageCache.getDynamicPageData();
		if(dynamicPageData != null) {
			ArrayList<BaseNode> nodelist = DynamicNodeFactory.createNodes(getContext(), dynamicPageData.config);
			home_page_dynamic_container.renderNodes(nodelist);
		}
	}

	@Override
	protected void requestPageMainData() {
		// Every page load goes through the work thread as MSG_REQUEST_PAGE, which is answered with
		// a TYPE_FIRST_LOAD callback.
		getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_REQUEST_PAGE);
	}

	@Override
	public void handleWorkThreadMessage(Message msg) {
		switch (msg.what) {
			case MSG_REQUEST_PAGE:
			case MSG_REQUEST_PAGE_RESUME:
				// Both codes share the same parameters; only the callback type differs, and it
				// later decides what an empty module list means.
				HashMap<String, String> requestParams = new HashMap<>();
				DynamicPageData dynamicPageData = DynamicPageCache.getDynamicPageData();
				if(dynamicPageData != null) {
					// With no cached page, the updateTime key is left out and only v is sent.
					requestParams.put("updateTime", dynamicPageData.getUpdateTime());
				}
				/**
				 * version 插入参数标识
				 */
				requestParams.put("v", "v1");
				if(msg.what == MSG_REQUEST_PAGE) {
					pageRequest.execute(getContext(), requestParams, new DynamicPageCallback(DynamicPageCallback.TYPE_FIRST_LOAD), null);
				} else if(msg.what == MSG_REQUEST_PAGE_RESUME) {
					pageRequest.execute(getContext(), requestParams, new DynamicPageCallback(DynamicPageCallback.TYPE_RELOAD), null);
				}
				break;
			case MSG_CHECK_UPDATE:
				requestParams = new HashMap<>();
				// Uses the updateTime of the last stored check result, not that of the cached
				// page.
				requestParams.put("updateTime", DynamicPageCache.getCheckUpdateData().getUpdateTime());
				updateCheckRequest.execute(getContext(), requestParams, checkUpdateCallback, null);
				break;
			default:
		}
	}

	@Override
	public void handleUIThreadMessage(Message msg) {
		super.handleUIThreadMessage(msg);
		if(msg.what == MSG_REFRESH_DONE) {
			// Both a finished pull-down refresh and a page reply end the refresh indicator.
			pulltorefresh_list.onRefreshComplete();
		} else if(msg.what == MSG_PAGE_LOADED) {
			pulltorefresh_list.onRefreshComplete();
			if(msg != null) {
				// Message.obtain(msg) copies obj and arg1, so the page data and callback type
				// reach the Integer.MAX_VALUE - 1 branch after 1200 ms.
				Message uimsg = Message.obtain(msg);
				uimsg.what = Integer.MAX_VALUE - 1;
				getUIThreadHandler().sendMessageDelayed(uimsg, 1200);
			}
		} else if(msg.what == MSG_INIT_VIEWS) {
			initViews();
		}else if(msg.what == Integer.MAX_VALUE - 1) {
			DynamicPageData pageData = (DynamicPageData) msg.obj;
			int updateType = msg.arg1;
			if(pageData != null){
				DynamicPageResponse.DynamicModulesData[] moduleDatas = pageData.config;
				// A non-empty module list is built into nodes, shown under the page's updateTime
				// as key and cached, so initViews and the next request use it.
				if(moduleDatas != null && moduleDatas.length > 0) {
					ArrayList<BaseNode> nodelist = DynamicNodeFactory.createNodes(getContext(), moduleDatas);
					home_page_dynamic_container.setNodesByKey(pageData.getUpdateTime(), nodelist);
					DynamicPageCache.setDynamicPageData(pageData);
				}else{
					// An empty list on first load clears all modules under the current key; on a
					// reload it asks the work thread for an update check instead, and that check
					// may clear them.
					if(updateType == DynamicPageCallback.TYPE_FIRST_LOAD) {
						home_page_dynamic_container.setNodesByKey(home_page_dynamic_container.getUpdateKey(), null); //首次加载页面允许模块全部删除
					} else if(updateType == DynamicPageCallback.TYPE_RELOAD) {
						getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_CHECK_UPDATE);
					}
				}
			}
		} else if(msg.what == MSG_CHECK_UPDATE_RESULT) {
			DynamicPageCheckDataUpdateData data = (DynamicPageCheckDataUpdateData) msg.obj;
			if(data != null) {
				// Clears the modules only when the cached updateTime string does not contain the
				// returned one; for example, a cached 20 and a returned 2 count as unchanged,
				// because 20 contains 2.
				if (!DynamicPageCache.getCheckUpdateData().getUpdateTime().contains(data.getUpdateTime())) {
					home_page_dynamic_container.setNodesByKey(home_page_dynamic_container.getUpdateKey(), null);
					DynamicPageCache.setCheckUpdateData(data);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Sends an InstallEvent(1) view event, then opens search with the source
			// From_Type_Home_Page.
			case R.id.btn_search:
				TriggerEventSender.sendViewEvent(getContext(), null, "install", -1, new InstallEvent(1));
				PageNavigator.startSearchFragment(getIxtemexFragment(), (String) null,
                        "From_Type_Home_Page");
				break;
			case R.id.btn_home_page_rollback:
				scrollView.scrollTo(0, 0);
				break;
			case R.id.btn_select_community_container:
				// Opens community selection for the current city area id.
				startFragment(CommunitySelectNearbyFragment.class, buildCityBundle(CellIdProvider.getCityAreaId()));
				break;
			default:
		}
	}

	@Override
	public boolean hasTransactAnimate() {
		return false;
	}

	@Override
	public boolean isAlwaysNewInstance() {
		return false;
	}

	@Override
	public String getFragmentName() {
		return HomePageFragment.class.getSimpleName();
	}

	@Override
	public void onError(int protocolId, RequestError error) {
	}

	/**
	 * onResult routes to onCommunitySelected, which runs the base onResult, shows the new
	 * community name and reloads the page as a first load.
	 */
	CommunityRecordList communityListener = new CommunityRecordList() {

		@Override
		public void onResult(Community object) {
			Community community = (Community)object;
			onCommunitySelected(community);
		}

		public void onCommunitySelected(Community community) {
			super.onResult(community);
			btn_select_community.setText(community.cellName);
			requestPageMainData();
		};
	};

	/**
	 * Listens for the two actions handled by actionReceiver; unregistered in onDestroyView.
	 */
	private void registEventListener() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("Action_LocateInfo_Data_Loaded");
		filter.addAction("Action_Laundry_Module_Opened_From_Web");
		registerReceiver(actionReceiver, filter);
	}

	private ListenableScrollView.ScrollViewListener scrollListener = new ListenableScrollView.ScrollViewListener() {
		@Override
		public void onScrollChanged(ListenableScrollView scrollView, int x, int y, int oldx, int oldy) {
			// The null check skips scroll events that arrive while the button field is unset.
			if(btn_home_page_rollback != null) {
				// Shows the button once y reaches the second entry of DimenUtil.getScreenSize
				// times pageScale; with 1920 there, a y of 1920 shows it and 1919 hides it.
				if (y >= DimenUtil.getScreenSize(getContext())[1] * pageScale) {
					btn_home_page_rollback.setVisibility(View.VISIBLE);
				} else {
					btn_home_page_rollback.setVisibility(View.GONE);
				}
			}
		}
	};

	/**
	 * A compile-time constant, so its value is already 1 when scrollListener, declared above it,
	 * reads it.
	 */
	private final int pageScale = 1;

	private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Location data arriving offers the city switch; the laundry-module action reloads the
			// page.
			if("Action_LocateInfo_Data_Loaded".equals(intent.getAction())) {
				showLocateCityDialog();
			}else if("Action_Laundry_Module_Opened_From_Web".equals(intent.getAction())){
				requestPageMainData();
			}
		}
	};

	/**
	 * Offers a city switch when the located city name does not contain the current city's name and
	 * a matching city is found; for example, a located Shanghai while the current city is Beijing
	 * shows the prompt. cityName keeps its earlier value when no location is stored.
	 */
	private void showLocateCityDialog(){
		LocateInfo locate = LocateInfoStore.getLocateInfo();
		if(locate != null){
			cityName = locate.city;
		}
		if (cityName != null && !cityName.contains(CellIdProvider.getCityName())) {
			selectedCity = CellIdProvider.findCityByName(cityName);
			if (selectedCity != null) {
				ConfirmDialog dialog = new ConfirmDialog(getContext());
				dialog.setMessage(getString(R.string.locate_city_change_tips, cityName));
				dialog.setButtonListener(new ViewClickCallback() {
					@Override
					public void onViewPressed(View v) {
						if (selectedCity != null) {
							// Confirming opens community selection for the located city's id.
							startFragment(CommunitySelectNearbyFragment.class, buildCityBundle(selectedCity.getCityId()));
						}
					}

					@Override
					public void onViewReleased(View v) {

					}
				});
				dialog.show();
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		CommunityManager.getInstance().removeListener(communityListener);
		unregisterReceiver(actionReceiver);
		// Resets the flag so the next onViewCreated registers the receiver and waits for fresh
		// location data instead of prompting at once.
		LocateInfoStore.setLocateInfoLoaded(false);
	}

	private Bundle buildCityBundle(String cityid) {
		Bundle bundle = new Bundle();
		// CommunitySelectNearbyFragment receives the city id under key_city_data_id.
		bundle.putString("key_city_data_id", cityid);
		return bundle;
	}


	/**
	 * Only successful replies are forwarded, as MSG_CHECK_UPDATE_RESULT with the reply data as
	 * obj.
	 */
	SuccessListener<DynamicPageCheckDataUpdateResponse> checkUpdateCallback = new SuccessListener<DynamicPageCheckDataUpdateResponse>() {
		@Override
		public void onSuccess(DynamicPageCheckDataUpdateResponse response) {
			if(response != null && response.isSuccess()) {
				Message msg = getUIThreadHandler().obtainMessage(MSG_CHECK_UPDATE_RESULT);
				msg.obj = response.data;
				getUIThreadHandler().sendMessageAfterRemove(msg);
			}
		}
	};

	/**
	 * Carries TYPE_FIRST_LOAD or TYPE_RELOAD into arg1 of MSG_PAGE_LOADED, so the render step
	 * knows how to treat an empty module list; null or unsuccessful replies post nothing.
	 */
	class DynamicPageCallback implements SuccessListener<DynamicPageResponse> {

		public static final int TYPE_FIRST_LOAD = 1;
		public static final int TYPE_RELOAD = 2;

		private int type;

		public DynamicPageCallback(int type) {
			this.type = type;
		}

		@Override
		public void onSuccess(DynamicPageResponse response){
			if(response != null && response.isSuccess()) {
				Message msg = getUIThreadHandler().obtainMessage(MSG_PAGE_LOADED);
				msg.obj = response.data;
				msg.arg1 = type;
				getUIThreadHandler().sendMessageAfterRemove(msg);
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Every start after the first reloads as TYPE_RELOAD, for example when the fragment
		// becomes visible again after being stopped.
		if(!firstStart) {
			getWorkThreadHandler().sendEmptyMessage(MSG_REQUEST_PAGE_RESUME);
		}
		firstStart = false;
	}
}
