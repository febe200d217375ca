/*
 * Reports a home banner click by storing the banner name as typeName and, in onRequestSent,
 * passing it to com.umeng.a.c_2.a as homepage_banner_trace; responses are ignored.
 */
package com.ixtemex.android.statistics.trace;

import com.ixtemex.android.statistics.upload.StatisticsTask;

/**
 * 首页Banner的点击
 */
public class HomeBannerTrace extends StatisticsTask {



    public HomeBannerTrace(String bannerName){
        addParam("typeName",bannerName);
    }

    @Override
    public void onRequestSent() {
        com.umeng.a.c_2.a(getContext(),"homepage_banner_trace",getParams());
    }

    @Override
    public void onResponseReceived() {
    }


}
