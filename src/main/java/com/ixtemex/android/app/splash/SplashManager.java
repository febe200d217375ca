/*
 * Fetches the splash banner in the background and caches its image on disk, where SplashActivity
 * can show it on a later launch. start queues a load task on a cached thread pool. The request's
 * success callback stores the banner in AppSettings and, when the banner has an image URL, queues
 * a download task. That task reads the banner back from AppSettings and saves the image to the
 * banner's save path only if no file is there yet.
 */
package com.ixtemex.android.app.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.evrozo.framework.core.util.BitmapUtil;
import com.evrozo.framework.core.util.FileUtil;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.common.community.AppSettings;
import com.ixtemex.android.common.entity.SplashBanner;
import com.ixtemex.android.common.response.SplashBannerResponse;
import com.ixtemex.android.image.ImageLoadListener;
import com.ixtemex.android.image.ImageManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SplashManager {
    private static SplashManager instance;
    private Context context;
    private ExecutorService executor;
    /**
     * Task codes read by SplashTask.run; any other value does nothing.
     */
    private static final int ACTION_LOAD_BANNER = 7, ACTION_DOWNLOAD_IMAGE = 8;
    private SplashBannerProtocol bannerProtocol;

    private SplashManager(Context context) {
        this.context = context;
        executor = Executors.newCachedThreadPool();
        bannerProtocol = new SplashBannerProtocol();
    }

    /**
     * Creates the single instance on the first call, bound to the application context.
     */
    public static SplashManager getInstance() {
        if (instance == null) {
            instance = new SplashManager(IxtemexApplication.getContext());
        }
        return instance;
    }

    public void start() {
        submitTask(ACTION_LOAD_BANNER);
    }


    private void submitTask(int message) {
        executor.submit(new SplashTask(message));
    }

    class SplashTask implements Runnable {
        int action;

        SplashTask(int message) {
            action = message;
        }

        @Override
        public void run() {
            switch (action) {
                case ACTION_LOAD_BANNER:
                    bannerProtocol.execute(context, null, bannerCallback, null);
                    break;
                case ACTION_DOWNLOAD_IMAGE:
                    // Reads the stored banner rather than the response, so it uses whatever was
                    // saved last.
                    final SplashBanner banner = AppSettings.getSplashBanner();
                    // An existing file is never replaced, and a failed download leaves no file, so
                    // the next start tries again.
                    if (banner != null && !TextUtils.isEmpty(banner.getBannerImageUrl()) && !FileUtil.exists(banner.getBannerImageSavePath())) {
                        ImageManager.loadImage(context, banner.getBannerImageUrl(), new ImageLoadListener() {
                            @Override
                            public void onImageLoaded(Bitmap bitmap) {
                                // A null bitmap is skipped, and load failures are ignored.
                                if (bitmap != null)
                                    BitmapUtil.saveBitmap(banner.getBannerImageSavePath(), bitmap);
                            }

                            @Override
                            public void onLoadFailed(Exception e) {

                            }
                        });
                    }
                    break;
            }

        }
    }

    SuccessListener<SplashBannerResponse> bannerCallback = new SuccessListener<SplashBannerResponse>() {
        @Override
        public void onSuccess(SplashBannerResponse response) {
            // A failed or null response keeps the earlier stored banner; a success replaces it,
            // even when its data is null.
            if (response != null && response.isSuccess()) {
                AppSettings.setSplashBanner(response.data);
                if (response.data != null && !TextUtils.isEmpty(response.data.getBannerImageUrl()))
                    submitTask(ACTION_DOWNLOAD_IMAGE);
            }

        }

    };
}
