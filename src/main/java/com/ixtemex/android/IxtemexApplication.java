/*
 * Application subclass that, in the main process only, loads the API URLs, opens the database,
 * installs a global crash handler, picks a default payment channel on first install, and creates
 * the trigger-event receiver and develop-mode manager. Static helpers show and hide one shared
 * spinner dialog, and log the caller's stack when a user is logged in. greenDAO's DaoMaster and
 * DaoSession are created on first request and reused after that. A per-install device id is read
 * from private preferences, or created there on first use, and then cached on the instance.
 */
package com.ixtemex.android;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.text.TextUtils;

import com.evrozo.framework.core.Application;
import com.evrozo.framework.core.util.NetworkUtil;
import com.evrozo.framework.core.parent.handler.RemovingHandler;
import com.ixtemex.android.app.developmode.DevelopModeManager;
import com.ixtemex.android.app.pay.PaymentChannel;
import com.ixtemex.android.common.community.AppSettings;
import com.ixtemex.android.common.dao.DaoMaster;
import com.ixtemex.android.common.dao.DaoSession;
import com.ixtemex.android.common.dao.utils.DBHelper;
import com.ixtemex.android.common.request.ApiUrls;
import com.ixtemex.android.common.triggerevent.IxtemexTriggerEventReceiver;
import com.ixtemex.android.common.util.AppUtil;
import com.ixtemex.android.common.util.DelayedRunnable;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.statistics.crash.CrashHandler;

import java.util.UUID;

public class IxtemexApplication extends Application {

    private static ProgressDialog progressDialog = null;
    private static final int MSG_DISMISS = 0;
    /**
     * Any message whose what is MSG_DISMISS dismisses the shared dialog, and other codes are
     * ignored.
     */
    private static RemovingHandler dismissHandler = new RemovingHandler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DISMISS:
                    dismissProgressDialog();
                    break;
            }
        }
    };

    private IxtemexTriggerEventReceiver triggerEventReceiver;
    private DevelopModeManager developModeHelper;

    /**
     * Static, so every caller shares one master and one session; both stay null until first
     * requested.
     */
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;
    /**
     * Null until getUuid first runs, then holds the id for the rest of the process.
     */
    private String uuid;

    @Override
    public void onCreate() {
        super.onCreate();
        // 只在主进程中初始化
        if (!NetworkUtil.isCurrentProcess(getContext(), "com.ixtemex.android")) {
            // Other processes skip everything below, so there triggerEventReceiver and
            // developModeHelper stay null and getDevelopModeHelper returns null.
            return;
        }

        // 初始化 网址集合
        ApiUrls.loadUrls();

        /**
         * 初始化数据库
         * 1.如果数据库不存在则创建数据库并创建所需的表
         * 2.如果数据库已存在则直接打开数据库
         */
        DBHelper.getInstance(this);
        //设置app全局的crash异常处理
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());

        // 首次安装时记录
        if (AppSettings.isNewInstall()) {
            // Runs only on the first launch after install, so later launches keep the value stored
            // then.
            // The default channel: WeChat pay when WeChat is installed, else Alipay.
            AppSettings.setPayCompany((NetworkUtil.isAppInstalled(getApplicationContext(), "com.tencent.mm")
                    ? PaymentChannel.Weixinpay_Mobile : PaymentChannel.Alipay_Mobile).paymentText);
        }

        triggerEventReceiver = new IxtemexTriggerEventReceiver(this);

        developModeHelper = new DevelopModeManager();
    }

    /**
     * 显示进度条
     *
     * @param ctx
     * @param message
     */
    public static void showProgress(Context ctx, String message) {
        if (AppUtil.isLoggedIn()) {
            // 记录调用栈
            IxtemexLogger.info("ixtemexApplication", "show");
            IxtemexLogger.logCaller("ixtemexApplication", new Throwable().getStackTrace());
        }

        // Dismisses any earlier dialog before the field is overwritten, so only one spinner is
        // tracked and shown at a time.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(ctx);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // A touch outside the dialog does not close it, so it stays up until hideProgress runs or
        // the user cancels it another way.
        progressDialog.setCanceledOnTouchOutside(false);
        // With a null or empty message the spinner is shown without text.
        if (!TextUtils.isEmpty(message)) {
            progressDialog.setMessage(message);
        }
        progressDialog.show();
    }

    private static void dismissProgressDialog() {
        // The field is not cleared, so a dismissed dialog stays referenced until showProgress
        // replaces it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 隐藏进度条
     */
    public static void hideProgress() {
        if (AppUtil.isLoggedIn()) {
            // 记录调用栈
            IxtemexLogger.info("ixtemexApplication", "hide");
            IxtemexLogger.logCaller("ixtemexApplication", new Throwable().getStackTrace());
        }

        // Dismissal runs through DelayedRunnable instead of directly, and the instance is neither
        // kept nor posted here, so when run() fires depends on DelayedRunnable itself.
        new DelayedRunnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        };
    }

    // 设置greenDao
    public static DaoMaster getDaoMaster(Context context) {
        if (daoMaster == null) {
            // The context is used only on this first call; greenDAO's DevOpenHelper drops and
            // recreates the tables when the schema version rises.
            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context, "xqkd.db", null);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    public static DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster(context);
            }
            // One session is created and then returned to every later caller.
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    public DevelopModeManager getDevelopModeHelper() {
        return developModeHelper;
    }

    public static IxtemexApplication getInstance() {
        return (IxtemexApplication) Application.getInstance();
    }

    /** The application context, for code that has no Context of its own. */
    public static Context getContext() {
        return getInstance();
    }

    /**
     * This install's device id: a random UUID made on the first call and kept in preferences, so
     * requests (guest carts, statistics) keep the same uuid across starts.
     */
    public synchronized String getUuid() {
        // Synchronized, so two threads calling at once cannot each create a different id.
        if (uuid == null) {
            SharedPreferences sp = getSharedPreferences("device_preferences", Context.MODE_PRIVATE);
            uuid = sp.getString("uuid", null);
            if (uuid == null) {
                uuid = UUID.randomUUID().toString();
                // commit() writes synchronously, so the id is on disk before it is returned;
                // clearing app data yields a new id.
                sp.edit().putString("uuid", uuid).commit();
            }
        }
        return uuid;
    }

    /** The text the tester tool signs for TesterModeVerifier: this install's device id. */
    public String getSignSource() {
        return getUuid();
    }
}
