/*
 * Reports a promotion-area click: the module name is stored as moduleName and passed to
 * com.umeng.a.c_2.a as homepage_sales_trace when onRequestSent runs.
 */
package com.ixtemex.android.statistics.trace;

import com.ixtemex.android.statistics.upload.StatisticsTask;

/**
 * 促销专区
 */
public class HomeSalesTrace extends StatisticsTask{
    public HomeSalesTrace(String moduleName){
        addParam("moduleName",moduleName);
    }

    @Override
    public void onRequestSent() {
        com.umeng.a.c_2.a(getContext(),"homepage_sales_trace",getParams());
    }

    @Override
    public void onResponseReceived() {

    }
}
