/*
 * Turns app trigger events into BI statistic records and sends them according to the current
 * sending strategy. track derives the server event code, flattens the event argument into an
 * ordered string map, adds purchase-source levels for some codes, stamps session data from
 * StatisticsSession and hands the record to dispatch. dispatch either starts an AppEventRecord at
 * once or appends the record to RecordCache on disk, and flushPending later drains that cache in
 * batches on a background thread. Each record reads the session page count before it is
 * incremented.
 */
package com.ixtemex.android.statistics.bi.record;

import android.text.TextUtils;

import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.Banner;
import com.ixtemex.android.common.entity.Goods;
import com.ixtemex.android.common.entity.StatisticSendingStrategy;
import com.ixtemex.android.common.triggerevent.PurchaseTriggerEvent;
import com.ixtemex.android.common.triggerevent.TriggerEvent;
import com.ixtemex.android.common.triggerevent.TriggerEventMapper;
import com.ixtemex.android.common.triggerevent.events.ClassficationTriggerData;
import com.ixtemex.android.common.triggerevent.events.DetailImgTriggerParam;
import com.ixtemex.android.common.triggerevent.events.GoodsIdEvent;
import com.ixtemex.android.common.triggerevent.events.IdEvent;
import com.ixtemex.android.common.triggerevent.events.InstallEvent;
import com.ixtemex.android.common.triggerevent.events.LinkEvent;
import com.ixtemex.android.common.triggerevent.events.NameIdEvent;
import com.ixtemex.android.common.triggerevent.events.OrderAmountEvent;
import com.ixtemex.android.common.triggerevent.events.PaymentEvent;
import com.ixtemex.android.common.triggerevent.events.PushMessageEvent;
import com.ixtemex.android.common.triggerevent.events.SearchEvent;
import com.ixtemex.android.common.triggerevent.events.ShareResultEvent;
import com.ixtemex.android.common.triggerevent.events.TabEvent;
import com.ixtemex.android.common.triggerevent.events.TabTypeEvent;
import com.ixtemex.android.common.util.UrlUtil;
import com.ixtemex.android.statistics.StatisticsSession;
import com.ixtemex.android.statistics.bi.AppEventRecord;
import com.ixtemex.android.statistics.bi.purchasesource.PurchaseSource;
import com.ixtemex.android.statistics.bi.purchasesource.PurchaseSourceTracker;
import com.ixtemex.android.statistics.util.StatisticsFormatter;
import com.ixtemex.android.statistics.util.StatisticsTaskRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * BI统计 - 触发事件
 */
public class TriggerEventTracker {

    /**
     * Only the code goodListView is rejected; any other code, including null, passes.
     */
    private static boolean isTrackable(String eventCode) {
        boolean result = true;

        if ("goodListView".equals(eventCode)) {
            result = false;
        }

        return result;
    }

    /**
     * 单条记录发送
     */
    private static void recordSingleEvent(StatisticRecord record) {
        // Each record field becomes its own request parameter, and the params map goes in whole as
        // mapParam; zrequest carries the session page count.
        AppEventRecord task = new AppEventRecord();
        task.addParam("currentPath", record.getCurrentPath());
        task.addParam("mapParam", record.getParams());
        task.addParam("lastPath", record.getPreviousPath());
        task.addParam("sessionId", record.getSessionId());
        task.addParam("zrequest", record.getPageCount());
        task.addParam("isLogin", record.isLogin());
        task.addParam("loginType", record.getLoginType());
        task.addParam("thirdLogin", record.getThirdLogin());
        task.addParam("indexNum", record.getIndex());
        task.addParam("appType", record.getAppType());

        // The task starts right away, so in realtime mode every event gets its own request.
        StatisticsTaskRunner.startTask(task);
    }

    private static void recordBatch(ArrayList<StatisticRecord> records) {
        // All records go into one AppEventRecord as a single JSON array under batchInfo, so one
        // drained session folder becomes one upload.
        AppEventRecord task = new AppEventRecord();
        task.addParam("batchInfo", StatisticsFormatter.toJsonArray(records));

        StatisticsTaskRunner.startTask(task);
    }

