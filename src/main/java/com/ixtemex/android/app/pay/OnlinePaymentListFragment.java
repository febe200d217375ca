/*
 * Shows the payment channels for one order, lets the user pick one and confirm, and then drives
 * the payment step by step. Confirming posts the channel id to the work thread, which sends an
 * OnlinePaymentRequest. Its onSuccess hands the returned data to PayLauncher for Alipay or Weixin.
 * The outcome comes back through onPayResult, either directly as PayResultListener or through
 * payResultReceiver's broadcasts, and then branches on fromType. For the default origin a timeout
 * check runs on the work thread, and its callback posts a UI message that opens the timeout page
 * or the success page.
 */
package com.ixtemex.android.app.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.InjectView;

import com.evrozo.framework.core.util.NetworkUtil;
import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.app.orderform.buysuccess.OrderformBuySuccessFragment;
import com.ixtemex.android.app.orderform.buysuccess.OrderformTimeoutFragment;
import com.ixtemex.android.app.orderform.protocol.CheckOrderformTimeoutRequest;
import com.ixtemex.android.common.community.AppSettings;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.response.OnlinePaymentResponse;
import com.ixtemex.android.common.response.OrderformCheckTimeoutResponse;
import com.ixtemex.android.common.triggerevent.TriggerEventSender;
import com.ixtemex.android.common.triggerevent.events.PaymentEvent;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.listener.ThrottledClickListener;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.widget.PriceText;

import java.util.HashMap;

