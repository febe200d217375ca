/*
 * Shows the goods of one order that can be returned or exchanged, and opens the apply page for a
 * chosen item. onViewCreated reads the order code, payment method and balance from the arguments,
 * sets up the adapter and the receiver, and posts the Integer.MAX_VALUE message. The work-thread
 * handler answers that message by sending the list request, with this fragment as listener.
 * onSuccess passes the goods list back on the UI thread as message Integer.MAX_VALUE - 1, which
 * fills the adapter. A broadcast with action action_finish_GoodsReturnListFragment closes the
 * fragment.
 */
package com.ixtemex.android.app.orderform.goodsreturns;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.app.orderform.protocol.OrderformGoodsReturnExchangeListRequest;
import com.ixtemex.android.common.community.AppUrls;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.ReturnGoods;
import com.ixtemex.android.common.response.GoodsReturnListResponse;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.parent.fragment.IxtemexListFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <pre>
 *      desc   : 订单退货换货申请列表fragment
 * </pre>
 */
public class OrderGoodsReturnExchangeListFragment extends IxtemexListFragment implements SuccessListener<GoodsReturnListResponse> {

    String orderCode;
    int paymentMethod;
    float accountBalance;
    OrderformGoodsReturnExchangeListAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleBarText(R.string.title_orderform_returns_exhcange_goods_list);
        setTitleBarRightTextViewText(getString(R.string.common_text_explanation));
        setTitleBarRightTextViewVisible(true);

        // Without arguments, orderCode stays null and the payment method and balance stay 0, and
        // those values still reach the adapter and the request.
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderCode = getArguments().getString("orderform_code");
            paymentMethod = getArguments().getInt("orderform_payment_menthod");
            accountBalance = getArguments().getFloat("orderform_account_balance");
        }

        adapter = new OrderformGoodsReturnExchangeListAdapter(this, orderCode, accountBalance, paymentMethod);
        getListView().setAdapter(adapter);
        registerFinishReceiver();
        getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
    }

    OrderformGoodsReturnExchangeListRequest returnListProtocol;

    @Override
    public void initProtocol() {
        returnListProtocol = new OrderformGoodsReturnExchangeListRequest();
    }

    @Override
    public void handleWorkThreadMessage(Message msg) {
        super.handleWorkThreadMessage(msg);
        // The request uses orderCode, so it depends on onViewCreated having read the arguments
        // before posting this message.
        if (msg.what == Integer.MAX_VALUE) {
            HashMap<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("userId", UserSession.getUserId());
            requestParams.put("orderCode", orderCode);
            returnListProtocol.execute(getContext(), requestParams, this, null);
        }
    }

    @Override
    public void handleUIThreadMessage(Message msg) {
        super.handleUIThreadMessage(msg);
        if (msg.what == Integer.MAX_VALUE - 1) {
            ArrayList<ReturnGoods> datas = (ArrayList<ReturnGoods>) msg.obj;
            // A null list leaves the adapter's current rows unchanged.
            if (datas != null) {
                adapter.setDatas(datas);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onSuccess(GoodsReturnListResponse response) {
        // The loading view is hidden even when the response is null or unsuccessful; in that case
        // the list is simply not changed.
        getLoadingLayout().hideLoadingView();
        if (response != null && response.isSuccess()) {
            Message msg = getUIThreadHandler().obtainMessage(Integer.MAX_VALUE - 1);
            // data is cast to GoodsReturnListResponseData, so a response carrying any other data
            // type throws here.
            msg.obj = ((GoodsReturnListResponse.GoodsReturnListResponseData) response.data).goodsList;
            getUIThreadHandler().sendMessageAfterRemove(msg);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ReturnGoods goods = (ReturnGoods) adapter.getItem(position);
        // A row whose goods fail canReturnAndExcange does nothing when clicked.
        if (goods != null && goods.canReturnAndExcange()) {
            PageNavigator.startGoodsReturnApply(this, orderCode, paymentMethod, accountBalance, goods);
        }
    }

    private FinishActionReceiver finishReceiver;

    private void registerFinishReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_finish_GoodsReturnListFragment");
        // The receiver instance is created once and reused if the view is created again.
        if (finishReceiver == null) {
            finishReceiver = new FinishActionReceiver();
        }
        registerReceiver(finishReceiver, filter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so each created view registers once and
        // unregisters once.
        unregisterReceiver(finishReceiver);
    }

    private class FinishActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action_finish_GoodsReturnListFragment".equals(intent.getAction())) {
                removeSelfAsync();
            }
        }
    }

    @Override
    protected void onTitleBarRightBtnClick(View v) {
        super.onTitleBarRightBtnClick(v);
        // The right-hand title-bar text opens the returns and exchanges explanation page, titled
        // 退换货说明.
        PageNavigator.openWebContentFromFragment(this, "退换货说明", AppUrls.getGoodsReturnExplanationUrl());
    }
}
