/*
 * Shows the launch screen, with a stored banner when one qualifies, and then opens the user guide
 * or the home page. onCreate decides from saved settings whether the banner may show, then posts
 * MSG_WORK_START to the work thread. That handler runs first-launch setup unless MainActivity is
 * already running, and sets the wait. The UI thread then either finishes after delayMillis or
 * counts down on the skip button for banner.showTimes seconds. Tapping the banner opens the home
 * page with the banner as JSON, and tapping skip leaves at once.
 */
package com.ixtemex.android.app.splash;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrozo.framework.core.parent.activity.FreeHandActivity;
import com.evrozo.framework.core.util.ActivityUtil;
import com.evrozo.framework.core.util.BitmapUtil;
import com.evrozo.framework.core.util.FileUtil;
import com.evrozo.framework.core.util.JsonUtil;
import com.evrozo.framework.core.util.ShortcutUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.a.c_2;
import com.ixtemex.android.R;
import com.ixtemex.android.app.community.nearby.LocationHelper;
import com.ixtemex.android.app.push.PushHelper;
import com.ixtemex.android.app.userguide.UserGuideActivity;
import com.ixtemex.android.banner.BannerUrlUtil;
import com.ixtemex.android.common.community.AppSettings;
import com.ixtemex.android.common.constants.AppKeys;
import com.ixtemex.android.common.entity.SplashBanner;
import com.ixtemex.android.common.triggerevent.TriggerEventSender;
import com.ixtemex.android.common.triggerevent.events.InstallEvent;
import com.ixtemex.android.common.util.AppUtil;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.main.DirectoryInitializer;
import com.ixtemex.android.main.MainActivity;
import com.ixtemex.android.main.MainDataLoader;
import com.ixtemex.android.statistics.bi.InstallRecord;
import com.ixtemex.android.statistics.util.StatisticsTaskRunner;

