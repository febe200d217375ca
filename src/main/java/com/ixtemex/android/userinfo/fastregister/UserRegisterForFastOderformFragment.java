/*
 * Shows a fast-order sign-up form (consignee, address, mobile, verify code, invite code and
 * community) and registers the user before moving on to order confirmation. Clicks run on the UI
 * thread and only check input; each network call is posted as a message to the work-thread
 * handler. handleWorkThreadMessage builds the parameter map and runs the matching request. Results
 * come back through this class's onSuccess or the two inner listeners. After a successful
 * registration the user is logged in, a login broadcast is sent, and the fragment's own argument
 * bundle, with the delivery address added, is passed to the next page. A TimeCounter keeps the
 * verify-code button disabled until its countdown reaches zero.
 */
package com.ixtemex.android.userinfo.fastregister;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.error.RequestError;
import com.evrozo.framework.core.network.listener.ErrorListener;
import com.evrozo.framework.core.network.listener.SuccessListener;
import com.evrozo.framework.core.util.DimenUtil;
import com.evrozo.framework.core.util.ViewUtils;
import com.ixtemex.android.R;
import com.ixtemex.android.app.community.CommunityManager;
import com.ixtemex.android.app.community.CommunityRecordList;
import com.ixtemex.android.app.myinvitecode.request.InviteCodeTipsRequest;
import com.ixtemex.android.app.orderform.protocol.OrderformConfirmRequest;
import com.ixtemex.android.common.community.AppSettings;
import com.ixtemex.android.common.community.CellIdProvider;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.dao.Community;
import com.ixtemex.android.common.entity.DeliveryAddress;
import com.ixtemex.android.common.response.BaseResponse;
import com.ixtemex.android.common.response.SimpleResponse;
import com.ixtemex.android.common.response.UserRegisterForFastOrderformResponse;
import com.ixtemex.android.common.util.AppUtil;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.common.util.ViewStyleUtil;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.placeorder.OrderChangeFlow;
import com.ixtemex.android.userinfo.accountandsecurity.deliveryaddress.DeliveryAddressUtil;
import com.ixtemex.android.userinfo.login.UserLoginFragment;
import com.ixtemex.android.userinfo.request.RegisterForFastOrderformRequest;
import com.ixtemex.android.userinfo.request.RegisterVerificationCodeRequest;
import com.ixtemex.android.widget.CleanableEditText;
import com.ixtemex.android.widget.TimeCounter;

import java.util.HashMap;

