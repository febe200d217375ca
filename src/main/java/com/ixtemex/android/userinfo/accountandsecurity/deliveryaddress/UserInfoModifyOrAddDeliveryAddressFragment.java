/*
 * Screen for adding a new delivery address, or for editing or deleting an existing one, with the
 * mode chosen by the arguments Bundle. Taps are handled on the UI thread, but each request is
 * built and sent on the worker thread in handleWorkThreadMessage: code Integer.MAX_VALUE saves,
 * MSG_DELETE_ADDRESS deletes and MSG_CONFIRM_ORDER runs order confirmation. Modify and delete
 * results arrive in onSuccess and add results in addAddressListener. Both post code 2147483646 to
 * handleUIThreadMessage, which refreshes user info and then confirms the order, opens the order
 * confirm page or closes. pendingAddress and deleting carry state between these steps.
 */
package com.ixtemex.android.userinfo.accountandsecurity.deliveryaddress;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.app.community.CommunityRecordList;
import com.ixtemex.android.app.community.CommunityManager;
import com.ixtemex.android.app.orderform.confirm.OrderformConfirmFragment;
import com.ixtemex.android.common.community.CellIdProvider;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.dao.Community;
import com.ixtemex.android.common.entity.DeliveryAddress;
import com.ixtemex.android.common.entity.area.District;
import com.ixtemex.android.common.response.OrderformAddDeliveryAddressResponse;
import com.ixtemex.android.common.response.OrderformConfirmResponse;
import com.ixtemex.android.common.response.SimpleResponse;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.placeorder.OrderChangeFlow;
import com.ixtemex.android.shoppingcart.ShoppingcartHelper;
import com.ixtemex.android.userinfo.UserInfoManager;
import com.ixtemex.android.userinfo.request.AddDeliveryAddressRequest;
import com.ixtemex.android.userinfo.request.ModifyDeliveryAddressRequest;
import com.ixtemex.android.userinfo.request.RemoveDeliveryAddressRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 地址修改页
 * 
 */
