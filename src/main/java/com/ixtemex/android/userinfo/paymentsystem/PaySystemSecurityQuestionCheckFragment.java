/*
 * Asks the user one security question before a payment-password reset. initView sends a
 * work-thread message that fetches the question using the uid and the "key_token" argument, and
 * the reply's token and question are stored on the UI thread. The confirm button validates the
 * answer, then a work-thread message sends it with that question token. On success the returned
 * token goes to onDateSelected, which replaces this screen with PaySystemPasswordFragment in reset
 * mode (status 4). The DateSelectCallback methods serve here only to carry that token in and out.
 */
package com.ixtemex.android.userinfo.paymentsystem;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.common.community.AppUrls;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.response.SecurityQuestionResponse;
import com.ixtemex.android.common.response.SimpleVertifyResponse;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.userinfo.request.CheckSecurityQuestionAnswerRequest;
import com.ixtemex.android.userinfo.request.SecurityQuestionRequest;
import com.ixtemex.android.widget.LabelText;

import java.util.HashMap;

public class PaySystemSecurityQuestionCheckFragment extends AbstractPaySystemSecurityQuestionFragment
        implements View.OnClickListener, SuccessListener<SecurityQuestionResponse>, DateSelectCallback {

    /**
     * Work-thread code 1 submits the answer, and UI-thread code 2 handles a verified answer; the
     * question fetch uses 0x7fffffff on the work handler and 0x7ffffffe on the UI handler.
     */
    private static final int MSG_SUBMIT_ANSWER = 1;
    private static final int MSG_ANSWER_VERIFIED = 2;

    @InjectView(R.id.btn_confirm)
    Button btn_confirm;
    @InjectView(R.id.paysystem_security_question2_container)
    View paysystem_security_question2_container;
    @InjectView(R.id.tv_password_forget_tips)
    TextView tv_password_forget_tips;
    @InjectView(R.id.tv_password_forget_not_security_question_tips)
    TextView tv_password_forget_not_security_question_tips;

    @InjectView(R.id.ll_has_security_question_container)
    View ll_has_security_question_container;
    @InjectView(R.id.ll_has_not_security_question_container)
    View ll_has_not_security_question_container;

    @InjectView(R.id.et_paysystem_security_answer1)
    EditText et_paysystem_security_answer1;

    @InjectView(R.id.tv_paysystem_security_question1_label)
    LabelText tv_paysystem_security_question1_label;

    SecurityQuestionRequest questionRequest;
    CheckSecurityQuestionAnswerRequest answerRequest;

    /**
     * 获取安全问题时返回的token
     */
    private String questionToken;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(R.layout.paysystem_security_question_check_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitleBarText(R.string.title_user_account_vertify);

        btn_confirm.setText(R.string.common_text_commit);
        btn_confirm.setOnClickListener(this);

        et_paysystem_security_answer1.setFocusable(true);
        et_paysystem_security_answer1.requestFocus();

        // Only the first question is asked; the second question's container stays hidden.
        paysystem_security_question2_container.setVisibility(View.GONE);

        // Both tips embed the service phone from AppUrls into their format strings.
        tv_password_forget_tips.setText(getString(R.string.paysystem_password_forget_tips, AppUrls.getServicePhone()));
        tv_password_forget_not_security_question_tips.setText(getString(R.string.paysystem_password_forget_not_security_question_tipss, AppUrls.getServicePhone()));

        tv_paysystem_security_question1_label.setLabelText(getString(R.string.paysystem_label_security_question));

        // Only the has-question container is made visible here; the other container keeps whatever
        // visibility the layout gives it.
        showSecurityQuestionContainer(true);
    }

    @Override
    public void initProtocol() {
        questionRequest = new SecurityQuestionRequest();
        answerRequest = new CheckSecurityQuestionAnswerRequest();
    }

    @Override
    protected void initView() {
        super.initView();

        // Starts the question fetch on the work thread, then shows the soft keyboard for the
        // answer field.
        getWorkThreadHandler().sendEmptyMessage(0x7fffffff);

        showSoftInputMethed(et_paysystem_security_answer1);
    }

    @Override
    protected boolean canHandleClick() {
        return false;
    }

    @Override
    public void handleWorkThreadMessage(Message msg) {
        super.handleWorkThreadMessage(msg);

        // The token comes from getSelectedDate, which reads the "key_token" argument; this
        // fragment is the listener, so the reply reaches its onSuccess.
        if (msg.what == 0x7fffffff) {
            HashMap<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("uid", UserSession.getUserId());
            requestParams.put("token", getSelectedDate());

            questionRequest.execute(getContext(), requestParams, this, null);
        } else if (msg.what == MSG_SUBMIT_ANSWER) {
            HashMap<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("uid", UserSession.getUserId());
            // questionToken is still null if the question fetch has not succeeded yet; the answer
            // text is read from the EditText when the request is built.
            requestParams.put("token", questionToken);
            requestParams.put("answer", et_paysystem_security_answer1.getText().toString());
            answerRequest.execute(getContext(), requestParams, answerCallback, null);
        }
    }

    @Override
    public void handleUIThreadMessage(Message msg) {
        super.handleUIThreadMessage(msg);

        if (msg.what == 0x7ffffffe) {
            SecurityQuestionResponse.SecurityQuestionData data =
                    (SecurityQuestionResponse.SecurityQuestionData) msg.obj;

            // Null data leaves questionToken and the question label as they were.
            if (data != null) {
                questionToken = data.token;

                setQuestion1(data, true);
            }
        } else if (msg.what == MSG_ANSWER_VERIFIED) {
            SimpleVertifyResponse.SimpleVertifyData data =
                    (SimpleVertifyResponse.SimpleVertifyData) msg.obj;

            if (data != null) {
                // The token from the answer check, not questionToken, is handed on to the password
                // screen.
                onDateSelected(data.token);
            }
        }
    }

    @Override
    public void onSuccess(SecurityQuestionResponse response) {
        // A success posts the question data to the UI thread; a failure only toasts, and a null
        // reply does nothing.
        if (response != null && response.isSuccess()) {
            Message msg = getUIThreadHandler().obtainMessage(0x7ffffffe);
            msg.obj = response.data;
            getUIThreadHandler().sendMessageAfterRemove(msg);
        } else if (response != null) {
            // A null response skips this branch, so response.error is only read when present.
            ToastUtils.showLongToast(response.error);
        }
    }

    /**
     * @see #MSG_ANSWER_VERIFIED
     */
    SuccessListener<SimpleVertifyResponse> answerCallback = new SuccessListener<SimpleVertifyResponse>() {

        @Override
        public void onSuccess(SimpleVertifyResponse response) {
            // Hides the progress shown by onClick; a failed check toasts the error and leaves the
            // screen open for another answer.
            IxtemexApplication.hideProgress();
            if (response != null && response.isSuccess()) {
                Message msg = getUIThreadHandler().obtainMessage(MSG_ANSWER_VERIFIED);
                msg.obj = response.data;
                getUIThreadHandler().sendMessageAfterRemove(msg);
            } else if (response != null) {
                ToastUtils.showLongToast(response.error);
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            // A failed validation shows its own toast and sends nothing, so no progress dialog
            // appears in that case.
            if (validateInput()) {
                IxtemexApplication.showProgress(getContext(),
                        getResources().getString(R.string.paysystem_security_question_checking));
                getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_SUBMIT_ANSWER);
            }
        }
    }

    private void showSecurityQuestionContainer(boolean has_security_question) {
        if (has_security_question) {
            ll_has_security_question_container.setVisibility(View.VISIBLE);
        } else {
            ll_has_not_security_question_container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDateSelected(String token) {
        Bundle bundle = new Bundle();
        bundle.putString("key_token", token);
        // Status 4 makes PaySystemPasswordFragment start in reset mode at its new-password step,
        // and its getToken reads this token from "key_token".
        bundle.putInt("key_paysystem_account_status", 4);
        startFragmentBeforeRemoveSelf(PaySystemPasswordFragment.class, bundle);
    }

    @Override
    public String getSelectedDate() {
        return getArguments().getString("key_token");
    }

    private boolean validateInput() {
        boolean isValidateSuccess = true;

        // questionView1 is not declared in this class; its text is passed on, but validateAnswer
        // checks only the answer.
        String question1Text = questionView1.getText().toString();
        String answer1 = et_paysystem_security_answer1.getText().toString();
        isValidateSuccess = validateAnswer(question1Text, answer1, "1");

        return isValidateSuccess;
    }

    /**
     * An empty answer fails with the empty-answer toast; otherwise more than 60 characters fails
     * with the length toast (61 characters gives false), and 1 to 60 characters pass. answerIndex
     * fills the toast's format argument.
     */
    private boolean validateAnswer(String question, String answer, String answerIndex) {
        boolean isValidateSuccess = true;

        if (TextUtils.isEmpty(answer)) {
            isValidateSuccess = false;
            ToastUtils.showNormalToast(getString(R.string.paysystem_answer_empty_tips, answerIndex));
        } else if (answer.length() < 1 || answer.length() > 60) {
            isValidateSuccess = false;
            ToastUtils.showNormalToast(getString(R.string.paysystem_answer_length_invaid_tips, answerIndex));
        }

        return isValidateSuccess;
    }
}
