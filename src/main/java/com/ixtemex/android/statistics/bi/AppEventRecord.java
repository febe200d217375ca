/*
 * Offline statistics request for app-use events, whose createProtocol returns a BiReportRequest
 * keyed bi_statistic_app_event; TriggerEventTracker fills and starts it.
 */
package com.ixtemex.android.statistics.bi;

import com.ixtemex.android.statistics.upload.BiReportRequest;
import com.ixtemex.android.statistics.upload.DeviceParamsRequest;
import com.ixtemex.android.statistics.upload.OfflineStatisticsRequest;

/**
 * 统计 - App使用事件
 */
public class AppEventRecord extends OfflineStatisticsRequest {

    @Override
    protected DeviceParamsRequest createProtocol() {
        return new BiReportRequest("bi_statistic_app_event");
    }

}
