/*
 * Shows toasts with the application context by posting each request to a shared RemovingHandler,
 * so nothing is built or shown at call time. There are two kinds: TYPE_ANIM goes to
 * IxtemexAnimToast with animDuration, TYPE_NORMAL to IxtemexToast with the requested duration. The
 * Res variants resolve their string inside the posted task.
 */
package com.ixtemex.android.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.evrozo.framework.core.parent.handler.RemovingHandler;
import com.evrozo.framework.core.util.NetworkUtil;
import com.ixtemex.android.R;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.widget.toast.IToast;
import com.ixtemex.android.widget.toast.IxtemexAnimToast;
import com.ixtemex.android.widget.toast.IxtemexToast;

/**
 * 说明: toast utils
 * 
 */
public class ToastUtils {

    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_ANIM = 2;
    /**
     * One static handler serves every call, so toasts run in the order they were posted.
     */
    private static RemovingHandler handler = new RemovingHandler();

    /**
     * 动画效果的Toast的显示时间，单位ms
     */
    public static int animDuration = 1000;

    /**
     * Null or empty messages are dropped before posting.
     */
    public static void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    makeToast(IxtemexApplication.getInstance(), TYPE_ANIM, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showToastRes(int resId) {
        showToast(IxtemexApplication.getInstance().getString(resId));
    }

    /**
     * 长显示的toast
     */
    public static void showLongToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Animated toasts always last animDuration, so LENGTH_LONG here does not
                    // lengthen them.
                    makeToast(IxtemexApplication.getInstance(), TYPE_ANIM, msg, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * 长显示的toast
     */
    public static void showLongToastRes(final int resId) {
        // Unlike showLongToast there is no empty check; the resolved string is used as is.
        handler.post(new Runnable() {
            @Override
            public void run() {
                makeToast(IxtemexApplication.getInstance(), TYPE_ANIM, IxtemexApplication.getInstance().getString(resId),
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 判断是否离线，如果离线则弹出没网提示
     * 
     * @return 是否离线
     */
    public static boolean showNoNetworkIfOffline() {
        // Returns true and shows the long no-network toast when no network is available, false
        // otherwise with no toast.
        boolean isNoNet = false;
        if (!NetworkUtil.isNetworkAvailable(IxtemexApplication.getInstance())) {
            ToastUtils.showLongToast(IxtemexApplication.getInstance().getString(R.string.no_network_toast));
            isNoNet = true;
        }

        return isNoNet;
    }

    /**
     * 显示toast, 不同于 {@link #showToastRes(int)}, 这个 不带动画效果
     */
    public static void showNormalToastRes(final int resId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                makeToast(IxtemexApplication.getInstance(), TYPE_NORMAL,
                        IxtemexApplication.getInstance().getString(resId), Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }
    
    /**
     * 显示toast, 不同于 {@link #showToast(String)}, 这个 不带动画效果
     */
    public static void showNormalToast(final String msg) {
        // No empty check; msg is passed through as given.
        handler.post(new Runnable() {
            @Override
            public void run() {
                makeToast(IxtemexApplication.getInstance(), TYPE_NORMAL, msg, Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }
    
    private static void postToastRes(final int resId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                makeToast(IxtemexApplication.getInstance(), TYPE_ANIM,
                        IxtemexApplication.getInstance().getString(resId), Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }
    
    private static void postToast(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                makeToast(IxtemexApplication.getInstance(), TYPE_ANIM, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
    
    
    /**
     * 生成Toast
     * 
     * @param type
     *            toast的类型，参见常量 {@value #TYPE_NORMAL},{@link #TYPE_ANIM}
     * @param msg
     *            显示的字符
     * @param duration
     *            显示时间，
     */
    private static IToast makeToast(Context context, int type, String msg, int duration) {
        // For TYPE_ANIM the duration argument is ignored and animDuration is read when the task
        // runs, so a change to it also affects toasts already posted.
        return type == TYPE_ANIM ? IxtemexAnimToast.makeToast(context, msg, animDuration) : IxtemexToast
                .makeToast(context, msg, duration);
    }

    /**
     * Same as showToastRes except that an empty resolved string is still shown.
     */
    public static void showRes(int msgId) {
        postToastRes(msgId);
    }

    /**
     * Same as showToast but without dropping null or empty messages.
     */
    public static void showMessage(String msg) {
        postToast(msg);
    }

}
