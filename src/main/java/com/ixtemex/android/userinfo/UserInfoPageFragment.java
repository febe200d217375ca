/*
 * Builds the user page: a ListView whose headers are the profile, order, laundry-order and account
 * pieces, separated by dividers, followed by the menu rows from UserInfoAdapter. requestMyInfo
 * hands a message to the work thread when logged in, the request's success callback posts the data
 * to the UI thread, and handleUIThreadMessage fills the pieces. Broadcasts, coupon changes and
 * tips updates trigger refreshes; the listeners added in onViewCreated are removed in
 * onDestroyView. A touch listener stretches the top background image when the list is at the top
 * and pulled down, and a timer shrinks it back on release.
 */
package com.ixtemex.android.userinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.evrozo.framework.core.util.DimenUtil;
import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.app.coupon.CouponChangeDispatcher;
import com.ixtemex.android.app.coupon.CouponChangeListener;
import com.ixtemex.android.app.update.CheckUpdateManager;
import com.ixtemex.android.common.community.AppSettings;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.UserInfoMyInforMation;
import com.ixtemex.android.common.response.UserInfoMyInforMationResponse;
import com.ixtemex.android.common.triggerevent.TriggerEventMapper;
import com.ixtemex.android.common.triggerevent.TriggerEventSender;
import com.ixtemex.android.listener.ThrottledItemClickListener;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.userinfo.accountandsecurity.MyAccountAndSecurityViewPiece;
import com.ixtemex.android.userinfo.accountandsecurity.personalinfo.avatar.AvatarHelper;
import com.ixtemex.android.userinfo.laundryorder.LaundryOrderViewPiece;
import com.ixtemex.android.userinfo.login.UserLoginFragment;
import com.ixtemex.android.userinfo.myinfo.MyInfoViewPiece;
import com.ixtemex.android.userinfo.myorderinfo.MyOrderViewPiece;
import com.ixtemex.android.userinfo.request.GetMyMessageRequest;
import com.ixtemex.android.userinfo.tips.TipsHelper;
import com.ixtemex.android.userinfo.tips.TipsListener;
import com.ixtemex.android.userinfo.tips.TipsManager;
import com.ixtemex.android.userinfo.tips.TipsResponse;

import java.util.HashMap;

public class UserInfoPageFragment extends IxtemexFragment {
	private static final String TAG = UserInfoPageFragment.class.getName();
	
	
	View myInfoView;
	@InjectView(android.R.id.list)
	ListView list;
	
	protected UserInfoAdapter adapter;//list item's adapter
	
	private MyInfoViewPiece myInfoPiece;//piece at top of the listview
	private MyOrderViewPiece myOrderPiece;//piece at top of the listview
	private MyAccountAndSecurityViewPiece accountPiece;
	/**
	 * Static, so it is shared by every instance: a recreated view shows or hides the laundry
	 * section from the last known state before the new request returns. It is cleared on logout.
	 */
	private static boolean hasLaundryOrder = false;
	private LaundryOrderViewPiece laundryPiece;
	private View laundryView;
	private View laundryRoot;
	
	private GetMyMessageRequest infoProtocol;
	
	public static final int MIN_HEIGHT_PLACEHOLDER = 300;
	public static final int MAX_PLACEHOLDER = 5;
	/**
	 * Upper bound for the pull-down stretch. MIN_SCALE is the resting size that the bounce-back
	 * returns to.
	 */
	public static final float MAX_SCALE = 1.5f;
	public static final float MIN_SCALE = 1f;
	/**
	 * Running bounce-back timer, or null when no animation is in progress; cancelScaleAnimation
	 * relies on the null check.
	 */
	private CountDownTimer bounceTimer;
	private DecelerateInterpolator interpolator;
	/**
	 * Window y of the header background when the list is scrolled to the very top. Stretching is
	 * only handled while the background sits at this y.
	 */
	private int statusBarTop;
	private int[] screenSize;
	private float myInfoHeight;
	private float myInfoWidth;
	/**
	 * Pointer y at the start of a drag. 0 means not yet set, and animateScaleBack resets it to 0.
	 */
	private float touchStartY;
	private float touchDeltaY;
	private final int DEFAULT_CODE=0;
	private final int ALT_CODE=1;
	
	
	private UserInfoMyInforMation myInfo = null;
	/**
	 * currentScale is the size applied now. startScale is the base that a drag adds to, or that
	 * the bounce-back shrinks from.
	 */
	private float currentScale =1f;
	private float startScale =1f;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.userinfo_page_fragment, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		myInfoPiece = new MyInfoViewPiece(this);
		myOrderPiece = new MyOrderViewPiece(this);
		accountPiece = new MyAccountAndSecurityViewPiece(this);
		laundryPiece = new LaundryOrderViewPiece(this);
		myInfoView = myInfoPiece.getContentView();
		// Header order is fixed as profile, divider, orders, laundry, account, divider. That gives
		// six headers before the menu rows, and the item click handler subtracts this count.
		list.addHeaderView(myInfoView);
		addDividerHeader(list);
		list.addHeaderView(myOrderPiece.getContentView());
		laundryView = laundryPiece.getContentView();
		laundryRoot = laundryView.findViewById(R.id.ll_Root);
		// The laundry section starts from the shared flag until the profile request reports the
		// real order count.
		if(!hasLaundryOrder){
			laundryRoot.setVisibility(View.GONE);
		}else{
			laundryRoot.setVisibility(View.VISIBLE);
		}
		
