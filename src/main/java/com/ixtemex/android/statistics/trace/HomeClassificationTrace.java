/*
 * Reports a click on a small home-page category: the name passed in is stored as typeName and sent
 * to com.umeng.a.c_2.a as homepage_classfication_trace; nothing handles the response.
 */
package com.ixtemex.android.statistics.trace;

import com.ixtemex.android.statistics.upload.StatisticsTask;

/**
 * 首页小分类的点击
 */
public class HomeClassificationTrace extends StatisticsTask{
    public HomeClassificationTrace(String bannerName){
        addParam("typeName",bannerName);
    }

    @Override
    public void onRequestSent() {
        com.umeng.a.c_2.a(getContext(),"homepage_classfication_trace",getParams());
    }

    @Override
    public void onResponseReceived() {

    }
}
