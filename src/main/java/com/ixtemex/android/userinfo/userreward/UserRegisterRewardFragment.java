/*
 * Shows the reward page that follows user registration, driven by a UserRegisterRewardInfo passed
 * in the fragment arguments. After the views are bound, onViewCreated wires the buttons and sizes
 * them, and initView calls showRewardResult to lay out either a ground-code coupon offer or a
 * generic reward picture. Tapping the coupon button disables it and posts a message to the
 * work-thread handler; handleWorkThreadMessage then sends AddCouponByInvitationRequest, and
 * couponCallback switches the page to its received state. A separate gift page swaps the two
 * containers, and its confirm dialog either continues into the order confirm flow or closes this
 * page.
 */
package com.ixtemex.android.userinfo.userreward;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.util.DimenUtil;
import com.evrozo.framework.core.util.ViewUtils;
import com.evrozo.framework.core.network.error.RequestError;
import com.evrozo.framework.core.network.listener.ErrorListener;
import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.FromType;
import com.ixtemex.android.common.entity.UserRegisterRewardInfo;
import com.ixtemex.android.common.response.BaseResponse;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.image.ImageLoadListener;
import com.ixtemex.android.image.ImageManager;
import com.ixtemex.android.listener.ViewClickCallback;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.parent.dialog.ConfirmDialog;
import com.ixtemex.android.placeorder.OrderChangeFlow;

import java.util.HashMap;

/**
 * Every button's clicks reach onClick, which dispatches on the view id.
 */
public class UserRegisterRewardFragment extends IxtemexFragment implements View.OnClickListener {
    /**
     * The what code posted by the coupon button and matched again in handleWorkThreadMessage.
     */
    private final static int MSG_REQUEST_COUPON = 1;

    @InjectView(R.id.user_register_reward_container1)
    View user_register_reward_container1;

    @InjectView(R.id.tv_success_tips)
    TextView tv_success_tips;

    @InjectView(R.id.tv_user_register_reward_tips)
    TextView tv_user_register_reward_tips;

    @InjectView(R.id.tv_user_register_reward_sub_tips)
    TextView tv_user_register_reward_sub_tips;

    @InjectView(R.id.btn_home_page)
    Button btn_home_page;

    @InjectView(R.id.btn_coupon_list)
    Button btn_coupon_list;

    @InjectView(R.id.btn_get_gift)
    Button btn_get_gift;

    @InjectView(R.id.btn_get_coupon)
    Button btn_get_coupon;

    @InjectView(R.id.btn_orderform_continue)
    Button btn_orderform_continue;

    @InjectView(R.id.iv_user_register_reward)
    ImageView iv_user_register_reward;

    @InjectView(R.id.user_register_reward_container2)
    View user_register_reward_container2;

    @InjectView(R.id.btn_receive_gift)
    Button btn_receive_gift;

    /**
     * When this is null, initView skips showRewardResult, and the containers keep the visibility
     * the layout gives them.
     */
    UserRegisterRewardInfo rewardInfo;

    /**
     * Created in initProtocol. handleWorkThreadMessage uses it without a check, so initProtocol
     * must have run before the first coupon request.
     */
    private AddCouponByInvitationRequest couponRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflating with a null root means the layout_ attributes on the layout's root element are
        // not applied.
        return inflater.inflate(R.layout.user_register_reward_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleBarText(R.string.title_user_register_reward);
        setTitleBarLeftBtnVisible(false);
        // btn_receive_gift is not wired here; showGiftPage attaches its listener when the gift
        // container is shown.
        btn_get_gift.setOnClickListener(this);
        btn_get_coupon.setOnClickListener(this);
        btn_home_page.setOnClickListener(this);
        btn_coupon_list.setOnClickListener(this);
        btn_home_page.setOnClickListener(this);
        btn_orderform_continue.setOnClickListener(this);
        // Buttons get half the screen width (DimenUtil.getScreenWidth for 2). The reward image uses
        // 3 and must match the 3 used when sizing the loaded bitmap in showRewardResult.
        ViewUtils.setWidth(btn_get_gift, (int) DimenUtil.getScreenWidth(getContext(), 2));
        ViewUtils.setWidth(btn_get_coupon, (int) DimenUtil.getScreenWidth(getContext(), 2));
        ViewUtils.setWidth(btn_home_page, (int) DimenUtil.getScreenWidth(getContext(), 2));
        ViewUtils.setWidth(btn_coupon_list, (int) DimenUtil.getScreenWidth(getContext(), 2));
        ViewUtils.setWidth(btn_orderform_continue, (int) DimenUtil.getScreenWidth(getContext(), 2));
        ViewUtils.setWidth(iv_user_register_reward, (int) DimenUtil.getScreenWidth(getContext(), 3));
        btn_home_page.setText(getString(R.string.user_register_start_home_page));
        btn_coupon_list.setText(getString(R.string.user_register_open_coupon_list));
        btn_orderform_continue.setText(getString(R.string.user_register_orderform_continue));
    }

