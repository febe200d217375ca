/*
 * Shows and edits the signed-in user's profile (avatar, nickname, sex, birthday) as a list.
 * initView posts Integer.MAX_VALUE to the work thread, which sends CheckoutPersonInfoRequest;
 * userInfoCallback forwards the profile to the UI thread as Integer.MAX_VALUE - 1, where it fills
 * the adapter. A click on a row opens the matching dialog; its listener changes userInfo, or for
 * the nickname keeps pendingNickName, and posts MSG_BIRTHDAY, MSG_SEX or MSG_NICK_NAME to the work
 * thread, which sends ModifyUserInfoRequest with that field. This fragment's onSuccess takes the
 * reply, and uses lastWorkType to route a nickname reply back to the UI thread so that the new
 * name can be applied and spread.
 */
package com.ixtemex.android.userinfo.accountandsecurity.personalinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.evrozo.framework.core.network.error.RequestError;
import com.evrozo.framework.core.network.listener.ErrorListener;
import com.ixtemex.android.R;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.UserInfoPersonInfo;
import com.ixtemex.android.common.response.UserInfoPersonInfoResponse;
import com.ixtemex.android.common.response.UserIntegralChangeResponse;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.listener.ThrottledItemClickListener;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.userinfo.UserInfoChangeListener;
import com.ixtemex.android.userinfo.UserInfoManager;
import com.ixtemex.android.userinfo.accountandsecurity.personalinfo.avatar.AvatarHelper;
import com.ixtemex.android.userinfo.accountandsecurity.personalinfo.avatar.AvatarUploadHelper;
import com.ixtemex.android.userinfo.accountandsecurity.personalinfo.datepicker.DateTimePickerDialog;
import com.ixtemex.android.userinfo.accountandsecurity.personalinfo.nickname.IxtemexNickNameDialog;
import com.ixtemex.android.userinfo.accountandsecurity.personalinfo.sex.IxtemexSexSelectDialog;
import com.ixtemex.android.userinfo.request.CheckoutPersonInfoRequest;
import com.ixtemex.android.userinfo.request.ModifyUserInfoRequest;

import java.util.HashMap;

/**
 * 个人信息
 */
public class PersonalInfoFragment extends IxtemexFragment implements View.OnClickListener, SuccessListener<UserIntegralChangeResponse> {

    private static final String TAG = PersonalInfoFragment.class.getName();

    /**
     * Codes 0 to 2 are work-thread messages that choose which field the update request carries;
     * MSG_POINTS_RESULT is a UI-thread message. Loading uses Integer.MAX_VALUE and its result
     * Integer.MAX_VALUE - 1, which are separate from these codes.
     */
    private final int MSG_BIRTHDAY = 0;
    private final int MSG_SEX = 1;
    private final int MSG_NICK_NAME = 2;
    private final int MSG_POINTS_RESULT = 3;

    /**
     * Package-private so that PersonalInfoFragment$$ViewInjector can assign it.
     */
    @InjectView(android.R.id.list)
    ListView list;

    private PersonalInfoAdapter adapter;


    /**
     * Holds the what of the latest work-thread message, -1 before any; onSuccess reads it to tell
     * a nickname reply from the others.
     */
    private int lastWorkType = -1;

    /**
     * Both requests are created in initProtocol and executed from handleWorkThreadMessage.
     */
    private CheckoutPersonInfoRequest userInfoRequest;
    private ModifyUserInfoRequest userInfoUpdateRequest;

    private String defaultBirthday = "1980-8-8";

    /**
     * Null until a load result arrives; the edit listeners check it, so edits made before loading
     * are ignored.
     */
    private UserInfoPersonInfo userInfo = null;


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.my_account_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitleBarText(R.string.title_user_account);

        // initAdapter calls methods on list, so the view must already be bound by now.
        initAdapter();

