/*
 * Holds the statistics sending strategy in a static field, read from AppSettings on the first
 * getStrategy call and then reused; saveStrategy writes to AppSettings without touching that
 * cached copy.
 */
package com.ixtemex.android.statistics.bi.record;

import com.ixtemex.android.common.community.AppSettings;
import com.ixtemex.android.common.entity.StatisticSendingStrategy;

public class SendingStrategyHolder {

    public static final int TYPE_REALTIME = 1;
    public static final int TYPE_DEFERRED = 2;
    public static final int TYPE_DEFERRED_RETRY = 3;

    private static StatisticSendingStrategy cachedStrategy;

    /**
     * Set after the first read even when nothing was stored; setting it back to false makes the
     * next call read AppSettings again.
     */
    public static boolean loaded = false;


    public static StatisticSendingStrategy getStrategy() {
        if (!loaded) {
            cachedStrategy = AppSettings.getStatisticSendingStrategy();
        }

        loaded = true;

        if (cachedStrategy == null) {
            cachedStrategy = new StatisticSendingStrategy();
            cachedStrategy.type = SendingStrategyHolder.TYPE_REALTIME;
        }

        return cachedStrategy;
    }

    public static void saveStrategy(StatisticSendingStrategy strategy) {
        AppSettings.setStatisticSendingStrategy(strategy);
    }
}
