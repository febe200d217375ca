/*
 * Lists the user's delivery addresses and lets them open one for editing, add one, or pick one for
 * an order or a community service. Loading goes through two handlers: work-thread message
 * Integer.MAX_VALUE shows the loading view and starts the query with this fragment as success and
 * error listener, and the reply comes back as Integer.MAX_VALUE-1 on the UI thread, which copies
 * the list into addressList and the adapter. initView, requestPageMainData and UserInfoManager
 * refreshes all post that same load message. Arguments choose select mode, and the title-bar text
 * can switch the page from select mode to edit mode.
 */
package com.ixtemex.android.userinfo.accountandsecurity.deliveryaddress;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.error.RequestError;
import com.evrozo.framework.core.network.listener.ErrorListener;
import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.app.community.FromTypeHelper;
import com.ixtemex.android.common.entity.DeliveryAddress;
import com.ixtemex.android.common.response.DeliveryAddressResponse;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.placeorder.OrderChangeFlow;
import com.ixtemex.android.userinfo.UserInfoChangeListener;
import com.ixtemex.android.userinfo.UserInfoManager;
import com.ixtemex.android.widget.loading.LoadingFrameLayout;

import java.util.ArrayList;

public class UserInfoDeliveryAddressListFragment extends IxtemexFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener, ErrorListener, SuccessListener<DeliveryAddressResponse> {

    private static final String TAG = UserInfoDeliveryAddressListFragment.class.getCanonicalName();

    //Bundle参数

    private boolean selectMode = false;
    /**
     * Set only by the title-bar modify action; once it is true, tapping an address replaces this
     * fragment with the edit screen instead of stacking the edit screen on top.
     */
    private boolean isEditMode = false;
    /**
     * Local copy of the last loaded list, never null; the add button counts it and scans it for a
     * default address.
     */
    private ArrayList<DeliveryAddress> addressList = new ArrayList<DeliveryAddress>();

    @InjectView(R.id.btn_confirm)
    Button btn_confirm;
    @InjectView(android.R.id.list)
    ListView list;
    @InjectView(R.id.list_emptyview)
    TextView list_emptyview;
    @InjectView ( R.id.loading_layout )
    LoadingFrameLayout loading_layout;

    UserInfoDeliveryAddressListAdapter adapter;

    private boolean fromGoodsOrderConfirm = false;

    /**
     * Last tapped address, passed on to the edit screen, the broadcast or the order flow.
     */
    DeliveryAddress selectedAddress;