public class OnlinePaymentListFragment extends IxtemexFragment implements AdapterView.OnItemClickListener,
        SuccessListener<OnlinePaymentResponse>, PayResultListener {

    /**
     * Origin of this screen, read from the key_from_type argument. It decides what happens after a
     * successful payment and on back press. If the argument is absent, FROM_TYPE_DEFAULT is used.
     */
    public static final int FROM_TYPE_DEFAULT = 1;
    public static final int FROM_TYPE_LAUNDRY = 2;
    public static final int FROM_TYPE_COMMUNITY = 3;

    /**
     * Work-thread code that starts the order timeout check. The payment request uses
     * Integer.MAX_VALUE and the UI result uses 2147483646, so the handlers can tell the three
     * apart.
     */
    static final int MSG_QUERY_ORDER_STATUS = 1;
    private static final String TAG = OnlinePaymentListFragment.class.getName();
    OnlinePaymentListAdapter paymentAdapter;
    OnlinePaymentRequest paymentRequest;
    CheckOrderformTimeoutRequest orderCheckRequest;
    @InjectView(android.R.id.list)
    ListView list;
    @InjectView(R.id.tv_real_pay)
    PriceText tv_real_pay;
    String orderformCode;
    String payType;
    int fromType;
    /**
     * Channel chosen at the last confirm. onSuccess and onPayResult do nothing while it is null,
     * and the UI handler uses its text when no pay_type argument was given.
     */
    PaymentChannel selectedPayment;
    /**
     * Set only when a community payment succeeds, so onBackPressed skips the return-URL broadcast
     * after a paid order.
     */
    private boolean mPaySucceeded = false;
    /**
     * Runs when the timeout check answers. It always hides the progress shown in onPayResult, and
     * only a successful response with data forwards isTimeout (0 or 1) to the UI thread in arg2.
     */
    SuccessListener<OrderformCheckTimeoutResponse> timeoutCallback = new SuccessListener<OrderformCheckTimeoutResponse>() {
        @Override
        public void onSuccess(OrderformCheckTimeoutResponse resp) {
            IxtemexApplication.hideProgress();
            if (resp != null && resp.isSuccess() && resp.data != null) {
                // 0: not timeout, 1: timeout
                Message msg = getUIThreadHandler().obtainMessage(2147483646);
                msg.arg2 = resp.data.isTimeout;
                getUIThreadHandler().sendMessage(msg);
            }
        }
    };

    /**
     * Receives the Weixin result broadcasts registered in onViewCreated and maps them onto the
     * same onPayResult path that payAlipay is given as its listener. Other actions are ignored.
     */
    BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("Action_Weixin_Pay_Success".equals(action)) {
                onPayResult(STATUS_SUCCESS);
            } else if ("Action_Weixin_Pay_Fail".equals(action)) {
                onPayResult(STATUS_FAIL);
            }
        }
    };

    @InjectView(R.id.btn_confirm)
    Button btn_confirm;
    /**
     * Reads the adapter's selected channel, records it and queues the payment request on the work
     * thread. If the adapter returns null for the selected position, nothing happens.
     */
    ThrottledClickListener confirmClickListener = new ThrottledClickListener() {

        @Override
        public void onThrottledClick(View view) {
            if (view.getId() == R.id.btn_confirm) {
                PaymentChannel payment = (PaymentChannel) paymentAdapter.getItem(paymentAdapter.selectedPosition);
                if (payment != null) {
                    // The tracking event carries the channel id and the displayed price and is
                    // sent before the Weixin check, so it goes out even when that check returns
                    // early.
                    TriggerEventSender.sendViewEvent(getContext(), view, "goPayMoney", -1, new PaymentEvent(payment.paymentId, tv_real_pay.getPrice()));
                    selectedPayment = payment;
                    // The channel text is saved so that selectSavedPaymentType preselects it next
                    // time.
                    AppSettings.setPayCompany(payment.paymentText);
                    if (payment.matches(PaymentChannel.Weixinpay_Mobile)) {
                        // Weixin needs this app installed. Without it a toast is shown and no
                        // request is sent, although selectedPayment and the saved choice are
                        // already updated.
                        if (!NetworkUtil.isAppInstalled(getContext(), "com.tencent.mm")) {
                            ToastUtils.showToastRes(R.string.weixin_hasnot_install_tips);
                            return;
                        }
                        IxtemexApplication.showProgress(getContext(), "正在连接微信支付…");
                    }
                    // The payment id travels in msg.obj and is read by handleWorkThreadMessage
                    // under the Integer.MAX_VALUE code.
                    Message msg = getWorkThreadHandler().obtainMessage(Integer.MAX_VALUE);
                    msg.obj = payment.paymentId;
                    getWorkThreadHandler().sendMessageAfterRemove(msg);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.online_payment_list_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // With no arguments these fields keep their defaults, so fromType stays 0 and no fromType
        // branch in onPayResult or onBackPressed applies.
        if (args != null) {
            setTitleBarText(args.getString("title"));
            tv_real_pay.setPrice(args.getFloat("real_price"));
            orderformCode = args.getString("orderform_code");
            payType = args.getString("pay_type");
            fromType = args.getInt("key_from_type", FROM_TYPE_DEFAULT);
        }

        btn_confirm.setText("去支付");
        btn_confirm.setOnClickListener(confirmClickListener);

        paymentAdapter = new OnlinePaymentListAdapter(getActivity());
        // Every PaymentChannel value is listed in enum order, so Weixin is row 0 and Alipay is row
        // 1.
        paymentAdapter.setDatas(PaymentChannel.values());
        list.setAdapter(paymentAdapter);
        list.setOnItemClickListener(this);
        // Must run after setDatas, because it scans the adapter's rows.
        selectSavedPaymentType();

        // 微信支付结果广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("Action_Weixin_Pay_Success");
        filter.addAction("Action_Weixin_Pay_Fail");
        // Registered here and unregistered in onDestroyView, so results arrive only while the view
        // exists.
        registerReceiver(payResultReceiver, filter);
    }

    /**
     * Selects the row whose channel text equals the saved pay company. If nothing matches, the
     * adapter's selection stays as it was, and if several texts match, the last one wins.
     */
    private void selectSavedPaymentType() {
        for (int i = 0; i < paymentAdapter.getCount(); i++) {
            PaymentChannel payment = (PaymentChannel) paymentAdapter.getItem(i);
            String payCompany = AppSettings.getPayCompany();
            if (payment != null && payment.paymentText.equals(payCompany)) {
                paymentAdapter.setSelectedPosition(i);
            }
        }
    }

    @Override
    public void initProtocol() {
        paymentRequest = new OnlinePaymentRequest();
        orderCheckRequest = new CheckOrderformTimeoutRequest();
    }

    @Override
    public void handleWorkThreadMessage(Message msg) {
        // Integer.MAX_VALUE creates the payment for this order from the channel id in msg.obj plus
        // the session user and token. The response goes to this fragment's onSuccess.
        if (msg.what == Integer.MAX_VALUE) {
            HashMap<String, String> paras = new HashMap<>();
            paras.put("paymentId", "" + msg.obj);
            paras.put("userId", UserSession.getUserId());
            paras.put("token", UserSession.getUserToken());
            paras.put("orderCode", orderformCode);
            paymentRequest.execute(getActivity(), paras, this, null);
        } else if (msg.what == MSG_QUERY_ORDER_STATUS) {
            HashMap<String, String> paras = new HashMap<>();
            paras.put("userId", UserSession.getUserId());
            paras.put("token", UserSession.getUserToken());
            paras.put("orderCode", orderformCode);
            orderCheckRequest.execute(getActivity(), paras, timeoutCallback, null);
        }
    }

    @Override
    public void handleUIThreadMessage(Message msg) {
        // 2147483646 comes only from timeoutCallback, with isTimeout in arg2.
        if (msg.what == 2147483646) {
            Bundle args = getArguments();
            // The result page gets a pay_type label: the passed-in text if there is one, otherwise
            // the online payment text plus the channel, for example 在线支付（微信支付） for Weixin.
            if (payType == null) {
                args.putString("pay_type", PayType.Online_Payment.typeText + "（" + selectedPayment.paymentText + "）");
            } else {
                args.putString("pay_type", payType);
            }
            // isTimeout : 0, not timeout; 1, timeout.
            if (msg.arg2 == 1) {
                // An arg2 of 1 opens the timeout page. Any other value, including 0, opens the
                // purchase success page with the same arguments.
                this.startFragment(OrderformTimeoutFragment.class, args);
            } else {
                this.startFragment(OrderformBuySuccessFragment.class, args);
            }
        }
    }

    @Override
    public void onSuccess(OnlinePaymentResponse resp) {
        IxtemexApplication.hideProgress();
        // Hides the progress shown for Weixin, then launches the matching channel with the
        // server's data: Alipay gets the encoded parameter string and Weixin gets a PayReq. A null
        // response or null data only hides the progress.
        if (selectedPayment != null && resp != null && resp.data != null) {
            // 支付宝支付
            if (selectedPayment.matches(PaymentChannel.Alipay_Mobile)) {
                PayLauncher.payAlipay(getActivity(), resp.data.parameter, this);
            } else if (selectedPayment.matches(PaymentChannel.Weixinpay_Mobile)) {
                PayLauncher.payWeixin(getActivity(), resp.data.getPayReq(), this);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        paymentAdapter.setSelectedPosition(position);
    }

    // 支付结果回调
    @Override
    public void onPayResult(int status) {
        // Acts only after a confirm and only for the two known channels. Statuses other than
        // STATUS_SUCCESS and STATUS_FAIL are ignored.
        if (selectedPayment != null) {
            if (selectedPayment.matches(PaymentChannel.Alipay_Mobile) || selectedPayment.matches(PaymentChannel.Weixinpay_Mobile)) {
                if (status == STATUS_SUCCESS) {
                    // For the default origin it shows progress and checks for an order timeout
                    // before choosing the result page.
                    if (fromType == FROM_TYPE_DEFAULT) {
                        IxtemexApplication.showProgress(getActivity(), "支付成功，正在查询订单状态…");
                        this.getWorkThreadHandler().sendEmptyMessage(MSG_QUERY_ORDER_STATUS);
                    } else if (fromType == FROM_TYPE_LAUNDRY) {
                        sendBroadcast("Action_Laundry_Orderform_Detail_Update");
                        // For the laundry origin it refreshes the order detail by broadcast and
                        // goes straight to the laundry success page, passing the delivery_time
                        // argument.
                        PageNavigator.startLaundryOrderformSuccess(this, true, orderformCode, getArguments().getString("delivery_time"), 2);
                    } else if (fromType == FROM_TYPE_COMMUNITY) {
                        // For the community origin it marks success, sends the success URL to the
                        // web community page and closes this screen.
                        mPaySucceeded = true;
                        Intent intent = new Intent("action_webcommunityservice_url_update");
                        intent.putExtra("key_paysuccess_url", getArguments().getString("key_paysuccess_url"));
                        getContext().sendBroadcast(intent);
                        finishFragment();
                    }
                } else if (status == STATUS_FAIL) {
                    // 支付失败
                    sendBroadcast("Action_Unfinished_Orderform_Change");
                    // A failure has already broadcast the unfinished-order change for every
                    // origin. Laundry then gets its own long toast and other origins get the
                    // generic short one.
                    if (fromType == FROM_TYPE_LAUNDRY) {
                        ToastUtils.showLongToastRes(R.string.laundry_tips_online_payment_error);
                    } else {
                        ToastUtils.showToastRes(R.string.tips_online_payment_error);
                    }
                }
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // For the default origin it consumes back: it refreshes unfinished orders and opens this
        // order's detail page instead of just leaving.
        if (fromType == FROM_TYPE_DEFAULT) {
            sendBroadcast("Action_Unfinished_Orderform_Change");
            PageNavigator.startOrderformDetail(this, orderformCode, true);
            return true;
        } else if (fromType == FROM_TYPE_COMMUNITY) {
            // For the community origin without a successful payment it sends the return URL to the
            // web page, then falls through to return false and leaves back unconsumed.
            if (!mPaySucceeded) {
                Intent intent = new Intent("action_webcommunityservice_url_update");
                intent.putExtra("key_return_Url", getArguments().getString("key_return_Url"));
                getContext().sendBroadcast(intent);
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated.
        unregisterReceiver(payResultReceiver);
    }
}
