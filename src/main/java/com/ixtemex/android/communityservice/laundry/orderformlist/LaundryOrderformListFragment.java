/*
 * Shows the signed-in user's laundry orders as a paged pull-to-refresh list. Loading runs on
 * handler messages: Integer.MAX_VALUE on the work-thread handler builds the request for the
 * current page. onSuccess posts the returned list as Integer.MAX_VALUE - 1 to the UI-thread
 * handler, and handleUIThreadMessage then replaces or appends adapter rows according to the
 * refreshing flag. Pull-to-refresh, the update broadcast and initView reload from scratch, while
 * onPageUpdate from PageLoadingHelper asks for the next page in append mode. Tapping a row opens
 * that order's detail screen.
 */
package com.ixtemex.android.communityservice.laundry.orderformlist;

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
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.communityservice.laundry.entity.LaundryOrderfrom;
import com.ixtemex.android.communityservice.laundry.response.LaundryOrderformListResponse;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.widget.PageLoadingHelper;
import com.ixtemex.android.widget.IxtemexPullToRefreshListView;
import com.ixtemex.android.widget.handmark.pulltorefresh.PullToRefreshBase;
import com.ixtemex.android.widget.loading.LoadingFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class LaundryOrderformListFragment extends IxtemexFragment
        implements AdapterView.OnItemClickListener, SuccessListener<LaundryOrderformListResponse>, PageLoadingHelper.OnPageLoadingListener {
    /**
     * UI-thread message that ends the pull-to-refresh animation. It is posted 2000 ms after a
     * pull, independent of when the data arrives.
     */
    private static final int MSG_REFRESH_COMPLETE = 0;

    @InjectView(android.R.id.list)
    IxtemexPullToRefreshListView pulltorefresh_list;
    @InjectView(R.id.list_emptyview)
    LinearLayout list_emptyview;
    @InjectView(R.id.loading_layout)
    LoadingFrameLayout loading_layout;

    ListView listView;
    LaundryOrderformListAdapter adapter;
    LaundryOrderformListProtocol protocol;
    PageLoadingHelper pageLoadingHelper;
    /**
     * True when the next result should replace the adapter contents, false when it should be
     * appended. It starts true so the first result replaces.
     */
    private boolean refreshing = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.laundry_orderform_list_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleBarText(R.string.title_laundry_orderform_list);

        // The pull-to-refresh widget wraps a plain ListView, and the adapter, click listener and
        // paging helper all attach to that inner view.
        listView = pulltorefresh_list.getRefreshableView();

        // The 16 here is the same number sent as the request's limit in handleWorkThreadMessage.
        pageLoadingHelper = new PageLoadingHelper(getContext(), listView, 1, 16);
        pageLoadingHelper.setOnPageLoadingListener(this);

        adapter = new LaundryOrderformListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setSelector(getResources().getDrawable(R.color.transparent));

        pulltorefresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Order matters: the paging helper is reset and refreshing is set before the load
                // is queued, so the request reads the page after reset and its result replaces
                // rows instead of appending.
                pageLoadingHelper.reset();
                refreshing = true;
                getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
                getUIThreadHandler().sendEmptyMessageDelayedAfterRemove(MSG_REFRESH_COMPLETE, 2000);
            }
        });

        // Paired with unregisterReceiver in onDestroyView, so each created view registers the
        // receiver once.
        registerUpdateReceiver();
    }

    private void registerUpdateReceiver() {
        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("Action_Laundry_Orderform_Update");
        registerReceiver(updateReceiver, filter);
    }

    @Override
    protected void initView() {
        refreshing = true;
        getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
    }

    @Override
    public void initProtocol() {
        protocol = new LaundryOrderformListProtocol();
    }

    @Override
    public void handleWorkThreadMessage(Message msg) {
        if (msg.what == Integer.MAX_VALUE) {
            if (pageLoadingHelper.isFirstPage()) {
                // 第一页的时候显示Loading
                loading_layout.showLoadingView();
            }

            // All values are strings. The page value is read from PageLoadingHelper at send time,
            // so it reflects any reset or page advance made before this message ran.
            HashMap<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("userId", UserSession.getUserId());
            requestParams.put("token", UserSession.getUserToken());
            requestParams.put("type", "1");
            requestParams.put("page", pageLoadingHelper.getCurPage());
            requestParams.put("limit", "16");
            protocol.execute(getActivity(), requestParams, this, null);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleUIThreadMessage(Message msg) {
        // Integer.MAX_VALUE - 1 carries the order list from onSuccess in msg.obj. It is null when
        // the response had no data.
        if (msg.what == Integer.MAX_VALUE - 1) {
            loading_layout.hideLoadingView();

            ArrayList<LaundryOrderfrom> orderformdata = (ArrayList<LaundryOrderfrom>) msg.obj;
            if (orderformdata != null && orderformdata.size() > 0) {
                pulltorefresh_list.setVisibility(View.VISIBLE);
                list_emptyview.setVisibility(View.GONE);
                // Replace for a reload, append for a later page.
                if (refreshing) {
                    adapter.setDatas(orderformdata);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.addDatas(orderformdata);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // An empty later page changes nothing and keeps the rows already shown; only an
                // empty reload clears the adapter and swaps in the empty view. Example: a reload
                // returning 0 orders shows list_emptyview, whereas a later page returning 0 keeps
                // the earlier rows visible.
                if (refreshing) {
                    adapter.clearData();
                    adapter.notifyDataSetChanged();
                    pulltorefresh_list.setVisibility(View.GONE);
                    list_emptyview.setVisibility(View.VISIBLE);
                }
            }
        } else if (msg.what == MSG_REFRESH_COMPLETE) {
            // Reached from the 2000 ms delayed message posted in onRefresh.
            pulltorefresh_list.onRefreshComplete();
        }
    }

    @Override
    public void onSuccess(LaundryOrderformListResponse response) {
        // Only a non-null response whose isSuccess() is true posts a result; any other response
        // posts nothing.
        if (response != null && response.isSuccess()) {
            Message msg = getUIThreadHandler().obtainMessage(Integer.MAX_VALUE - 1);
            if (response.data != null) {
                msg.obj = response.data.list;
                // count is handed to the paging helper as the total size before loadingSuccess is
                // called.
                pageLoadingHelper.setTotalSize(response.data.count);
            }
            pageLoadingHelper.loadingSuccess();
            // When response.data is null, msg.obj stays null and the UI side treats it like an
            // empty list.
            getUIThreadHandler().sendMessageAfterRemove(msg);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions include header views, so subtracting getHeaderViewsCount gives the
        // adapter index. With one header, position 3 maps to item 2.
        LaundryOrderfrom orderform = (LaundryOrderfrom) adapter.getItem(position - listView.getHeaderViewsCount());
        if (orderform != null) {
            PageNavigator.startLaundryOrderformDetail(this, false, orderform.orderCode);
        }
    }

    @Override
    public void onPageUpdate(int currentPage, int pageSize) {
        // Next-page loads append, so refreshing is cleared before the request is queued.
        // currentPage and pageSize go unused because the request reads the page from the helper.
        refreshing = false;
        getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
    }

    // 收到订单更新广播时重新加载列表
    BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // This string must stay identical to the one added in registerUpdateReceiver, or the
            // reload never runs.
            if ("Action_Laundry_Orderform_Update".equals(action)) {
                // This reloads from the first page and replaces the adapter contents.
                pageLoadingHelper.reset();
                refreshing = true;
                getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver is a field, so the same instance registered in onViewCreated is removed
        // here.
        unregisterReceiver(updateReceiver);
    }
}
