/*
 * Login screen that checks the phone number and password, sends the login request on a worker
 * thread, stores the session, and then routes the user onward according to boolean flags in its
 * arguments. Work is split by message codes: network calls run in handleWorkThreadMessage, and
 * their callbacks post results to handleUIThreadMessage, which updates progress and navigation. On
 * the fast order form path the chain is address query, address pick, order confirmation, then the
 * confirm page or the address entry form. A broadcast receiver registered with the view and
 * unregistered in onDestroyView lets other code close this screen.
 */
package com.ixtemex.android.userinfo.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.evrozo.framework.core.widget.FocusInDescendantsScrollView;
import com.ixtemex.android.R;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.app.orderform.confirm.OrderformConfirmFragment;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.DeliveryAddress;
import com.ixtemex.android.common.response.DeliveryAddressResponse;
import com.ixtemex.android.common.response.OrderformConfirmResponse;
import com.ixtemex.android.common.response.UserAccountResponse;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.common.util.ViewStyleUtil;
import com.ixtemex.android.communityservice.laundry.booking.LaundryBookingFragment;
import com.ixtemex.android.communityservice.laundry.classfication.LaundryClassficationFragment;
import com.ixtemex.android.listener.SimpleTextWatcher;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.parent.activity.AbstractIxtemexActivity;
import com.ixtemex.android.placeorder.OrderChangeFlow;
import com.ixtemex.android.shoppingcart.ShoppingcartHelper;
import com.ixtemex.android.userinfo.accountandsecurity.deliveryaddress.DeliveryAddressUtil;
import com.ixtemex.android.userinfo.accountandsecurity.deliveryaddress.UserInfoModifyOrAddDeliveryAddressFragment;
import com.ixtemex.android.userinfo.findpassword.UserFindPasswordFragment;
import com.ixtemex.android.userinfo.register.UserRegisterFragment;
import com.ixtemex.android.userinfo.request.LoginRequest;
import com.ixtemex.android.widget.CleanableEditText;
import com.ixtemex.android.widget.PasswordViewer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 用户登录
 * 
 * @see {@link R.layout#user_login_fragment}
 */
public class UserLoginFragment extends IxtemexFragment implements View.OnClickListener, SuccessListener<UserAccountResponse>,
		CleanableEditText.OnCleanEditTextFocusChangeListener {
	/**
	 * MSG_CONFIRM_ORDER and MSG_QUERY_ADDRESS go to the worker handler and the others to the UI
	 * handler. The login request uses Integer.MAX_VALUE on the worker side, and the plain-login
	 * finish uses 2147483646 on the UI side, both outside this range.
	 */
	private static final int MSG_CONFIRM_ORDER = 0x01;
	private static final int MSG_ORDER_CONFIRMED = 0x02;
	private static final int MSG_TO_COUPON_LIST = 0x03;
	private static final int MSG_FINISH = 0x04;
	private static final int MSG_TO_LAUNDRY_CLASSIFICATION = 0x05;
	private static final int MSG_TO_LAUNDRY_BOOKING = 0x06;
	private static final int MSG_QUERY_ADDRESS = 0x07;
	private static final int MSG_ADDRESS_LOADED = 0x08;
	private static final int MSG_ORDER_CONFIRM_FAILED = 0x09;

	private static final String TAG = UserLoginFragment.class.getName();

	@InjectView(R.id.et_user_name)
	CleanableEditText et_user_name;

	@InjectView(R.id.et_password)
	CleanableEditText et_password;

	@InjectView(R.id.btn_pwd_switch)
	PasswordViewer btn_pwd_switch;

	@InjectView(R.id.tv_register)
	TextView tv_register;

	@InjectView(R.id.btn_login)
	Button btn_login;

	@InjectView(R.id.sv_layout_container)
	FocusInDescendantsScrollView sv_layout_container;

	/**
	 * Filled from argument booleans in onViewCreated and left false when there are no arguments.
	 * onSuccess checks them in a fixed order, so the first true flag wins.
	 */
	private boolean fromFastOrderForm = false;
	private boolean fromWeb = false;

	// 跳转到安卓原生页面
	private boolean toCouponList = false;
	private boolean toCommentList = false;
	private boolean toLaundryOrderList = false;
	private boolean toLaundryBooking = false;


	/**
	 * Created in initProtocol; the worker login message calls execute on it with this fragment as
	 * the result listener.
	 */
	LoginRequest loginService;

	/**
	 * Chosen in onAddressListLoaded and passed to the confirm data and to the failure handler; it
	 * stays null until the fast order path has loaded addresses.
	 */
	DeliveryAddress selectedAddress;

	/**
	 * Runs after the worker query started by MSG_QUERY_ADDRESS. A null or failed response opens
	 * address selection with the original arguments, and a success without data stops here with
	 * nothing posted. Otherwise the list goes to the UI thread as MSG_ADDRESS_LOADED.
	 */
	private SuccessListener<DeliveryAddressResponse> deliveryAddressCallback = new SuccessListener<DeliveryAddressResponse>() {
		@Override
		public void onSuccess(DeliveryAddressResponse response) {
			// 判断收货地址是否已加载成功，没有加载成功则跳转到收货地址页面
			if (response == null || !response.isSuccess()) {
				PageNavigator.startAddressSelect(getIxtemexFragment(), getArguments(), true);
				return;
			}

			// 判断地址信息
			if (response.data == null) {
				return;
			}

			Message msg = getUIThreadHandler().obtainMessage(MSG_ADDRESS_LOADED);
			msg.obj = response.data.list;
			getUIThreadHandler().sendMessageAfterRemove(msg);
		}
	};

	/**
	 * Splits the confirmation result into success and failure UI messages. A null response posts
	 * MSG_ORDER_CONFIRMED without data, which only hides the progress dialog.
	 */
	SuccessListener<OrderformConfirmResponse> orderConfirmCallback = new SuccessListener<OrderformConfirmResponse>() {
		@Override
		public void onSuccess(OrderformConfirmResponse response) {
			if (response != null) {
				if (response.isSuccess()) {
					Message msg = getUIThreadHandler().obtainMessage(MSG_ORDER_CONFIRMED);
					msg.obj = response;
					getUIThreadHandler().sendMessageAfterRemove(msg);
				} else {
					Message msg = getUIThreadHandler().obtainMessage(MSG_ORDER_CONFIRM_FAILED);
					msg.obj = response;
					getUIThreadHandler().sendMessageAfterRemove(msg);
				}
			} else {
				getUIThreadHandler().sendEmptyMessageAfterRemove(MSG_ORDER_CONFIRMED);
			}
		}
	};

	/**
	 * Shared by both fields, so an edit to either one re-checks both. For example, a filled
	 * username with an empty password keeps the login button styled as disabled; once both hold
	 * text it is styled as enabled.
	 */
	SimpleTextWatcher loginTextWatcher = new SimpleTextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {
			// 监听到用户名输入框和密码输入框都不为空，激活登录按钮
			if (TextUtils.isEmpty(et_password.getText()) || TextUtils.isEmpty(et_user_name.getText())) {
				ViewStyleUtil.styleRegisterButton(getContext(), btn_login, false);
			} else {
				ViewStyleUtil.styleRegisterButton(getContext(), btn_login, true);

			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The view returned by super is not used; the login layout is inflated without a parent.
		return inflater.inflate(R.layout.user_login_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		enableSoftInputAdujustResize();
		setTitleBarText(R.string.title_user_login);
		setTitleBarRightTextViewVisible(true);
		setTitleBarRightTextViewText(R.string.user_account_text_find_password);

		btn_login.setOnClickListener(this);
		tv_register.setOnClickListener(this);
		btn_pwd_switch.bindEditText(et_password);
		et_password.addTextChangedListener(loginTextWatcher);
		et_user_name.addTextChangedListener(loginTextWatcher);
		// Starts disabled because both fields are still empty here; the watcher restyles it as the
		// user types.
		ViewStyleUtil.styleRegisterButton(getContext(), btn_login, false);

		// A missing key reads as false, so a bundle without these keys behaves like no arguments.
		if (getArguments() != null) {
			fromFastOrderForm = getArguments().getBoolean("user_login_from_fast_orderform");
			toCouponList = getArguments().getBoolean("user_login_to_coupon_list");
			toLaundryOrderList = getArguments().getBoolean("user_login_to_user_login_to_laundry_Orderform_List");
			toCommentList = getArguments().getBoolean("user_login_to_comment_list");
			toLaundryBooking = getArguments().getBoolean("user_login_to_login_to_laundry_booking_fragment");

			fromWeb = getArguments().getBoolean("key_user_login_from_web");
		}

		if (isFromFastOrderForm()) {
			// INVISIBLE hides registration on the fast order form path while the layout keeps its
			// space.
			tv_register.setVisibility(View.INVISIBLE);
		}

		// With a stored username only the password is left to type, so focus goes there; initView
		// fills in the name.
		if (!TextUtils.isEmpty(UserSession.getUsername())) {
			et_password.requestFocus();
		} else {
			et_user_name.requestFocus();
		}

		// Paired with unregisterReceiver in onDestroyView; a FinishAction broadcast then removes
		// this fragment.
		IntentFilter filter = new IntentFilter();
		filter.addAction(FinishAction);
		registerReceiver(finishReceiver, filter);
	}

	@Override
	protected void initView() {
		if (!TextUtils.isEmpty(UserSession.getUsername())) {
			et_user_name.setText(UserSession.getUsername());
			showSoftInputMethed(et_password);
		} else {
			showSoftInputMethed(et_user_name);
		}
		et_user_name.setCleanEditTextFocusChangeListener(this);
		et_password.setCleanEditTextFocusChangeListener(this);
		ViewStyleUtil.scrollToBottom(sv_layout_container);
	}

	@Override
	public void initProtocol() {
		loginService = new LoginRequest();
	}

	private boolean isFromFastOrderForm() {
		return fromFastOrderForm;
	}

	private boolean isToCouponList() {
		return toCouponList;
	}


	private boolean isFromWeb() {
		return fromWeb;
	}

	@Override
	public void handleWorkThreadMessage(Message msg) {
		super.handleWorkThreadMessage(msg);
		switch (msg.what) {
		// Login request: reads loginName and loginPwd from the current field text on the worker
		// thread and sends them; the result arrives in onSuccess.
		case Integer.MAX_VALUE:
			HashMap<String, String> requestParams = new HashMap<String, String>();
			requestParams.put("loginName", et_user_name.getText().toString());
			requestParams.put("loginPwd", et_password.getText().toString());

			loginService.execute(getContext(), requestParams, this, null);

			break;

		case MSG_CONFIRM_ORDER:
			// Confirms the order from the arguments; the result returns through
			// orderConfirmCallback.
			OrderChangeFlow.confirmOrder(getArguments(), orderConfirmCallback, getContext());
			break;
		case MSG_QUERY_ADDRESS:
			DeliveryAddressUtil.queryDeliveryAddress(getContext(), deliveryAddressCallback);
			break;
		default:
			break;
		}
	}

	@Override
	public void handleUIThreadMessage(Message msg) {
		super.handleUIThreadMessage(msg);
		switch (msg.what) {
		// Reached on success and also on a null confirm response. Progress is hidden either way,
		// but only a response with data moves on. The arguments bundle receives the confirm data
		// and selectedAddress, then goes to the confirm page if the response has a delivery
		// address, or else to the address form flagged without_delivery_address.
		case MSG_ORDER_CONFIRMED:
			IxtemexApplication.hideProgress();
			if (msg.obj != null) {
				OrderformConfirmResponse response = (OrderformConfirmResponse) msg.obj;
				if (response != null && response.data != null) {
					Bundle bundle = getArguments();
					ShoppingcartHelper.putOrderformConfirmData(bundle, response, selectedAddress);

					if (response.data.hasDeliveryAddress()) {
						startFragmentBeforeRemoveSelf(OrderformConfirmFragment.class, bundle);
					} else {
						bundle.putBoolean("without_delivery_address", true);
						startFragmentBeforeRemoveSelf(UserInfoModifyOrAddDeliveryAddressFragment.class, bundle);
					}
				}
			}
			break;
		case MSG_TO_COUPON_LIST:
			PageNavigator.startCouponListForTab(getIxtemexFragment(), true, "");
			break;
		case MSG_FINISH:
			finishFragment();
			break;
		case MSG_ADDRESS_LOADED:
			// The list posted by deliveryAddressCallback from response.data.list.
			ArrayList<DeliveryAddress> consingeelist = (ArrayList<DeliveryAddress>) msg.obj;
			onAddressListLoaded(consingeelist);
			break;
		// Reached when toLaundryOrderList was set.
		case MSG_TO_LAUNDRY_CLASSIFICATION:
			startFragmentBeforeRemoveSelf(LaundryClassficationFragment.class, null);
			break;
		case MSG_TO_LAUNDRY_BOOKING:
			startFragmentBeforeRemoveSelf(LaundryBookingFragment.class, null);
			break;
		case MSG_ORDER_CONFIRM_FAILED:
			IxtemexApplication.hideProgress();
			OrderChangeFlow.handleConfirmFailure(getContext(), this, (OrderformConfirmResponse) msg.obj, selectedAddress, false);
			break;
		// Posted by onSuccess when no routing flag is set, so a plain login just closes this
		// screen.
		case 2147483646:
			finishFragment();
			break;
		default:
			break;
		}
	}

	private void saveLoginInfo(UserAccountResponse response) {
		// The status-change broadcast is sent before the session is stored, and it is sent even
		// when response is null. Only a non-null response logs in and merges the cart, using the
		// typed name and the returned token, user id and phone number.
		sendBroadcast("action_login_status_change");
		if (response != null) {
			UserSession.loginAndMergeCart(et_user_name.getText().toString(), response.data.token, response.data.userId,
					response.data.phoneNumber);
		}
	}

	/**
	 * 加载地址信息完成
	 * @param consingeelist
	 */
	private void onAddressListLoaded(ArrayList<DeliveryAddress> consingeelist) {
		// If an address fits, progress is shown and the worker confirms the order. Otherwise the
		// loaded list is added to the arguments under key_address_list, and address selection
		// opens.
		selectedAddress = DeliveryAddressUtil.findAddressForCurrentCell(consingeelist);
		if (selectedAddress != null) {
			IxtemexApplication.showProgress(getContext(), getString(R.string.shoppingcart_loading_tips));
			getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_CONFIRM_ORDER);
		} else {
			Bundle bundle = getArguments();
			bundle.putSerializable("key_address_list", consingeelist);
			PageNavigator.startAddressSelect(getIxtemexFragment(), bundle, true);
		}

	}

	/**
	 * Login result. On failure, response.error is shown when a response is present.
	 */
	@Override
	public void onSuccess(UserAccountResponse response) {
		// The progress shown by onClick is hidden first, whatever the outcome; on success the
		// nickname is saved before the session.
		IxtemexApplication.hideProgress();

		if (response != null && response.isSuccess()) {

			UserSession.saveNickname(response.data.nickName);
			saveLoginInfo(response);

			// The flag order decides the route: fast order form, coupon list, comment list,
			// laundry classification, laundry booking, or else finish. For example, with both
			// toCouponList and toLaundryBooking true, only the coupon list opens. A failed
			// response shows its error text, and a null one shows nothing.
			if (isFromFastOrderForm()) {
				ToastUtils.showToast("登录成功，正在为您确认订单...");
				getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_QUERY_ADDRESS);
			} else if (isToCouponList()) {
				getUIThreadHandler().sendEmptyMessage(MSG_TO_COUPON_LIST);
			} else if (toCommentList) {
				// 评论
				getUIThreadHandler().sendEmptyMessage(MSG_FINISH);
			} else if (toLaundryOrderList) {
				// 洗衣
				getUIThreadHandler().sendEmptyMessage(MSG_TO_LAUNDRY_CLASSIFICATION);
			} else if (toLaundryBooking){
				// 洗衣预约
				getUIThreadHandler().sendEmptyMessage(MSG_TO_LAUNDRY_BOOKING);
			} else {
				getUIThreadHandler().sendEmptyMessageAfterRemove(2147483646);
			}

		} else if (response != null) {
			ToastUtils.showMessage(response.error);
		}
	}

	@Override
	public void onClick(View v) {

		// The offline check comes first, so neither register nor login runs without a network.
		if (ToastUtils.showNoNetworkIfOffline()) {
			return;
		}

		if (v.getId() == R.id.tv_register) {
			startFragment(UserRegisterFragment.class, null);
		} else if (v.getId() == R.id.btn_login) {

			// The && stops at the first failed check, so only one toast appears: a bad mobile
			// number is reported before the password is checked for emptiness.
			if (UserSession.checkMobileOrToast(et_user_name.getText().toString(),
					getActivity().getString(R.string.phone_num_not_right))
					&& UserSession.checkNotEmptyOrToast(et_password.getText().toString(), R.string.login_pwd_is_null)) {

				// Shown here and hidden in onSuccess once the worker request completes.
				IxtemexApplication.showProgress(getContext(), "正在登录…");

				getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);

			}

		}
	}

	@Override
	protected void onTitleBarRightBtnClick(View v) {
		super.onTitleBarRightBtnClick(v);
		// The right title text was set to find password in onViewCreated, and clicking it opens
		// that page.
		startFragment(UserFindPasswordFragment.class, null);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unregisterReceiver(finishReceiver);
	}

	BroadcastReceiver finishReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only FinishAction, the single action in the registered filter, removes the fragment,
			// and it does so asynchronously.
			if (FinishAction.equals(intent.getAction())) {
				removeSelfAsync();
			}
		}
	};

	private static final String FinishAction = "action_finish_UserLoginFragment";

	@Override
	public AbstractIxtemexActivity.FragmentOp getTransactMode() {
		return AbstractIxtemexActivity.FragmentOp.Replace;
	}

	@Override
	public void setFoucsChange(View v, boolean hasFocus) {
		// Acts only on focus gain: the listed ids scroll the container to its bottom, as initView
		// does once at start.
		if (hasFocus) {
			switch (v.getId()) {
			case R.id.et_phone_number:
			case R.id.et_password:
				ViewStyleUtil.scrollToBottom(sv_layout_container);
				break;

			default:
				break;
			}
		}
	}

	@Override
	protected long getFinishFragmentDelayedTime() {
		return 200;
	}

}
