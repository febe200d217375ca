/*
 * Lets the user ask for a return or an exchange of one item from an order, and sends that request.
 * onViewCreated reads the goods, order code, payment method and balance from the arguments and
 * fills the header. onClick records the chosen service type and refund way in two string fields
 * while toggling the matching views. The NumberCounter callbacks keep goodsCount within the
 * remaining quantity. The confirm button packs type, refund way, order code and a JSON goods entry
 * into one request, and stays disabled until onSuccess or onError answers.
 */
package com.ixtemex.android.app.orderform.goodsreturns;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.error.RequestError;
import com.evrozo.framework.core.network.listener.ErrorListener;
import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.app.orderform.protocol.OrderformGoodsReturnExchangeApplyRequest;
import com.ixtemex.android.app.pay.PaymentMethod;
import com.ixtemex.android.common.community.AppUrls;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.ReturnGoods;
import com.ixtemex.android.common.response.OrderformGoodsReturnAndExchangeApplyResponse;
import com.ixtemex.android.common.util.ImageUrls;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.widget.LabelText;
import com.ixtemex.android.widget.NumberCounter;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能: 商品 退货申请与换货申请
 */
public class OrderformGoodsReturnExchangeApplyFragment extends IxtemexFragment implements View.OnClickListener,
        ErrorListener, SuccessListener<OrderformGoodsReturnAndExchangeApplyResponse>,
        NumberCounter.OnTotalCountChangeListener {
    /**
     * Tag for the debug log lines written in onChange and buildGoodsJson.
     */
    private static final String CLASS_TAG = OrderformGoodsReturnExchangeApplyFragment.class.getName();

    @InjectView(R.id.iv_goods_thumb_pic)
    ImageView iv_goods_thumb_pic;
    @InjectView(R.id.tv_count)
    LabelText tv_count;
    @InjectView(R.id.tv_retusn_max_num_tips)
    TextView tv_retusn_max_num_tips;
    @InjectView(R.id.tv_booking_tips)
    TextView tv_booking_tips;
    @InjectView(R.id.tv_goods_title)
    TextView tv_goods_title;
    @InjectView(R.id.nc_count)
    NumberCounter nc_count;
    @InjectView(R.id.tv_returns)
    TextView tv_returns;
    @InjectView(R.id.tv_returns_type)
    TextView tv_returns_type;
    @InjectView(R.id.ll_returns_type)
    LinearLayout ll_returns_type;
    @InjectView(R.id.tv_returns_way)
    TextView tv_returns_way;
    @InjectView(R.id.tv_returns_balance)
    TextView tv_returns_balance;
    @InjectView(R.id.tv_return_type_tip)
    TextView tv_return_type_tip;
    @InjectView(R.id.tv_exchanges)
    TextView tv_exchanges;
    @InjectView(R.id.et_goods_reason)
    EditText et_goods_reason;
    @InjectView(R.id.btn_confirm)
    Button btn_confirm;
    @InjectView(R.id.l_divider_returns_type)
    View l_divider_returns_type;

    /**
     * Created in initProtocol and used only by the confirm button. The request is given this
     * fragment as both success and error listener.
     */
    private OrderformGoodsReturnExchangeApplyRequest applyRequester;

    // "2":换货，"3":退货
    private String serviceType = null;
    // "1":原路退回   "2":退到余额
    private String returnWay = "1";
    /**
     * Item count sent as goodsAmount. It starts at 1, is forced to 0 when nothing is left, and
     * otherwise takes each amount passed to onChange.
     */
    private int goodsCount = 1;

    /**
     * These values are read from the arguments in onViewCreated and are not changed afterwards in
     * this class.
     */
    private ReturnGoods returnGoods;
    private String orderCode;
    private int paymentMethod;
    /**
     * Remaining quantity, computed as ordered minus already returned minus in progress; it caps
     * the counter and fills the max-quantity tips.
     */
    private int returnableCount;
    private float accountBalance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the root view's layout params from the layout file are
        // not applied against the container.
        return inflater.inflate(R.layout.orderform_goods_returns_exchange_apply_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enableSoftInputAdujustResize();
        setTitleBarText(R.string.title_orderform_returns_exhcange_apply);
        setTitleBarRightTextViewText(getString(R.string.common_text_explanation));
        setTitleBarRightTextViewVisible(true);

        btn_confirm.setOnClickListener(this);
        tv_returns.setOnClickListener(this);
        tv_returns_way.setOnClickListener(this);
        tv_returns_balance.setOnClickListener(this);
        tv_exchanges.setOnClickListener(this);
        nc_count.setOnTotalCountChangeListener(this);
        // The argument keys must match the ones the caller stores. A missing string key yields
        // null, and a missing int or float key yields 0.
        returnGoods = (ReturnGoods) getArguments().getSerializable("goods");
        // Example: amount 5, already returned 2, returning 1 gives 2. This value is not clamped at
        // zero here, unlike in the list adapter.
        returnableCount = returnGoods.amount - returnGoods.yetReturnNum - returnGoods.returningNum;
        paymentMethod = getArguments().getInt("orderform_payment_menthod");
        orderCode = getArguments().getString("orderform_code");
        accountBalance = getArguments().getFloat("orderform_account_balance");

        if (returnGoods != null) {
            tv_count.setContentText(String.valueOf(returnableCount));
            // When nothing is left, the count to send is forced to 0 and a toast tells the user,
            // but the form stays open.
            if (returnableCount < 1) {
                goodsCount = 0;
                ToastUtils.showLongToast("您无可退换货的商品");
            }
            tv_goods_title.setText(returnGoods.goodsName);
            getIxtemexImageLoader().display(ImageUrls.getSizedImageUrl(getContext(), ImageUrls.ImageType.smallImage,
                    returnGoods.goodsThumb), iv_goods_thumb_pic);
            if (returnGoods.isBooking()) {
                tv_booking_tips.setVisibility(View.VISIBLE);
            } else {
                tv_booking_tips.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void handleUIThreadMessage(Message msg) {
        super.handleUIThreadMessage(msg);
    }

    @Override
    public void handleWorkThreadMessage(Message msg) {
        super.handleWorkThreadMessage(msg);
    }

    @Override
    public void initProtocol() {
        super.initProtocol();
        // Must run before any confirm tap, because onClick calls execute on this object without a
        // null check.
        applyRequester = new OrderformGoodsReturnExchangeApplyRequest();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_returns:
                // 退货
                serviceType = "3";
                tv_retusn_max_num_tips.setVisibility(View.VISIBLE);
                tv_retusn_max_num_tips.setText(getString(R.string.tv_return_max_tips, returnableCount));
                tv_returns.setSelected(true);
                tv_exchanges.setSelected(false);
                ll_returns_type.setVisibility(View.VISIBLE);
                l_divider_returns_type.setVisibility(View.VISIBLE);
                // For a cash order with a positive balance, the refund is forced to the balance.
                // returnWay becomes "2", the original-way option is greyed out and made
                // unclickable, and the balance option shows as selected. With a zero balance,
                // returnWay keeps its previous value.
                if (PaymentMethod.Cash.code == paymentMethod) {
                    // 现金
                    tv_returns_way.setText("现金");
                    if (accountBalance > 0) {
                        returnWay = "2";
                        tv_returns_way.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.bg_default_gray_normal));
                        tv_returns_way.setClickable(false);
                        tv_returns_balance.setSelected(true);
                        tv_return_type_tip.setVisibility(View.VISIBLE);
                        tv_return_type_tip.setText(R.string.tv_return_type_tip_balance);
                    }
                } else if (PaymentMethod.Online.code == paymentMethod) {
                    // For online payment only the label changes; returnWay is left as it was.
                    tv_returns_way.setText("原路返回");
                }
                break;
            case R.id.tv_exchanges:
                // 换货
                serviceType = "2";
                tv_retusn_max_num_tips.setVisibility(View.VISIBLE);
                tv_retusn_max_num_tips.setText(getString(R.string.tv_exchange_max_tips, returnableCount));
                tv_returns.setSelected(false);
                tv_exchanges.setSelected(true);
                ll_returns_type.setVisibility(View.GONE);
                l_divider_returns_type.setVisibility(View.GONE);
                tv_return_type_tip.setVisibility(View.INVISIBLE);
                returnWay = "1";
                tv_returns_way.setSelected(false);
                tv_returns_balance.setSelected(false);
                break;
            case R.id.tv_returns_way:
                // 原路返回
                returnWay = "1";
                tv_returns_way.setSelected(true);
                tv_returns_balance.setSelected(false);
                tv_return_type_tip.setVisibility(View.VISIBLE);
                if (PaymentMethod.Cash.code == paymentMethod) {
                    tv_returns_way.setText("现金");
                    tv_return_type_tip.setText(R.string.tv_return_type_tip_cash);
                } else if (PaymentMethod.Online.code == paymentMethod) {
                    tv_return_type_tip.setText(R.string.tv_return_type_tip_account_or_balance);
                }
                break;
            case R.id.tv_returns_balance:
                // 返余额
                returnWay = "2";
                tv_returns_way.setSelected(false);
                tv_returns_balance.setSelected(true);
                tv_return_type_tip.setVisibility(View.VISIBLE);
                tv_return_type_tip.setText(R.string.tv_return_type_tip_balance);
                break;
            case R.id.btn_confirm:
                // 提交退货/换货信息
                if (serviceType == null) {
                    ToastUtils.showLongToast("请选择服务类型");
                } else if ("3".equals(serviceType) && returnWay == null) {
                    ToastUtils.showLongToast("请选择退款方式");
                } else {
                    // return_type is sent for exchanges too, holding "1" from the initial value or
                    // from the exchange branch.
                    HashMap<String, String> requestParams = new HashMap<String, String>();
                    requestParams.put("userId", UserSession.getUserId());
                    requestParams.put("type", serviceType);
                    requestParams.put("return_type", returnWay);
                    requestParams.put("orderCode", orderCode);
                    String reason = et_goods_reason.getText().toString();
                    // An empty description stops the submit before the button is disabled, so the
                    // user can type one and press again. The map built above is simply discarded.
                    if (reason == null || reason.length() == 0) {
                        ToastUtils.showLongToast("请输入问题描述");
                        return;
                    }
                    // Disabled before sending so that a second tap cannot queue a duplicate
                    // request; onSuccess and onError turn it back on.
                    btn_confirm.setEnabled(false);
                    // The JSON uses goodsCount as it stands at this moment, meaning the last
                    // amount passed to onChange.
                    requestParams.put("goodsIdAmountJsonStr", buildGoodsJson(reason));
                    applyRequester.execute(getContext(), requestParams, this, this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Vetoes counter changes. Nothing can change before a service type is chosen. Amounts above
     * the remaining quantity are refused with a toast. Only amounts of 2 or more up to the limit
     * pass; a step down passes the current count, so only a step down from 1 is refused.
     */
    @Override
    public boolean beforeChange(NumberCounter counter, int amount) {
        boolean canChange = false;
        if (serviceType != null) {
            // Example with returnableCount 3: amount 4 shows the limit toast for the chosen type
            // and is refused, while amount 2 or 3 is accepted.
            if (amount > returnableCount) {
                if (serviceType.equals("3")) {
                    ToastUtils.showToast("已达到最大可退数量");
                } else if (serviceType.equals("2")) {
                    ToastUtils.showToast("已达到最大可换数量");
                }
            } else if (amount > 1) {
                canChange = true;
            }
        }
        return canChange;
    }

    @Override
    public void onChange(NumberCounter counter, int amount) {
        // Stores the counter's new amount, which buildGoodsJson later sends as goodsAmount.
        goodsCount = amount;
        IxtemexLogger.debug(CLASS_TAG, "onChange");
    }

    /**
     * Builds a one-element JSON array holding a single object with goodsId, goodsAmount (the
     * current goodsCount, e.g. 2) and the reason text. If building fails, the stack trace is
     * printed and an empty string is returned, and that empty string is still sent.
     */
    private String buildGoodsJson(String reason) {
        String result = "";
        try {
            JSONArray jsonarray = new JSONArray();
            JSONObject jsonobject = new JSONObject();
            jsonobject.put("goodsId", returnGoods.goodsId);
            jsonobject.put("goodsAmount", goodsCount);
            jsonobject.put("reason", reason);
            jsonarray.put(jsonobject);
            result = jsonarray.toString();
            IxtemexLogger.debug(CLASS_TAG, "result---->" + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onSuccess(OrderformGoodsReturnAndExchangeApplyResponse response) {
        // The button is re-enabled on every reply. On success, the broadcast action tells the list
        // screen to finish and this fragment closes. A failed reply shows the server's error text,
        // and a null reply shows nothing.
        btn_confirm.setEnabled(true);
        if (response != null && response.isSuccess()) {
            ToastUtils.showLongToast(response.data.successMessage);
            sendBroadcast("action_finish_GoodsReturnListFragment");
            finishFragment();
        } else if (response != null) {
            ToastUtils.showLongToast(response.error);
        }
    }

    @Override
    public void onError(int protocolId, RequestError error) {
        // Only re-enables the button; no message is shown, so the user can simply tap again.
        btn_confirm.setEnabled(true);
    }

    @Override
    protected void onTitleBarRightBtnClick(View v) {
        super.onTitleBarRightBtnClick(v);
        // The title bar's explanation button opens the return/exchange explanation page at the URL
        // supplied by AppUrls.
        PageNavigator.openWebPage(this, "退换货说明", AppUrls.getGoodsReturnExplanationUrl(), null);
    }
}