    @Override
    protected void initView() {
        super.initView();
        // The arguments must be set and carry this key. A missing key yields null, and the reward
        // layout is then never applied.
        rewardInfo = (UserRegisterRewardInfo) getArguments().getSerializable("key_user_register_reward_info");
        if (rewardInfo != null) {
            // false selects the initial state, so a ground-code reward first shows its offer
            // rather than the received state.
            showRewardResult(false);
        }
    }

    @Override
    public void initProtocol() {
        couponRequest = new AddCouponByInvitationRequest();
    }

    private boolean isGroundCodeReward() {
        // This is false whenever rewardInfo is null, so callers need no separate null check.
        return rewardInfo != null && rewardInfo.isRegTypeGroundCode();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_get_gift) {
            showGiftPage();
        } else if (v.getId() == R.id.btn_get_coupon) {
            // The button stays disabled until couponCallback runs. That happens after success,
            // failure and network error alike, so a second tap cannot start a parallel request.
            btn_get_coupon.setEnabled(false);
            // Only the message is posted here; the request itself is built and sent in
            // handleWorkThreadMessage.
            getWorkThreadHandler().sendEmptyMessage(MSG_REQUEST_COUPON);
        } else if (v.getId() == R.id.btn_home_page) {
            PageNavigator.startHomePage(getIxtemexFragment());
        } else if (v.getId() == R.id.btn_coupon_list) {
            PageNavigator.startCouponListForTab(getIxtemexFragment(), true,"");
        } else if (v.getId() == R.id.btn_receive_gift) {
            // The cancel button is hidden, leaving confirm as the only way to close the dialog.
            ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
            confirmDialog.setMessage(R.string.user_register_gift_receive_confirm_message);
            confirmDialog.setCancelVisible(false);
            confirmDialog.setButtonListener(new ViewClickCallback() {
                @Override
                public void onViewPressed(View v) {
                    // Users who came from fast registration go on to the order confirm flow with
                    // this page's arguments. Other users get this page closed and the
                    // action_finish_UserLoginFragment broadcast sent.
                    if (FromType.isFromUserFastRegister(getArguments())) {
                        OrderChangeFlow.startConfirmFlow(getIxtemexFragment(), getArguments());
                    } else {
                        finishFragment();
                        sendBroadcast("action_finish_UserLoginFragment");
                    }
                }

                @Override
                public void onViewReleased(View v) {

                }
            });
            confirmDialog.show();
        } else if (v.getId() == R.id.btn_orderform_continue) {
            // Outside fast registration a tap does nothing; showRewardResult only makes this
            // button visible in the fast-registration case.
            if (FromType.isFromUserFastRegister(getArguments())) {
                OrderChangeFlow.startConfirmFlow(getIxtemexFragment(), getArguments());
            }
        }
    }

    /**
     * Shared by the success path and by the error listener, which passes null. A null response
     * only re-enables the button and leaves the page unchanged.
     */
    SuccessListener<BaseResponse> couponCallback = new SuccessListener<BaseResponse>() {
        @Override
        public void onSuccess(BaseResponse response) {
            btn_get_coupon.setEnabled(true);
            if (response != null) {
                if (response.isSuccess()) {
                    showRewardResult(true);
                } else {
                    // The server's error text is shown, and the offer stays on screen so the user
                    // can tap again.
                    ToastUtils.showMessage(response.error);
                }
            }
        }
    };

    /**
     * Always shows container1 and hides container2, so it also returns the page from the gift
     * view. It produces three layouts: the ground-code offer (flag false), the ground-code
     * received state (flag true), and any other reward type, which ignores the flag.
     */
    private void showRewardResult(boolean isGetCouponSuccessed) {
        user_register_reward_container1.setVisibility(View.VISIBLE);
        user_register_reward_container2.setVisibility(View.GONE);
        btn_get_gift.setText(getString(R.string.user_register_reward_get_gift));
        if (rewardInfo != null) {
            // In the received branch this main text is overwritten with the coupon-received
            // string.
            tv_user_register_reward_tips.setText(rewardInfo.getCouponMainTips());
            if (isGroundCodeReward()) {
                if (!isGetCouponSuccessed) {
                    btn_get_coupon.setText(rewardInfo.getCouponName());
                    tv_user_register_reward_sub_tips.setVisibility(View.VISIBLE);
                    btn_get_gift.setVisibility(View.VISIBLE);
                    btn_get_coupon.setVisibility(View.VISIBLE);
                    tv_user_register_reward_sub_tips.setText(rewardInfo.getCouponSubTips());
                } else {
                    // The received state hides the offer controls and shows the coupon image plus
                    // the follow-on buttons instead.
                    tv_user_register_reward_sub_tips.setVisibility(View.GONE);
                    btn_get_gift.setVisibility(View.GONE);
                    btn_get_coupon.setVisibility(View.GONE);
                    tv_success_tips.setText(R.string.user_get_gift_success);
                    tv_user_register_reward_tips.setText(getString(R.string.user_register_coupon_received));
                    iv_user_register_reward.setVisibility(View.VISIBLE);
                    // With no image URL nothing is loaded, although the image view was already
                    // made visible above.
                    if (!TextUtils.isEmpty(rewardInfo.getCouponImgUrl())) {
                        ImageManager.loadImage(getContext(), rewardInfo.getCouponImgUrl(), new ImageLoadListener() {
                            @Override
                            public void onImageLoaded(Bitmap bmp) {
                                if (bmp != null) {
                                    // keep the bitmap's aspect ratio at the image view's width
                                    float width = DimenUtil.getScreenWidth(getContext(), 3);
                                    // For example, a 400x300 bitmap with a computed view width of
                                    // 360 gives 300 * 360 / 400 = 270. The product is taken in
                                    // float and then truncated to int.
                                    int height = (int) (bmp.getHeight() * width / bmp.getWidth());
                                    ViewUtils.setHeight(iv_user_register_reward, height);
                                    iv_user_register_reward.setImageBitmap(bmp);
                                }
                            }

                            @Override
                            public void onLoadFailed(Exception e) {

                            }
                        });
                    }
                    // Fast-registration users get only the order-continue button; everyone else
                    // gets the home and coupon-list buttons.
                    if(FromType.isFromUserFastRegister(getArguments())){
                        btn_orderform_continue.setVisibility(View.VISIBLE);
                    }else{
                        btn_home_page.setVisibility(View.VISIBLE);
                        btn_coupon_list.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // For any reward that is not ground-code, a bundled drawable replaces the coupon
                // offer.
                iv_user_register_reward.setVisibility(View.VISIBLE);
                iv_user_register_reward.setImageResource(R.drawable.ic_user_register_reward);
                // Height and width both use divisor 5, so the picture is a square. This replaces
                // the divisor-3 width set in onViewCreated.
                ViewUtils.setHeight(iv_user_register_reward, (int) DimenUtil.getScreenWidth(getContext(), 5));
                ViewUtils.setWidth(iv_user_register_reward, (int) DimenUtil.getScreenWidth(getContext(), 5));

                btn_home_page.setVisibility(View.VISIBLE);
                btn_coupon_list.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showGiftPage() {
        user_register_reward_container2.setVisibility(View.VISIBLE);
        user_register_reward_container1.setVisibility(View.GONE);
        btn_receive_gift.setText(getString(R.string.user_register_receive_gift));
        // Calling this again just sets the same listener once more.
        btn_receive_gift.setOnClickListener(this);
        ViewUtils.setWidth(btn_receive_gift, (int) DimenUtil.getScreenWidth(getContext(), 2));
    }

    @Override
    public boolean isCanBackPressed() {
        // Returns false on every call, whatever state the reward page is in.
        return false;
    }

    @Override
    public void handleWorkThreadMessage(Message msg) {
        // super runs first, so the base class still handles its own messages.
        super.handleWorkThreadMessage(msg);
        if (msg.what == MSG_REQUEST_COUPON) {
            HashMap<String, String> params = new HashMap<>();
            // userId comes from the session and invitationCode from the arguments; a missing
            // argument key puts a null value into the map.
            params.put("userId", UserSession.getUserId());
            params.put("invitationCode", getArguments().getString("key_invitation_code"));
            couponRequest.execute(getContext(), params, couponCallback, new ErrorListener() {
                @Override
                public void onError(int protocolId, RequestError error) {
                    // After the network toast, couponCallback is reused with null so the coupon
                    // button is enabled again without changing the layout.
                    ToastUtils.showLongToastRes(R.string.week_network_toast);
                    couponCallback.onSuccess(null);
                }
            });
        }
    }
}
