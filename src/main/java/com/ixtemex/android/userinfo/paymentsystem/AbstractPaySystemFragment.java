/*
 * Base for payment-system screens. On view creation it hides the title bar's left button and shows
 * a left text view labelled with the common cancel string instead.
 */
package com.ixtemex.android.userinfo.paymentsystem;

import android.os.Bundle;
import android.view.View;

import com.ixtemex.android.R;
import com.ixtemex.android.parent.IxtemexFragment;

/**
 * 支付系统抽象Fragment.
 */
public class AbstractPaySystemFragment extends IxtemexFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitleBarLeftBtnVisible(false);
        setTitleBarLeftTextViewVisible(true);
        setTitleBarLeftTextViewText(getString(R.string.common_text_cancel));

    }
}
