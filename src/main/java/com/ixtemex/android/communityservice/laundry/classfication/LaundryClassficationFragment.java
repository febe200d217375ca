/*
 * Shows the laundry category screen: a list whose headers are a banner and a grid of top-level
 * categories, plus a booking button and a title-bar button for the order list. onViewCreated
 * builds the views and fills the grid from a cache; initView then posts work-thread messages that
 * request the categories and, for a logged-in user, the user info. The success callbacks post
 * their results to the UI-thread handler, which refreshes the cache and grid or shows a count of
 * unfinished laundry orders. Banner size changes resize the grid cells through calcGridHeight. The
 * requests made in initProtocol must exist before the work handler runs, since it calls them
 * without a null check.
 */
package com.ixtemex.android.communityservice.laundry.classfication;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.util.DimenUtil;
import com.evrozo.framework.core.network.error.RequestError;
import com.evrozo.framework.core.network.listener.ErrorListener;
import com.evrozo.framework.core.network.listener.SuccessListener;
import com.evrozo.framework.core.widget.MaxHeightGridView;
import com.ixtemex.android.R;
import com.ixtemex.android.common.community.LaundryClassificationCache;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.UserInfoMyInforMation;
import com.ixtemex.android.common.response.OrderformListResponse;
import com.ixtemex.android.common.response.UserInfoMyInforMationResponse;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.communityservice.laundry.request.LevelOneListRequest;
import com.ixtemex.android.communityservice.laundry.booking.LaundryBookingFragment;
import com.ixtemex.android.communityservice.laundry.entity.LaundryClassficationOneEntity;
import com.ixtemex.android.communityservice.laundry.response.LaundryClassficationOneResponse;
import com.ixtemex.android.home.banner.BannerListener;
import com.ixtemex.android.home.banner.BannerViewPiece;
import com.ixtemex.android.listener.ThrottledClickListener;
import com.ixtemex.android.listener.ThrottledItemClickListener;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.userinfo.request.GetMyMessageRequest;
import com.ixtemex.android.userinfo.login.UserLoginFragment;
import com.ixtemex.android.widget.loading.LoadingLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class LaundryClassficationFragment extends IxtemexFragment implements SuccessListener<OrderformListResponse>{
	private static final String TAG = LaundryClassficationFragment.class.getName();

	private final static int DEFAULT_OFFSET = 0;
	private final static int DEFAULT_PAGE_SIZE = 5;
	
	LevelOneListRequest laundryRequest;
	
	private GetMyMessageRequest userInfoRequest;

	
	@InjectView(R.id.loading_layout)
	LoadingLinearLayout loading_layout;
	@InjectView(R.id.listview)
	ListView mListView;
	@InjectView(R.id.btn_dry)
	ImageButton btn_dry;
	@InjectView(R.id.tv_right_btn_tips)
	TextView tv_right_btn_tips;
	
	LaundryClassficationOneAdapter oneLevelAdapter;
	
	private BannerViewPiece bannerViewPiece;
	
	private View emptyView;
	
	@InjectView(R.id.ll_laurndry_content_container)
	LinearLayout ll_laurndry_content_container;
	
	/**
	 * Not injected: createGridHeaderView sets it, and onViewCreated calls that before giving the
	 * grid its adapter.
	 */
	MaxHeightGridView gridView;
	/**
	 * LOAD_CLASSIFICATION and USER_INFO_REQUEST are handled on the work thread, ONE_LEVEL_DONE and
	 * USER_INFO_TIPS on the UI thread.
	 */
	private final int MSG_LOAD_CLASSIFICATION = 1;
	private final int MSG_LOAD_ONE_LEVEL_DONE = 2;
	private final int MSG_USER_INFO_DONE = 3;
	private final int MSG_ORDER_LIST = 4;
	private final int MSG_USER_INFO_REQUEST = 5;
	private final int MSG_USER_INFO_TIPS = 6;

	/**
	 * Recomputes the cell height each time the banner reports its size; the activity check skips
	 * calls after the fragment is detached, because calcGridHeight needs the activity for the
	 * status bar height.
	 */
	BannerListener bannerSizeListener = new BannerListener() {
		
		@Override
		public void onBannerChanged(int w, int h) {
			if (getActivity() == null) {
				return;
			}
			oneLevelAdapter.updateItemSize(calcGridHeight(h));
		}
	};
	
	/**
	 * Posts the user data only for a successful response; a failed one posts nothing and leaves
	 * the tip as it was.
	 */
	private SuccessListener<UserInfoMyInforMationResponse> userInfoCallback = new SuccessListener<UserInfoMyInforMationResponse>() {

		@Override
		public void onSuccess(UserInfoMyInforMationResponse response) {
			
			if(response != null && response.isSuccess()){
				Message msg = getUIThreadHandler().obtainMessage();
				msg.what = MSG_USER_INFO_TIPS;
				msg.obj = response.data;
				getUIThreadHandler().sendMessageAfterRemove(msg);
			}
		}
	};
	
	/**
	 * A failed or empty response, or a request error, is posted without data, so the loading view
	 * is still hidden.
	 */
	SuccessListener<LaundryClassficationOneResponse> oneLevelCallback = new SuccessListener<LaundryClassficationOneResponse>() {

		@Override
		public void onSuccess(LaundryClassficationOneResponse response) {
			// obj stays null unless the response succeeded, and the UI handler then leaves both
			// the cache and the grid unchanged.
			Message msg = getUIThreadHandler().obtainMessage(MSG_LOAD_ONE_LEVEL_DONE);
			if (response != null && response.isSuccess()) {
				msg.obj = response.data;
			}
			getUIThreadHandler().sendMessageAfterRemove(msg);
		}
	};
	

	/**
	 * Inflated with a null parent, so the container's layout params are not applied to the root.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.laundry_classification_one_fragment, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitleBarText(R.string.title_laundry_classification);
		setTitleBarLeftBtnResource(R.drawable.title_bar_btn_back);
		setTitleBarRightBtnResource(R.drawable.ic_laundry_clothes);
		setTitleBarRightBtnVisible(true);
		setTitleBarLeftBtnVisible(true);
		
		bannerViewPiece = new BannerViewPiece(this, BannerViewPiece.TYPE_VERTICAL_LIST);
		bannerViewPiece.setListener(bannerSizeListener);
		
		oneLevelAdapter = new LaundryClassficationOneAdapter(getContext());
		

		View banner = bannerViewPiece.getContentView();
		
		// Banner is added first, so it sits above the grid; both headers go in before setAdapter,
		// which older Android versions require.
		mListView.addHeaderView(banner);
		mListView.addHeaderView(createGridHeaderView());
		mListView.setAdapter(new ContentListAdapter());
		
		gridView.setAdapter(oneLevelAdapter);
		
		btn_dry.setOnClickListener(dryClickListener);
		
		// Cached categories fill the grid at once, so it is not empty while the request runs.
		loadCachedClassifications();
	}
	
	// Height of one grid row: the screen height left below the bars, banner and button, split into three rows
	private int calcGridHeight(int bannerViewPieceHeight) {
	
		int titleBarHeight = getDimensionPixelSizeByHelper(R.dimen.title_bar_height);
		int btnHeight = getDimensionPixelSizeByHelper(R.dimen.laundry_btn_height);
		int btnMarginHeight = getDimensionPixelSizeByHelper(R.dimen.margin_size_small)*2;
		int verticalSpace = getDimensionPixelSizeByHelper(R.dimen.margin_size_small)*2;
		int gridviewPaddingTop = getDimensionPixelSizeByHelper(R.dimen.padding_size_small);
		int spaceHeight = verticalSpace + gridviewPaddingTop;
		int statusBarHeight = DimenUtil.getStatusBarHeight(getActivity());
		
		// The cast covers the whole difference, then integer division truncates. Example: 1920
		// screen - 50 status - 150 title - 400 banner - 32 margins - 40 space - 120 button = 1128,
		// and 1128 / 3 = 376 px. A tall banner can make this zero or negative.
		int itemHeight = (int) (DimenUtil.getScreenHeight(getContext(), 1) 
				- statusBarHeight
				- titleBarHeight
				- bannerViewPieceHeight
				- btnMarginHeight
				- spaceHeight
				- btnHeight)/3;

		return itemHeight ;
	}
	
	/**
	 * Side effect: stores the grid in gridView and gives it the throttled item listener before the
	 * header is returned.
	 */
	private View createGridHeaderView() {
		View v = getLayoutInflater().inflate(R.layout.laundry_classification_gridview, null);
		gridView = (MaxHeightGridView) v.findViewById(R.id.gv_laundry_classification_one);
		gridView.setOnItemClickListener(gridItemClickListener);
		return v;
	}
	
	private void loadCachedClassifications() {
		// isEmpty is called with no null check, so the cache must return a list; an empty one
		// leaves the adapter as it is.
		ArrayList<LaundryClassficationOneEntity> oneLevel = LaundryClassificationCache.getLaundryClassificationLevelOne();
		
		if (!oneLevel.isEmpty()) {
			oneLevelAdapter.setDatas(oneLevel);
		}
	}
	
	/**
	 * The category request is queued on every call; the user-info request only for a logged-in
	 * user, so guests never see the order tip.
	 */
	@Override
	protected void initView() {
		getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_LOAD_CLASSIFICATION);
		if (UserSession.isLoggedIn()) {
			getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_USER_INFO_REQUEST);
		}
	}
	
	private View createEmptyView() {
		View v = getLayoutInflater().inflate(R.layout.laundry_classification_emptyview, null);
		emptyView = v.findViewById(R.id.list_emptyview);
		return v;
	}

	@Override
	public void initProtocol() {
		laundryRequest = new LevelOneListRequest();
		userInfoRequest = new GetMyMessageRequest();
	}
	
	@Override
	public void handleWorkThreadMessage(Message msg) {
		switch (msg.what) {
		case MSG_LOAD_CLASSIFICATION:
			// Errors go into oneLevelCallback with null, taking the same path as a failed response
			// so the loading view is still hidden.
			laundryRequest.execute(getActivity(), null, oneLevelCallback, new ErrorListener() {
				@Override
				public void onError(int protocolId, RequestError error) {
					oneLevelCallback.onSuccess(null);
				}
			});
			break;
		case MSG_USER_INFO_REQUEST:
			
			// The session's userId and token are sent; with no error listener, a failed request
			// posts nothing.
			HashMap<String, String> requestParams = new HashMap<String, String>();
			requestParams.put("userId", UserSession.getUserId());
			requestParams.put("token", UserSession.getUserToken());	
			userInfoRequest.execute(getActivity(), requestParams, userInfoCallback, null);
			break;
		default:
			break;
		}
	}

	@Override
	public void handleUIThreadMessage(Message msg) {
		switch (msg.what) {
		case MSG_LOAD_ONE_LEVEL_DONE:
			// Hidden before the null check, so failures also remove the loading view.
			loading_layout.hideLoadingView();
			ArrayList<LaundryClassficationOneEntity> oneLevel = (ArrayList<LaundryClassficationOneEntity>)msg.obj;
			if (oneLevel == null || oneLevel.isEmpty()) {
				return;	
			}
			// Only a non-empty list replaces the cache, so a failed load keeps the last good
			// categories; the booking button is made visible here only after such a load.
			LaundryClassificationCache.setLaundryClassificationLevelOne(oneLevel);
			btn_dry.setVisibility(View.VISIBLE);
			oneLevelAdapter.setDatas(oneLevel);
			break;
		case MSG_USER_INFO_TIPS:
			UserInfoMyInforMation u = (UserInfoMyInforMation) msg.obj;
			// A zero count or missing data leaves the tip in its previous state; this code never
			// hides it.
			if (u != null && u.laundryUnfinishNums > 0) {
				tv_right_btn_tips.setVisibility(View.VISIBLE);
				// Joining with an empty string yields text; the bare int would pick the
				// resource-id overload of setText.
				tv_right_btn_tips.setText(""+u.laundryUnfinishNums);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onSuccess(OrderformListResponse response) {
		if(response != null && response.isSuccess()){
			Message msg = getUIThreadHandler().obtainMessage(2147483646);
			if(response.data != null){
				msg.obj = response.data.list;
			}
			getUIThreadHandler().sendMessageAfterRemove(msg);
		}
	}
	
	@Override
	protected void onTitleBarLeftBtnClick(View v) {
		PageNavigator.openCommunityServiceTab(this);
	}
	
	@Override
	protected void onTitleBarRightBtnClick(View v) {
		openOrderList();
	}
	

	/**
	 * Logged-out users go to the login screen with a boolean flag whose key differs from the one
	 * openBooking sets.
	 */
	private void openOrderList() {
		if(UserSession.isLoggedIn()){
			PageNavigator.startLaundryOrderformList(this);
		} else {
			Bundle bundle = new Bundle();
			bundle.putBoolean("user_login_to_user_login_to_laundry_Orderform_List", true);
			startFragment(UserLoginFragment.class, bundle);
		}
	}
	
	
	private void openBooking() {
		if (UserSession.isLoggedIn()) {
			startFragment(LaundryBookingFragment.class, null);
		} else {
			Bundle bundle = new Bundle();
			bundle.putBoolean("user_login_to_login_to_laundry_booking_fragment", true);
			startFragment(UserLoginFragment.class, bundle);
		}
	}
	
	ThrottledClickListener dryClickListener = new ThrottledClickListener() {
		
		@Override
		public void onThrottledClick(View v) {
			if (v.getId() == R.id.btn_dry) {
				openBooking();
			}
		}
	};
	
	ThrottledItemClickListener gridItemClickListener = new ThrottledItemClickListener() {
		
		@Override
		public void onThrottledItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (parent.getId() == R.id.gv_laundry_classification_one) {
				LaundryClassficationOneEntity title = (LaundryClassficationOneEntity)oneLevelAdapter.getItem(position);
				if (title != null) {
					Bundle bundle = new Bundle();
					bundle.putString("catId", title.catId);
					bundle.putString("classfication_service_id", "1");
					startFragment(LaundryClassficationPriceListFragment.class, bundle);
				}
			}
		}
	};
	
	@Override
	public boolean onBackPressed() {
		PageNavigator.openCommunityServiceTab(this);
		return true;
	}

	@Override
	public void onDestroyView() {
		// Releases the banner piece created in onViewCreated.
		super.onDestroyView();
		bannerViewPiece.onDestroy();
	}
}
