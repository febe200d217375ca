/*
 * Sends a ShareContent to WeChat, WeChat Moments or SMS and reports how each share ended. The
 * WeChat paths build a ShareAction with one shared listener, and every callback of that listener
 * goes to onShareResult for a toast, an integral refresh on success and a ShareResultEvent. The
 * SMS path first replaces contentUrl; when the network is up it asks ShortUrlProtocol, on a new
 * thread, to shorten targetUrl, and then opens the SMS composer. The single instance holds the
 * application context and sets the WeChat keys once, when it is built.
 */
package com.ixtemex.android.app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.evrozo.framework.core.util.NetworkUtil;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ixtemex.android.R;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.common.constants.AppKeys;
import com.ixtemex.android.common.response.ShortUrlResponse;
import com.ixtemex.android.common.triggerevent.TriggerEventSender;
import com.ixtemex.android.common.triggerevent.events.ShareResultEvent;
import com.ixtemex.android.common.util.UrlUtil;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.userinfo.myintegral.IntegralChangeHelper;

import java.util.HashMap;

public class ShareHelper {
    private static ShareHelper instance;
    private Context context;
    private static final String TAG = ShareHelper.class.getName();
    public static final String UMENG_PACKAGE = "com.umeng.share";
    /**
     * Result codes read by onShareResult; the listener below passes the same values 0, 1 and 2 as
     * literals.
     */
    private final int RESULT_SUCCESS = 0, RESULT_ERROR = 1, RESULT_CANCEL = 2;
    /**
     * One listener serves every WeChat share, so onShareResult tells results apart only by the
     * platform argument.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            onShareResult(platform, 0);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            onShareResult(platform, 1);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            onShareResult(platform, 2);
        }
    };

    private ShareHelper(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        configPlatforms();
    }

    /**
     * Builds the single instance on the first call, with the application context; building it also
     * registers the WeChat app id and secret through configPlatforms.
     */
    public static ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper(IxtemexApplication.getContext());
        }
        return instance;
    }

    private void configPlatforms() {
        PlatformConfig.setWeixin(AppKeys.getWxAppId(), AppKeys.getWxSecret());
    }

    public void shareToWeixinCircle(Activity ctx, ShareContent sc) {
        IxtemexLogger.debug(TAG, "shareToWeixinCircle--->" + sc);
        shareToPlatform(ctx, sc, SHARE_MEDIA.WEIXIN_CIRCLE);
    }


    public void shareToWeixin(Activity ctx, ShareContent sc) {
        IxtemexLogger.debug(TAG, "shareToWeixin--->" + sc);
        shareToPlatform(ctx, sc, SHARE_MEDIA.WEIXIN);
    }


    private void shareToPlatform(Activity ctx, ShareContent sc, SHARE_MEDIA platform) {
        // Returns with no share, toast or event when either argument is null.
        if (ctx == null || sc == null) {
            return;
        }
        UMImage image = null;
        // Image source by priority: a non-empty imageUrl wins, then the local bitmap, then the
        // app's default icon, so the share always carries an image.
        if (!TextUtils.isEmpty(sc.imageUrl)) {
            image = new UMImage(ctx, sc.imageUrl);
        } else if (sc.image != null) {
            image = new UMImage(ctx, sc.image);
        } else {
            image = new UMImage(ctx, R.drawable.default_icon);
        }
        // The outcome arrives later through shareListener, not as a return value.
        new ShareAction(ctx).setPlatform(platform)//传入平台
                .setCallback(shareListener)//回调监听器
                .withText(sc.content)
                .withTargetUrl(sc.contentUrl)
                .withMedia(image)
                .withTitle(sc.title)
                .share();
    }

    public void share2(final Context context, final ShareContent shareContent) {
        // contentUrl is replaced before either branch runs, but the SMS body built later uses
        // targetUrl, not contentUrl.
        shareContent.contentUrl = UrlUtil.stripQuery(shareContent.contentUrl);
        boolean networkValid = NetworkUtil.isNetworkAvailable(context);
        if (networkValid) {
            // The short-URL request runs on a new thread and the composer opens from its success
            // callback, so share2 returns before the SMS screen appears.
            final ShortUrlProtocol protocol = new ShortUrlProtocol();
            Thread t = new Thread() {
                @Override
                public void run() {
                    HashMap<String, String> requestParams = new HashMap<>();
                    requestParams.put("longUrl", shareContent.targetUrl);
                    protocol.execute(context, requestParams, new SuccessListener<ShortUrlResponse>() {
                        @Override
                        public void onSuccess(ShortUrlResponse response) {
                            // On a failed or empty response the SMS opens with the long targetUrl.
                            if (response == null || !response.isSuccess() || response.data == null) {
                                shareBySms(context, shareContent);
                                return;
                            }
                            // Only a non-empty long URL is swapped for the short one; an empty
                            // targetUrl is left as it is.
                            if (!TextUtils.isEmpty(shareContent.targetUrl)) {
                                shareContent.targetUrl = response.data.shortUrl;
                            }
                            shareBySms(context, shareContent);

                        }
                    }, null);
                }
            };
            t.start();


        } else {
            // Offline, the SMS opens at once with the unshortened targetUrl.
            shareBySms(context, shareContent);
        }
    }

    private void shareBySms(Context context, ShareContent shareContent) {
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        // Text and link are joined with no separator: content "Look " and targetUrl "abc" give
        // "Look abc".
        intent.putExtra("sms_body", shareContent.content + shareContent.targetUrl);
        context.startActivity(intent);
        // The SMS share is reported as a success as soon as the composer starts, whether or not a
        // message is sent.
        TriggerEventSender.sendViewEvent(context, null, "share", -1, new ShareResultEvent(SharePlatform.SharePlatform_SMS, true));
    }


    private void onShareResult(SHARE_MEDIA platform, int error) {
        String tip = "";
        // Only a successful share refreshes the integral; error and cancel only pick a different
        // tip.
        if (error == RESULT_SUCCESS) {
            IntegralChangeHelper.refreshIntegral(context);
            if (platform == SHARE_MEDIA.WEIXIN) {
                tip = "微信分享成功啦";
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                tip = "朋友圈分享成功啦";
            }

        } else if (error == RESULT_ERROR) {
            if (platform == SHARE_MEDIA.WEIXIN) {
                tip = "微信分享失败啦";
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                tip = "朋友圈分享失败啦";
            }
        } else if (error == RESULT_CANCEL) {
            if (platform == SHARE_MEDIA.WEIXIN) {
                tip = "微信分享取消了";
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                tip = "朋友圈分享取消了";
            }
        }
        // Platforms other than WeChat and Moments get no toast but still reach the event below.
        if (!TextUtils.isEmpty(tip)) {
            Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
        }
        // Any platform other than WEIXIN_CIRCLE is recorded as WeChat, and the event counts as a
        // success only for result 0.
        TriggerEventSender.sendViewEvent(context, null, "share", -1, new ShareResultEvent(platform == SHARE_MEDIA.WEIXIN_CIRCLE ? SharePlatform.SharePlatform_Weixin_Cicle : SharePlatform.SharePlatform_Weixin, error == 0));
    }
}
