/*
 * Shows the tracking history of one laundry order. The order code and goods count come from the
 * fragment arguments and fill a list header built in bindHeaderView. initView then posts
 * Integer.MAX_VALUE to the work-thread handler, which shows the loading view and requests the
 * trace for that order code. Both success and error end in onSuccess, which posts
 * Integer.MAX_VALUE - 1 to the UI-thread handler; that hides the loading view and, when data came
 * back, fills the adapter.
 */
package com.ixtemex.android.communityservice.laundry.orderformtrace;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.evrozo.framework.core.network.error.RequestError;
import com.evrozo.framework.core.network.listener.ErrorListener;
import com.ixtemex.android.R;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.OrderformTraceInfo;
import com.ixtemex.android.common.response.OrderformTraceInfoResponse;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.widget.LabelText;
import com.ixtemex.android.widget.loading.LoadingFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class LaundryOrderformTraceFragment extends IxtemexFragment implements SuccessListener<OrderformTraceInfoResponse> {
    @InjectView(android.R.id.list)
    ListView list;
    @InjectView(R.id.loading_layout)
    LoadingFrameLayout loading_layout;

    View headerView;
    LabelText orderformCodeLabel;
    LabelText goodsCountLabel;
    LaundryOrderformTraceAdapter adapter;
    String orderformCode;
    String goodsCount;

    LaundryOrderformTraceProtocol protocol;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.laundry_orderform_trace_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleBarText(R.string.title_orderform_trace);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Both values are read before bindHeaderView, which depends on them. Without arguments
            // they stay null.
            orderformCode = bundle.getString("orderform_code");
            goodsCount = bundle.getString("orderform_goods_count");
        }

        bindHeaderView();
        // The header is added before setAdapter, which older ListView versions require for a
        // header to be accepted.
        list.addHeaderView(headerView);

        adapter = new LaundryOrderformTraceAdapter(getContext());
        list.setAdapter(adapter);
        list.setDividerHeight(0);
    }

    @Override
    protected boolean isForceHideNotificationBar() {
        return false;
    }

    @Override
    protected void initView() {
        getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
    }

    /**
     * goodsCount must be a numeric string because Integer.valueOf parses it. "0" hides the goods
     * label, and "3" shows it as "3件".
     */
    void bindHeaderView() {
        headerView = getLayoutInflater().inflate(R.layout.laundry_orderform_trace_list_header, null);
        orderformCodeLabel = (LabelText) headerView.findViewById(R.id.lt_orderform_code);
        goodsCountLabel = (LabelText) headerView.findViewById(R.id.lt_goods_count);
        orderformCodeLabel.setContentText(orderformCode);
        if (Integer.valueOf(goodsCount) < 1) {
            goodsCountLabel.setVisibility(View.GONE);
        } else {
            goodsCountLabel.setContentText(goodsCount + "件");
            goodsCountLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initProtocol() {
        protocol = new LaundryOrderformTraceProtocol();
    }

    @Override
    public void handleWorkThreadMessage(Message msg) {
        if (msg.what == Integer.MAX_VALUE) {
            loading_layout.showLoadingView();

            HashMap<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("userId", UserSession.getUserId());
            requestParams.put("token", UserSession.getUserToken());
            requestParams.put("orderCode", orderformCode);

            if (msg.what == Integer.MAX_VALUE) {
                // Routing errors into onSuccess(null) means a failed request still posts the
                // result message, so the loading view is hidden in either case.
                protocol.execute(getActivity(), requestParams, this, new ErrorListener() {
                    @Override
                    public void onError(int protocolId, RequestError error) {
                        LaundryOrderformTraceFragment.this.onSuccess(null);
                    }
                });
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleUIThreadMessage(Message msg) {
        if (msg.what == Integer.MAX_VALUE - 1) {
            loading_layout.hideLoadingView();

            // A null obj leaves the adapter's existing rows as they are.
            if (msg.obj != null) {
                adapter.setDatas((ArrayList<OrderformTraceInfo>) msg.obj);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onSuccess(OrderformTraceInfoResponse response) {
        if (response != null && response.isSuccess()) {
            // response.data is sent as the row list, which the UI side casts to
            // ArrayList<OrderformTraceInfo>.
            Message msg = getUIThreadHandler().obtainMessage();
            msg.obj = response.data;
            msg.what = Integer.MAX_VALUE - 1;
            getUIThreadHandler().sendMessageAfterRemove(msg);
        } else {
            // Without data the message only hides the loading view.
            getUIThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE - 1);
        }
    }
}
