package com.ixtemex.android.userinfo.register;

import android.content.Context;

import com.ixtemex.android.parent.dialog.ListDialog;

import java.util.ArrayList;

/**
 * Dialog listing the two ways to get a verification code, voice or SMS, held as a single shared
 * instance.
 */
public class VerifyCodeTypeDialog extends ListDialog {
    private static VerifyCodeTypeDialog sInstance;

    private final Context mHostContext;

    /**
     * The instance is kept while callers pass the same Context; a call with a different ctx
     * gets a new instance bound to that ctx.
     */
    public static VerifyCodeTypeDialog getInstance(Context ctx) {
        if (sInstance == null || sInstance.mHostContext != ctx) {
            sInstance = new VerifyCodeTypeDialog(ctx);
        }
        return sInstance;
    }

    private VerifyCodeTypeDialog(Context ctx) {
        super(ctx, getVerifyCodeTypes(), -1, 2);
        mHostContext = ctx;
    }

    private static ArrayList<String> getVerifyCodeTypes() {
        ArrayList<String> retlist = new ArrayList<String>();
        // List order sets the item positions: voice is 0, SMS is 1.
        retlist.add("获取语音验证码");
        retlist.add("获取短信验证码");

        return retlist;
    }

    public void init() {
        // Shown without its bottom bar, unless it is showing already.
        if (!isShowing()) {
            super.setBottomBarVisible(false);
            show();
        }

    }

}
