/*
 * Collects feedback text and sends it to the server. The confirm button looks enabled only while
 * the text box is non-empty. A tap made online with text present disables the button and posts a
 * work-thread message, which builds and runs the request off the UI thread. The result, whether
 * success or error, ends in onSuccess, which posts a UI-thread message that either closes the
 * screen with a confirmation toast or restores the button for another try. The codes
 * Integer.MAX_VALUE, MAX_VALUE - 1 and MAX_VALUE - 2 link these steps.
 */
package com.ixtemex.android.app.feedback;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.evrozo.framework.core.network.error.RequestError;
import com.evrozo.framework.core.network.listener.ErrorListener;
import com.ixtemex.android.R;
import com.ixtemex.android.common.community.AppUrls;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.response.SimpleResponse;
import com.ixtemex.android.common.util.AppUtil;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.common.util.ViewStyleUtil;
import com.ixtemex.android.listener.SimpleTextWatcher;
import com.ixtemex.android.parent.IxtemexFragment;

import java.util.HashMap;

/**
 * 建议和反馈
 */
public class FeedbackFragment extends IxtemexFragment implements View.OnClickListener, SuccessListener<SimpleResponse> {

    @InjectView(R.id.et_feedback_content)
    EditText et_feedback_content;
    @InjectView(R.id.btn_confirm)
    Button btn_confirm;
    @InjectView(R.id.tv_feed_back_way)
    TextView tv_feed_back_way;

    /**
     * Set in initProtocol and used by handleWorkThreadMessage, so initProtocol must have run
     * before a send.
     */
    FeedbackRequest protocol;
    /**
     * Restyles the confirm button after every edit: enabled-looking when the box holds any text
     * and disabled-looking when it is empty; text made only of spaces counts as non-empty.
     */
    SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(et_feedback_content.getText())) {
                ViewStyleUtil.styleTextViewEnabled(getContext(), btn_confirm, true);
            } else {
                ViewStyleUtil.styleTextViewEnabled(getContext(), btn_confirm, false);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.feedback_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleBarText(R.string.title_feedback);
        ViewStyleUtil.styleTextViewEnabled(getContext(), btn_confirm, false);
        btn_confirm.setText(R.string.commit);
        btn_confirm.setOnClickListener(this);
        et_feedback_content.addTextChangedListener(textWatcher);
        // The contact line shows the service phone number from AppUrls, and tapping it calls
        // customer service through AppUtil.
        tv_feed_back_way.setText(getString(R.string.feed_back_way, AppUrls.getServicePhone()));
        tv_feed_back_way.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.callCustomService(getContext());
            }
        });
    }

    @Override
    protected void initView() {
        showSoftInputMethed(null);
    }

    @Override
    public void initProtocol() {
        protocol = new FeedbackRequest();
    }

    @Override
    public void onClick(View v) {
        if (!ToastUtils.showNoNetworkIfOffline()) {
            String msg = et_feedback_content.getText().toString();
            // getText().toString() does not give null, so this check comes down to non-empty, and
            // text made only of spaces is sent; an empty box gets a prompt toast instead.
            if (msg != null && !"".equals(msg)) {
                // Hands the send to the work thread under code Integer.MAX_VALUE; the text is read
                // again there, at send time, not captured now.
                getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
                // The button stays disabled until the request fails; a success closes the page.
                btn_confirm.setEnabled(false);
                btn_confirm.setText("正在提交反馈信息…");
            } else {
                ToastUtils.showLongToast("请输入您宝贵的意见");
            }
        }
    }

    @Override
    public void handleWorkThreadMessage(Message msg) {
        super.handleWorkThreadMessage(msg);
        if (msg.what == Integer.MAX_VALUE) {
            HashMap<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("content", et_feedback_content.getText().toString());
            requestParams.put("userId", UserSession.getUserId());
            // Every feedback goes out as TYPE_1, together with the current user id from
            // UserSession.
            requestParams.put("type", FeedbackRequest.TYPE_1);
            protocol.execute(getContext(), requestParams, this, new ErrorListener() {
                @Override
                public void onError(int protocolId, RequestError error) {
                    // Request errors are routed into onSuccess with null, which takes the failure
                    // path and re-enables the button without a toast.
                    FeedbackFragment.this.onSuccess(null);
                }
            });
        }
    }

    @Override
    public void handleUIThreadMessage(Message msg) {
        super.handleUIThreadMessage(msg);
        // Integer.MAX_VALUE - 1 is the success message and Integer.MAX_VALUE - 2 the failure one,
        // both posted by onSuccess below.
        if (msg.what == Integer.MAX_VALUE - 1) {
            ToastUtils.showToast("您的建议已经成功提交,谢谢您的支持");
            finishFragment();
        } else if (msg.what == Integer.MAX_VALUE - 2) {
            btn_confirm.setEnabled(true);
            btn_confirm.setText(R.string.commit);
        }
    }

    @Override
    public void onSuccess(SimpleResponse response) {
        // A null or unsuccessful response gives the button back, so the user can send again.
        if (response != null && response.isSuccess()) {
            getUIThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE - 1);
        } else {
            // The server's error text is shown only when the response carries one; a null response
            // just restores the button.
            if (response != null && !TextUtils.isEmpty(response.error)) {
                ToastUtils.showLongToast(response.error);
            }
            getUIThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE - 2);
        }
    }
}