    /**
     * Community service type from the arguments; when it is set, picking an address broadcasts it
     * instead of going through the order flow.
     */
    private String communityFromType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.userinfo_consignee_list_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            fromGoodsOrderConfirm = getArguments().getBoolean("key_from_goods_ordercomfirm_fragment");
            selectMode = getArguments().getBoolean(
                    "userfor_select_deliveryaddress");
            communityFromType = getArguments().getString("key_community_from_type");
        }
        if (this.selectMode) {
            setTitleBarText(R.string.title_user_consignee_select);
            setTitleBarRightBtnVisible(false);
            setTitleBarRightTextViewVisible(true);
            setTitleBarRightTextViewText(getString(R.string.common_text_modify));
            // When the from-type code equals "1", the modify text stays hidden, so this page
            // cannot switch to edit mode.
            if (FromTypeHelper.getFromTypeCode(communityFromType).equalsIgnoreCase("1")) {
                setTitleBarRightTextViewVisible(false);
            }
        } else {
            setTitleBarText(R.string.title_user_consignee_modify);
        }
        btn_confirm.setOnClickListener(this);
        btn_confirm.setText(R.string.title_user_consignee);
        setupAdapter();

        // Registered here and removed in onDestroyView, so refreshes reach only a fragment whose
        // views exist.
        UserInfoManager.getInstance().addListener(listener);

    }



    @Override
    protected void initView() {
        // Starts the address load on the work thread; handleWorkThreadMessage acts on this what
        // value.
        getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
    }

    @Override
    protected void requestPageMainData() {
        getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
    }

    @Override
    public void onResume() {
        super.onResume();
        IxtemexLogger.log(TAG, "onResume");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        UserInfoManager.getInstance().removeListener(listener);
    }

    @Override
    public void initProtocol() {
    }


    /**
     * Kept in a field so that the same instance can be added and later removed.
     */
    private UserInfoChangeListener listener = new UserInfoChangeListener() {
        @Override
        public void onRefresh() {
            IxtemexLogger.log(TAG, "onDeliveryAddressUIUpddate");
            // Posts the same load message as initView, so address changes reported elsewhere
            // reload this list.
            getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
        }
    };


    void setupAdapter() {
        adapter = new UserInfoDeliveryAddressListAdapter(getContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);

        if (selectMode) {

            adapter.setSelectMode(true);
            // selectMode can only be true here when arguments exist, because it was read from them
            // just before; the passed id decides which row shows the checkmark.
            adapter.setSelectedId(getArguments().getString("key_deliveryaddress_id"));

        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedAddress = (DeliveryAddress) adapter.getItem(position);
        if (null != selectedAddress) {

            if (!ToastUtils.showNoNetworkIfOffline()) {
                if (!selectMode) { //不是选择模式

                    Bundle bundle = new Bundle();
                    // Edit mode opens the address as modifiable with no delete button, and the
                    // plain list opens it with a delete button; in both cases the list size
                    // travels along as key_deliveryaddress_num.
                    bundle.putBoolean("userfor_modify_congnee_address", isEditMode);
                    bundle.putBoolean("userfor_show_delete_btn", !isEditMode);
                    bundle.putBoolean("userfor_modify_deliveryaddress",true);
                    bundle.putSerializable("key_deliveryaddress", selectedAddress);
                    bundle.putInt("key_deliveryaddress_num",adapter.getCount());
                    bundle.putBoolean("key_from_goods_ordercomfirm_fragment", fromGoodsOrderConfirm);

                    if (!TextUtils.isEmpty(communityFromType)) {
                        bundle.putString("key_community_from_type", communityFromType);
                    }

                    if (isEditMode) {
                        startFragmentBeforeRemoveSelf(UserInfoModifyOrAddDeliveryAddressFragment.class, bundle);

                    } else {
                        startFragment(UserInfoModifyOrAddDeliveryAddressFragment.class, bundle);
                    }
                    
                } else  {  //选择模式
                    if (!TextUtils.isEmpty(communityFromType)) {
                        // With a community type, the address goes back through the
                        // action_delivery_address_change broadcast and this page closes, but only
                        // when the address supports that type; otherwise a toast is shown and the
                        // page stays open.
                        if (selectedAddress.isSupportServiceFromType(communityFromType)) {
                            Intent intent = new Intent("action_delivery_address_change");
                            intent.putExtra("key_deliveryaddress", selectedAddress);
                            getActivity().sendBroadcast(intent);
                            finishFragment();
                        } else {
                            ToastUtils.showLongToastRes(R.string.user_info_address_laundry_notopen);
                        }
                    } else {
                        // Without a community type, the choice goes to the order flow, which also
                        // receives this fragment.
                        OrderChangeFlow.changeDeliveryAddress(getContext(), this, selectedAddress);
                    }
                }
            }
        }

    }

    @Override
    public void handleWorkThreadMessage(Message msg) {
        IxtemexLogger.log(TAG, "handleWorkThreadMessage");
        // 这里处理非UI
        super.handleWorkThreadMessage(msg);
        switch (msg.what) {
            // Shows the loading view and queries the addresses; the reply arrives in onSuccess or
            // onError.
            case Integer.MAX_VALUE: // 请求地址列表
                loading_layout.showLoadingView();
                DeliveryAddressUtil.queryDeliveryAddress(getContext(), this);
                break;
            default:
                break;
        }
    }

    @Override
    public void handleUIThreadMessage(Message msg) {
        // 这里处理UI
        super.handleUIThreadMessage(msg);

        IxtemexLogger.log(TAG, "handleUIThreadMessage");
        switch (msg.what) {
            case Integer.MAX_VALUE-1:
                loading_layout.hideLoadingView();
                ArrayList<DeliveryAddress> datalist = (ArrayList<DeliveryAddress>) msg.obj;
                if(datalist != null && addressList != null) {
                    addressList.clear();
                    addressList.addAll(datalist);
                    adapter.setDatas(addressList);
                    adapter.notifyDataSetChanged();
                }
                // The empty text is attached only when a reply arrives, so it does not show while
                // the first load is still running.
                list.setEmptyView(list_emptyview);
            default:
                break;
        }
    }

    @Override
    public void onSuccess(DeliveryAddressResponse result) {
        // A failed or null response sends the message without a list, which hides the loading
        // view and keeps the rows; onError does the same.
        if (result != null && result.isSuccess()) {
            Message message = getUIThreadHandler().obtainMessage(
                    Integer.MAX_VALUE-1);
            if (result.data != null)
                message.obj = ((DeliveryAddressResponse.DeliveryAddressResponseData) result.data).list;
            getUIThreadHandler().sendMessageAfterRemove(message);
        } else {
            getUIThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE-1);
        }
    }

    /**
     * 接口返回失败调用的方法
     */
    @Override
    public void onError(int protocolId, RequestError error) {
        onSuccess(null);
    }




    @Override
    public void onClick(View v) {
        // Only the add button is handled; any other view passed in does nothing.
        switch (v.getId ()) {

            case R.id.btn_confirm:
                if (!ToastUtils.showNoNetworkIfOffline()) {
                    Bundle bundle = new Bundle ();
                    if (!TextUtils.isEmpty(communityFromType)) {
                        bundle.putString("key_community_from_type", communityFromType);
                    }
                    if (null != addressList) {
                        // When checkAddressCount rejects the current count, the add screen does
                        // not open.
                        if (!DeliveryAddressUtil.checkAddressCount(addressList.size())) {
                            break;
                        } else {
                            // Flags that no saved address is default, for example when the list is
                            // empty or all three of three addresses are non-default; the flag is
                            // left out when any address is default.
                            boolean hasDefault = false ;
                            for (DeliveryAddress da : addressList){
                                if (da.isDefault()) {
                                    hasDefault = true ;
                                break;
                                }
                            }
                            if (!hasDefault) {
                                bundle.putBoolean("key_userfor_deliveraddress_hasdefault", false) ;
                            }
                        }
                    }
                    bundle.putBoolean ("key_from_goods_ordercomfirm_fragment", fromGoodsOrderConfirm);
                    // From select mode the add screen replaces this page and opens as modifiable
                    // with no delete button; otherwise it is stacked on top.
                    if (selectMode) {

                        bundle.putBoolean(
                                "userfor_show_delete_btn", false);
                        bundle.putBoolean("userfor_modify_congnee_address",true);
                        startFragmentBeforeRemoveSelf(
                                UserInfoModifyOrAddDeliveryAddressFragment.class,
                                bundle);

                    } else {
                        startFragment(
                                UserInfoModifyOrAddDeliveryAddressFragment.class,
                                bundle);
                    }
                }
                break;
        }
    }

    @Override
    protected void onTitleBarRightBtnClick(View v) {
        switch(v.getId()) {
            case R.id.tv_title_bar_right:
                if (!ToastUtils.showNoNetworkIfOffline()) {
                    // Switches from select mode to edit mode: the adapter swaps the checkmarks for
                    // arrows, and later taps open the edit screen in place of this page.
                    isEditMode = true;
                    setTitleBarRightTextViewVisible(false);
                    setTitleBarText(R.string.title_user_consignee_modify);
                    selectMode = false;
                    adapter.setSelectMode(false);
                    // The redraw is needed because setSelectMode only stores the flag.
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
