/*
 * Shows the wallet screen: a two-row list for balance and coupons, with figures read from the
 * fragment arguments. A tap opens the balance page or the coupon list. While the view exists, the
 * fragment listens to the coupon dispatcher and raises the shown coupon count on each change. The
 * listener is added in onViewCreated before initList and removed in onDestroyView.
 */
package com.ixtemex.android.userinfo.mywallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.ixtemex.android.R;
import com.ixtemex.android.app.coupon.CouponChangeDispatcher;
import com.ixtemex.android.app.coupon.CouponChangeListener;
import com.ixtemex.android.app.mybalance.MyBalanceFragment;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.listener.ThrottledItemClickListener;
import com.ixtemex.android.parent.IxtemexFragment;

import java.util.ArrayList;

/**
 * 我的钱包界面
 */
public class MyWalletFragment extends IxtemexFragment {

    protected static final String TAG = MyWalletFragment.class.getName();

    @InjectView(android.R.id.list)
    ListView list;
    private MyWalletAdapter adapter;

    private float money;

    private int couponCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflating with a null parent means the root's XML layout params are not resolved against
        // the container.
        return inflater.inflate(R.layout.my_account_fragment, null);
    }

    private ThrottledItemClickListener itemClickListener = new ThrottledItemClickListener() {
        @Override
        public void onThrottledItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions follow the order from buildItems: 0 is balance, which receives this
            // fragment's own arguments, and 1 is coupons.
            switch (position) {
                case 0:
                    startFragment(MyBalanceFragment.class, getArguments());
                    break;
                case 1:
                    PageNavigator.startCouponListForTab(getIxtemexFragment(), false, "");
                    break;
                default:
                    break;
            }
        }
    };

    private CouponChangeListener couponListener = new CouponChangeListener() {
        @Override
        public void onCouponsChanged() {
            // Treats each change as one added coupon. Starting from an argument of 3, two events
            // show "5".
            couponCount += 1;
            IxtemexLogger.debug(TAG, "coupon--->" + couponCount);
            adapter.setAmounts(money, "" + couponCount);
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleBarText(R.string.title_user_my_wallet);
        CouponChangeDispatcher.getInstance().addListener(couponListener);
        initList();
    }


    /**
     * 初始化列表
     */
    void initList() {
        adapter = new MyWalletAdapter(getContext());
        adapter.setDatas(buildItems());
        list.setAdapter(adapter);
        list.setOnItemClickListener(itemClickListener);
        // Without arguments, money and couponCount stay 0 and setAmounts is not called. The
        // adapter's coupon text then stays null until a coupon event arrives.
        if (getArguments() != null) {
            money = getArguments().getFloat("money");
            couponCount = getArguments().getInt("coupon");
            adapter.setAmounts(money, "" + couponCount);
        }
    }

    /**
     * 构建列表项标题
     */
    private ArrayList<String> buildItems() {
        // This order fixes the row positions that the adapter's getView and the click switch both
        // rely on.
        ArrayList<String> datas = new ArrayList<>();
        datas.add(getString(R.string.user_info_account_balance));
        datas.add(getString(R.string.user_info_coupon));
        return datas;
    }

    @Override
    public void initProtocol() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the addListener call in onViewCreated, so the dispatcher no longer calls into
        // this fragment's adapter once the view is gone.
        CouponChangeDispatcher.getInstance().removeListener(couponListener);
    }
}
