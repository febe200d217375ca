/*
 * Drives the order confirmation screen: the cart goods are listed between an address header, an
 * options header and a price footer, and the user picks payment type, coupon, account balance,
 * invoice title and delivery time before submitting. Network work is posted as messages to a
 * worker-thread handler, and the request callbacks post their results back to a UI-thread handler
 * that updates prices, dialogs and navigation. Submitting sets pendingCommit and opens the
 * delivery-time dialog, loading the time list first when needed; confirming that dialog sends the
 * commit request, and its response leads to the success page or to the online payment list. Using
 * the balance is a second chain: a recalculation request, then a payment-password popup, then a
 * check that yields the pay token sent with the order. Broadcasts for address, coupon and
 * account-status changes feed back into both chains.
 */
package com.ixtemex.android.app.orderform.confirm;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.error.RequestError;
import com.evrozo.framework.core.network.listener.ErrorListener;
import com.evrozo.framework.core.network.listener.SuccessListener;
import com.evrozo.framework.core.util.CollectionUtils;
import com.ixtemex.android.R;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.app.community.CommunityManager;
import com.ixtemex.android.app.community.CommunityRecordList;
import com.ixtemex.android.app.coupon.CouponTab;
import com.ixtemex.android.app.coupon.request.CalculateMoneyWithCouponRequest;
import com.ixtemex.android.app.orderform.buysuccess.OrderformBuySuccessFragment;
import com.ixtemex.android.app.orderform.protocol.OrderformCommitRequest;
import com.ixtemex.android.app.pay.OnlinePaymentListFragment;
import com.ixtemex.android.app.pay.PayType;
import com.ixtemex.android.common.community.AppSettings;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.dao.Community;
import com.ixtemex.android.common.entity.Coupon;
import com.ixtemex.android.common.entity.DeliveryAddress;
import com.ixtemex.android.common.entity.DeliveryDate;
import com.ixtemex.android.common.entity.DeliveryTime;
import com.ixtemex.android.common.entity.DeliveryTimeInfo;
import com.ixtemex.android.common.entity.PlaceOrderResponseData;
import com.ixtemex.android.common.entity.ShoppingcartGoods;
import com.ixtemex.android.common.response.CaculMoneyWithCouponResponse;
import com.ixtemex.android.common.response.DeliveryTimeResponse;
import com.ixtemex.android.common.response.OrderformCommitResponse;
import com.ixtemex.android.common.response.SimpleVertifyResponse;
import com.ixtemex.android.common.triggerevent.TriggerEventSender;
import com.ixtemex.android.common.util.AppUtil;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.listener.ThrottledClickListener;
import com.ixtemex.android.listener.ViewClickCallback;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.parent.dialog.ConfirmDialog;
import com.ixtemex.android.parent.dialog.ListDialog;
import com.ixtemex.android.placeorder.OrderChangeFlow;
import com.ixtemex.android.shoppingcart.ShoppingcartHelper;
import com.ixtemex.android.userinfo.request.CheckPaysystemPasswordRequest;
import com.ixtemex.android.widget.PriceText;
import com.ixtemex.android.widget.IxtemexPullToRefreshListView;
import com.ixtemex.android.widget.digitalkeyboard.DigitalKeyboard;
import com.ixtemex.android.widget.gridpasswordview.OnKeyboardShowListener;
import com.ixtemex.android.widget.gridpasswordview.OnPasswordChangedListener;
import com.ixtemex.android.widget.gridpasswordview.IxtemexGridPasswordView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单确认页面
 */
public class OrderformConfirmFragment extends IxtemexFragment implements View.OnClickListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, SuccessListener<OrderformCommitResponse> {

    protected static final String TAG = OrderformConfirmFragment.class.getName();

    /**
     * Message codes shared by both handlers; the values in use are 2 to 6 and 8 to 12, each
     * distinct, while the commit request and commit success use Integer.MAX_VALUE and
     * Integer.MAX_VALUE - 1, so no two cases of either switch collide.
     */
    private static final int MSG_CALC_MONEY_WITH_BALANCE = 12;

    /**
     * Chained from 2: show-delivery-time is 3, coupon calculation 4, money update 5 and
     * order-context clearing 6.
     */
    private static final int MSG_LOAD_DELIVERY_TIME = 2;
    private static final int MSG_SHOW_DELIVERY_TIME = MSG_LOAD_DELIVERY_TIME + 1;

    private static final int MSG_CALC_COUPON_MONEY = MSG_SHOW_DELIVERY_TIME + 1;
    private static final int MSG_UPDATE_MONEY = MSG_CALC_COUPON_MONEY + 1;

    private static final int MSG_CLEAR_ORDER_CONTEXT = MSG_UPDATE_MONEY + 1;
    /**
     * Restarts at 8, so password verification is 9, verification success 10 and balance switch 11.
     */
    private static final int MSG_SHOW_ERROR = 8;

    private static final int MSG_VERIFY_PASSWORD = MSG_SHOW_ERROR + 1;
    private static final int MSG_VERIFY_SUCCESS = MSG_VERIFY_PASSWORD + 1;
    private static final int MSG_BALANCE_SWITCH = MSG_VERIFY_SUCCESS + 1;

    /**
     * Balance amount the server says this order would consume; set by updateBalanceFields and
     * shown both as the deduction and in the password popup.
     */
    private float orderBalanceUsed = 0;
    // 商品和赠品总额
    private String goodsAndGiftAmount = "0";


    // 底部金额
    @InjectView(R.id.tv_real_pay)
    protected PriceText tv_real_pay;

    // 是否输入了支付密码
    private boolean balanceVerified = false;
    /**
     * Token from a successful password check; it goes with a non-booking order only while
     * balanceVerified is true and the token is non-empty.
     */
    private String payToken;
    /**
     * Starts from the account balance argument and is replaced by every money calculation
     * response; a value of zero blocks turning the balance on.
     */
    private float accountBalance;
    private String accountBalanceStatusTxt;
    private String accountBalanceTxt;
    /**
     * Read from arguments or from the account-status broadcast; only 1 lets the password popup
     * open, any other value shows a dialog leading to the verification code page.
     */
    private int accountBalanceStatus;
    /**
     * Server-computed amount left to pay; it reaches the bottom price only through
     * refreshPriceView.
     */
    private float payMoney;

    /**
     * Shown in the coupon label and incremented once per coupon-added broadcast.
     */
    private int availableCouponCount;
    private Coupon selectedCoupon;

    /**
     * Type "1" sends no date with the order, type "2" also sends deliveryDate and deliveryTimeId;
     * set to "1" when the view is created.
     */
    private String deliveryDateType;
    private String payType;
    private String deliveryDate;
    private String deliveryTimeId;
    private String deliveryTimeText;