public class UserRegisterForFastOderformFragment extends IxtemexFragment
        implements View.OnClickListener, View.OnFocusChangeListener, ErrorListener,
        SuccessListener<UserRegisterForFastOrderformResponse>, TimeCounter.OnTimeChangeListener{
    protected static final String TAG = UserRegisterForFastOderformFragment.class.getName();
    @InjectView(R.id.btn_get_verifycode)
    Button btn_get_verifycode;
    @InjectView(R.id.btn_confirm)
    Button btn_confirm;

    @InjectView(R.id.et_input_consignee)
    EditText et_input_consignee;
    @InjectView(R.id.et_input_address)
    EditText et_input_address;
    @InjectView(R.id.et_input_mobile)
    EditText et_input_mobile;
    @InjectView(R.id.et_input_verify)
    EditText et_input_verify;
    @InjectView(R.id.et_input_invite_code)
    CleanableEditText et_input_invite_code;
    @InjectView(R.id.ib_invite_code_question)
    ImageButton ib_invite_code_question;
    // 小区
    @InjectView(R.id.tv_xiaoqu)
    TextView tv_xiaoqu;
    @InjectView(R.id.rl_xiaoqu_container)
    View rl_xiaoqu_container;

    @InjectView(R.id.sv_layout_container)
    ScrollView sv_layout_container;
    @InjectView(R.id.ll_sub_layout_container)
    View ll_sub_layout_container;

    /**
     * Created in initProtocol. registerProtocol sends the final registration with this fragment as
     * both its success and error listener.
     */
    RegisterForFastOrderformRequest registerProtocol;
    RegisterVerificationCodeRequest verifyCodeProtocol;
    OrderformConfirmRequest orderformProtocol;
    com.ixtemex.android.app.goods.goodsdetail.OrderformConfirmRequest goodsDetailProtocol;
    private InviteCodeTipsRequest inviteCodeProtocol;
    /**
     * Cached invite-code help text. While it is empty, a tap on the question button fetches it;
     * once it is filled, the dialog opens straight away.
     */
    private String inviteCodeText;
    TimeCounter countdownTimer;

    /**
     * These message codes share one dispatch with Integer.MAX_VALUE, which onClick uses for the
     * registration submit. All four values must stay distinct.
     */
    private static final int MSG_REQUEST_VERIFY_CODE = 1;
    private static final int MSG_VERIFY_SUCCESS = 2;
    private static final int MSG_REQUEST_INVITE_CODE = 3;

    /**
     * Keeps the community label in step with the selection by writing the chosen community's
     * cellName into tv_xiaoqu. It is added to CommunityManager in onViewCreated and removed in
     * onDestroyView.
     */
    CommunityRecordList communityListener = new CommunityRecordList() {

        @Override
        public void onResult(Community value) {
            super.onResult(value);
            Community community = (Community) value;
            tv_xiaoqu.setText(community.cellName);
        }
    };
    /**
     * Both fields are filled from the registration response. isNewUser is copied into the result
     * bundle under "is_new_user".
     */
    private UserRegisterForFastOrderformResponse.UserRegisterForFastOrderformResponseData registeredUser;
    private boolean isNewUser = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.user_register_for_fastorderform_fragment, null);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enableSoftInputAdujustResize();
        // 设置标题栏
        setTitleBarText("快速下单");
        setTitleBarRightTextViewVisible(true);
        setTitleBarRightTextViewText(getResources().getString(R.string.user_account_text_login));
        ib_invite_code_question.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        btn_get_verifycode.setOnClickListener(this);
        countdownTimer = new TimeCounter();
        countdownTimer.setOnTimeChangeListener(this);
        // Shows the current community name at start; communityListener replaces it after a new
        // selection.
        tv_xiaoqu.setText(CellIdProvider.getCellName());
        rl_xiaoqu_container.setOnClickListener(this);

        et_input_consignee.setOnFocusChangeListener(this);
        et_input_invite_code.setOnFocusChangeListener(this);
        et_input_mobile.setOnFocusChangeListener(this);
        et_input_verify.setOnFocusChangeListener(this);
        CommunityManager.getInstance().addListener(communityListener);
        // Bottom padding: 1dp on the scroll view, and 1dp plus one edit-text height on the inner
        // container. For example, at 3 px per dp with a 48 px edit-text height, the container gets
        // 3 + 48 = 51 px.
        ViewUtils.setPaddingBottom(sv_layout_container, (int) DimenUtil.dipToPx(getContext(), 1));
        ViewUtils.setPaddingBottom(ll_sub_layout_container, (int)DimenUtil.dipToPx(getContext(), 1) + getDimensionPixelSizeByHelper(R.dimen.common_edit_text_height));
        et_input_consignee.requestFocus();
    }

    @Override
    public void initProtocol() {
        registerProtocol = new RegisterForFastOrderformRequest();
        verifyCodeProtocol = new RegisterVerificationCodeRequest();
        orderformProtocol = new OrderformConfirmRequest();
        goodsDetailProtocol = new com.ixtemex.android.app.goods.goodsdetail.OrderformConfirmRequest();
        inviteCodeProtocol = new InviteCodeTipsRequest();
    }

    @Override
    public void onClick(View v) {
        // Every click first runs this check; when it returns true, the click does nothing else.
        if (ToastUtils.showNoNetworkIfOffline()) {
            return;
        }
        if (v.getId() == R.id.btn_confirm) {
            if (validateInput()) {
                // The request is built and sent on the work thread, and only once every field has
                // passed validateInput.
                getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
            }
        } else if (v.getId() == R.id.btn_get_verifycode) {
            // The empty check comes before the format check, so an empty number gets its own
            // message rather than the generic format error.
            if (TextUtils.isEmpty(et_input_mobile.getText().toString())) {
                ToastUtils.showLongToast("手机号码不能为空");
                return;
            } else if (!UserSession.checkMobileOrToast(et_input_mobile.getText().toString(),
                    getContext().getString(R.string.phone_num_not_right))) {
                return;
            }
            // The button is disabled and the countdown started right after posting, without
            // waiting for the server. onTimeChange re-enables the button when the count reaches
            // zero.
            getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_REQUEST_VERIFY_CODE);
            ViewStyleUtil.styleActionButton(getContext(), btn_get_verifycode, false);
            countdownTimer.start();
        } else if (v.getId() == R.id.rl_xiaoqu_container) {
            PageNavigator.startCommunitySelectByCity(this, CellIdProvider.getCityAreaId(), null);
        } else if (v.getId() == R.id.ib_invite_code_question) {
            if (TextUtils.isEmpty(inviteCodeText)) {
                // The fetched text reaches the dialog through inviteCodeListener, which caches it
                // and then calls showInviteCodeDialog.
                getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_REQUEST_INVITE_CODE);
            } else {
                showInviteCodeDialog();
            }
        }
    }

    private void showInviteCodeDialog() {
        // An empty cached text shows nothing, so a response with no text shows no dialog.
        if (!TextUtils.isEmpty(inviteCodeText)) {
            AppUtil.showAlertDialog(getContext(), inviteCodeText);
        }
    }

    private boolean validateInput() {
        // The checks short-circuit in order: name, address, phone, verify code. The first failure
        // stops the rest. checkAddressEmpty returns true for a missing address, which is why it is
        // negated.
        return UserSession.checkNameValid(getActivity(), et_input_consignee.getEditableText().toString(), getString(R.string.receiver)) &&
                !UserSession.checkAddressEmpty(getActivity(), et_input_address.getText().toString()) &&
                UserSession.checkPhoneValid(getActivity(), et_input_mobile.getEditableText().toString()) &&
                UserSession.checkNotEmptyOrToast(et_input_verify.getText().toString(), R.string.login_verify_code_is_null);
    }

    /**
     * A null response is ignored. On success, MSG_VERIFY_SUCCESS is posted to the UI handler.
     * Error code 101 shows a fixed string resource, and any other failure shows the server's error
     * text.
     */
    SuccessListener<SimpleResponse> verifyCodeListener = new SuccessListener<SimpleResponse>() {

        @Override
        public void onSuccess(SimpleResponse response) {
            if (response != null) {
                if (response.isSuccess()) {
                    getUIThreadHandler().sendEmptyMessageAfterRemove(MSG_VERIFY_SUCCESS);
                } else {
                    if(response.errCode == 101){
                        ToastUtils.showLongToastRes(R.string.illegal_parameter_verify_code);
                    }	else{
                        ToastUtils.showLongToast(response.error);
                    }
                }
            }
        }
    };
    private SuccessListener<BaseResponse> inviteCodeListener = new SuccessListener<BaseResponse>() {

        @Override
        public void onSuccess(BaseResponse response) {
            // The response data is cast to String and cached, so later taps skip the request.
            inviteCodeText = (String) response.data;
            showInviteCodeDialog();
        }
    };

    @Override
    public void handleWorkThreadMessage(Message msg) {
        super.handleWorkThreadMessage(msg);
        if (msg.what == Integer.MAX_VALUE) {
            // The registration parameters are read from the form fields at send time, together
            // with the cell id held by CellIdProvider.
            HashMap<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("nickname", et_input_consignee.getEditableText().toString());
            requestParams.put("cellId", CellIdProvider.getCellId());
            requestParams.put("address", "" + et_input_address.getEditableText().toString());
            requestParams.put("phoneNumber", et_input_mobile.getEditableText().toString());
            requestParams.put("vCode", et_input_verify.getEditableText().toString());
            requestParams.put("inviteCode", et_input_invite_code.getText().toString());
            registerProtocol.execute(getContext(), requestParams, this, this);
        } else if (msg.what == MSG_REQUEST_VERIFY_CODE) {
            HashMap<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("phoneNumber", et_input_mobile.getText().toString());
            // The verify-code request sends the mobile number, a fixed type of 1 and the invite
            // code.
            requestParams.put("type", "" + 1);
            requestParams.put("inviteCode", et_input_invite_code.getText().toString());
            verifyCodeProtocol.execute(getContext(), requestParams, verifyCodeListener, null);
        } else if (msg.what == MSG_REQUEST_INVITE_CODE) {
            // The invite-code tip request takes no parameters.
            inviteCodeProtocol.execute(getContext(), null, inviteCodeListener, null);
        }
    }

    @Override
    public void onError(int protocolId, RequestError error) {
    }

    @Override
    public void onSuccess(UserRegisterForFastOrderformResponse response) {
        if (response != null) {
            if (response.isSuccess() && response.data != null) {
                UserSession.loginAndMergeCart(et_input_mobile.getEditableText().toString(),
                        response.data.token, response.data.userId, response.data.phoneNumber);
                UserSession.saveNickname(response.data.nickName);
                isNewUser = response.data.isNewUser();
                registeredUser = response.data;
                AppSettings.setUserIsNew(UserSession.getUsername(), isNewUser);
                sendBroadcast("action_login_status_change");
                if (registeredUser != null && registeredUser.isRegTypeGroundCode()) {
                    PageNavigator.showRegisterSuccess(getIxtemexFragment(), registeredUser, "From_Type_User_FastRegister", et_input_invite_code.getEditableText().toString(), buildResultArguments(response.data.addrId));
                } else {
                    OrderChangeFlow.startConfirmFlow(getIxtemexFragment(), buildResultArguments(response.data.addrId));
                }
            } else {
                if (response.errCode == 10201) {
                    ToastUtils.showToastRes(R.string.illegal_verify_code);
                } else {
                    ToastUtils.showLongToast(response.error);
                }
            }
        }
    }

    /**
     * Changes the fragment's own argument bundle in place and returns it, so it needs the fragment
     * to have been given arguments. It adds the new-user flag and a DeliveryAddress built from the
     * mobile, consignee and address fields, whose id is set to the server's addrId.
     */
    private Bundle buildResultArguments(String addrId) {
        Bundle bundle = getArguments();
        bundle.putBoolean("is_new_user", isNewUser);
        DeliveryAddress mDeliveryAddress = DeliveryAddressUtil.buildDeliveryAddress(et_input_mobile.getEditableText().toString(),
                et_input_consignee.getEditableText().toString(),
                et_input_address.getEditableText().toString(), 0);
        mDeliveryAddress.id = addrId;
        bundle.putSerializable("key_deliveryaddress", mDeliveryAddress);
        return bundle;
    }

    @Override
    public void onTimeChange(long timeMillis, long timeSecond) {
        btn_get_verifycode.setText(timeSecond + "秒");
        if(timeSecond == 0){
            ViewStyleUtil.styleActionButton(getContext(), btn_get_verifycode, true);
            btn_get_verifycode.setText(R.string.user_account_text_get_verify);
        }
    }

    @Override
    public boolean isAddToBackstack() {
        return false;
    }

    @Override
    protected void onTitleBarRightBtnClick(View v) {
        super.onTitleBarRightBtnClick(v);
        Bundle bundle = getArguments();
        bundle.putBoolean("user_login_from_fast_orderform", true);
        startFragmentBeforeRemoveSelf(UserLoginFragment.class, bundle);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // For the listed ids, scrolls the form by one edit-text height.
        if(v.getId() == R.id.et_invite_code || v.getId() == R.id.et_input_mobile || v.getId()==R.id.et_vertify_code) {
            ViewStyleUtil.scrollToY(sv_layout_container, getDimensionPixelSizeByHelper(R.dimen.common_edit_text_height));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addListener in onViewCreated, so the listener is not left registered with
        // CommunityManager after the view is gone.
        CommunityManager.getInstance().removeListener(communityListener);
    }
}
