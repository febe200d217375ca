/*
 * Lets the user rate one order. The header shows the courier's details with a courier rating and a
 * comment box, the goods list is rated through the adapter, and the footer holds delivery-speed
 * and attitude ratings. initView queues two work-thread requests: the goods list (what
 * Integer.MAX_VALUE) and the courier (REQUEST_COURIER). Their listeners post what 2147483646 and
 * MSG_COURIER_INFO to the UI-thread handler, which fills the adapter and the header. Pressing
 * confirm queues SUBMIT_EVALUATION, whose work-thread step reads every rating widget into one
 * request. On success it broadcasts, shows the points earned and closes the fragment.
 */
package com.ixtemex.android.app.orderform.evaluate;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.app.goods.goodsdetail.CourierInfoRequest;
import com.ixtemex.android.app.orderform.protocol.OrderformEvaluateListRequest;
import com.ixtemex.android.app.orderform.protocol.OrderformGoodsListRequest;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.Courier;
import com.ixtemex.android.common.entity.ShoppingcartGoods;
import com.ixtemex.android.common.response.CourierResponse;
import com.ixtemex.android.common.response.OrderformGoodsListResponse;
import com.ixtemex.android.common.response.UserIntegralChangeResponse;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.image.ImageManager;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.widget.loading.LoadingFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 订单评论
 */
public class OrderformEvaluateFragment extends IxtemexFragment implements View.OnClickListener,SuccessListener<OrderformGoodsListResponse>{
	private static final int REQUEST_COURIER = 1;
	private static final int MSG_COURIER_INFO = 2;
	private static final int SUBMIT_EVALUATION = 3;

	/**
	 * Kept so the footer can be shown once goods arrive. It starts out GONE.
	 */
	View footerView;
	OrderformEvaluateGoodsAdapter goodsAdapter;

	@InjectView(R.id.btn_confirm) Button btn_confirm;

	OrderformGoodsListRequest goodsApi;
	CourierInfoRequest courierApi;
	OrderformEvaluateListRequest submitApi;

	ImageView avatarView;
	ImageView levelView;
	TextView nameView;
	RatingBar scoreBar;
	EditText commentEdit;
	RatingBar deliverySpeedBar;
	RatingBar attitudeBar;
	@InjectView(android.R.id.list) protected ListView list;
	@InjectView(R.id.loading_layout) LoadingFrameLayout loading_layout;
	/**
	 * Set only from courier info. Until that has been shown it is null when an avatar click passes
	 * it on.
	 */
	private String deliveryManId;

	SuccessListener<CourierResponse> courierCallback = new SuccessListener<CourierResponse>() {
		@Override
		public void onSuccess(CourierResponse response) {
			if(response != null && response.isSuccess()){
				Message msg = getUIThreadHandler().obtainMessage(MSG_COURIER_INFO);
				if(response.data != null){
					msg.obj = response.data;
				}
				getUIThreadHandler().sendMessageAfterRemove(msg);
			}
		}
	};