    // 交付地址
    private OrderformConfirmDeliveryAddressViewpiece deliveryAddressViewpiece;

    private View deductionContainer;
    private ShoppingDeliveryTimeDialog deliveryTimeDialog;
    private ListDialog payTypeDialog;
    private TextView deliveryTimeView;
    private TextView payTypeView;
    private PriceText totalPriceText;
    private PriceText freightText;
    private TextView couponNotUseView;
    private TextView couponLabelCountView;
    private TextView couponDescView;
    private PriceText couponPriceText;
    private PriceText deductionPriceText;
    private DigitalKeyboard digitalKeyboard;
    private TextView balanceTextView;
    private View couponContainer;
    private View payTypeContainer;
    private View balancePayContainer;
    private PriceText myBalanceText;
    private EditText receiptInput;
    private CheckBox receiptSwitch;
    private CheckBox balanceSwitch;

    private ImageView deliveryTimeQuestionIcon;
    private View closePasswordButton;
    /**
     * Set by submitOrder so that, if delivery times are still loading, showDeliveryTimeDialog
     * opens the picker as soon as they arrive; cleared once the picker is shown.
     */
    private boolean pendingCommit = false;

    /**
     * Inner list of bounceList; two header views are added to it, so list positions of goods are
     * shifted by the header count.
     */
    ListView listView;

    @InjectView(android.R.id.list)
    protected IxtemexPullToRefreshListView bounceList;
    private OrderfromConfirmListAdapter listAdapter;
    @InjectView(R.id.btn_commit_orderform)
    protected Button btn_commit_orderform;

    private View rootView;
    // 查询配送时间协议
    private DeliveryTimeRequest deliveryTimeProtocol;
    // 提交订单协议
    private OrderformCommitRequest orderformProtocol;
    // 计算金额协议
    private CalculateMoneyWithCouponRequest couponProtocol;
    /**
     * Created lazily just before the password popup is shown from the balance calculation result,
     * which is the path that leads to password verification.
     */
    private CheckPaysystemPasswordRequest balanceProtocol;

    private View balanceSwitchContainer;

    /**
     * On a community result, lets the base class handle it first and then reloads delivery times
     * for the new community; registered in onViewCreated and removed in onDestroyView.
     */
    CommunityRecordList communityListener = new CommunityRecordList() {
        @Override
        public void onResult(Community result) {
            onCommunityChanged((Community) result);
        }

        public void onCommunityChanged(Community community) {
            super.onResult(community);
            requestDeliveryTime();
        }
    };