public class SplashActivity extends FreeHandActivity implements View.OnClickListener {
    /**
     * Wait before leaving, in ms: 1500 by default, 0 when MainActivity is already running, and
     * banner.showTimes seconds when a banner shows; each countdown tick lowers it by 1000.
     */
    private long delayMillis = 1500l;
    /**
     * MSG_WORK_START goes to the work thread; MSG_COUNTDOWN and MSG_FINISH go to the UI thread.
     */
    private static final int MSG_FINISH = 0, MSG_WORK_START = 1, MSG_COUNTDOWN = 2;
    private MainDataLoader mainHelper;
    private ImageView splashBg;
    private TextView skipButton;
    private SplashBanner banner;
    /**
     * Set once in loadBanner, then read on the work thread to choose between the countdown and a
     * plain timed finish.
     */
    private boolean bannerShowable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash_activity);
        splashBg = (ImageView) findViewById(R.id.splash_bg);
        splashBg.setOnClickListener(this);
        skipButton = (TextView) findViewById(R.id.tv_skip_splash_banner);
        skipButton.setOnClickListener(this);
        // The banner is read from settings before the work thread starts, so a banner that
        // SplashManager fetches during this launch is only seen on a later one.
        loadBanner();
        LocationHelper.getInstance().start2();
        getWorkThreadHandler().sendEmptyMessage(MSG_WORK_START);
        handleDeepLink();
    }

    /**
     * Runs on the work thread: creates directories, loads start-up data, configures the SDKs,
     * starts the banner fetch, and turns on logging when settings ask for it.
     */
    private void startMainFlow() {
        DirectoryInitializer.initDirectories();
        mainHelper = new MainDataLoader(getContext());
        mainHelper.loadInitialData();
        initSdks();
        SplashManager.getInstance().start();
        c_2.d(this);
        if (AppSettings.isPrintLog()) {
            IxtemexLogger.enable();
        }
    }

    /**
     * Each check below must pass; the first one that fails logs a reason and returns false, and a
     * new install never gets a banner.
     */
    private boolean isBannerValid() {
        boolean result = false;
        boolean isNewInstall = AppSettings.isNewInstall();
        if (isNewInstall) {
            return result;
        }
        if (banner == null) {
            IxtemexLogger.log("ixtemexSplashBanner", "图片下载地址为空");
            return result;
        }
        if (TextUtils.isEmpty(banner.getBannerImageUrl())) {
            IxtemexLogger.log("ixtemexSplashBanner", "图片下载地址为空");
            return result;
        }
        if (!banner.isShowNumsLegal() || !banner.isShowTimesLegal()) {
            IxtemexLogger.log("ixtemexSplashBanner", "广告显示次数或者显示时长非法");
            return result;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // startTime and endTime are in seconds and are scaled to milliseconds here; both ends are
        // inclusive.
        if (!(currentTimeMillis >= banner.startTime * 1000L && currentTimeMillis <= banner.endTime * 1000L)) {
            IxtemexLogger.log("ixtemexSplashBanner",
                    "广告没到开始时间或者超过结束时间-- currentTimeMillis:" + currentTimeMillis + " startTime:" + banner.startTime * 1000L + " endTime:" + banner.endTime * 1000L);
            return result;
        }

        // A stored count equal to showNums still passes: with showNums 3 and a count of 3 the
        // banner shows and the count becomes 4, which fails on the next launch.
        if (AppSettings.getSplashBannerShowNum() > banner.showNums) {
            IxtemexLogger.debug("ixtemexSplashBanner", "当天展示次数大于允许次数  " + " ShowNumsCurDay:" + AppSettings.getSplashBannerShowNum());
            return result;
        }

        // The image must already be on disk; SplashManager saves it to this path after a download.
        if (!FileUtil.exists(banner.getBannerImageSavePath())) {
            IxtemexLogger.log("ixtemexSplashBanner", "广告图片文件不存在");
            return result;
        }
        return true;

    }

    /**
     * Sets bannerShowable and, when the saved image decodes, shows it with the skip button and
     * raises the stored show count by one.
     */
    private void loadBanner() {
        banner = AppSettings.getSplashBanner();
        bannerShowable = isBannerValid();
        if (bannerShowable) {
            Bitmap bm = BitmapUtil.decodeFile(banner.getBannerImageSavePath());
            if (bm != null) {
                skipButton.setVisibility(View.VISIBLE);
                AppSettings.setSplashBannerShowNum(banner.getBannerImageUrl(), AppSettings.getSplashBannerShowNum() + 1);
                splashBg.setImageBitmap(bm);
            }
        }

    }

    @Override
    public void handleUIThreadMessage(Message msg) {
        super.handleUIThreadMessage(msg);
        if (msg.what == MSG_FINISH) {
            goNextPage();
        } else if (msg.what == MSG_COUNTDOWN) {
            // Whole seconds left, rounded down and raised to at least 1: 2500 ms shows 2, and 0 ms
            // shows 1.
            int sec = (int) (delayMillis / 1000);
            IxtemexLogger.debug("splash", "delay_time-->" + delayMillis + "--sec" + sec);
            if (sec < 1) {
                sec = 1;
            }
            skipButton.setText(getString(R.string.splash_banner_skip_sec_btn_text, sec));
            // Trace with showTimes 3: 3000 shows 3, then 2000 shows 2, then 1000 shows 1; since
            // 1000 is not above 1000, MSG_FINISH is scheduled after 1000 ms, about three seconds
            // in all.
            if (delayMillis > 1000) {
                Message message = getUIThreadHandler().obtainMessage(MSG_COUNTDOWN);
                delayMillis = delayMillis - 1000;
                getUIThreadHandler().sendMessageDelayed(message, 1000l);
            } else {
                // Last tick: MSG_FINISH waits for whatever remains, which is 0 when showTimes was
                // 0.
                getUIThreadHandler().sendEmptyMessageDelayedAfterRemove(MSG_FINISH, delayMillis);
            }
        }
    }

    @Override
    public void handleWorkThreadMessage(Message msg) {
        super.handleWorkThreadMessage(msg);
        switch (msg.what) {
            case MSG_WORK_START:
                PushHelper.init(getApplicationContext());
                // When MainActivity is already running, startMainFlow is skipped and the wait
                // drops to 0, unless a banner sets it again below.
                boolean mainActivityRunning = ActivityUtil.isActivityRunning(getContext(), MainActivity.class.getName());
                if (mainActivityRunning) {
                    delayMillis = 0;
                } else {
                    startMainFlow();
                }
                IxtemexLogger.debug("splash", "isSplashBannerLeagel-->" + bannerShowable);
                if (bannerShowable) {
                    // showTimes is in seconds; the countdown handles the rest and ends by sending
                    // MSG_FINISH.
                    delayMillis = banner.showTimes * 1000;
                    Message message = getUIThreadHandler().obtainMessage(MSG_COUNTDOWN);
                    getUIThreadHandler().sendMessageAfterRemove(message);
                } else {
                    // Without a banner the page leaves after delayMillis: 1500 ms normally, 0 when
                    // MainActivity is running.
                    getUIThreadHandler().sendEmptyMessageDelayedAfterRemove(MSG_FINISH, delayMillis);
                }
                break;
        }

    }

    /**
     * Configures AppKeys for the current login state, records a new-install or upgrade-install
     * statistic and event, and starts crash reporting with the app id.
     */
    private void initSdks() {
        AppKeys.configure(this, AppUtil.isLoggedIn());
        com.umeng.a.a_2.b(AppUtil.getChannelId(this));
        c_2.d(false);
        c_2.a(30 * 1000L);
        c_2.d(this);
        if (AppSettings.isNewInstall()) {
            StatisticsTaskRunner.startTask(new InstallRecord(InstallRecord.TYPE_NEW_INSTALL));
            TriggerEventSender.sendViewEvent(this, null, "install", -1, new InstallEvent(1));
            //快捷方式
            if (ShortcutUtil.hasShortcut(getApplicationContext()))
                ShortcutUtil.addShortcut(getApplicationContext(), R.drawable.icon);
        } else if (AppSettings.isVersionUpgradeInstall(getApplicationContext())) {
            StatisticsTaskRunner.startTask(new InstallRecord(InstallRecord.TYPE_COVER_INSTALL));
            TriggerEventSender.sendViewEvent(this, null, "install", -1, new InstallEvent(2));
        }
        CrashReport.initCrashReport(this, AppKeys.getAppId(), false);
    }

    /**
     * The splash finishes here, so going back from the next page does not return to it; a new or
     * upgraded install goes to the user guide, and any other launch goes to the home page with a
     * fade.
     */
    private void goNextPage() {
        finish();
        if (AppSettings.isNewInstall() || AppSettings.isVersionUpgradeInstall(getContext())) {
            startActivity(UserGuideActivity.class);
        } else {
            PageNavigator.openHomePage(getContext());
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        c_2.a(getClass().getSimpleName());
        c_2.b(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        c_2.b(getClass().getSimpleName());
        c_2.a(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.splash_bg) {
            // A banner tap counts only when the banner was judged showable; otherwise the tap does
            // nothing.
            if (banner != null && bannerShowable) {
                // The whole banner is serialized to JSON and handed to the home page before the
                // splash closes.
                String extern_open_data = JsonUtil.toJson(banner, SplashBanner.class);
                PageNavigator.openHomePageFromExternal(getContext(), 2, extern_open_data);
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
            }
        } else if (v.getId() == R.id.tv_skip_splash_banner) {
            // Skip uses the same goNextPage path as the timer, then sets a slide transition.
            goNextPage();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
        }

    }

    /**
     * Needs both a scheme and a data URI; the link is opened while the normal splash flow keeps
     * running.
     */
    private void handleDeepLink() {
        Intent intent = getIntent();
        String scheme = intent.getScheme();
        Uri uri = intent.getData();
        if (scheme != null && uri != null) {
            BannerUrlUtil.openUriPage(getContext(), uri);
        }
    }
}
