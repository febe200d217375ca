/*
 * Lets the user type a coupon code and submit it to the server. The confirm button first checks
 * the network and that the code is not empty, then posts a message to the worker thread. The
 * worker builds the request from the session's user id and token plus the typed code, and runs the
 * add-coupon request with this dialog as both listeners. A successful response is passed to the UI
 * thread, which clears the input, shows a success toast, notifies coupon listeners and broadcasts
 * the addition.
 */
package com.ixtemex.android.app.coupon;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evrozo.framework.core.network.error.RequestError;
import com.evrozo.framework.core.network.listener.ErrorListener;
import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.app.coupon.request.CouponAddRequest;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.response.SimpleResponse;
import com.ixtemex.android.common.util.BroadcastUtil;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.listener.ViewClickCallback;
import com.ixtemex.android.parent.dialog.ConfirmDialog;

import java.util.HashMap;

public class AddCouponDialog extends ConfirmDialog implements ErrorListener,
                SuccessListener<SimpleResponse> {

    EditText couponCodeInput;

    public AddCouponDialog(Context context) {
        super(context);
        setContentView(R.layout.coupon_add_fragment);
        couponCodeInput = (EditText) findViewById(R.id.et_input_coupon_code);
        setButtonListener(new ViewClickCallback() {

            @Override
            public void onViewPressed(View view) {
                // A true result from the offline check stops the submission, and an empty code
                // stops it with a toast before any request is made.
                if (!ToastUtils.showNoNetworkIfOffline()) {
                    if (TextUtils.isEmpty(couponCodeInput.getEditableText().toString())) {
                        ToastUtils.showToast("请填写优惠券编号");
                        return;
                    }
                    // Integer.MAX_VALUE is the id that handleWorkThreadMessage acts on to send the
                    // request.
                    getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
                }
            }

            @Override
            public void onViewReleased(View view) {

            }
        });
    }

    CouponAddRequest addCouponProtocol;

    /**
     * handleWorkThreadMessage dereferences this request, so it must have been created before the
     * first submit is handled.
     */
    @Override
    public void initProtocol() {
        addCouponProtocol = new CouponAddRequest();

    }

    @Override
    public void handleWorkThreadMessage(Message msg) {
        super.handleWorkThreadMessage(msg);
        // The code is read from the field again when the message is handled, so the value sent is
        // whatever the field holds at that moment.
        switch (msg.what) {
            case Integer.MAX_VALUE:
                HashMap<String, String> requestParams = new HashMap<String, String>();
                requestParams.put("userId", UserSession.getUserId());
                requestParams.put("token", UserSession.getUserToken());
                requestParams.put("sNumber",
                                couponCodeInput.getEditableText().toString());
                addCouponProtocol.execute(getContext(), requestParams, this, this);
                break;
        }
    }

    @Override
    public void handleUIThreadMessage(Message msg) {
        super.handleUIThreadMessage(msg);
        // Integer.MAX_VALUE - 1 is the success id that onSuccess posts.
        if (msg.what == Integer.MAX_VALUE - 1) {
            couponCodeInput.getEditableText().clear();
            ToastUtils.showToastRes(R.string.toast_add_coupon_success);
            // In-process listeners hear of the change here; the coupon list, for example, reloads
            // its data.
            CouponChangeDispatcher.getInstance().notifyCouponsChanged();
            BroadcastUtil.sendCouponAddSuccess(getContext());
            hideSoftInputMethed(couponCodeInput);
        }
    }

    @Override
    public void onSuccess(SimpleResponse response) {
        // A null response is ignored, and a failed one shows response.error as a toast while
        // leaving the input untouched.
        if (response != null) {
            if (response.isSuccess()) {
                Message msg = getUIThreadHandler().obtainMessage(Integer.MAX_VALUE - 1);
                getUIThreadHandler().sendMessageAfterRemove(msg);
            } else
                ToastUtils.showToast(response.error);
        }

    }

    @Override
    public void onError(int protocolId, RequestError error) {

    }

}
