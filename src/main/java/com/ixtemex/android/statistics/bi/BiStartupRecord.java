/*
 * Startup statistics request whose createProtocol returns a BiReportRequest keyed
 * bi_statistic_startup; all other behavior is inherited from OfflineStatisticsRequest.
 */
package com.ixtemex.android.statistics.bi;

import com.ixtemex.android.statistics.upload.BiReportRequest;
import com.ixtemex.android.statistics.upload.DeviceParamsRequest;
import com.ixtemex.android.statistics.upload.OfflineStatisticsRequest;

public class BiStartupRecord extends OfflineStatisticsRequest {

    @Override
    protected DeviceParamsRequest createProtocol() {
        return new BiReportRequest("bi_statistic_startup");
    }

}