public class UserInfoModifyOrAddDeliveryAddressFragment extends IxtemexFragment
        implements View.OnClickListener, SuccessListener<SimpleResponse> {

    @InjectView(R.id.btn_delete)
    Button btn_delete;
    @InjectView(R.id.btn_confirm)
    Button btn_confirm;
    @InjectView(R.id.cb_set_to_default)
    CheckBox cb_set_to_default;
    @InjectView(R.id.cb_set_to_default_container)
    View cb_set_to_default_container;
    @InjectView(R.id.et_input_consignee)
    EditText et_input_consignee;
    @InjectView(R.id.et_input_address)
    EditText et_input_address;
    @InjectView(R.id.et_input_mobile)
    EditText et_input_mobile;
    @InjectView(R.id.unserinfo_scrollview_container)
    ScrollView sc_container;
    @InjectView(R.id.tv_xiaoqu)
    TextView tv_xiaoqu;
    @InjectView(R.id.rl_xiaoqu_container)
    View rl_xiaoqu_container;

    /**
     * 收货人地址修改
     */
    ModifyDeliveryAddressRequest modifyProtocol;// 收货人地址修改
    /**
     * Each request object is created in initProtocol and run from handleWorkThreadMessage.
     */
    AddDeliveryAddressRequest addProtocol;//添加地址
    RemoveDeliveryAddressRequest deleteProtocol; // 收货人地址删除

    /**
     * Codes 3 is handled by the worker handler, and 4 to 6 by the UI handler.
     */
    private final int MSG_CONFIRM_ORDER = 3;
    private final int MSG_CONFIRM_ORDER_SUCCESS = 4;
    private final int MSG_CONFIRM_ORDER_FAILURE = 5;
    private final int MSG_REQUEST_FAILURE = 6;

    private static final String TAG = UserInfoModifyOrAddDeliveryAddressFragment.class
            .getName();
    /**
     * Worker-thread code for the delete request.
     */
    private static final int MSG_DELETE_ADDRESS = 1;
    private boolean modifyMode = false;// 如果传过来的Bundle中有特殊标识( userfor_modify_deliveryaddress -> true)代表是修改用户
    private boolean modifyConsigneeAddress = false;// 为true时保存成功后发送地址变更广播
    DeliveryAddress originalAddress;
    private boolean fromGoodsOrderConfirm;//是否是从订单确认页来
    // 正在删除地址
    private boolean deleting = false;
    /**
     * Read only in modify mode; a missing argument keeps the delete button visible.
     */
    private boolean showDeleteButton = true;

    /**
     * When false, add mode starts with the default checkbox ticked, so a user's first address
     * becomes the default one.
     */
    private boolean hasDefaultAddress = true;

    /**
     * Built on the worker thread when saving, then read by the result listeners, the broadcast and
     * the order-confirm steps; it stays null until the first save.
     */
    private DeliveryAddress pendingAddress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.userinfo_modify_consignee_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enableSoftInputAdujustResize();
        if (getArguments() != null) {
            fromGoodsOrderConfirm = getArguments().getBoolean("key_from_goods_ordercomfirm_fragment");
            modifyMode = getArguments().getBoolean("userfor_modify_deliveryaddress");
            // A missing key counts as true, which leaves the checkbox as it is.
            hasDefaultAddress = getArguments().getBoolean("key_userfor_deliveraddress_hasdefault", true);
            modifyConsigneeAddress = getArguments().getBoolean("userfor_modify_congnee_address");
            showDeleteButton = getArguments().getBoolean("userfor_show_delete_btn", true);
        }
        if (isModifyMode()) {
            initModifyView();
        } else {
            initAddView();
        }
        et_input_mobile.setOnClickListener(this);
        // The same label is used in add and modify mode.
        btn_confirm.setText("保存并使用");
        btn_confirm.setOnClickListener(this);
        cb_set_to_default_container.setOnClickListener(this);
        rl_xiaoqu_container.setOnClickListener(this);
        // The listener is added here and removed in onDestroyView.
        CommunityManager.getInstance().addListener(communityListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CommunityManager.getInstance().removeListener(communityListener);
    }

    boolean isModifyMode() {
        return modifyMode;
    }

    /**
     * Fills the form from the Serializable under key_deliveryaddress; with no such address the
     * fields stay empty and originalAddress stays null, so no addrId is sent later.
     */
    void initModifyView() {
        setTitleBarText(R.string.title_user_consignee_modify);
        if (showDeleteButton) {
            btn_delete.setVisibility(View.VISIBLE);
            btn_delete.setOnClickListener(this);
        } else {
            btn_delete.setVisibility(View.GONE);
        }
        originalAddress = (DeliveryAddress) getArguments().getSerializable(
                "key_deliveryaddress");
        if (originalAddress != null) {
            et_input_consignee.setText(originalAddress.name);
            et_input_address.setText(originalAddress.addr);
            et_input_mobile.setText(originalAddress.tel);
            cb_set_to_default.setChecked(originalAddress.isDefault());
            tv_xiaoqu.setText(originalAddress.cellName);
        }
    }

    /**
     * The community label falls back to the first community of the first district of the current
     * city when none is selected, and the mobile field starts with the session phone.
     */
    void initAddView() {
        setTitleBarText(R.string.title_user_consignee_add);
        btn_delete.setVisibility(View.GONE);
        String phone = UserSession.getPhone();
        String cellName = CellIdProvider.getCellName();
        if(!TextUtils.isEmpty(cellName)){
            tv_xiaoqu.setText(cellName);
        }else{
            ArrayList<District> districtList = CellIdProvider.getDistrictList(CellIdProvider.getCityAreaId());
            if(districtList!=null && !districtList.isEmpty()){
                ArrayList<Community> cellList = CellIdProvider.getCommunitiesByDistrict(districtList.get(0).areaName);
                if(cellList != null && !cellList.isEmpty()){
                    cellName = cellList.get(0).cellName;
                    if(cellName != null){
                        tv_xiaoqu.setText(cellName);
                    }
                }
            }
        }
        if (phone != null) {
            et_input_mobile.setText(phone);
        }
        if(!hasDefaultAddress){
            cb_set_to_default.setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Proceeds only when showNoNetworkIfOffline returns false and validateInput
                // passes; the progress dialog stays up until a UI-thread step hides it.
                if (!ToastUtils.showNoNetworkIfOffline() && validateInput()) {
                    IxtemexApplication.showProgress(getContext(), "正在保存数据...");
                    // The save runs on the worker thread under code Integer.MAX_VALUE.
                    getWorkThreadHandler()
                            .sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
                }
                break;
            case R.id.rl_xiaoqu_container:
                PageNavigator.startCommunitySelect(this, getArguments(), null);
                break;
            case R.id.cb_set_to_default_container:
                cb_set_to_default.toggle();
                break;
            case R.id.btn_delete:
                if (!ToastUtils.showNoNetworkIfOffline()) {
                    if (getArguments() != null) {
                        // getInt gives 0 for a missing key, so only a count of exactly 1 blocks
                        // the delete.
                        int addressnum = getArguments().getInt("key_deliveryaddress_num");
                        if (addressnum == 1) {
                            ToastUtils
                                    .showLongToastRes(R.string.user_info_address_min_sum);
                            break;
                        }
                    }
                    IxtemexApplication.showProgress(getContext(), "正在删除数据...");
                    // Set before the request so that onSuccess and shouldJumpToOrderConfirm treat
                    // the result as a delete.
                    deleting = true;
                    getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_DELETE_ADDRESS);

                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order (name, address not empty, phone), and a failed check stops the later
     * ones.
     */
    private boolean validateInput() {
        return UserSession.checkNameValid(getActivity(), et_input_consignee
                .getEditableText().toString(), getString(R.string.receiver))
                && !UserSession.checkAddressEmpty(getActivity(),
                et_input_address.getText().toString())
                && UserSession.checkPhoneValid(getActivity(), et_input_mobile
                .getEditableText().toString());
    }

    /**
     * Creates the add, modify and delete request objects that handleWorkThreadMessage runs.
     */
    @Override
    public void initProtocol() {
        modifyProtocol = new ModifyDeliveryAddressRequest();
        addProtocol = new AddDeliveryAddressRequest();
        deleteProtocol = new RemoveDeliveryAddressRequest();
    }

    @Override
    public void handleWorkThreadMessage(Message msg) {

        super.handleWorkThreadMessage(msg);

        // Every request carries userId and token.
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("userId", UserSession.getUserId());
        requestParams.put("token", UserSession.getUserToken());
        Community selectedCommunity = new Community();

        // When the shown community name still equals the original address's name, the original ids
        // are kept; otherwise the ids come from the current selection in CellIdProvider.
        if (originalAddress != null && tv_xiaoqu.getText().equals(originalAddress.cellName)) {
            selectedCommunity.cellId = originalAddress.cellId;
            selectedCommunity.cellName = originalAddress.cellName;
            selectedCommunity.CityId = originalAddress.cityId;
            selectedCommunity.areaId = originalAddress.areaId;
        } else {
            selectedCommunity.cellId = CellIdProvider.getCellId();
            selectedCommunity.cellName = CellIdProvider.getCellName();
            selectedCommunity.CityId = CellIdProvider.getCityAreaId();
            selectedCommunity.areaId = CellIdProvider.getAreaId();
        }

        // Save path: the same form values go into the request and into pendingAddress, so the
        // result listeners can broadcast or store the saved address. A ticked checkbox gives
        // isDefault "1", otherwise "0".
        if (msg.what == Integer.MAX_VALUE){
            requestParams.put("tel", et_input_mobile.getEditableText()
                    .toString());
            requestParams.put("cellId", selectedCommunity.cellId);// 当前城区
            requestParams.put("name", et_input_consignee.getEditableText()
                    .toString());
            requestParams.put("addr", "" + et_input_address.getEditableText().toString());
            requestParams.put("isDefault", "" + (cb_set_to_default
                    .isChecked() ? 1 : 0));
            pendingAddress = new DeliveryAddress();
            if(originalAddress != null){
                // In add mode the id stays unset here and is filled from the response in
                // addAddressListener.
                pendingAddress.id = originalAddress.id;
            }
            pendingAddress.tel = et_input_mobile.getEditableText()
                    .toString();
            pendingAddress.cellId = selectedCommunity.cellId;
            pendingAddress.cellName = selectedCommunity.cellName;
            pendingAddress.name = et_input_consignee.getEditableText()
                    .toString();
            pendingAddress.addr = "" + et_input_address.getEditableText().toString();
            pendingAddress.isDefault = "" + (cb_set_to_default
                    .isChecked() ? 1 : 0);
            pendingAddress.cityId = selectedCommunity.CityId;
            pendingAddress.areaId = selectedCommunity.areaId;
            // Modify results go to this fragment's onSuccess, add results to addAddressListener.
            if (isModifyMode()) {
                if (originalAddress != null) {
                    requestParams.put("addrId", originalAddress.id);
                }
                modifyProtocol.execute(getContext(), requestParams, this, null);
            } else {
                addProtocol.execute(getContext(), requestParams, addAddressListener, null);
            }
        } else if (msg.what == MSG_DELETE_ADDRESS) {
            if (originalAddress != null) {
                requestParams.put("addrId", originalAddress.id);
            }
            // Delete results also go to onSuccess, where deleting tells them apart from a modify.
            deleteProtocol.execute(getContext(), requestParams, this, null);
        } else if(msg.what == MSG_CONFIRM_ORDER){
            // Posted from the UI handler after a save, when shouldJumpToOrderConfirm holds.
            OrderChangeFlow.confirmOrder(getArguments(), orderConfirmListener, getContext());
        }
    }

    @Override
    public void handleUIThreadMessage(Message msg) {
        super.handleUIThreadMessage(msg);
        switch (msg.what) {
            // Puts the confirm response and pendingAddress into the arguments Bundle and opens the
            // order confirm page in place of this one.
            case MSG_CONFIRM_ORDER_SUCCESS:
                IxtemexApplication.hideProgress();
                if(msg.obj!= null){
                    OrderformConfirmResponse response = (OrderformConfirmResponse) msg.obj;
                    if(response != null && response.data != null){
                        Bundle bundle = getArguments();
                        ShoppingcartHelper.putOrderformConfirmData(bundle, response, pendingAddress);
                        startFragmentBeforeRemoveSelf(OrderformConfirmFragment.class, bundle);
                    }
                }
                break;
            case MSG_CONFIRM_ORDER_FAILURE:
                IxtemexApplication.hideProgress();
                OrderformConfirmResponse response = (OrderformConfirmResponse) msg.obj;
                OrderChangeFlow.handleConfirmFailure(getContext(), this, response, pendingAddress, fromGoodsOrderConfirm);
                break;
            case MSG_REQUEST_FAILURE:
                IxtemexApplication.hideProgress();
                // Shows the server error text, or a fixed message when it is null or empty.
                ToastUtils.showToast(TextUtils.isEmpty((String) msg.obj) ? "操作失败，请稍后重试" : (String) msg.obj);
                break;
            // Completion step posted by onSuccess and addAddressListener after a successful
            // request.
            case 2147483646:
                UserInfoManager.getInstance().notifyRefresh();
                // In the order-confirm branch the progress dialog is not hidden here;
                // MSG_CONFIRM_ORDER_SUCCESS or MSG_CONFIRM_ORDER_FAILURE hides it.
                if(shouldJumpToOrderConfirm()){
                    getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_CONFIRM_ORDER);
                }else if(getArguments() != null && getArguments().getBoolean("without_delivery_address")){
                    IxtemexApplication.hideProgress();
                    startFragmentBeforeRemoveSelf(OrderformConfirmFragment.class, getArguments());
                }else{
                    IxtemexApplication.hideProgress();
                    finishFragment();
                }
                // Cleared after every completed request, so a later save is not treated as a
                // delete.
                deleting = false;
                break;
        }
    }

    @Override
    public void onSuccess(SimpleResponse response) {
        if (response != null && response.isSuccess()) {
            // A save started from the goods order confirm page hands the address to
            // OrderChangeFlow. A delete, or a save from anywhere else, broadcasts the change when
            // asked to and stores the community.
            if(fromGoodsOrderConfirm && !deleting){
                OrderChangeFlow.changeDeliveryAddress(getContext(), getIxtemexFragment(), pendingAddress);
            }else {
                if(modifyConsigneeAddress){
                    Intent t = new Intent("action_delivery_address_change");
                    if(pendingAddress != null){
                        t.putExtra("key_deliveryaddress", pendingAddress);
                    }
                    // Tells receivers whether the change was a delete.
                    t.putExtra("key_deliveryaddress_delete", deleting);
                    getActivity().sendBroadcast(t);
                }
                if(pendingAddress != null){
                  //store community
                    CellIdProvider.selectCommunityById(getContext(), pendingAddress.getCityId(), pendingAddress.getAreaId(), pendingAddress.getConsigneeCellId(), pendingAddress.getConsigneeCellName());
                }
            }
            Message msg = getUIThreadHandler().obtainMessage(2147483646);
            getUIThreadHandler().sendMessageAfterRemove(msg);
        }else{
            // Cleared on failure so that the next save is not treated as a delete.
            deleting = false;
            getUIThreadHandler().sendMessageAfterRemove(getUIThreadHandler().obtainMessage(MSG_REQUEST_FAILURE, response != null ? response.error : null));
        }
    }

    /**
     * Shows the name of the community reported by CommunityManager.
     */
    CommunityRecordList communityListener = new CommunityRecordList() {
        @Override
        public void onResult(Community o) {
            super.onResult(o);
            Community community = (Community) o;
            tv_xiaoqu.setText(community.cellName);
        }
    };

    /**
     * Sends confirmation results to the UI thread, using MSG_CONFIRM_ORDER_SUCCESS or
     * MSG_CONFIRM_ORDER_FAILURE by the response's success flag.
     */
    SuccessListener<OrderformConfirmResponse> orderConfirmListener = new SuccessListener<OrderformConfirmResponse>() {
        @Override
        public void onSuccess(OrderformConfirmResponse response) {
            // A null response posts MSG_CONFIRM_ORDER_SUCCESS without data, which only hides the
            // progress dialog.
            if (response != null) {
                if (response.isSuccess()) {
                    Message msg= getUIThreadHandler().obtainMessage(MSG_CONFIRM_ORDER_SUCCESS);
                    msg.obj = response;
                    getUIThreadHandler().sendMessageAfterRemove(msg);
                } else {
                    Message msg= getUIThreadHandler().obtainMessage(MSG_CONFIRM_ORDER_FAILURE);
                    msg.obj = response;
                    getUIThreadHandler().sendMessageAfterRemove(msg);
                }
            } else {
                getUIThreadHandler().sendEmptyMessageAfterRemove(MSG_CONFIRM_ORDER_SUCCESS);
            }
        }
    };

    /**
     * True only when the argument is present and true and the finished request was not a delete.
     */
    private boolean shouldJumpToOrderConfirm(){
        return getArguments() != null && getArguments().getBoolean("from_select_addr_fragment_and_jump_2_ordercomfirm_fragment_if_need", false) && !deleting;
    }

    /**
     * Receives add results. The new id from response.data is stored in pendingAddress before it is
     * passed on. Unlike onSuccess, this listener does not store the community and puts no delete
     * flag in the broadcast.
     */
    private SuccessListener<OrderformAddDeliveryAddressResponse> addAddressListener = new SuccessListener<OrderformAddDeliveryAddressResponse>() {

        @Override
        public void onSuccess(OrderformAddDeliveryAddressResponse response) {
            if (response != null && response.isSuccess()) {
                if(pendingAddress != null){
                    pendingAddress.id = response.data;
                }
                // A save from the goods order confirm page takes precedence over the broadcast.
                if(fromGoodsOrderConfirm){
                    OrderChangeFlow.changeDeliveryAddress(getContext(), getIxtemexFragment(), pendingAddress);
                }else if(modifyConsigneeAddress) {
                    Intent t = new Intent("action_delivery_address_change");
                    if(pendingAddress != null){
                        pendingAddress.id = response.data;
                        t.putExtra("key_deliveryaddress", pendingAddress);
                    }

                    getActivity().sendBroadcast(t);
                }
                Message msg = getUIThreadHandler().obtainMessage(2147483646);
                getUIThreadHandler().sendMessageAfterRemove(msg);
            } else {
                // Failure shows the server error, or the fixed message, through
                // MSG_REQUEST_FAILURE.
                getUIThreadHandler().sendMessageAfterRemove(getUIThreadHandler().obtainMessage(MSG_REQUEST_FAILURE, response != null ? response.error : null));
            }
        }
    };

}