	/**
	 * A null response is ignored. Success without data is treated like a failure and toasts
	 * response.error. The fragment finishes only after the broadcast and the toast.
	 */
	SuccessListener<UserIntegralChangeResponse> submitCallback = new SuccessListener<UserIntegralChangeResponse>() {
		@Override
		public void onSuccess(UserIntegralChangeResponse response) {
			if(response != null){
				if(response.isSuccess() && response.data != null){
					sendBroadcast("Action_Orderform_Evaluate_Success");
					// 显示用户所获积分
					ToastUtils.showToast(response.data.getPointsTxt);
					finishFragment();
				}else {
					ToastUtils.showLongToast(response.error);
				}
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.orderform_evaluate_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		enableSoftInputAdujustResize();
		setTitleBarText(R.string.title_orderform_evaluation);

		goodsAdapter = new OrderformEvaluateGoodsAdapter(getActivity());
		// Header and footer are added before setAdapter. Building them also assigns the widget
		// fields that the handlers read later.
		list.addHeaderView(createHeaderView());
		list.addFooterView(createFooterView());
		list.setAdapter(goodsAdapter);
		list.setDivider(null);
		list.setDividerHeight(0);

		btn_confirm.setText(getString(R.string.btn_evaluation_txt));
		btn_confirm.setOnClickListener(this);
		// Any touch on the list hides the keyboard. Exceptions are swallowed because
		// getCurrentFocus can be null; the return value comes from hideSoftInputFromWindow, or is
		// false when the keyboard could not be hidden this way, so the list still gets the touch.
		list.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				view.performClick();
				if (getActivity() != null) {
					try {
						InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
						return imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
					} catch (Exception e) {

					}
				}
				return false;
			}
		});
	}
	@Override
	protected void initView() {
		// Both loads start together and may finish in either order, because any UI message hides
		// the loading view.
		getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
		getWorkThreadHandler().sendEmptyMessage(REQUEST_COURIER);
	}

	private View createHeaderView(){
		View view = getLayoutInflater().inflate(R.layout.orderform_evaluate_list_header, null);
		avatarView = (ImageView) view.findViewById(R.id.iv_distribution_member);
		levelView = (ImageView) view.findViewById(R.id.iv_courier_level);
		nameView = (TextView) view.findViewById(R.id.tv_distribution_member_name);
		scoreBar = (RatingBar) view.findViewById(R.id.rb_distribution_member_score);
		commentEdit = (EditText) view.findViewById(R.id.et_distribution_member_evaluate_content);
		// An avatar tap goes to onClick, which opens this courier's comment list.
		avatarView.setOnClickListener(this);

		return view;
	}

	private View createFooterView(){
		footerView = getLayoutInflater().inflate(R.layout.orderform_evaluate_list_footer, null);
		footerView.setVisibility(View.GONE);
		deliverySpeedBar = (RatingBar) footerView.findViewById(R.id.rb_delivery_speed);
		attitudeBar = (RatingBar) footerView.findViewById(R.id.rb_attitude_towards);

		// Both footer ratings start at 5, so unless the user changes them they are submitted as
		// "5".
		deliverySpeedBar.setRating(5);
		attitudeBar.setRating(5);

		return footerView;
	}

	@Override
	public void initProtocol() {
		goodsApi = new OrderformGoodsListRequest();
		submitApi = new OrderformEvaluateListRequest();
		courierApi = new CourierInfoRequest();
	}

	@Override
	public void handleWorkThreadMessage(Message msg) {
		super.handleWorkThreadMessage(msg);
		if(msg.what == Integer.MAX_VALUE){
			HashMap<String, String> requestParams = new HashMap<String, String>();
			requestParams.put("userId", UserSession.getUserId());
			if(getArguments() != null){
				requestParams.put("orderCode", getArguments().getString("orderform_code"));
			}
			goodsApi.execute(getContext(), requestParams, this, null);
		}else if(msg.what == SUBMIT_EVALUATION){
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("userId", UserSession.getUserId());
			if(getArguments() != null){
				params.put("orderCode", getArguments().getString("orderform_code"));
			}
			// The per-goods ratings travel as one JSON string built by the adapter.
			params.put("goodsCommentJsonStr", goodsAdapter.buildEvaluateJson());
			// Widgets are read when this message is handled. Speed and service are truncated to
			// int (4.5 becomes "4"), while the courier rating is sent as the float's text (4.5
			// becomes "4.5", and 4 becomes "4.0").
			params.put("deliverySpeedPraise", String.valueOf((int) deliverySpeedBar.getRating()));
			params.put("servicePraise", String.valueOf((int) attitudeBar.getRating()));
			params.put("deliveryManComment", commentEdit.getText().toString());
			params.put("deliveryManPraise", scoreBar.getRating()+"");

			submitApi.execute(getContext(), params, submitCallback, null);

		}else if(msg.what == REQUEST_COURIER){
			HashMap<String, String> requestParams = new HashMap<String, String>();
			requestParams.put("userId", UserSession.getUserId());
			if(getArguments() != null){
				requestParams.put("orderCode", getArguments().getString("orderform_code"));
			}

			// The courier is looked up by user and order code only.
			courierApi.execute(getContext(), requestParams, courierCallback, null);
		}
	}

	@Override
	public void handleUIThreadMessage(Message msg) {
		super.handleUIThreadMessage(msg);
		// This runs for every UI message, so whichever of the two loads answers first removes the
		// loading view.
		loading_layout.hideLoadingView();
		if(msg.what == 2147483646){
			ArrayList<ShoppingcartGoods> goodsList = (ArrayList<ShoppingcartGoods>) msg.obj;
			// A null goods list leaves the adapter empty and keeps the footer, with its speed and
			// attitude bars, hidden.
			if(goodsList != null){
				goodsAdapter.setCartGoods(goodsList);
				goodsAdapter.notifyDataSetChanged();
				if(footerView != null){
					footerView.setVisibility(View.VISIBLE);
				}
			}
		} else if(msg.what == MSG_COURIER_INFO){
			Courier courier = (Courier) msg.obj;
			if(courier != null){
				// Stored for the avatar click, which passes it to the courier comment list.
				deliveryManId = courier.deliveryManId;
				ImageManager.getInstance(getContext(), R.drawable.ic_deliveryman_default).display(courier.deliveryManAvatar, avatarView);
				if(!TextUtils.isEmpty(courier.levelUrl)){
					getIxtemexImageLoader().display(courier.levelUrl, levelView);
				}
				nameView.setText(courier.deliveryManNickName);
				// The courier rating is reset to 0 rather than set to the average, so
				// submitComment refuses to send until the user picks a rating.
				scoreBar.setRating(0);
			}
		}
	}

	@Override
	public void onSuccess(OrderformGoodsListResponse response) {
		// Failed or null responses post nothing, so the list and footer stay as they are. Null
		// data posts a null list.
		if(response != null && response.isSuccess()){
			Message msg = getUIThreadHandler().obtainMessage(2147483646);
			if(response.data != null){
				msg.obj = response.data.goodsList;
			}
			getUIThreadHandler().sendMessageAfterRemove(msg);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			submitComment();
			break;
		case R.id.iv_distribution_member:
			// The keyboard is hidden before leaving. Navigation only happens when the fragment has
			// arguments.
			hideSoftInputMethed(commentEdit);
			if(getArguments() != null){
				String orderCode = getArguments().getString("orderform_code");
				PageNavigator.startCourierEvaluationList(this, orderCode,deliveryManId);
			}
			break;
		default:
			break;
		}
	}

	private void submitComment() {
		// Only the courier rating is checked here. The footer ratings and the goods ratings are
		// sent as they stand.
		if(scoreBar.getRating() == 0){
			ToastUtils.showLongToast(getString(R.string.tv_courier_no_comment));
		}else{
			getWorkThreadHandler().sendEmptyMessageAfterRemove(SUBMIT_EVALUATION);
		}
	}
}
