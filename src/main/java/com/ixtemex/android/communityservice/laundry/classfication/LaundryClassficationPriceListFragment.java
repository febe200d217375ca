/*
 * Shows the laundry price list for one service and lets the user book or open their orders.
 * Loading runs as a chain of messages: initView posts msgLoad to the work thread, which sends the
 * ServiceListRequest. Its success callback posts msgShowList to the UI thread, which caches the
 * categories, hands them to the adapter and expands every group, selecting the one whose catId
 * came in the arguments. A separate callback posts msgUserInfo to show an unfinished-order count.
 * Booking and the order list both open the login page first when no user session exists.
 */
package com.ixtemex.android.communityservice.laundry.classfication;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.evrozo.framework.core.network.error.RequestError;
import com.evrozo.framework.core.network.listener.ErrorListener;
import com.ixtemex.android.R;
import com.ixtemex.android.common.community.LaundryClassificationCache;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.UserInfoMyInforMation;
import com.ixtemex.android.common.response.UserInfoMyInforMationResponse;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.communityservice.laundry.booking.LaundryBookingFragment;
import com.ixtemex.android.communityservice.laundry.entity.LaundryClassficationTwoEntity;
import com.ixtemex.android.communityservice.laundry.entity.LaundryPriceListGroup;
import com.ixtemex.android.communityservice.laundry.request.ServiceListRequest;
import com.ixtemex.android.communityservice.laundry.response.LaundryClassficationTwoResponse;
import com.ixtemex.android.listener.ThrottledClickListener;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.userinfo.login.UserLoginFragment;
import com.ixtemex.android.widget.loading.LoadingLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class LaundryClassficationPriceListFragment extends IxtemexFragment {

	private static final String TAG = LaundryClassficationPriceListFragment.class.getName();
	
	@InjectView(R.id.listview)
	ExpandableListView mListView;
    @InjectView(R.id.btn_book)
    Button btn_book;
	@InjectView(R.id.ll_loading_layout)
    LoadingLinearLayout loading_layout;
	@InjectView(R.id.tv_right_btn_tips)
	TextView tv_right_btn_tips;
	
	ServiceListRequest request;
	
	LaundryClassficationPriceListAdapter adapter;

	/**
	 * Message codes shared by both handlers: msgLoad is 1, msgShowList 2, msgReserved 3 and
	 * msgUserInfo 4. handleWorkThreadMessage acts only on msgLoad, and handleUIThreadMessage only
	 * on msgShowList and msgUserInfo.
	 */
	private final int msgLoad = 1;
	private final int msgShowList = msgLoad + 1;
    private final int msgReserved = msgShowList +1;
	private final int msgUserInfo = msgReserved + 1;

    /**
     * Replaced in onViewCreated by the catId argument. It picks which group is selected, not which
     * data is requested, since requestTwoLevelData always sends "0".
     */
    public String catId = "0";

	/**
	 * Returning true consumes the click, so tapping a group header never collapses or expands it;
	 * every group is expanded in code instead.
	 */
	ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener() {
		
		@Override
		public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
				long id) {
			
			return true;
		}
	};
	
	private SuccessListener<UserInfoMyInforMationResponse> userInfoCallback = new SuccessListener<UserInfoMyInforMationResponse>() {

		@Override
		public void onSuccess(UserInfoMyInforMationResponse response) {
			// Only a successful response reaches the UI thread; any other result is dropped, and
			// the count view keeps its current state.
			if (response != null && response.isSuccess()) {
				Message msg = getUIThreadHandler().obtainMessage();
				msg.what = msgUserInfo;
				msg.obj = response.data;
				getUIThreadHandler().sendMessageAfterRemove(msg);
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.laundry_classification_price_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		setTitleBarText(R.string.title_laundry_classification_price_center);
		setTitleBarLeftBtnResource(R.drawable.title_bar_btn_back);
		setTitleBarLeftBtnVisible(true);

		// The adapter starts empty and is filled only when msgShowList arrives.
		adapter = new LaundryClassficationPriceListAdapter(getContext());
		mListView.setAdapter(adapter);
		mListView.setGroupIndicator(null);
		mListView.setOnGroupClickListener(groupClickListener);
		btn_book.setOnClickListener(bookClickListener);
		// Both values come from the arguments and overwrite the field defaults, so the fragment
		// needs arguments by this point.
		catId = getArguments().getString("catId");
		serviceId = getArguments().getString("classfication_service_id");
	}

	@Override
	protected void initView() {
		requestTwoLevelData();
	}

	@Override
	public void initProtocol() {
		request = new ServiceListRequest();
	}

	@Override
	public void handleWorkThreadMessage(Message msg) {
		switch (msg.what) {
		case msgLoad:
            // Runs on the work thread; the loading layout posts the change to the UI thread.
            loading_layout.showLoadingView();
			// This local catId is the "0" set by requestTwoLevelData, and it shadows the field of
			// the same name.
			String catId = (String) msg.obj;
			if (catId != null) {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("catId", catId);
				params.put("serviceId", serviceId);
				// A request error is routed into the success callback with null, which takes its
				// failure branch and hides the loading view.
				request.execute(getContext(), params, twoLevelCallback, new ErrorListener() {
					@Override
					public void onError(int protocolId, RequestError error) {
						twoLevelCallback.onSuccess(null);
					}
				});
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void handleUIThreadMessage(Message msg) {
		switch (msg.what) {
		case msgShowList:
            loading_layout.hideLoadingView();

			@SuppressWarnings("unchecked")
			ArrayList<LaundryClassficationTwoEntity> entities = (ArrayList<LaundryClassficationTwoEntity>) msg.obj;
			// The list is cached under key "0" before the empty check, so a null or empty result
			// is cached too.
			LaundryClassificationCache.setLaundryClassificationLevelTwo("0", entities);

			if (entities != null && !entities.isEmpty()) {
				adapter.setTwoLevelEntities(entities);
				int position = 0;
				// Walking the groups through getGroup also fills the adapter's group cache. Each
				// group is expanded, and the last group whose catId matches the argument becomes
				// the selected one.
				for (int i = 0; i < adapter.getGroupCount(); i++) {
					LaundryPriceListGroup group = (LaundryPriceListGroup) adapter.getGroup(i);
					mListView.expandGroup(i);
					if (group != null && this.catId.equals(group.catId))
						position = i;
				}
				// Index 0 is also the value when nothing matches, so a match at the first group
				// sets no selection.
				if (position != 0)
					mListView.setSelectedGroup(position);
				adapter.notifyDataSetChanged();
			}
			break;
		case msgUserInfo:
			UserInfoMyInforMation data = (UserInfoMyInforMation) msg.obj;
			// The count is shown only when it is positive. Zero or missing data leaves the view's
			// visibility as it was.
			if (data != null && data.laundryUnfinishNums > 0) {
                tv_right_btn_tips.setVisibility(View.VISIBLE);
				tv_right_btn_tips.setText("" + data.laundryUnfinishNums);
			}
			break;
		default:
			break;
		}
	}

	private void requestTwoLevelData(){
		Message msg = getWorkThreadHandler().obtainMessage(msgLoad);
		msg.obj = "0";
		getWorkThreadHandler().sendMessageAfterRemove(msg);
	}
	
	SuccessListener<LaundryClassficationTwoResponse> twoLevelCallback = new SuccessListener<LaundryClassficationTwoResponse>() {

		@Override
		public void onSuccess(LaundryClassficationTwoResponse response) {
			// Failed or empty responses post nothing; the loading view is hidden and the cache kept.
			if (response != null && response.isSuccess() && response.data != null) {
				Message msg = getUIThreadHandler().obtainMessage(msgShowList, response.data);
				getUIThreadHandler().sendMessageAfterRemove(msg);
			} else {
				loading_layout.hideLoadingView();
			}
		}
	};

	@Override
	protected void onTitleBarLeftBtnClick(View view) {
		finishFragment();
	}
	
	@Override
	protected void onTitleBarRightBtnClick(View view) {
		openOrderList();
	}

	/**
	 * Without a session, the login page opens with a flag in its arguments instead of the order
	 * list.
	 */
	private void openOrderList(){
		if (UserSession.isLoggedIn()) {
			PageNavigator.startLaundryOrderformList(this);
		}else{
			Bundle cargs = new Bundle();
            cargs.putBoolean("user_login_to_user_login_to_laundry_Orderform_List", true);
			startFragment(UserLoginFragment.class, cargs);
		}
	}

    ThrottledClickListener bookClickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
            if (v.getId() == R.id.btn_book) {
                openBooking();
            }
        }
    };

    /**
     * This default is used only until onViewCreated reads classfication_service_id; the value is
     * sent with every load request.
     */
    private String serviceId = "1";

    /**
     * Uses the same login check as openOrderList, with its own flag key. The booking page is
     * started without arguments.
     */
    private void openBooking() {
        if (UserSession.isLoggedIn()) {
            startFragment(LaundryBookingFragment.class, null);
        } else {
            Bundle cargs = new Bundle();
            cargs.putBoolean("user_login_to_login_to_laundry_booking_fragment", true);
            startFragment(UserLoginFragment.class, cargs);
        }
    }

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