    public static void flushPending() {
        // Runs on its own thread so the file reads, deletes and sleeps stay off the caller's
        // thread.
        new Thread() {
            @Override
            public void run() {
                while (true) {
                    // Each pass takes the records of one session folder and deletes those files,
                    // so the next pass reaches the next folder; a null or empty result ends the
                    // thread.
                    ArrayList<StatisticRecord> records = RecordCache.loadAllRecords();
                    if (records == null || records.size() <= 0) {
                        return;
                    }

                    recordBatch(records);

                    try {
                        // Waits five seconds between batches; an interrupt is only printed and the
                        // loop goes on.
                        sleep(5000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Stops once the cache root has no entries left.
                    if (!RecordCache.hasPending()) {
                        return;
                    }
                }
            }
        }.start();
    }

    public static void track(TriggerEvent event) {
        // LinkedHashMap keeps the parameters in the order they are put below.
        LinkedHashMap<String, String> eventParams = new LinkedHashMap<String, String>();
        StatisticRecord record = new StatisticRecord();

        // Plain events use their name as the server code; only PurchaseTriggerEvent names are
        // first mapped through TriggerEventMapper.
        String onServerCode = event.name;
        if (event instanceof PurchaseTriggerEvent) {
            // The mapped code replaces the event name for every check below and is the page that
            // gets recorded.
            onServerCode = TriggerEventMapper.getPageEventName(onServerCode);
            // isTrackable gates only this url stripping; the event is still recorded further down.
            if (isTrackable(onServerCode)) {
                if (event.argument != null && event.argument instanceof HashMap) {
                    // The map is changed in place, so the caller's map gets the stripped url too.
                    HashMap<String, String> argMap = (HashMap<String, String>) event.argument;
                    if (argMap.containsKey("url")) {
                        String url = argMap.get("url");
                        if (!TextUtils.isEmpty(url)) {
                            argMap.put("url", UrlUtil.stripQuery(url));
                        }
                    }
                }
            }
        }

        // One branch applies, chosen by the argument's runtime type in this order; an argument of
        // any other type, such as a String, adds nothing here.
        if (event.argument != null) {
            if (event.argument instanceof HashMap) {
                // When the url was stripped in the argument map above, the stripped url is copied.
                eventParams.putAll((HashMap<String, String>) event.argument);

            } else if (event.argument instanceof Banner) {
                Banner banner = (Banner) event.argument;
                // Banner fields are copied as they are, null values included.
                eventParams.put("bannerId", banner.bannerId);
                eventParams.put("bannerName", banner.bannerName);
                eventParams.put("extra", banner.extra);
                eventParams.put("bannerType", banner.bannerType);

            } else if (event.argument instanceof Goods) {
                eventParams.put("id", ((Goods)event.argument).goodsId);

            } else if (event.argument instanceof OrderAmountEvent) {
                OrderAmountEvent arg = (OrderAmountEvent) event.argument;
                eventParams.put("money", arg.money);
                eventParams.put("num", arg.num);

            } else if (event.argument instanceof ShareResultEvent) {
                ShareResultEvent arg = (ShareResultEvent) event.argument;
                eventParams.put("type", arg.type);
                eventParams.put("status", arg.status);

            } else if (event.argument instanceof PaymentEvent) {
                PaymentEvent arg = (PaymentEvent) event.argument;
                eventParams.put("type", arg.type);
                eventParams.put("money", arg.money);

            } else if (event.argument instanceof SearchEvent) {
                SearchEvent arg = (SearchEvent) event.argument;
                eventParams.put("keyword", arg.keyword);
                eventParams.put("type", arg.type);
                eventParams.put("src", arg.src);

            } else if (event.argument instanceof TabEvent) {
                eventParams.put("type", ((TabEvent)event.argument).type);

            } else if (event.argument instanceof ClassficationTriggerData) {

                ClassficationTriggerData arg = (ClassficationTriggerData)event.argument;
                eventParams.put("typeid", arg.typeId);
                eventParams.put("classId", arg.classId);
                // index is the raw event index, before it becomes the 1-based position below; an
                // index of 2 puts index=2 and position=3.
                eventParams.put("index", "" + event.index);

            } else if (event.argument instanceof TabTypeEvent) {
                TabTypeEvent arg = (TabTypeEvent)event.argument;
                eventParams.put("tab", arg.tab);
                eventParams.put("type", arg.type);

            } else if (event.argument instanceof LinkEvent) {
                LinkEvent arg = (LinkEvent)event.argument;

                // An empty title or url is left out instead of being put as an empty value, and
                // the url goes through UrlUtil.stripQuery.
                if (!TextUtils.isEmpty(arg.title)) {
                    eventParams.put("title", arg.title);
                }
                if (!TextUtils.isEmpty(arg.url)) {
                    eventParams.put("url", UrlUtil.stripQuery(arg.url));
                }

            } else if (event.argument instanceof NameIdEvent) {
                NameIdEvent arg = (NameIdEvent)event.argument;

                if (!TextUtils.isEmpty(arg.name)) {
                    eventParams.put("name", arg.name);
                }
                if (!TextUtils.isEmpty(arg.id)) {
                    eventParams.put("id", arg.id);
                }

            } else if (event.argument instanceof IdEvent) {
                IdEvent arg = (IdEvent)event.argument;

                if (!TextUtils.isEmpty(arg.aId)) {
                    eventParams.put("aId", arg.aId);
                }

            } else if (event.argument instanceof InstallEvent) {
                InstallEvent arg = (InstallEvent)event.argument;
                // The numeric type becomes a string by concatenation with an empty string.
                eventParams.put("type", "" + arg.type);

            } else if (event.argument instanceof DetailImgTriggerParam) {
                DetailImgTriggerParam arg = (DetailImgTriggerParam)event.argument;

                eventParams.put("type", "" + arg.type);
                eventParams.put("id", arg.id);

            } else if (event.argument instanceof PushMessageEvent) {
                eventParams.put("payload", ((PushMessageEvent)event.argument).payload);

            } else if (event.argument instanceof GoodsIdEvent) {
                eventParams.put("id", ((GoodsIdEvent)event.argument).id);

            }
        }

        // An event with an empty server code stops here: nothing is recorded, dispatched or
        // counted.
        if (!TextUtils.isEmpty(onServerCode)) {

            // For these three codes, each purchase-source level that PurchaseSourceTracker holds
            // adds its id, plus its params string when non-empty; a null level adds nothing.
            if ("addCart".equals(onServerCode)
                    || "nowReserve".equals(onServerCode)
                    || "goodDetailView".equals(onServerCode)) {

                PurchaseSource purchaseSource = PurchaseSourceTracker.getLevelOne();
                if (purchaseSource != null) {
                    eventParams.put("one", purchaseSource.getSourceId());
                    if (!TextUtils.isEmpty(purchaseSource.getParamsString())) {
                        eventParams.put("oneParm", purchaseSource.getParamsString());
                    }
                }

                purchaseSource = PurchaseSourceTracker.getLevelTwo();
                if (purchaseSource != null) {
                    eventParams.put("two", purchaseSource.getSourceId());
                    if (!TextUtils.isEmpty(purchaseSource.getParamsString())) {
                        eventParams.put("twoParm", purchaseSource.getParamsString());
                    }
                }

                purchaseSource = PurchaseSourceTracker.getLevelThree();
                if (purchaseSource != null) {
                    eventParams.put("three", purchaseSource.getSourceId());
                    if (!TextUtils.isEmpty(purchaseSource.getParamsString())) {
                        eventParams.put("threeParm", purchaseSource.getParamsString());
                    }
                }

            } else if ("makeChoose".equals(onServerCode)) {
                // makeChoose is the only code that takes a plain String argument, which is stored
                // as attrs.
                if (event.argument != null && event.argument instanceof String) {
                    eventParams.put("attrs", (String)event.argument);
                }
            }

            // recordPage runs before the session getters below, so the record sees the session
            // after this page has been recorded.
            StatisticsSession.recordPage(onServerCode);
            // An index of -1 means no position; any other index is incremented in place on the
            // event, so 0 becomes position 1, and the same value goes into the record's index.
            if (event.index != -1) {
                event.index++;
                eventParams.put("position", "" + event.index);
            }

            record.setParams(eventParams);
            record.setSessionId(StatisticsSession.getSessionId());
            record.setPageCount(StatisticsSession.getPageCount());
            record.setPreviousPath(StatisticsSession.getPreviousPath());
            record.setCurrentPath(StatisticsSession.getCurrentPath());
            // Third-login and login-type are fixed values here; only the login flag depends on
            // UserSession.
            record.setThirdLogin("0");
            record.setLogin(UserSession.isLoggedIn() ? "1" : "0");
            record.setLoginType("1");
            record.setIndex(event.index);

            dispatch(record);

            // Incremented after dispatch, so this record holds the count from before this event.
            StatisticsSession.incrementPageCount();
        }
    }

    private static void dispatch(StatisticRecord record) {
        // getStrategy does not return null, because it falls back to a realtime strategy when none
        // is stored.
        StatisticSendingStrategy strategy = SendingStrategyHolder.getStrategy();

        if (strategy.type == SendingStrategyHolder.TYPE_REALTIME) {
            recordSingleEvent(record);

        } else if (strategy.type == SendingStrategyHolder.TYPE_DEFERRED) {
            RecordCache.appendRecord(record);

        } else if (strategy.type == SendingStrategyHolder.TYPE_DEFERRED_RETRY) {
            RecordCache.appendRecord(record);
        }
    }

}
