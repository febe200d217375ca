/*
 * Shows the about screen with the app version and a service phone line that calls customer service
 * when tapped. Taps on the logo are counted only while TesterModeVerifier reports the device
 * verified; from the second tap a toast counts down, and the fifth tap clears the session and
 * restarts the count. Each counted tap schedules MSG_RESET on the work thread handler 3 s out, so
 * a pause that long zeroes the counter through handleWorkThreadMessage.
 */
package com.ixtemex.android.app.about;

import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrozo.framework.core.util.NetworkUtil;
import com.ixtemex.android.R;
import com.ixtemex.android.common.community.AppUrls;
import com.ixtemex.android.common.util.AppUtil;
import com.ixtemex.android.common.util.TesterModeVerifier;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.parent.IxtemexFragment;

public class AboutFragment extends IxtemexFragment implements View.OnClickListener {

    TextView versionText;
    TextView phoneText;
    View logoContainer;

    private static final int MSG_RESET = 0;
    /**
     * Taps needed to clear the session; CLICKS_HINT_THRESHOLD is the first tap that shows a
     * countdown toast.
     */
    private static final int CLICKS_TO_SWITCH = 5;
    private static final int CLICKS_HINT_THRESHOLD = 2;
    private static final int
            CLICK_RESET_DELAY_MS = 3 * 1000;
    boolean pendingSwitch = false;
    int clickCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.about_fragment, null);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleBarText(R.string.title_about);

        logoContainer = findViewById(R.id.ll_logo_container);

        versionText = (TextView) findViewById(R.id.tv_about_version);
        phoneText = (TextView) findViewById(R.id.tv_about_intro_phone);

        versionText.setText("版本：" + NetworkUtil.getVersionName(getActivity()));
        logoContainer.setOnClickListener(this);

        // Tester-mode setup runs only when TesterModeVerifier.isInstalled is true; countClick
        // later depends on its isVerified check.
        if (TesterModeVerifier.isInstalled(getContext())) {
            TesterModeVerifier.init();
            TesterModeVerifier.bindService(getContext());
        }

        String phone = AppUrls.getServicePhone();
        // The label and the number are joined into a SpannableString with no spans attached.
        SpannableString intro_phone_span = new SpannableString(getString(R.string.about_intro_phone_label) + phone);
        phoneText.setText(intro_phone_span);
        phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtil.callCustomService(getContext());
            }
        });

    }


    @Override
    public void onClick(View view) {
        countClick();
    }


    private void resetClickCount() {
        clickCount = 0;
    }

    @Override
    public void handleWorkThreadMessage(Message msg) {
        switch (msg.what) {
            case MSG_RESET:
                resetClickCount();
                break;
        }

    }

    @Override
    public void handleUIThreadMessage(Message msg) {
        super.handleUIThreadMessage(msg);

    }

    /**
     * Trace: taps 2, 3 and 4 toast that 3, 2 and 1 taps remain; tap 5 leaves 0, shows the
     * switch-mode toast, clears the session and resets the counter, so the count never passes 5
     * and remainClickTime never goes negative.
     */
    private void countClick() {
        if (TesterModeVerifier.isVerified(getContext())) {
            clickCount++;
            getWorkThreadHandler().sendEmptyMessageDelayedAfterRemove(MSG_RESET, CLICK_RESET_DELAY_MS);

            if (clickCount >= CLICKS_HINT_THRESHOLD) {
                int remainClickTime = CLICKS_TO_SWITCH - clickCount;
                if (remainClickTime > 0) {
                    ToastUtils.showToast("再点击" + remainClickTime + "次可更换主机地址");
                } else if (remainClickTime == 0) {
                    ToastUtils.showToast("进入主机地址切换模式");
                }

            }

            if (clickCount == CLICKS_TO_SWITCH) {
                AppUtil.clearSession(getContext());
                resetClickCount();
            }
        }
    }
}
