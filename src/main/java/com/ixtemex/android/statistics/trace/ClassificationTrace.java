/*
 * Reports a category click: the constructor puts the category ID, its level and, for a logged-in
 * user, the user ID into the task parameters. onRequestSent then hands those same parameters both
 * to a ClassificationStatistic request and to com.umeng.a.c_2.a under the event name
 * classfication_trace.
 */
package com.ixtemex.android.statistics.trace;

import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.statistics.upload.DeviceParamsRequest;
import com.ixtemex.android.statistics.upload.StatisticsTask;

/**
 * 分类点击
 */
public class ClassificationTrace extends StatisticsTask {

    /**
     * Values for the constructor's catType argument, stored as their decimal string, so
     * TYPE_SECOND becomes "2".
     */
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;

    /**
     * @param catId   分类的ID
     * @param catType 1：一级分类，2：二级分类，3：三级分类
     */
    public ClassificationTrace(String catId, int catType) {
        addParam("catId", catId);
        addParam("catType", String.valueOf(catType));
        if (UserSession.isLoggedIn()) {
            addParam("userId", UserSession.getUserId());
        }
    }

    ClassificationStatistic statisticTask;

    @Override
    public void onRequestSent() {
        statisticTask = new ClassificationStatistic();
        statisticTask.execute(IxtemexApplication.getInstance(), getParams(), responseCallback, null);

        com.umeng.a.c_2.a(getContext(),"classfication_trace",getParams());
    }

    @Override
    public void onResponseReceived() {

    }

    /**
     * Overrides only parseHost, so the execute call above runs DeviceParamsRequest's own behavior
     * with this host key.
     */
    public class ClassificationStatistic extends DeviceParamsRequest {
        @Override
        protected String parseHost() {
            return "statistic_classfication";
        }
    }
}
