/*
 * Reports a goods search: the keyword, plus the user ID when someone is logged in, become the task
 * parameters. onRequestSent sends them through a GoodsSearchStatistic request and also passes them
 * to com.umeng.a.c_2.a as goods_search_trace.
 */
package com.ixtemex.android.statistics.trace;

import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.statistics.upload.DeviceParamsRequest;
import com.ixtemex.android.statistics.upload.StatisticsTask;

/**
 * 商品搜索
 */
public class GoodsSearchTrace extends StatisticsTask{

    public GoodsSearchTrace(String keyWord){
        addParam("keyWord",keyWord);
        if(UserSession.isLoggedIn()){
            addParam("userId", UserSession.getUserId());
        }
    }

    GoodsSearchStatistic statisticTask;
    @Override
    public void onRequestSent() {
        statisticTask = new GoodsSearchStatistic();
        // Unlike ClassificationTrace, this passes the task's own context rather than the
        // application instance.
        statisticTask.execute(getContext(),getParams(),responseCallback,null);

        com.umeng.a.c_2.a(getContext(),"goods_search_trace",getParams());
    }

    @Override
    public void onResponseReceived() {

    }


    public class GoodsSearchStatistic extends DeviceParamsRequest {
        @Override
        protected String parseHost() {
            return "statistic_goods_search";
        }
    }
}
