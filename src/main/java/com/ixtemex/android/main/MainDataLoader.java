/*
 * Fetches startup data in parallel: loadInitialData builds one request object per endpoint, then
 * queues numbered tasks on a cached thread pool, and each RequestTask runs the request that
 * matches its id. Each response reaches a SuccessListener field that stores the result in a shared
 * cache or session. Some listeners also queue a follow-up task: the login result triggers a cart
 * count load, a newer profile version triggers a profile content fetch, and a city list received
 * while the default city is still set triggers a community sync. The order in which tasks are
 * submitted does not fix the order in which they complete.
 */
package com.ixtemex.android.main;

import android.content.Context;
import android.content.Intent;

import com.evrozo.framework.core.util.CollectionUtils;
import com.evrozo.framework.core.util.NetworkUtil;
import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.app.community.CityListRequest;
import com.ixtemex.android.common.community.AppUrls;
import com.ixtemex.android.common.community.BannerCache;
import com.ixtemex.android.common.community.CellIdProvider;
import com.ixtemex.android.common.community.DynamicPageCache;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.DynamicPageData;
import com.ixtemex.android.common.entity.StatisticSendingStrategy;
import com.ixtemex.android.common.entity.area.City;
import com.ixtemex.android.common.response.BannerResponse;
import com.ixtemex.android.common.response.CityResponse;
import com.ixtemex.android.common.response.DynamicPageResponse;
import com.ixtemex.android.common.response.ProfileContentResponse;
import com.ixtemex.android.common.response.ProfileVersionCodeResponse;
import com.ixtemex.android.common.response.StatisticSendingStrategyResponse;
import com.ixtemex.android.common.response.UserAccountResponse;
import com.ixtemex.android.app.profile.ProfileContentRequest;
import com.ixtemex.android.app.profile.ProfileVersionCodeRequest;
import com.ixtemex.android.app.splash.SplashBannerProtocol;
import com.ixtemex.android.home.HomeClassificationRequest;
import com.ixtemex.android.home.dynamicpage.DynamicNodeFactory;
import com.ixtemex.android.home.dynamicpage.factory.DContainerModuleFactory;
import com.ixtemex.android.home.dynamicpage.factory.DTitleBarModuleFactory;
import com.ixtemex.android.home.dynamicpage.model.BaseNode;
import com.ixtemex.android.home.dynamicpage.model.ContainerNode;
import com.ixtemex.android.home.dynamicpage.model.TitleBarNode;
import com.ixtemex.android.home.dynamicpage.request.DynamicPageRequest;
import com.ixtemex.android.shoppingcart.ShoppingcartHelper;
import com.ixtemex.android.statistics.StatisticsSession;
import com.ixtemex.android.statistics.bi.record.SendingStrategyHolder;
import com.ixtemex.android.statistics.bi.record.SendingStrategyRequest;
import com.ixtemex.android.statistics.bi.record.TriggerEventTracker;
import com.ixtemex.android.userinfo.request.AutoLoginRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainDataLoader {
    /**
     * Task ids are only dispatch keys for the switch in RequestTask.run, and an id with no
     * matching case runs nothing. Callbacks reuse these same ids to queue follow-up work.
     */
    private static final int TASK_CITY_SYNC = 0;
    private static final int TASK_USER_ACCOUNT = 1;
    private static final int TASK_PROFILE_VERSION = 2;
    private static final int TASK_PROFILE_CONTENT = 3;
    private static final int TASK_LOGIN_STATUS = 4;
    private static final int TASK_COMMUNITY = 6;
    private static final int TASK_BANNER = 7;
    private static final int TASK_STATISTICS_STRATEGY = 8;
    private static final int TASK_DYNAMIC_PAGE = 9;

    private static final String LOG_TAG = MainDataLoader.class.getName();
    /**
     * These request objects stay null until initServices runs. RequestTask.run dereferences them,
     * so every task must be submitted after initServices.
     */
    CityListRequest communityApi;
    AutoLoginRequest userAccountApi;
    ProfileVersionCodeRequest profileVersionApi;
    ProfileContentRequest profileContentApi;
    SplashBannerProtocol splashApi;
    HomeClassificationRequest bannerApi;
    SendingStrategyRequest statisticsApi;
    DynamicPageRequest dynamicPageApi;
    /**
     * This context is passed to every request, to the node factories and to the login broadcast,
     * and it is held for as long as the loader lives.
     */
    Context context;
    /**
     * On success, saves the open city list. Then, if the current city is still the default one and
     * the list's first entry is non-null, queues TASK_CITY_SYNC. This is the counterpart of
     * loadInitialData, which syncs right away only when a non-default city is already set.
     */
    SuccessListener<CityResponse> cityCallback = new SuccessListener<CityResponse>() {
        @Override
        public void onSuccess(CityResponse response) {
            if (response != null && response
                    .isSuccess()) {
                CellIdProvider.saveOpenCityList((ArrayList) response.data);
                if (CellIdProvider.getCurrentCity().isDefaultCity()) {
                    if (response.data != null) {
                        if (response.data.size() > 0) {
                            City city = response.data.get(0);
                            if (city != null) {
                                submitTask(TASK_CITY_SYNC);
                            }
                        }
                    }
                }
            }
        }
    };
    SuccessListener<UserAccountResponse> userAccountCallback = new SuccessListener<UserAccountResponse>() {
        @Override
        public void onSuccess(UserAccountResponse response) {
            if (response != null && response
                    .isSuccess()) {
                if (response.data != null) {
                    // Stores the returned token, user id and phone number as the logged-in
                    // session, then broadcasts the login status change so that receivers
                    // registered for that action can react.
                    UserSession.login(null, response.data.token, response.data.userId, response.data.phoneNumber);
                    context.sendBroadcast(new Intent("action_login_status_change"));
                }
            }
            // This runs even when the response is null or unsuccessful, so the cart count is
            // reloaded after every auto-login attempt.
            submitTask(TASK_LOGIN_STATUS);
        }
    };
    /**
     * Compares the server's profile version against AppUrls.getConfigId. For example, server 12
     * against local 10 queues TASK_PROFILE_CONTENT, while 10 against 10, or a null data value,
     * queues nothing.
     */
    SuccessListener<ProfileVersionCodeResponse> profileVersionCallback = new
            SuccessListener<ProfileVersionCodeResponse>() {

                @Override
                public void onSuccess(ProfileVersionCodeResponse response) {
                    if (response != null && response.isSuccess()) {
                        // Only fetch the profile content when the server has a newer version
                        if (response.data != null && response.data > AppUrls.getConfigId()) {
                            submitTask(TASK_PROFILE_CONTENT);
                        }
                    }
                }
            };
    SuccessListener<ProfileContentResponse> profileContentCallback = new
            SuccessListener<ProfileContentResponse>() {

                @Override
                public void onSuccess(ProfileContentResponse response) {
                    if (response != null && response.isSuccess()) {
                        if (response.data != null) {
                            // Stores the received config id along with the content;
                            // AppUrls.getConfigId is the value the version callback compares
                            // against.
                            AppUrls.setConfigId(response.data.configId);
                            AppUrls.saveProfileContent(response.data);
                        }
                    }
                }
            };
    /**
     * Replaces the cached banners only on success; a null or failed response leaves the earlier
     * banners in place.
     */
    SuccessListener<BannerResponse> bannerCallback = new SuccessListener<BannerResponse>() {
        @Override
        public void onSuccess(BannerResponse response) {
            if (response != null && response.isSuccess()) {
                BannerCache.saveBanners((ArrayList) response.data);
            }
        }
    };
    /**
     * Saves any non-null strategy and then acts on its type. Type 2 starts a statistics heartbeat
     * with the strategy's interval in milliseconds, type 3 flushes pending trigger events, and any
     * other type is only stored.
     */
    SuccessListener<StatisticSendingStrategyResponse> statisticsCallback = new
            SuccessListener<StatisticSendingStrategyResponse>() {
                @Override
                public void onSuccess(StatisticSendingStrategyResponse response) {
                    if (response != null && response.isSuccess()) {
                        if (response.data != null) {
                            SendingStrategyHolder.saveStrategy(response.data);
                            if (((StatisticSendingStrategy) response.data).type == 2) {
                                StatisticsSession.startHeartbeat(response.data
                                        .getIntervalMillisecond());
                            } else if (((StatisticSendingStrategy) response.data).type == 3) {
                                TriggerEventTracker.flushPending();
                            }
                        }
                    }
                }
            };
    SuccessListener<DynamicPageResponse> dynamicPageCallback = new
            SuccessListener<DynamicPageResponse>() {
                @Override
                public void onSuccess(DynamicPageResponse response) {
                    // Null, unsuccessful, data-less or empty-config responses return here and
                    // leave the cached page untouched.
                    if (response == null || !response.isSuccess()) {
                        return;
                    }
                    DynamicPageData dynamicPageData = response.data;
                    if (dynamicPageData == null) {
                        return;
                    }
                    DynamicPageResponse.DynamicModulesData[] configs = dynamicPageData.config;
                    if (configs == null || configs.length <= 0) {
                        return;
                    }
                    // The factory receives the raw config array. Only TitleBarNode and
                    // ContainerNode entries get their data preloaded here; null entries and other
                    // node types are skipped.
                    ArrayList<BaseNode> nodelist = DynamicNodeFactory.createNodes(getContext(),
                            dynamicPageData
                                    .config);
                    if (!CollectionUtils.isEmpty(nodelist)) {
                        for (BaseNode baseNode : nodelist) {
                            if (baseNode != null) {
                                if (baseNode instanceof TitleBarNode) {
                                    DTitleBarModuleFactory.loadData(getContext(), (TitleBarNode)
                                            baseNode);
                                } else if (baseNode instanceof ContainerNode) {
                                    DContainerModuleFactory.loadData(getContext(), (
                                            ContainerNode) baseNode);
                                }
                            }
                        }
                    }
                    // The page data is cached even when the factory returned no nodes, and its
                    // update time is what the next TASK_DYNAMIC_PAGE sends.
                    DynamicPageCache.setDynamicPageData(dynamicPageData);
                }
            };
    /**
     * With a cached thread pool, submitted tasks can run at the same time on new or reused
     * threads. Follow-up tasks queued by callbacks go into the same pool.
     */
    private ExecutorService executor;

    public MainDataLoader(Context context) {
        this.context = context;
        this.executor = Executors.newCachedThreadPool();
    }

    /**
     * Creates a fresh request object for each endpoint. loadInitialData calls this first, so each
     * load replaces the previous objects.
     */
    void initServices() {
        dynamicPageApi = new DynamicPageRequest();
        userAccountApi = new AutoLoginRequest();
        profileVersionApi = new ProfileVersionCodeRequest();
        profileContentApi = new ProfileContentRequest();
        communityApi = new CityListRequest();
        splashApi = new SplashBannerProtocol();
        bannerApi = new HomeClassificationRequest();
        statisticsApi = new SendingStrategyRequest();
    }

    /**
     * Queues each startup task once. Profile content, login status and, for the default city, the
     * community sync are left to the callbacks.
     */
    public void loadInitialData() {
        initServices();
        submitTask(TASK_USER_ACCOUNT);
        submitTask(TASK_PROFILE_VERSION);
        submitTask(TASK_COMMUNITY);
        // When a non-default city is already chosen, the community sync can start now. With the
        // default city, it waits until cityCallback has received the open city list.
        if (!CellIdProvider.getCurrentCity().isDefaultCity()) {
            submitTask(TASK_CITY_SYNC);
        }
        submitTask(TASK_BANNER);
        submitTask(TASK_STATISTICS_STRATEGY);
        submitTask(TASK_DYNAMIC_PAGE);
    }

    private Context getContext() {
        return this.context;
    }

    /**
     * Wraps the id in a RequestTask and hands it to the executor. The returned Future is not kept,
     * so nothing here waits for or inspects the task's outcome.
     */
    private void submitTask(int taskId) {
        this.executor.submit(new RequestTask(taskId));
    }

    /**
     * A Runnable that carries one task id. run reads the request objects, context and callbacks
     * from the enclosing loader.
     */
    class RequestTask implements Runnable {
        int taskId;

        RequestTask(int taskId) {
            this.taskId = taskId;
        }

        @Override
        public void run() {
            HashMap<String, String> requestParams;
            switch (taskId) {
                case TASK_CITY_SYNC:
                    // Community loading goes straight through CellIdProvider, using the current
                    // city area id, rather than through a request object.
                    CellIdProvider.loadCommunities(context, CellIdProvider.getCityAreaId(), null);
                    break;
                case TASK_USER_ACCOUNT:
                    requestParams = new HashMap<>();
                    // Auto-login sends the user id and token held in the current session.
                    requestParams.put("userId", UserSession.getUserId());
                    requestParams.put("token", UserSession.getUserToken());
                    userAccountApi.execute(context, requestParams, userAccountCallback, null);
                    break;
                case TASK_PROFILE_VERSION:
                    requestParams = new HashMap<>();
                    // Both profile requests send the app's version code as the "version"
                    // parameter.
                    requestParams.put("version", String.valueOf(NetworkUtil.getVersionCode(context)));
                    profileVersionApi.execute(context, requestParams, profileVersionCallback, null);
                    break;
                case TASK_PROFILE_CONTENT:
                    requestParams = new HashMap<>();
                    requestParams.put("version", String.valueOf(NetworkUtil.getVersionCode(context)));
                    profileContentApi.execute(context, requestParams, profileContentCallback, null);
                    break;
                case TASK_LOGIN_STATUS:
                    // Reloads the shopping cart total; only userAccountCallback queues this task.
                    ShoppingcartHelper.loadTotalCount(context, null, null, true);
                    break;
                case TASK_COMMUNITY:
                    communityApi.execute(context, null, cityCallback, null);
                    break;
                case TASK_BANNER:
                    requestParams = new HashMap<>();
                    // The banner request sends a fixed position id and no other parameters.
                    requestParams.put("posId", "32");
                    bannerApi.execute(context, requestParams, bannerCallback, null);
                    break;
                case TASK_STATISTICS_STRATEGY:
                    statisticsApi.execute(context, null, statisticsCallback, null);
                    break;
                case TASK_DYNAMIC_PAGE:
                    requestParams = new HashMap<>();
                    // Sends the cached page's updateTime only when a cache exists, so a first load
                    // sends just the fixed "v" parameter.
                    DynamicPageData dynamicPageData = DynamicPageCache.getDynamicPageData();
                    if (dynamicPageData != null) {
                        requestParams.put("updateTime", dynamicPageData.getUpdateTime());
                    }
                    requestParams.put("v", "v1");
                    dynamicPageApi.execute(context, requestParams, dynamicPageCallback, null);
                    break;
            }
        }
    }
}