    /**
     * Builds the address piece before returning the view, because initListViews in onViewCreated
     * adds its content view as the first list header; the boolean argument is passed through to
     * it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        deliveryAddressViewpiece = new OrderformConfirmDeliveryAddressViewpiece(this,getArguments().getBoolean("key_is_fast_order_form"));
        // Kept in rootView because the password popup is later shown centred on it.
        rootView = inflater.inflate(R.layout.orderform_confirm_fragment, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitleBarText(R.string.title_orderform_comfirm);
        // 获取传递值
        if (getArguments() != null) {
            availableCouponCount = getArguments().getInt("orderform_availablecouponcount");
            String changeTips = getArguments().getString("key_deliveryaddress_change_tips");
            // A non-empty address-change tip passed in the arguments is shown once as a long
            // toast.
            if (!TextUtils.isEmpty(changeTips)) {
                ToastUtils.showLongToast(changeTips);
            }
            IxtemexLogger.debug(TAG, "changeTips>>>" + changeTips);
        }
        // Header creation inside this call also reads the balance arguments and registers the
        // broadcast receiver, so it has to run before any broadcast can be handled.
        initListViews();
        btn_commit_orderform.setOnClickListener(clickListener);
        deliveryDateType = "1";
        CommunityManager.getInstance().addListener(communityListener);

    }


    /**
     * Covers address changes, coupon selection, account-status results, added coupons and a
     * request to close this page; called from createHeaderView and undone in onDestroyView.
     */
    private void registerActionReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_delivery_address_change");
        intentFilter.addAction("action_coupon_selected");
        intentFilter.addAction("Action_Orderform_Evaluate_Success");
        intentFilter.addAction("action_coupon_add_success");
        intentFilter.addAction("Action_Finish_OrderConfirmFragment");
        registerReceiver(actionReceiver, intentFilter);
    }

    /**
     * Booking orders force online payment, hide balance payment, send consigneeId instead of the
     * goods amount, and pass the first goods id when loading delivery times.
     */
    private boolean isGoodsBooking() {
        return getArguments().getBoolean("key_is_goods_booking");
    }

    /**
     * With arguments present, restores the address and the goods-and-gift amount sent with
     * non-booking orders, prepares the password popup and starts the first delivery-time load;
     * pendingCommit is still false, so that load only builds the dialog without showing it.
     */
    @Override
    protected void initView() {
        if (getArguments() != null) {
            DeliveryAddress address = (DeliveryAddress) getArguments().getSerializable("key_deliveryaddress");
            deliveryAddressViewpiece.setDeliveryAddress(address);
            goodsAndGiftAmount = getArguments().getString("shoppingcart_goodsandgift_amount");

            initPasswordPopup();
            requestDeliveryTime();
        }
    }

    /**
     * The address view becomes the first header and the options header the second, followed by the
     * goods and the price footer; goods come from the arguments together with their count.
     */
    void initListViews() {

        listView = bounceList.getRefreshableView();
        bounceList.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));

        listAdapter = new OrderfromConfirmListAdapter(getContext());
        // 配送地址
        listView.addHeaderView(deliveryAddressViewpiece.getContentView());
        // 首部信息
        listView.addHeaderView(createHeaderView());
        // 尾部信息
        listView.addFooterView(createFooterView());
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(this);
        if (getArguments() != null) {
            ArrayList<ShoppingcartGoods> shoppcartgoods = getArguments().getParcelableArrayList("orderform_goods");
            int goods_count = getArguments().getInt("goods_count");
            setGoodsData(shoppcartgoods, goods_count);
        }
    }

    /**
     * A null goods list leaves the adapter untouched, including its goods count.
     */
    private void setGoodsData(ArrayList<ShoppingcartGoods> shoppcartgoods, int goods_count) {
        if (shoppcartgoods != null) {
            listAdapter.setGoodsCount(goods_count);
            listAdapter.setDatas(shoppcartgoods);
        }
    }

    @Override
    public void initProtocol() {
        // The booking flag is fixed into the commit request when protocols are created;
        // balanceProtocol is not made here but on first balance use.
        orderformProtocol = new OrderformCommitRequest(isGoodsBooking());
        deliveryTimeProtocol = new DeliveryTimeRequest();

        couponProtocol = new CalculateMoneyWithCouponRequest();
    }

    @Override
    protected void requestPageMainData() {
        super.requestPageMainData();
    }

    /**
     * Switches between two states: with a coupon, its amount with a minus sign prepended to the
     * formatted price and its description replace the not-used text and the count label; without
     * one, the reverse, with the count label showing availableCouponCount.
     */
    private void refreshCouponView() {
        couponLabelCountView.setText(getString(R.string.tv_coupon_label_count, availableCouponCount));
        if (selectedCoupon != null) {
            couponPriceText.setPrice(selectedCoupon.couponMoney);
            couponPriceText.setText("-" + couponPriceText.getText());
            couponPriceText.setVisibility(View.VISIBLE);
            couponNotUseView.setVisibility(View.GONE);
            couponDescView.setVisibility(View.VISIBLE);
            couponDescView.setText(selectedCoupon.couponDesc);
            couponLabelCountView.setVisibility(View.GONE);
        } else {
            couponNotUseView.setText("未使用");
            couponNotUseView.setVisibility(View.VISIBLE);
            couponPriceText.setVisibility(View.GONE);
            couponDescView.setVisibility(View.GONE);
            couponLabelCountView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 创建头部信息
     */
    private View createHeaderView() {
        // Besides binding views, this reads the balance arguments, fills the balance line (which
        // also creates decimalFormat, later needed by refreshPriceView) and registers the
        // receiver, so it runs once per created view.
        View v = getLayoutInflater().inflate(R.layout.orderform_confirm_list_header, null);
        receiptSwitch = (CheckBox) v.findViewById(R.id.btn_receipt_switch);
        balanceSwitch = (CheckBox) v.findViewById(R.id.btn_balance_switch);
        balanceSwitchContainer = v.findViewById(R.id.cb_balance_switch_container);
        balanceSwitchContainer.setOnClickListener(this);
        receiptInput = (EditText) v.findViewById(R.id.et_receipt_input);
        balanceSwitch.setOnCheckedChangeListener(this);
        receiptSwitch.setOnCheckedChangeListener(this);
        deliveryTimeView = (TextView) v.findViewById(R.id.tv_delivery_time);
        balanceTextView = (TextView) v.findViewById(R.id.tv_balance);
        deliveryTimeQuestionIcon = (ImageView) v.findViewById(R.id.iv_guess_arrive_time_question);
        deliveryTimeQuestionIcon.setOnClickListener(this);
        couponContainer = v.findViewById(R.id.coupon_container);
        couponContainer.setOnClickListener(this);
        couponPriceText = (PriceText) v.findViewById(R.id.tv_coupon);
        deductionPriceText = (PriceText) v.findViewById(R.id.tv_deduction);
        couponNotUseView = (TextView) v.findViewById(R.id.tv_coupon_not_use);
        couponDescView = (TextView) v.findViewById(R.id.tv_coupon_desc);
        couponLabelCountView = (TextView) v.findViewById(R.id.tv_coupon_label_count);
        // Shows the no-coupon state with the argument count until a coupon-selected broadcast
        // arrives.
        refreshCouponView();
        payTypeContainer = v.findViewById(R.id.pay_type_container);
        balancePayContainer = v.findViewById(R.id.balance_pay_container);
        deductionContainer = v.findViewById(R.id.rl_deduction_container);
        payTypeContainer.setOnClickListener(this);
        payTypeView = (TextView) v.findViewById(R.id.tv_pay_type);
        // payTypeView and payTypeContainer must be bound before this call, which writes to both.
        updatePayType();
        // Booking goods also mark the delivery time as not yet set, in red text.
        if (isGoodsBooking()) {// 如果是预订商品,则隐藏余额支付
            balancePayContainer.setVisibility(View.GONE);

            deliveryTimeView.setText("请设置");
            deliveryTimeView.setTextColor(0xffff0000);
        }
        accountBalanceStatus = getArguments().getInt("key_account_balance_status");
        accountBalanceTxt = getArguments().getString("account_balance_txt");
        accountBalanceStatusTxt = getArguments().getString("key_account_balance_status_txt");
        accountBalance = getArguments().getFloat("account_balance");
        updateBalanceText(accountBalance);
        registerActionReceiver();

        return v;
    }

    /**
     * 创建尾部信息
     */
    private View createFooterView() {
        View v = getLayoutInflater().inflate(R.layout.orderform_confirm_list_footer, null);
        freightText = (PriceText) v.findViewById(R.id.tv_freight);
        totalPriceText = (PriceText) v.findViewById(R.id.tv_total_price);
        // Runs after tv_real_pay has been injected, since it also sets the bottom amount.
        fillPriceBundle(getArguments());
        return v;
    }

    /**
     * 价格设置
     */
    private void fillPriceBundle(Bundle bundle) {
        if (bundle != null) {
            // 添加总金额
            totalPriceText.setPrice(bundle.getFloat("shoppingcart_total_price"));
            // 添加运费
            freightText.setPrice(bundle.getFloat("freight"));

            // Initial payable is freight plus goods total, e.g. 5 + 88.5 = 93.5; later money
            // responses replace it with payMoney.
            tv_real_pay.setPrice(bundle.getFloat("freight") + bundle.getFloat("shoppingcart_total_price"));

        }
    }

    void updatePayType() {
        // The stored pay type is read first and then overridden for booking orders, so the value
        // later sent with a booking order is the online payment id.
        payType = AppSettings.getPayTypeId();
        if (isGoodsBooking()) {// 如果是预订商品,则强制设定支付类型为在线支付
            payType = PayType.Online_Payment.typeId;
            payTypeView.setText(PayType.Online_Payment.typeText);
        } else {
            payTypeView.setText(AppSettings.getPayTypeName());
        }

        // The arrow is hidden for booking orders, matching onClick, which refuses to change the
        // type there.
        payTypeContainer.findViewById(R.id.ic_arrow_right).setVisibility(isGoodsBooking() ? View.GONE : View.VISIBLE);
    }

    /**
     * Null date or time keeps the previous choice. A time whose name equals the literal and whose
     * id is "-1" selects type "1" and leaves the stored date and id unchanged; any other time
     * selects type "2" and stores both.
     */
    void saveDeliveryChoice(DeliveryDate date, DeliveryTime deliverytime) {
        if (date == null || deliverytime == null) {
            return;
        }
        if ("立即送达".equals(deliverytime.timeName) && "-1".equals(deliverytime.deliveryTimeId)) {
            deliveryDateType = "1";
        } else {
            deliveryDateType = "2";
            deliveryDate = date.deliveryDate;
            deliveryTimeId = deliverytime.deliveryTimeId;
        }

    }

    /**
     * Only goods rows react; with two headers and three goods, positions 2 to 4 open the goods
     * list, while 0 and 1 (headers) and 5 (footer) are ignored, as is an empty adapter.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < listView.getHeaderViewsCount() || position >= listView.getHeaderViewsCount() + listAdapter.getCount()) {
            // 对选择区域外点击不进行处理处理
            return;
        } else {
            Bundle bundle = new Bundle();
            if (listAdapter.getDatas() == null || listAdapter.getDatas().size() < 1) {
                return;
            }
            // Gifts are expanded into separate entries before the list is handed to the goods list
            // page.
            ArrayList<ShoppingcartGoods> goodsList = ShoppingcartHelper.expandGiftGoods(listAdapter.getDatas());
            bundle.putParcelableArrayList("goods_list", goodsList);
            startFragment(OrderformGoodsListFragment.class, bundle);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_input_pwd_close_switch:
                passwordPopup.dismiss();
                break;
            case R.id.pay_type_container:
                if (isGoodsBooking()) {
                    ToastUtils.showToast(getString(R.string.goods_booking_paytype_toast));
                    return;
                }
                // The dialog index is the PayType index minus one, and a chosen position p maps
                // back to PayType.values()[p + 1]; for example position 0 stores the type id of
                // values()[1].
                payTypeDialog = new ListDialog(getContext(), PayType.getSelectableTypeNames(), PayType.indexOfTypeId(AppSettings.getPayTypeId()) - 1);
                payTypeDialog.setItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        AppSettings.setPayTypeId(PayType.values()[payTypeDialog.getSelectedPosition() + 1].typeId);
                        updatePayType();
                        payTypeDialog.dismiss();
                    }
                });
                // Both button callbacks only close the dialog; the choice is saved solely by the
                // item click.
                payTypeDialog.setListener(new ViewClickCallback() {

                    @Override
                    public void onViewReleased(View v) {
                        payTypeDialog.dismiss();
                    }

                    @Override
                    public void onViewPressed(View v) {
                        payTypeDialog.dismiss();
                    }
                });
                payTypeDialog.setBottomBarVisible(false);
                payTypeDialog.show();
                break;
            case R.id.coupon_container:
                // Passes the current coupon id, or an empty string when none is chosen; the user's
                // choice returns through the coupon-selected broadcast.
                PageNavigator.startCouponListFragment(this, false, CouponTab.Tab_Goods_Coupon.tabType,
                        selectedCoupon != null ? selectedCoupon.couponId : "", true, "", "");
                break;
            case R.id.iv_guess_arrive_time_question:
                String message = getArguments().getString("delivery_time_explain");
                if (!TextUtils.isEmpty(message))
                    AppUtil.showAlertDialog(getContext(), message);
                break;
            case R.id.cb_balance_switch_container:
                // A verified balance turns off on tap; otherwise a zero balance shows the server
                // text, or a fixed message when that text is null or empty, and any other balance
                // starts the recalculation that leads to the password popup.
                if (balanceVerified) {
                    disableBalance();
                } else {
                    if (accountBalance == 0) {
                        if (accountBalanceTxt != null && !("").equals(accountBalanceTxt)) {
                            ToastUtils.showLongToast(accountBalanceTxt);
                        } else {
                            ToastUtils.showLongToast("余额为0，无法使用余额支付");
                        }
                        break;
                    } else {

                        enableBalance();
                    }
                }
                break;
        }
    }

    /**
     * Only the invoice switch is handled here: turning it on shows and focuses the title input,
     * turning it off hides it; the balance switch state is set by refreshPriceView and taps go
     * through its container.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.btn_receipt_switch) {
            if (isChecked) {
                receiptInput.setVisibility(View.VISIBLE);
                receiptInput.requestFocus();
            } else {
                receiptInput.setVisibility(View.GONE);
            }
        }

    }

    /**
     * While offline only the offline notice appears; otherwise a view event is logged and
     * submission starts.
     */
    ThrottledClickListener clickListener = new ThrottledClickListener() {

        @Override
        public void onThrottledClick(View v) {
            switch (v.getId()) {
                case R.id.btn_commit_orderform:
                    if (!ToastUtils.showNoNetworkIfOffline()) {
                        TriggerEventSender.sendViewEvent(getContext(), v, "submit", -1, null);
                        submitOrder();
                    }
                    break;
            }
        }
    };

    /**
     * The address must validate and, when the invoice switch is on, the invoice title must be
     * non-empty; then the delivery time dialog is shown, or loaded first with pendingCommit making
     * it appear on arrival.
     */
    private void submitOrder() {
        if (deliveryAddressViewpiece.validateDeliveryAddress()) {
            if (receiptSwitch.isChecked() && TextUtils.isEmpty(receiptInput.getText().toString())) {
                ToastUtils.showLongToast("请填写发票信息");
                return;
            }
            // 检查配送时间
            pendingCommit = true;
            showDeliveryTimePicker();
        }
    }

    private PopupWindow passwordPopup;
    private IxtemexGridPasswordView passwordView;
    private View passwordPopupView;

    private TextView forgetPasswordText;

    /**
     * Only sets the wanted state; balanceVerified stays false until the password check succeeds,
     * so until then the order carries no balance.
     */
    private void enableBalance() {
        useAccountBalance = true;
        getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_BALANCE_SWITCH);
    }

    /**
     * Clears verification and the wanted state, then recalculates with isUseAccountBalance "0",
     * whose result hides the deduction.
     */
    private void disableBalance() {
        balanceVerified = false;
        useAccountBalance = false;
        getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_BALANCE_SWITCH);

    }

    /**
     * Status 1 opens the password popup centred on rootView with cleared input and the planned
     * deduction; any other status shows the server status text, and confirming it opens the
     * verification code page with that status.
     */
    private void showPasswordDialog() {
        if (accountBalanceStatus == 1) {
            if (passwordPopup == null) {
                initPasswordPopup();
            }
            passwordView.clearPassword();
            passwordPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            myBalanceText.setPrice(orderBalanceUsed);
        } else {
            ConfirmDialog dialog = new ConfirmDialog(getContext());
            dialog.setMessage(accountBalanceStatusTxt);
            dialog.setButtonListener(new ViewClickCallback() {

                @Override
                public void onViewReleased(View v) {

                }

                @Override
                public void onViewPressed(View v) {
                    PageNavigator.startPaySystemVerifyCode(OrderformConfirmFragment.this, accountBalanceStatus);

                }
            });
            dialog.show();
        }
    }

    /**
     * Wanted state of the balance, read when the balance recalculation request is built and again
     * when its response returns.
     */
    private boolean useAccountBalance;

    /**
     * Runs on the worker handler; each case builds a parameter map and starts one request whose
     * callback hands the result to the UI handler.
     */
    @Override
    public void handleWorkThreadMessage(Message msg) {
        switch (msg.what) {

            case MSG_LOAD_DELIVERY_TIME: {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("token", UserSession.getUserToken());
                // orderType is "2" for booking and "1" otherwise; a booking also sends the id of
                // the first goods entry when there is one.
                map.put("orderType", isGoodsBooking() ? "2" : "1");
                map.put("addrId", deliveryAddressViewpiece.getConsigneeCellId());
                if (isGoodsBooking()) {// 预订商品
                    ArrayList<ShoppingcartGoods> goodsList = listAdapter.getDatas();
                    if (goodsList != null && goodsList.size() > 0) {
                        ShoppingcartGoods g = goodsList.get(0);
                        if (g != null) {// 预售商品Id
                            map.put("presellGoodsId", g.goodsId);
                        }
                    }
                }
                deliveryTimeProtocol.execute(getContext(), map, deliveryTimeCallback, null);
            }
            break;
            // Posted only after a non-null coupon is selected, so selectedCoupon is set here; the
            // balance is requested off, and the UI step for this result resets balanceVerified.
            case MSG_CALC_COUPON_MONEY: {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("userId", UserSession.getUserId());
                map.put("confirmToken", UserSession.getToken());
                map.put("couponId", selectedCoupon.couponId);
                map.put("isUseAccountBalance", "0");
                couponProtocol.execute(getContext(), map, couponCalcCallback, null);
                break;
            }
            // Same calculation request as the coupon case, but includes the coupon only when one
            // is chosen and sends "1" or "0" from useAccountBalance; the result goes to
            // balanceCalcCallback.
            case MSG_BALANCE_SWITCH: {
                HashMap<String, String> requestParams = new HashMap<String, String>();
                requestParams.put("userId", UserSession.getUserId());
                requestParams.put("confirmToken", UserSession.getToken());
                if (selectedCoupon != null) {
                    requestParams.put("couponId", selectedCoupon.couponId);
                }
                String blance_switch_txt = "0";
                if (useAccountBalance) {
                    blance_switch_txt = "1";
                }
                requestParams.put("isUseAccountBalance", blance_switch_txt);
                couponProtocol.execute(getContext(), requestParams, balanceCalcCallback, null);
                break;
            }
            case MSG_CLEAR_ORDER_CONTEXT: {

                OrderChangeFlow.cancelOrderform(getContext(), this);
                break;
            }
            // msg.obj carries the password view's encrypted password, flagged to the server with
            // isMd5Pwd "1"; balanceProtocol has been created by this point on the popup path.
            case MSG_VERIFY_PASSWORD: {
                String pwd = (String) msg.obj;
                HashMap<String, String> requestParam = new HashMap<String, String>();
                requestParam.put("uid", UserSession.getUserId());
                requestParam.put("safePassword", pwd);
                requestParam.put("isMd5Pwd", "1");
                balanceProtocol.execute(getContext(), requestParam, verifyCallback, null);
                break;
            }
            // Commit request, posted only by commitOrder; without an address a toast is shown and
            // no request is made.
            case Integer.MAX_VALUE: {
                DeliveryAddress deliveryAddress = deliveryAddressViewpiece.getDeliveryAddress();
                if (deliveryAddress != null) {
                    HashMap<String, String> requestParams = new HashMap<String, String>();
                    requestParams.put("userId", UserSession.getUserId());
                    requestParams.put("token", UserSession.getUserToken());
                    requestParams.put("invoiceTitle", receiptInput.getText().toString());
                    // confirmToken is sent as a JSON object string wrapping the session token,
                    // e.g. {"confirmToken":"abc"}; if building it throws, the key is left out.
                    JSONObject json = new JSONObject();

                    try {
                        json.put("confirmToken", UserSession.getToken());
                        requestParams.put("confirmToken", json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    requestParams.put("consigneeName", deliveryAddress.getConsigneeName());
                    requestParams.put("consigneeTel", deliveryAddress.getConsigneeTel());
                    requestParams.put("consigneeCellId", deliveryAddress.getConsigneeCellId());
                    requestParams.put("consigneeAddr", deliveryAddress.getConsigneeAddr());
                    requestParams.put("deliveryDateType", deliveryDateType);
                    // Date and time id are added only for delivery type "2".
                    if ("2".equals(deliveryDateType)) {
                        requestParams.put("deliveryDate", deliveryDate);
                        requestParams.put("deliveryTimeId", deliveryTimeId);
                    }
                    if (selectedCoupon != null) {
                        requestParams.put("couponId", selectedCoupon.couponId);
                    }
                    requestParams.put("payType", payType);
                    // Booking orders send the consignee id; other orders send the goods-and-gift
                    // amount and, only after a successful password check with a non-empty token,
                    // the balance flag and pay token.
                    if (isGoodsBooking()) {
                        requestParams.put("consigneeId", deliveryAddress.id);
                    } else {
                        requestParams.put("goodsAndGiftAmount", goodsAndGiftAmount);
                        if (balanceVerified && payToken != null && !"".equals(payToken)) {
                            requestParams.put("isUseAccountBalance", "1");
                            requestParams.put("payToken", payToken);
                        }
                    }
                    // Results go to this fragment's onSuccess and errors to commitErrorCallback,
                    // and both hide the progress shown by commitOrder.
                    orderformProtocol.execute(getContext(), requestParams, this, commitErrorCallback);
                } else {
                    ToastUtils.showToastRes(R.string.orderform_commit_deveryaddress_empty_tips);
                }

            }
            break;
        }
    }

    /**
     * A successful check stores the pay token and marks the balance verified before notifying the
     * UI; a failure only shows a non-empty server error and leaves the popup open for another try.
     */
    SuccessListener<SimpleVertifyResponse> verifyCallback = new SuccessListener<SimpleVertifyResponse>() {

        @Override
        public void onSuccess(SimpleVertifyResponse data) {
            if (data != null) {
                if (data.isSuccess()) {
                    balanceVerified = true;
                    payToken = data.data.token;
                    getUIThreadHandler().sendEmptyMessage(MSG_VERIFY_SUCCESS);
                } else {
                    if (data.error != null && !"".equals(data.error)) {
                        ToastUtils.showLongToast(data.error);
                    }
                }
            }
        }
    };
    /**
     * Created lazily by updateBalanceText with the pattern "0.00".
     */
    DecimalFormat decimalFormat = null;

    /**
     * A failed response only raises the error dialog when no delivery times were loaded before and
     * the server gave a message; an empty list is ignored silently, and valid data is forwarded to
     * the UI handler.
     */
    SuccessListener<DeliveryTimeResponse> deliveryTimeCallback = new SuccessListener<DeliveryTimeResponse>() {
        @Override
        public void onSuccess(DeliveryTimeResponse result) {
            if (result == null || !result.isSuccess() || result.data == null) {
                if ((deliveryTimeInfos == null || deliveryTimeInfos.isEmpty()) && result != null && !TextUtils.isEmpty(result.error)) {
                    sendErrorMessage(result.error);
                }
                return;
            }

            if (CollectionUtils.isEmpty(result.data.list)) {
                return;
            }

            Message msg = getUIThreadHandler().obtainMessage(MSG_SHOW_DELIVERY_TIME);
            msg.obj = result.data;
            getUIThreadHandler().sendMessageAfterRemove(msg);

        }
    };

    /**
     * Forwards a successful coupon calculation to MSG_UPDATE_MONEY; null or failed responses are
     * dropped and prices stay as they were.
     */
    SuccessListener<CaculMoneyWithCouponResponse> couponCalcCallback = new SuccessListener<CaculMoneyWithCouponResponse>() {

        @Override
        public void onSuccess(CaculMoneyWithCouponResponse data) {

            if (data == null || !data.isSuccess()) {
                return;
            }

            Message msg = getUIThreadHandler().obtainMessage(MSG_UPDATE_MONEY);
            msg.obj = data.data;
            getUIThreadHandler().sendMessageAfterRemove(msg);

        }
    };
    /**
     * Forwards a successful balance calculation to MSG_CALC_MONEY_WITH_BALANCE, where the choice
     * between the password popup and a price refresh is made.
     */
    SuccessListener<CaculMoneyWithCouponResponse> balanceCalcCallback = new SuccessListener<CaculMoneyWithCouponResponse>() {

        @Override
        public void onSuccess(CaculMoneyWithCouponResponse data) {
            if (data == null || !data.isSuccess()) {
                return;
            }

            Message msg = getUIThreadHandler().obtainMessage(MSG_CALC_MONEY_WITH_BALANCE);
            msg.obj = data.data;
            getUIThreadHandler().sendMessageAfterRemove(msg);
        }
    };

    BroadcastReceiver actionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The new address is applied in every case, a returned confirm token replaces the
            // session one, and error code 20011 also shows the dialog that clears the order
            // context and closes this page.
            if ("action_delivery_address_change".equals(intent.getAction())) {
                PlaceOrderResponseData data = (PlaceOrderResponseData) intent
                        .getSerializableExtra("key_deliveryaddress_change");
                int errorCode = intent.getIntExtra("key_deliveryaddress_change_error_code", 0);

                String error = intent.getStringExtra("key_deliveryaddress_change_error_msg");
                DeliveryAddress address = (DeliveryAddress) intent.getSerializableExtra("key_deliveryaddress");

                deliveryAddressViewpiece.setDeliveryAddress(address);
                if (data != null) {
                    UserSession.saveConfirmToken(data.confirmToken);
                }

                if (errorCode == 20011) {
                    showCouponChangeDialog(error);
                }
            } else if ("action_coupon_selected".equals(intent.getAction())) {
                // Selecting a coupon recalculates money; clearing it calls disableBalance, which
                // recalculates with neither coupon nor balance.
                selectedCoupon = (Coupon) intent.getSerializableExtra("key_coupon");
                refreshCouponView();
                if (selectedCoupon != null) {
                    getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_CALC_COUPON_MONEY);
                } else {
                    disableBalance();
                }
            } else if ("Action_Orderform_Evaluate_Success".equals(intent.getAction())) {
                // Defaults to 1 when the extra is missing; status 1 re-enters the balance flow so
                // the password popup follows the recalculation.
                accountBalanceStatus = intent.getIntExtra("key_paysystem_account_status", 1);
                if (accountBalanceStatus == 1) {
                    enableBalance();
                }
            } else if ("action_coupon_add_success".equals(intent.getAction())) {
                availableCouponCount++;
                couponLabelCountView
                        .setText(getString(R.string.tv_coupon_label_count, availableCouponCount));
            } else if ("Action_Finish_OrderConfirmFragment".equals(intent.getAction())) {
                OrderformConfirmFragment.this.removeSelfAsync();
            }
        }
    };

    /**
     * Runs on the UI handler and applies results posted by the worker-thread callbacks to views,
     * dialogs and navigation.
     */
    @Override
    public void handleUIThreadMessage(Message msg) {
        super.handleUIThreadMessage(msg);
        switch (msg.what) {
            case MSG_SHOW_DELIVERY_TIME:
                showDeliveryTimeDialog(msg);
                break;
            case MSG_UPDATE_MONEY:
                if (msg.obj != null) {
                    // A coupon recalculation drops balance verification, since its request had the
                    // balance off and the amounts have changed.
                    balanceVerified = false;
                    CaculMoneyWithCouponResponse.CaculMoneyWithCouponResponseData data =
                            (CaculMoneyWithCouponResponse.CaculMoneyWithCouponResponseData) msg.obj;
                    updateBalanceFields(data);
                    refreshPriceView();
                }
                break;
            case MSG_CALC_MONEY_WITH_BALANCE:
                if (msg.obj != null) {
                    CaculMoneyWithCouponResponse.CaculMoneyWithCouponResponseData data =
                            (CaculMoneyWithCouponResponse.CaculMoneyWithCouponResponseData) msg.obj;
                    updateBalanceFields(data);
                    // 混合支付
                    if (useAccountBalance) {
                        if (balanceProtocol == null) {
                            balanceProtocol = new CheckPaysystemPasswordRequest();
                        }
                        showPasswordDialog();
                    } else {
                        refreshPriceView();
                    }
                }
                break;
            case MSG_SHOW_ERROR:
                // Error texts from delivery-time loading and from commit codes 20018 or 20001
                // arrive here.
                showCommunityChangeDialog((String) msg.obj);
                break;
            case MSG_VERIFY_SUCCESS:
                // balanceVerified is now true, so refreshPriceView shows the deduction and checks
                // the balance switch.
                refreshPriceView();
                if (passwordPopup != null)
                    passwordPopup.dismiss();
                break;
            // Passes the shown payable, address, delivery text, order code, payment text and
            // points text to the success page, then tells the cart to refresh.
            case Integer.MAX_VALUE - 1: {
                OrderformCommitResponse.OrderformCommitResponseData order = (OrderformCommitResponse.OrderformCommitResponseData) msg.obj;
                Bundle bundle = new Bundle();
                bundle.putFloat("real_price", tv_real_pay.getPrice());
                deliveryAddressViewpiece.saveAddressToBundle(bundle);
                bundle.putBoolean("is_new_user", getArguments().getBoolean("is_new_user"));
                bundle.putString("delivery_time", order.arriveTimeTxt);
                bundle.putString("orderform_code", order.orderCode);
                bundle.putString("pay_type", order.showPaymentMethodTxt);
                bundle.putString("getPointsTxt", order.getPointsTxt);
                startFragment(OrderformBuySuccessFragment.class, bundle);
                ShoppingcartHelper.notifyCartChanged();
            }
            break;
        }
    }

    /**
     * Copies the three server amounts without touching views; each caller decides whether to
     * refresh.
     */
    private void updateBalanceFields(CaculMoneyWithCouponResponse.CaculMoneyWithCouponResponseData data) {
        payMoney = data.payMoney;
        accountBalance = data.accountBalance;
        orderBalanceUsed = data.orderUseAccountBalance;
    }

    /**
     * The remaining balance is shown net of the deduction only when verified, e.g. balance 50 with
     * 20 used shows "-￥20.00" and 30.00; otherwise the full balance. The bottom price becomes
     * payMoney in both cases.
     */
    private void refreshPriceView() {
        float balanceVal = accountBalance;
        if (balanceVerified) {
            balanceSwitch.setChecked(true);
            deductionPriceText.setText("-" + "￥" + decimalFormat.format(orderBalanceUsed));
            deductionContainer.setVisibility(View.VISIBLE);
            balanceVal = accountBalance - orderBalanceUsed;
            updateBalanceText(balanceVal);
        } else {
            balanceSwitch.setChecked(false);
            deductionContainer.setVisibility(View.GONE);
        }
        updateBalanceText(balanceVal);
        tv_real_pay.setPrice(payMoney);
    }

    /**
     * Zero and negative balances both show 0.00; positive values use two decimals, e.g. 12.5
     * becomes 12.50.
     */
    private void updateBalanceText(float balance) {
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat("0.00");
        }
        if (balance <= 0) {
            balanceTextView.setText(getString(R.string.tv_orderform_account_balance, "0.00"));
        } else {
            balanceTextView.setText(getString(R.string.tv_orderform_account_balance, decimalFormat.format(balance)));
        }
    }

    /**
     * Builds a new dialog each time data arrives and keeps the list in deliveryTimeInfos, which
     * showDeliveryTimePicker and deliveryTimeCallback both check.
     */
    private void showDeliveryTimeDialog(Message msg) {
        DeliveryTimeHelper timeHelper = new DeliveryTimeHelper();
        DeliveryTimeResponse.DeliveryTimeData deliveryTimeData = (DeliveryTimeResponse.DeliveryTimeData) msg.obj;
        timeHelper.selectFirstAvailable(deliveryTimeData);

        if (deliveryTimeData != null) {
            deliveryTimeInfos = deliveryTimeData.list;
            if (deliveryTimeInfos != null && !deliveryTimeInfos.isEmpty()) {
                deliveryTimeDialog = new ShoppingDeliveryTimeDialog(getContext(), deliveryTimeInfos,
                        deliveryTimeData.isQuickDelivery());
                deliveryTimeDialog.setWeatherAlarm(deliveryTimeData.orderDelayTxt);
                String quickTips = getString(R.string.orderform_delivery_quickdelivery_tips,
                        getArguments().getString("delivery_time_rangetxt"));
                // Server booking range text takes precedence over the tip built from the range
                // argument.
                if (!TextUtils.isEmpty(deliveryTimeData.bookingRangeTxt)) {
                    deliveryTimeDialog.setQuickDeliveryTips(deliveryTimeData.bookingRangeTxt);
                } else {
                    deliveryTimeDialog.setQuickDeliveryTips(quickTips);
                }

                // Quick delivery is preselected only for non-booking orders whose data allows it;
                // otherwise it is disabled.
                if (!isGoodsBooking() && deliveryTimeData.isQuickDelivery()) {
                    deliveryTimeDialog.selectQuickDelivery();
                } else {
                    deliveryTimeDialog.setQuickDeliveryEnabled(false);
                }
                deliveryTimeDialog.setButtonListener(new ViewClickCallback() {

                    @Override
                    public void onViewReleased(View v) {
                        deliveryTimeDialog.dismiss();
                    }

                    @Override
                    public void onViewPressed(View v) {

                        // A quick selection commits with type "1"; otherwise the picked date and
                        // time are saved first. This confirm callback is the only caller of
                        // commitOrder, so it is the single path by which an order is sent.
                        if (deliveryTimeDialog.isQuickSelected()) {
                            deliveryDateType = "1";
                        } else {
                            DeliveryDate date = deliveryTimeDialog.init();
                            DeliveryTime deliverytime = deliveryTimeDialog.getSelectedTime();
                            saveDeliveryChoice(date, deliverytime);
                        }
                        commitOrder();
                        deliveryTimeDialog.dismiss();
                    }
                });
                // Completes a submit that was waiting for the list; showDeliveryTimePicker now
                // finds the dialog and clears pendingCommit.
                if (pendingCommit) {
                    showDeliveryTimePicker();
                }

            } else {
                ToastUtils.showLongToast(getString(R.string.orderfomr_delivery_time_empty_tips));
            }
        }
    }

    /**
     * Shown only when this fragment is on top of the stack; one button opens the address list, the
     * other clears the order context on the worker thread and closes the page.
     */
    private void showCommunityChangeDialog(String msg) {

        if (isStackTopFragment()) {
            final ConfirmDialog dialog = new ConfirmDialog(getContext());
            dialog.setMessage(msg);
            dialog.setCancelText(R.string.orderform_confirm_community_change_dialog_btn_change_adress);
            dialog.setOkText(R.string.orderform_confirm_community_change_dialog_btn_back_to_shoppingcart);
            dialog.setButtonListener(new ViewClickCallback() {

                @Override
                public void onViewReleased(View v) {
                    deliveryAddressViewpiece.openDeliveryAddressList();
                }

                @Override
                public void onViewPressed(View v) {
                    getWorkThreadHandler().sendEmptyMessage(MSG_CLEAR_ORDER_CONTEXT);
                    finishFragment();
                }
            });
            dialog.show();
        }
    }

    /**
     * Single-button variant, also only on top of the stack: its action clears the order context
     * and closes the page.
     */
    private void showCouponChangeDialog(String msg) {

        if (isStackTopFragment()) {
            final ConfirmDialog dialog = new ConfirmDialog(getContext());
            dialog.setMessage(msg);
            dialog.setCancelVisible(false);
            dialog.setOkText(R.string.orderform_confirm_community_change_dialog_btn_back_to_shoppingcart);
            dialog.setButtonListener(new ViewClickCallback() {

                @Override
                public void onViewReleased(View v) {
                }

                @Override
                public void onViewPressed(View v) {
                    getWorkThreadHandler().sendEmptyMessage(MSG_CLEAR_ORDER_CONTEXT);
                    finishFragment();
                }
            });
            dialog.show();
        }
    }

    /**
     * Request failures only hide the progress; no message is shown to the user.
     */
    ErrorListener commitErrorCallback = new ErrorListener() {

        @Override
        public void onError(int protocolId, RequestError error) {
            IxtemexApplication.hideProgress();
        }
    };

    /**
     * Failures split by code: 20011 shows the coupon-change dialog, 20018 and 20001 the
     * community-change dialog, anything else a toast when the message is non-empty. On success the
     * cart is refreshed, isPayOnline 0 goes to the success page through the UI handler, 1 replaces
     * this page with the online payment list, and other values navigate nowhere.
     */
    @Override
    public void onSuccess(OrderformCommitResponse result) {
        IxtemexApplication.hideProgress();

        if (result == null) {
            return;
        }
        if (!result.isSuccess()) {
            if (result.errCode == 20011) {
                showCouponChangeDialog(result.error);
            } else if (result.errCode == 20018
                    || result.errCode == 20001) {
                sendErrorMessage(result.error);

            } else {
                if (result.error != null && !result.error.equals("")) {
                    ToastUtils.showToast(result.error);
                }
            }
        } else {
            // Sent on each successful commit before any navigation.
            sendBroadcast("action_login_status_change");
            // 通知购物车更新数据
            ShoppingcartHelper.notifyCartChanged();
            if (result.data.isPayOnline == 0) {
                // 非线上支付
                Message msg = getUIThreadHandler().obtainMessage(Integer.MAX_VALUE - 1);
                msg.obj = result.data;
                getUIThreadHandler().sendMessageAfterRemove(msg);

            } else if (result.data.isPayOnline == 1) {
                // 线上支付
                Bundle bundle = new Bundle();
                bundle.putString("title", PayType.Online_Payment.typeText);
                bundle.putString("orderform_code", result.data.orderCode);
                bundle.putFloat("real_price", tv_real_pay.getPrice());
                bundle.putString("pay_type", result.data.showPaymentMethodTxt);
                bundle.putBoolean("is_new_user", getArguments().getBoolean("is_new_user"));
                bundle.putString("delivery_time", deliveryTimeText);// 配送时间
                deliveryAddressViewpiece.saveAddressToBundle(bundle);
                startFragmentBeforeRemoveSelf(OnlinePaymentListFragment.class, bundle);
            }
        }

    }

    /**
     * Routes an error text to MSG_SHOW_ERROR, which shows the community-change dialog.
     */
    private void sendErrorMessage(String error) {
        Message msg = getUIThreadHandler().obtainMessage(MSG_SHOW_ERROR);
        msg.obj = error;
        getUIThreadHandler().sendMessageAfterRemove(msg);
    }


    /**
     * The progress shown here is hidden by onSuccess or commitErrorCallback once the commit
     * request returns.
     */
    private void commitOrder() {
        IxtemexApplication.showProgress(getContext(), getString(R.string.orderfomr_commit_tips));
        getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
    }

    private ArrayList<DeliveryTimeInfo> deliveryTimeInfos = null;

    /**
     * Shows the prepared dialog when times are loaded; otherwise requests them, and pendingCommit,
     * if set, brings the flow back here after they arrive.
     */
    private void showDeliveryTimePicker() {

        if (deliveryTimeDialog != null && !deliveryTimeInfos.isEmpty()) {
            deliveryTimeDialog.refresh();
            deliveryTimeDialog.show();
            pendingCommit = false;
        } else {
            requestDeliveryTime();
        }
    }

    private void requestDeliveryTime() {
        getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_LOAD_DELIVERY_TIME);
    }

    /**
     * Order-context clearing is queued on the worker thread before the normal back handling.
     */
    @Override
    public boolean onBackPressed() {
        getWorkThreadHandler().sendEmptyMessage(MSG_CLEAR_ORDER_CONTEXT);
        return super.onBackPressed();
    }

    /**
     * Undoes the receiver, community listener and address piece set up while creating the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterReceiver(actionReceiver);
        CommunityManager.getInstance().removeListener(communityListener);
        deliveryAddressViewpiece.onDestroy();
    }

    /**
     * Called from initView and from showPasswordDialog when the popup is missing; each call builds
     * a new popup and rebinds its views.
     */
    @SuppressLint("InflateParams")
    private void initPasswordPopup() {
        passwordPopupView =
                LayoutInflater.from(getContext()).inflate(R.layout.balance_pay_input_pwd_fragment, null);

        passwordPopup =
                new PopupWindow(passwordPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        passwordPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_balance_pay_inputpwd));

        passwordView = (IxtemexGridPasswordView) passwordPopupView.findViewById(R.id.gpv_passwordType);
        digitalKeyboard = (DigitalKeyboard) passwordPopupView.findViewById(R.id.dk_password);
        closePasswordButton = passwordPopupView.findViewById(R.id.btn_input_pwd_close_switch);
        myBalanceText = (PriceText) passwordPopupView.findViewById(R.id.tv_my_balance);
        forgetPasswordText = (TextView) passwordPopupView.findViewById(R.id.tv_password_forget);

        // Focusable and not closed by outside touches; the close button, a successful check and
        // the forgot-password link dismiss it.
        passwordPopup.setOutsideTouchable(false);
        passwordPopup.setFocusable(true);

        closePasswordButton.setOnClickListener(this);

        digitalKeyboard.setOnKeyClickListener(new DigitalKeyboard.onKeyClickListener() {
            @Override
            public void onDigitalKeyClick(int digit) {
                // Digits beyond the password length are ignored.
                if (passwordView.getPasswordInputLength() < passwordView.getPasswordLength()) {
                    passwordView.appendPassword(String.valueOf(digit));
                }
            }

            @Override
            public void onBackKeyClick() {
                passwordView.deletePasswordFromLast();
            }
        });
        passwordView.setOnPasswordChangedListener(new OnPasswordChangedListener() {

            @Override
            public void onMaxLength(String psw) {
                IxtemexLogger.debug(TAG, "onMaxLength--->");
            }

            @Override
            public void onChanged(String psw) {
                IxtemexLogger.debug(TAG, "onChanged--->");
                // 检查密码是否有效
                if (passwordView.getPasswordInputLength() == passwordView.getPasswordLength()) {
                    Message msg = new Message();
                    msg.what = MSG_VERIFY_PASSWORD;
                    msg.obj = passwordView.getEncryptPassword();
                    getWorkThreadHandler().sendMessageDelayed(msg, 100);
                }
            }
        });

        passwordView.setOnKeyboardShowListener(new OnKeyboardShowListener() {

            @Override
            public void onChanged(boolean isShow) {
                if (isShow) {
                    digitalKeyboard.showKeyboard();
                    IxtemexLogger.debug(TAG, "onChanged.isShow--->" + isShow);
                }
            }
        });

        passwordPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                IxtemexLogger.debug(TAG, "dismiss");

            }
        });
        forgetPasswordText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the verification code page with status 6 and closes the popup.
                PageNavigator.startPaySystemVerifyCode(OrderformConfirmFragment.this, 6);
                passwordPopup.dismiss();
            }
        });
    }

}