		list.addHeaderView(laundryView);
		list.addHeaderView(accountPiece.getContentView());
		addDividerHeader(list);
		
		// The tips and coupon listeners added here are removed in onDestroyView.
		TipsManager.getInstance().addListener(userInfoListener);
		TipsHelper.refreshTips();
		CouponChangeDispatcher.getInstance().addListener(couponListener);
		adapter = new UserInfoAdapter(getActivity());
		list.setDividerHeight(0);
		list.setAdapter(adapter);
		list.setOnItemClickListener(itemClickListener);
		
		// Loads the profile summary right away; nothing is sent when logged out.
		requestMyInfo();
		registerStatusReceiver();
		
		//touch & scale animation
		this.interpolator = new DecelerateInterpolator(1f);
		Rect rect = new Rect();
		// The top of the visible display frame is taken as the y the header background has when
		// the list is fully scrolled up.
		list.getWindowVisibleDisplayFrame(rect);
		this.statusBarTop = rect.top;
		this.screenSize = DimenUtil.getScreenSize(getContext());
		// Base size of the background image: the dimension resource gives the height, and the
		// width is the screen width.
		this.myInfoHeight = this.getResources().getDimensionPixelOffset(R.dimen.user_info_page_piece_myinfo_height);
		this.myInfoWidth = this.screenSize[0];
		list.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int []location = new int[2];
				myInfoPiece.iv_userinfo_top_view_bg.getLocationInWindow(location);
				// If the background is not at its topmost position, the list has been scrolled, so
				// the event is left to the list for normal scrolling.
				if (location[1]!=statusBarTop) {
					return false;
				}
				boolean intercept = false;
	            switch (event.getAction()) {
	            case MotionEvent.ACTION_DOWN:
	                {
	                    touchStartY = event.getY();
	                    cancelScaleAnimation();
	                }
	                break;
	            case MotionEvent.ACTION_MOVE:
	                {
	                    // A 0 start means no DOWN was recorded for this drag, for example when the
	                    // list only reached the top mid-gesture, so the first MOVE becomes the
	                    // starting point.
	                    if (touchStartY == 0) {
	                        touchStartY = event.getY();
	                        cancelScaleAnimation();
	                    }
	                    touchDeltaY = event.getY()-touchStartY;
	                    // Only downward drags stretch. Example: screen height 2000 px, drag 1000
	                    // px, startScale 1: 1000/2000 = 0.5, the decelerate curve gives 1 - 0.5² =
	                    // 0.75, so scale = 1 + 0.5 × 0.75 = 1.375, under the 1.5 cap. A 1080 px
	                    // wide image becomes 1485 px wide, and returning true keeps the list from
	                    // scrolling.
	                    if (!(touchDeltaY < 0)) {
	                        currentScale = (startScale + 0.5f * interpolator.getInterpolation(touchDeltaY / screenSize[1]));
	                        currentScale = Math.min(currentScale, MAX_SCALE);
	                        myInfoPiece.iv_userinfo_top_view_bg.setLayoutParams(new RelativeLayout.LayoutParams((int)(currentScale*myInfoWidth), (int)(currentScale*myInfoHeight)));
	                        intercept = true;
	                    }
	                }
	                break;
	            // Release always starts the shrink, even after an upward or zero drag, where it
	            // simply settles at scale 1.
	            case MotionEvent.ACTION_UP:
	                {
	                    animateScaleBack();
	                }
	                break;
	            }
	            return intercept;
			}
		});
	}
	
	/**
	 * Shrinks the background from the current scale to 1 over 300 ms, with a tick about every 5
	 * ms. The drag state is cleared first so the next MOVE starts fresh.
	 */
	private void animateScaleBack() {
        touchStartY = 0;
        touchDeltaY = 0;
        startScale = currentScale;
        bounceTimer = new CountDownTimer(300, 5) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: startScale 1.375 with 150 ms elapsed gives 150/300 = 0.5 and a curve
                // value of 0.75, so scale = 1.375 - 0.375 × 0.75 ≈ 1.094. The clamps keep the
                // image from dropping below its base size.
                currentScale = startScale - ((startScale - MIN_SCALE) * interpolator.getInterpolation((300 - millisUntilFinished)/300f));
                currentScale = Math.max(currentScale, MIN_SCALE);
                int rescaleWidth = (int)Math.max(myInfoWidth * currentScale, myInfoWidth);
                int rescaleHeight = (int)Math.max(myInfoHeight * currentScale, myInfoHeight);
                myInfoPiece.iv_userinfo_top_view_bg.setLayoutParams(new RelativeLayout.LayoutParams(rescaleWidth, rescaleHeight));
            }
            @Override
            public void onFinish() {
                // Snaps to the exact base size, since the last tick may not land exactly on the
                // end.
                currentScale = MIN_SCALE;
                startScale = MIN_SCALE;
                myInfoPiece.iv_userinfo_top_view_bg.setLayoutParams(new RelativeLayout.LayoutParams((int)myInfoWidth, (int)myInfoHeight));
                bounceTimer = null;
            }
        }.start();
    }
	
	/**
	 * Stops a running bounce-back when a new touch begins. The partly shrunk size is kept as the
	 * base so the image does not jump.
	 */
	private void cancelScaleAnimation() {
        if (bounceTimer != null) {
            bounceTimer.cancel();
            bounceTimer = null;
            startScale = currentScale;
        }
    }

	
	/**
	 * The divider is inflated without a parent, so no layout size from its XML is applied; the
	 * explicit list layout params give it the fixed divider height.
	 */
	@android.support.annotation.UiThread
	private void addDividerHeader(ListView list){
		View vDivider = LayoutInflater.from(getContext()).inflate(R.layout.common_divider_9, null);
		int height = getDimensionPixelSizeByHelper(R.dimen.commen_divider_9_height);
		vDivider.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
		list.addHeaderView(vDivider);
	}
	
    /**
     * Every handled action ends in requestMyInfo. On a login-status change the profile piece
     * refreshes first; when logged out, the order counts, tips and laundry section are cleared
     * here, because requestMyInfo sends nothing without a session.
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("Action_Unfinished_Orderform_Change".equals(intent.getAction())) {
                requestMyInfo();
            }
            else if ("action_login_status_change".equals(intent.getAction())) {
                myInfoPiece.refreshContent();
                if (!UserSession.isLoggedIn()) {
                    myOrderPiece.setOrderCounts(0, 0, 0);
                    TipsHelper.clearAll();
                    hasLaundryOrder = false;
                    laundryRoot.setVisibility(View.GONE);
                }
                requestMyInfo();
            }
            else if("action_Request_MyInfo_Data".equals(intent.getAction())){
            	requestMyInfo();
            }else if(intent.getAction().equals("IntegralExchange")){
            	requestMyInfo();
            }
        }
    };
	
	private void registerStatusReceiver() {
		IntentFilter filter = new IntentFilter();
        filter.addAction("Action_Unfinished_Orderform_Change");
        filter.addAction("action_login_status_change");
        filter.addAction("action_Request_MyInfo_Data");
        filter.addAction("IntegralExchange");
		registerReceiver(statusReceiver, filter);
	}
	
	/**
	 * A count change shows the new number at once, then reloads the full summary.
	 */
	private CouponChangeListener couponListener = new CouponChangeListener() {
        @Override
        public void onCouponsChanged() {
            requestMyInfo();
        }
        @Override
        public void onCouponCountChanged(int count) {
            myInfoPiece.setCouponNum(""+count);
            requestMyInfo();
        }
    };
    
    /**
     * Maps tips counts onto badges: pendingReview to the account piece, pendingDelivery and
     * pendingPay to the profile piece's two dots. The null checks cover calls that arrive before
     * the pieces exist.
     */
    private TipsListener userInfoListener = new TipsListener() {
        @Override
        public void onTipsUpdate(TipsResponse.TipsData data) {
            if (accountPiece != null) {
                accountPiece.setBadgeCount(data.pendingReview);
            }
            if (myInfoPiece != null) {
            	myInfoPiece.setIntegralDotCount(data.pendingDelivery);
                myInfoPiece.setCouponDotCount(data.pendingPay);
            }
        }
    };
	
    private ThrottledItemClickListener itemClickListener = new ThrottledItemClickListener() {
        @Override
        public void onThrottledItemClick(AdapterView<?> parent, View v, int position, long id) {
            // Positions include the six headers, so header taps are ignored and the rest are
            // shifted down. For example, position 6 is the first menu row, the invite item.
            if (position < list.getHeaderViewsCount()) return;
            UserInfoMenuItem userinfoitem = (UserInfoMenuItem) adapter.getItem(position-list.getHeaderViewsCount());
            // Invite and feedback check login first; when logged out only the login screen is
            // started.
            if (userinfoitem.title.equals(UserInfoMenuItem.myshare.title)//需要登录的分类
                    || userinfoitem.title.equals(UserInfoMenuItem.feedback.title)) {
                requireLogin();
                if (!UserSession.isLoggedIn()) return;
                // Opening the invite row clears the new-function flag and redraws the list, which
                // hides that row's dot.
                if (userinfoitem.title.equals(UserInfoMenuItem.myshare.title)) {
                    AppSettings.resetUsedNewFunction();
                    adapter.notifyDataSetChanged();
                }
            }
            startFragment(userinfoitem.targetFragment, null);
            // The event name is looked up from the clicked menu item.
            TriggerEventSender.sendViewEvent(getContext(), v, TriggerEventMapper.getEventName(userinfoitem), -1, null);
        }
    };
    
    /**
     * Receives the profile response. Only a successful response is passed on to the UI thread, as
     * message 1 carrying its data.
     */
    private SuccessListener<UserInfoMyInforMationResponse> infoCallback=new SuccessListener<UserInfoMyInforMationResponse>() {

		@Override
		public void onSuccess(UserInfoMyInforMationResponse response) {
			if(response!=null&&response.isSuccess())
			{
				Message msg = getUIThreadHandler().obtainMessage();
				msg.what=1;
				msg.obj=response.data;
				getUIThreadHandler().sendMessageAfterRemove(msg);
			}
		}
		
	};
	
	@Override
	public void initProtocol() {
		super.initProtocol();
		infoProtocol = new GetMyMessageRequest();
	
	}
	
	/**
	 * Message 0 moves the network call off the UI thread, and only a logged-in session sends it.
	 */
	private void requestMyInfo() {
		
		if(UserSession.isLoggedIn())
		{
			getWorkThreadHandler().sendEmptyMessage(0);
		}
		
	}
    
	@Override
	public void handleWorkThreadMessage(android.os.Message msg) {
		super.handleWorkThreadMessage(msg);
		if (msg.what == 0) {
			HashMap<String, String> requestParams = new HashMap<String, String>();
			
			requestParams.put("userId", UserSession.getUserId());
			requestParams.put("token", UserSession.getUserToken());
			// The session's user id and token form the request, and the result arrives in
			// infoCallback.
			infoProtocol.execute(getActivity(), requestParams, infoCallback, null);
		}
	}
	
	@Override
	public void handleUIThreadMessage(Message msg) {
		super.handleUIThreadMessage(msg);
		if(msg.what==2147483646)
		{
			
		}else if(msg.what==1)
		{
			// Fills the pieces from the profile data: coupon count, balance and points for the
			// summary, the three order counts, the avatar cache, and the laundry section, which is
			// shown when its order count is non-zero.
			myInfo = (UserInfoMyInforMation) msg.obj;
			if (myInfo != null)
			{
				myInfoPiece.updateSummary("" + myInfo.couponNums, myInfo.balance, "" + myInfo.totalPoints);
				myOrderPiece.setOrderCounts(myInfo.needPayNums, myInfo.needTakeNums, myInfo.needEvaluateNums);
				AvatarHelper.cacheRemoteAvatar(getContext(), myInfo.portraitURL);
				if((myInfo.laundryOrderNums)==0){
					laundryRoot.setVisibility(View.GONE);
				}else{
					hasLaundryOrder = true;
					laundryRoot.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	/**
	 * Opens the login screen when logged out and does nothing otherwise. The caller checks the
	 * session again afterwards.
	 */
	private void requireLogin() {
		if (!UserSession.isLoggedIn()) {
			startFragment(UserLoginFragment.class, null);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unregisterReceiver(statusReceiver);
		CheckUpdateManager.getInstance().setPromptEnabled(false);
		TipsManager.getInstance().removeListener(userInfoListener);
        CouponChangeDispatcher.getInstance().removeListener(couponListener);
	}
	
	@Override
	public boolean hasTransactAnimate() {
		return false;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(statusReceiver);
		myInfoPiece.onDestroy();
		myOrderPiece.onDestroy();
		accountPiece.onDestroy();
		laundryPiece.onDestroy();
		
	}

}