        // Paired with removeListener in onDestroyView.
        UserInfoManager.getInstance().addListener(userInfoChangeListener);
    }

    @Override
    protected void initView() {
        super.initView();
        // Starts the profile load by posting the load code to the work thread.
        getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
    }

    @Override
    public void initProtocol() {
        userInfoRequest = new CheckoutPersonInfoRequest();
        userInfoUpdateRequest = new ModifyUserInfoRequest();
    }

    private void initAdapter() {
        adapter = new PersonalInfoAdapter(getContext());
        // All four enum values in declaration order, so a row's position equals its ordinal; the
        // adapter titles and the click switch both depend on this.
        adapter.setDatas(PersonalInfoItem.values());
        list.setAdapter(adapter);
        list.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void handleUIThreadMessage(Message msg) {
        super.handleUIThreadMessage(msg);
        // Load result posted by userInfoCallback; obj is response.data, and when it is null the
        // adapter keeps showing empty values.
        if (Integer.MAX_VALUE - 1 == msg.what) {//返回个人信息
            IxtemexApplication.hideProgress();
            this.userInfo = (UserInfoPersonInfo) msg.obj;
            if (this.userInfo != null) {
                adapter.setUserInfo(userInfo);
                // The portrait URL is handed to AvatarHelper so the avatar row can show the remote
                // image.
                AvatarHelper.cacheRemoteAvatar(getContext(), this.userInfo.portraitURL);
            }
        } else if (msg.what == MSG_POINTS_RESULT) {
            if (nickNameDialog != null) {
                nickNameDialog.dismiss();
            }
            adapter.notifyDataSetChanged();
            this.userInfo.nickName = pendingNickName;

            if (msg.obj != null && msg.obj instanceof String) {
                String nickNamePointsInfo = (String) msg.obj;
                ToastUtils.showMessage(nickNamePointsInfo);
            }

            UserSession.saveNickname(userInfo.nickName);
            Bundle bundle = new Bundle();
            bundle.putString(UserInfoManager.NICK_NAME_KEY, userInfo.nickName);
            UserInfoManager.getInstance().dispatchNickName(bundle);

        }
    }

    @Override
    public void handleWorkThreadMessage(Message msg) {
        super.handleWorkThreadMessage(msg);
        this.lastWorkType = msg.what;

        // Every request, load or update, carries userId and token from UserSession.
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("userId", UserSession.getUserId());
        requestParams.put("token", UserSession.getUserToken());

        if (msg.what == Integer.MAX_VALUE) {//加载个人信息
            IxtemexApplication.showProgress(getContext(), "正在加载...");
            // The error listener feeds null into userInfoCallback, so a network failure takes the
            // same path as an empty response.
            userInfoRequest.execute(getContext(), requestParams, userInfoCallback, new ErrorListener() {
                @Override
                public void onError(int protocolId, RequestError error) {
                    userInfoCallback.onSuccess(null);
                }
            });
        } else {
            // Sex and birthday are read from userInfo, which the listeners have already changed;
            // the nickname is read from pendingNickName because userInfo only takes it once the
            // server accepts it. Sex goes as a decimal string, so code 2 is sent as "2".
            if (msg.what == MSG_BIRTHDAY) {//生日
                requestParams.put("birthday", userInfo.birthday);
            } else if (msg.what == MSG_SEX) {//性别
                requestParams.put("sex", "" + userInfo.sex);
            } else if (msg.what == MSG_NICK_NAME) {//昵称
                requestParams.put("nickName", pendingNickName);
            }
            // The reply is handled by this fragment's onSuccess.
            userInfoUpdateRequest.execute(getContext(), requestParams, PersonalInfoFragment.this, null);
        }
    }

    /**
     * A failure hides the progress dialog at once and shows its error text when there is one.
     */
    SuccessListener<UserInfoPersonInfoResponse> userInfoCallback = new SuccessListener<UserInfoPersonInfoResponse>() {

        @Override
        public void onSuccess(UserInfoPersonInfoResponse response) {

            if (response != null) {
                if (response.isSuccess()) {
                    // On success the progress dialog stays up until handleUIThreadMessage
                    // processes this message and hides it.
                    Message msg = new Message();
                    msg.what = Integer.MAX_VALUE - 1;
                    msg.obj = response.data;
                    getUIThreadHandler().sendMessageAfterRemove(msg);
                } else if (!TextUtils.isEmpty(response.error)) {
                    ToastUtils.showLongToast(response.error);
                }
            }
            if (response == null || !response.isSuccess()) {
                IxtemexApplication.hideProgress();
            }
        }

    };


    /**
     * Each dialog is created on its first click and reused after that.
     */
    DateTimePickerDialog birthdayDialog = null;
    IxtemexSexSelectDialog sexDialog = null;
    IxtemexNickNameDialog nickNameDialog = null;

    private ThrottledItemClickListener itemClickListener = new ThrottledItemClickListener() {
        @Override
        public void onThrottledItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Cases follow the PersonalInfoItem order: 0 avatar, 1 nickname, 2 sex, 3 birthday.
            switch (position) {
                case 0:
                    // The picker's result comes back through onActivityResult.
                    AvatarUploadHelper.showAvatarPickerDialog(PersonalInfoFragment.this);
                    break;
                case 1:
                    if (nickNameDialog == null) {
                        nickNameDialog = new IxtemexNickNameDialog(
                                getActivity(),
                                nickNameListener);
                    }
                    nickNameDialog.show();
                    break;
                case 2:
                    if (sexDialog == null) {
                        sexDialog = new IxtemexSexSelectDialog(
                                getActivity(),
                                sexListener);
                    }
                    sexDialog.show();
                    break;
                case 3:
                    // The first click only builds the picker and sets its callback; later clicks
                    // show its inner dialog again.
                    if (birthdayDialog == null) {
                        birthdayDialog = new DateTimePickerDialog(getActivity());
                        birthdayDialog.setCallback(birthdayListener, 1);
                    } else {
                        birthdayDialog.dialog.show();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Redraws the rows when UserInfoManager reports a change.
     */
    UserInfoChangeListener userInfoChangeListener = new UserInfoChangeListener() {

        @Override
        public void onRefresh() {
            adapter.notifyDataSetChanged();
        }
    };


    /**
     * Nickname waiting for the server to accept it; it is copied into userInfo on
     * MSG_POINTS_RESULT.
     */
    private String pendingNickName = "";

    IxtemexNickNameDialog.OnNicknameConfirmListener nickNameListener = new IxtemexNickNameDialog.OnNicknameConfirmListener() {
        @Override
        public void onNicknameConfirmed(String name) {
            if (userInfo != null) {
                pendingNickName = name;
                // 2 is the value of MSG_NICK_NAME.
                getWorkThreadHandler().sendEmptyMessage(2);
            }
        }
    };

    IxtemexSexSelectDialog.SexSelectListener sexListener = new IxtemexSexSelectDialog.SexSelectListener() {
        @Override
        public void onSexSelected(int pos) {
            if (sexDialog != null) {
                sexDialog.dismiss();
            }
            if (userInfo != null) {
                // The selected position is stored directly as the sex code that the adapter maps
                // to text; the row redraws before the update is sent, and 1 is the value of
                // MSG_SEX.
                userInfo.sex = pos;
                adapter.notifyDataSetChanged();
                getWorkThreadHandler().sendEmptyMessage(1);
            }
        }
    };


    private DateTimePickerDialog.OnDateSelectedListener birthdayListener = new DateTimePickerDialog.OnDateSelectedListener() {
        @Override
        public void onDateSelected(String dateStr, int type) {
            if (userInfo != null) {
                // The picker's string is stored and later sent unchanged; 0 is the value of
                // MSG_BIRTHDAY.
                userInfo.birthday = dateStr;
                adapter.notifyDataSetChanged();
                getWorkThreadHandler().sendEmptyMessage(0);
            }
        }
    };


    @Override
    public void onClick(View v) {
        // The confirm button signs the user out, broadcasts the login status change and closes
        // this fragment.
        if (v.getId() == R.id.btn_confirm) {
            UserSession.logout();
            sendBroadcast("action_login_status_change");
            finishFragment();
        }
    }


    @Override
    public void onSuccess(UserIntegralChangeResponse response) {
        if (response != null) {
            if (response.isSuccess() && response.data != null) {
                sendBroadcast("action_Request_MyInfo_Data");
                if (this.lastWorkType == MSG_NICK_NAME) {
                    Message msg = getUIThreadHandler().obtainMessage(MSG_POINTS_RESULT);
                    msg.obj = response.data.getPointsTxt;
                    getUIThreadHandler().sendMessageAfterRemove(msg);
                } else {
                    ToastUtils.showMessage(response.data.getPointsTxt);
                }
            } else if (!TextUtils.isEmpty(response.error)) {
                ToastUtils.showMessage(response.error);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The avatar picker result is offered to AvatarUploadHelper before the base class sees it.
        AvatarUploadHelper.handlePickerResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        UserInfoManager.getInstance().removeListener(userInfoChangeListener);
    }

}
