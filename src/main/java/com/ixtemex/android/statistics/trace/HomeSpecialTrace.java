/*
 * Reports a featured-area click: the item name goes in as typeName and its module as moduleName,
 * and onRequestSent sends both to com.umeng.a.c_2.a as homepage_special_trace.
 */
package com.ixtemex.android.statistics.trace;

import com.ixtemex.android.statistics.upload.StatisticsTask;

/**
 * 特色专区
 */
public class HomeSpecialTrace extends StatisticsTask{

    public HomeSpecialTrace(String specialName,String moduleName){
        addParam("typeName",specialName);
        addParam("moduleName",moduleName);
    }

    @Override
    public void onRequestSent() {
        com.umeng.a.c_2.a(getContext(),"homepage_special_trace",getParams());
    }

    @Override
    public void onResponseReceived() {

    }
}
