/*
 * Startup statistics request that builds its protocol as a SimpleUrlRequest keyed
 * statistic_startup, unlike BiStartupRecord; everything else comes from OfflineStatisticsRequest.
 */
package com.ixtemex.android.statistics.bi;

import com.ixtemex.android.statistics.upload.DeviceParamsRequest;
import com.ixtemex.android.statistics.upload.OfflineStatisticsRequest;
import com.ixtemex.android.statistics.upload.SimpleUrlRequest;

public class StartupRecord extends OfflineStatisticsRequest {

    @Override
    protected DeviceParamsRequest createProtocol() {
        return new SimpleUrlRequest("statistic_startup");
    }

}
