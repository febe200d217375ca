/*
 * Presents the user-center "my orders" block: a header row that opens the full order list, and a
 * four-cell grid where each cell opens the order list filtered to one status. onViewCreated builds
 * the grid adapter that both the grid listener and setOrderCounts read, so it must run first. Each
 * tap sends a logged-out user to the login page, then starts the order page, then reports a
 * "myOrder" view event carrying the chosen tab index.
 */
package com.ixtemex.android.userinfo.myorderinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.InjectView;

import com.evrozo.framework.core.widget.MaxHeightGridView;
import com.ixtemex.android.R;
import com.ixtemex.android.app.orderform.my.MyOrderformFragment;
import com.ixtemex.android.app.orderform.my.OrderformTab;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.triggerevent.TriggerEventSender;
import com.ixtemex.android.common.triggerevent.events.TabTypeEvent;
import com.ixtemex.android.listener.ThrottledClickListener;
import com.ixtemex.android.listener.ThrottledItemClickListener;
import com.ixtemex.android.parent.FragmentPresenter;
import com.ixtemex.android.userinfo.UserInfoPageFragment;
import com.ixtemex.android.userinfo.login.UserLoginFragment;

/**
 * 用户中心我的订单viewpiece
 */
public class MyOrderViewPiece extends FragmentPresenter<UserInfoPageFragment> {

    /**
     * Null until onViewCreated creates it, which setOrderCounts guards against.
     */
    private UserInforMyOrderGridAdapter orderAdapter;

    @InjectView(R.id.gv_myorder)
    MaxHeightGridView gv_myorde;

    @InjectView(R.id.l_top_divider)
    View l_top_divider;

    @InjectView(R.id.item_container)
    View item_container;


    ThrottledClickListener containerClickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
            switch (v.getId()) {
                // The header opens the order page with no arguments and reports the all-orders tab
                // index.
                case R.id.item_container:
                    checkLogin();
                    startFragment(MyOrderformFragment.class, null);
                    TriggerEventSender.sendViewEvent(getContext(), v, "myOrder", -1
                        , new TabTypeEvent(OrderformTab.Tab_All.index, "1"));
                    break;
            }
        }
    };


    ThrottledItemClickListener gridItemClickListener = new ThrottledItemClickListener() {
        @Override
        public void onThrottledItemClick(AdapterView<?> parent, View v, int position, long id) {
            checkLogin();
            MyOrderItem item = orderAdapter.getItem(position);
            int tab = -1;
            Bundle bundle = new Bundle();
            // Positions 0 to 3 map to the pay, delivery, evaluation and return tabs. For example,
            // position 2 puts Tab_Waiting_Evaluation.type under "orderform_type" and its index
            // into tab. Any other position leaves the bundle empty and tab at -1, so the page
            // still opens but no event is sent.
            switch (position) {
                case 0:
                    bundle.putString("orderform_type", OrderformTab.Tab_Waiting_Pay.type);
                    tab = OrderformTab.Tab_Waiting_Pay.index;
                    break;
                case 1:
                    bundle.putString("orderform_type", OrderformTab.Tab_Waiting_Delivery.type);
                    tab = OrderformTab.Tab_Waiting_Delivery.index;
                    break;
                case 2:
                    bundle.putString("orderform_type", OrderformTab.Tab_Waiting_Evaluation.type);
                    tab = OrderformTab.Tab_Waiting_Evaluation.index;
                    break;
                case 3:
                    bundle.putString("orderform_type", OrderformTab.Tab_Goods_return.type);
                    tab = OrderformTab.Tab_Goods_return.index;
                    break;
            }
            startFragment(MyOrderformFragment.class, bundle);

            // An event needs both an item at that position and a mapped tab.
            if (item != null && tab != -1) {
                TriggerEventSender.sendViewEvent(getContext(), v, "myOrder", -1,
                        new TabTypeEvent(tab, "1"));
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.userinfo_page_piece_myorder;
    }

    public MyOrderViewPiece(UserInfoPageFragment f) {
        super(f);
    }

    @Override
    protected void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        // The top divider is always hidden in this block.
        l_top_divider.setVisibility(View.GONE);
        this.item_container.setOnClickListener(containerClickListener);
        orderAdapter = new UserInforMyOrderGridAdapter(getContext());
        gv_myorde.setAdapter(orderAdapter);
        gv_myorde.setOnItemClickListener(gridItemClickListener);
    }

    /**
     * Only starts the login page and returns nothing. Callers go on to start their own page right
     * after it.
     */
    private void checkLogin() {
        if (!UserSession.isLoggedIn())
            startFragment(UserLoginFragment.class, null);
    }


    /**
     * 设置订单数字
     */
    public void setOrderCounts(int needPaynum, int needTakeNums, int needEvaluateNums) {
        // Writes the three counts into the first three grid items and redraws; the fourth item's
        // count is left as it was. The items are MyOrderItem constants, so the counts land on the
        // shared enum values, and every other holder of those values sees them. Before
        // onViewCreated this does nothing.
        if (orderAdapter != null) {
            orderAdapter.getDatas().get(0).count = needPaynum;
            orderAdapter.getDatas().get(1).count = needTakeNums;
            orderAdapter.getDatas().get(2).count = needEvaluateNums;
            orderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
