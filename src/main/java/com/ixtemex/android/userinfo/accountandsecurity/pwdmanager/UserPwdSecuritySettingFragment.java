/*
 * Shows the account security list, opens a page for the tapped row, and sets the payment password
 * row's title from the user's balance account. onViewCreated builds the adapter, registers a
 * receiver for bound-phone changes and posts a work-thread message that sends the balance request.
 * The callback posts the account data to the UI thread, which stores accountStatus in payStatus
 * and retitles row 1. payStatus is later passed to the payment verify-code page. The receiver is
 * unregistered in onDestroyView.
 */
package com.ixtemex.android.userinfo.accountandsecurity.pwdmanager;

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
import android.widget.ListView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.app.mybalance.request.MyBalanceRequest;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.MyBalanceAccount;
import com.ixtemex.android.common.response.MyBalanceResponse;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.listener.ThrottledItemClickListener;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.userinfo.accountandsecurity.bindphone.UserModifyBindPhoneFragment;

import java.util.HashMap;

public class UserPwdSecuritySettingFragment extends IxtemexFragment {

    PwdManagerAdapter adapter;
    @InjectView(android.R.id.list)
    ListView list;

    private MyBalanceRequest balanceProtocol;
    /**
     * Defaults to 1, the status that gives the modify title, until a balance response arrives.
     */
    private int payStatus = 1;
    
    SuccessListener<MyBalanceResponse> balanceCallback = new SuccessListener<MyBalanceResponse>() {

        @Override
        public void onSuccess(MyBalanceResponse response) {
            if (response != null) {
                if (response.isSuccess()) {
                    Message msg = new Message();
                    msg.what = 2147483646;
                    msg.obj = response.data;
                    getUIThreadHandler().sendMessageAfterRemove(msg);
                } else if (response.error != null && !response.error.equals("")) {
                    ToastUtils.showLongToast(response.error);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.my_account_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleBarText(R.string.title_user_security_manager);
        setupList();
        registerStatusReceiver();
        // Runs after setupList because the balance result calls methods on the adapter.
        getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
    }

    private void registerStatusReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("Action_Modify_bind_phone");
        registerReceiver(statusReceiver, filter);
    }

    @Override
    public void initProtocol() {
        balanceProtocol = new MyBalanceRequest();
    }

    void setupList() {
        adapter = new PwdManagerAdapter(getContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener(itemClickListener);
    }


    @Override
    public void handleWorkThreadMessage(Message msg) {
        if (msg.what == Integer.MAX_VALUE) {
            HashMap<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("uid", UserSession.getUserId());
            balanceProtocol.execute(getActivity(), requestParams, balanceCallback, null);
        }
    }

    @Override
    public void handleUIThreadMessage(Message msg) {
        super.handleUIThreadMessage(msg);
        if (msg.what == 2147483646) {
            MyBalanceAccount account = (MyBalanceAccount) msg.obj;
            if(account != null) {
                payStatus = account.accountStatus;
                // Status 1 gets the modify title and any other value gets the set title, so a
                // status of 0 shows the set-payment-password text.
                if (account.accountStatus == 1) {
                    adapter.setPayTitle(getString(R.string.payststem_modify_pay_pwd));
                } else {
                    adapter.setPayTitle(getString(R.string.payststem_set_pay_pwd));
                }
                // Needed because setPayTitle only stores the text.
                adapter.notifyDataSetChanged();
            }
        }
    }

    ThrottledItemClickListener itemClickListener = new ThrottledItemClickListener() {
        @Override
        public void onThrottledItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions match the PwdManagerAdapter rows: 0 is the login password, 1 the payment
            // password and 2 the bound phone.
            switch(position) {
                case 0:
                    // Only the login password row checks the network before it opens.
                    if (ToastUtils.showNoNetworkIfOffline()) return;
                    Bundle bundle = new Bundle();
                    // Opens the password fragment in modify mode with no verify code, so that
                    // fragment sends a modify request.
                    bundle.putBoolean("userfor_modify_password", true);
                    startFragment(UserInfoModifyOrAddPasswordFragment.class, bundle);
                    break;
                case 1:
                    // payStatus is the last balance account status, or 1 if no response has
                    // arrived yet.
                    PageNavigator.startPaySystemVerifyCode(UserPwdSecuritySettingFragment.this, payStatus);
                    break;
                case 2:
                    startFragment(UserModifyBindPhoneFragment.class, null);
                    break;
            }
        }
    };

    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("Action_Modify_bind_phone".equals(intent.getAction())) {
                // Redraws the list so the phone row reads the current masked number from
                // UserSession again.
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerStatusReceiver in onViewCreated.
        unregisterReceiver(statusReceiver);
    }
}
