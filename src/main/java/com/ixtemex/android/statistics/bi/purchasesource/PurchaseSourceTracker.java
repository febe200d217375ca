/*
 * Tracks, in static state, the current purchase path and the one before it, advancing them from
 * trigger events mapped to PurchaseSource constants. A level-one event starts a new path and moves
 * the old one into lastSource, while level-two and level-three events fill deeper slots of the
 * current path. Parameters live on the shared enum constants, so appendParams, clearParams and
 * getSourceString act on whichever constants sit in the current path. saveState and restoreState
 * carry both paths through a Bundle, and reportEmptySource sends them when a purchase has no
 * source text.
 */
package com.ixtemex.android.statistics.bi.purchasesource;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.Goods;
import com.ixtemex.android.common.triggerevent.TriggerEvent;
import com.ixtemex.android.common.triggerevent.TriggerEventMapper;
import com.ixtemex.android.common.util.log.IxtemexLogger;

import java.util.HashMap;

/**
 * 各购物来源跟踪器
 * 
 */
public class PurchaseSourceTracker {
    /**
     * Both start null; curSource is created lazily by ensureCurrent, while lastSource stays null
     * until the first new path or a restore.
     */
    private static PurchaseSourceArray curSource;
    private static PurchaseSourceArray lastSource;

    private static final String KEY_CUR_PURCHASESOURCE = "CUR_PURCHASESOURCE";
    private static final String KEY_LAST_PURCHASESOURCE = "LAST_PURCHASESOURCE";

    /**
     * A missing key leaves that static path as it was, and any exception while unparcelling is
     * printed and swallowed, leaving unassigned paths unchanged.
     */
    public static void restoreState(Bundle savedInstanceState) {
        try {
            if (savedInstanceState != null) {
                if (savedInstanceState.containsKey(KEY_CUR_PURCHASESOURCE)) {
                    curSource = (PurchaseSourceArray) savedInstanceState.getParcelable(KEY_CUR_PURCHASESOURCE);
                }
                if (savedInstanceState.containsKey(KEY_LAST_PURCHASESOURCE)) {
                    lastSource = (PurchaseSourceArray) savedInstanceState.getParcelable(KEY_LAST_PURCHASESOURCE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null paths are not written, so a later restore keeps whatever those statics hold in the
     * process at that time.
     */
    public static void saveState(Bundle outState) {
        try {
            if (outState != null) {
                if (curSource != null) {
                    outState.putParcelable(KEY_CUR_PURCHASESOURCE, curSource);
                }
                if (lastSource != null) {
                    outState.putParcelable(KEY_LAST_PURCHASESOURCE, lastSource);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static PurchaseSourceArray ensureCurrent() {
        if (curSource == null) {
            curSource = new PurchaseSourceArray();
        }
        return curSource;
    }

    /**
     * curSource becomes the same object as lastSource, not a copy, and lastSource is left in
     * place, so both refer to one array; if lastSource was null, the next getter creates an empty
     * path.
     */
    public static void revertToLast() {
        curSource = lastSource;
    }

    /**
     * The old array must be captured in lastSource before curSource is replaced, or the previous
     * path is lost.
     */
    private static void pushNewSource(PurchaseSource source) {
        lastSource = curSource;
        curSource = new PurchaseSourceArray();
        curSource.setLevelOne(source);
    }

    /**
     * Getters never see a null array because ensureCurrent creates one, but any level in it may be
     * null.
     */
    public static PurchaseSource getLevelOne() {
        return ensureCurrent().getLevelOne();
    }

    private static void setLevelTwo(PurchaseSource source) {
        ensureCurrent().setLevelTwo(source);
    }

    public static PurchaseSource getLevelTwo() {
        return ensureCurrent().getLevelTwo();
    }

    private static void setLevelThree(PurchaseSource source) {
        ensureCurrent().setLevelThree(source);
    }

    public static PurchaseSource getLevelThree() {
        return ensureCurrent().getLevelThree();
    }

    /**
     * 追加指定渠道的参数
     */
    public static void appendParams(PurchaseSource source, HashMap<String, String> paramsMap) {
        // The source is matched by its own level, then by id against that slot. A level-three
        // source is also tried against the second slot, because onTriggerEvent places Goods Detail
        // at level two when the second slot is not Goods List or Discover Detail. A source that
        // matches no slot changes nothing.
        if (source == null) {
            return;
        }

        PurchaseSource levelOne = getLevelOne();
        PurchaseSource levelTwo = getLevelTwo();
        PurchaseSource levelThree = getLevelThree();
        if (source.isLevelThree()) {
            if (levelThree != null && source.getSourceId().equals(levelThree.getSourceId())) {
                levelThree.appendParams(paramsMap);
            } else if (levelTwo != null && source.getSourceId().equals(levelTwo.getSourceId())) {
                levelTwo.appendParams(paramsMap);
            }
        } else if (source.isLevelOne()) {
            if (levelOne != null && source.getSourceId().equals(levelOne.getSourceId())) {
                levelOne.appendParams(paramsMap);
            }
        } else if (source.isLevelTwo()) {
            if (levelTwo != null && source.getSourceId().equals(levelTwo.getSourceId())) {
                levelTwo.appendParams(paramsMap);
            }
        }
    }

    /**
     * 清除指定的渠道的参数数据
     */
    public static void clearParams(PurchaseSource source) {
        // Uses the same lookup as appendParams, including the level-two fallback for a level-three
        // source.
        if (source == null) {
            return;
        }

        PurchaseSource levelOne = getLevelOne();
        PurchaseSource levelTwo = getLevelTwo();
        PurchaseSource levelThree = getLevelThree();
        if (source.isLevelThree()) {
            if (levelThree != null && source.getSourceId().equals(levelThree.getSourceId())) {
                levelThree.clearParams();
            } else if (levelTwo != null && source.getSourceId().equals(levelTwo.getSourceId())) {
                levelTwo.clearParams();
            }
        } else if (source.isLevelOne()) {
            if (levelOne != null && source.getSourceId().equals(levelOne.getSourceId())) {
                levelOne.clearParams();
            }
        } else if (source.isLevelTwo()) {
            if (levelTwo != null && source.getSourceId().equals(levelTwo.getSourceId())) {
                levelTwo.clearParams();
            }
        }
    }

    /**
     * 清除当前一级渠道的参数数据
     */
    public static void clearCurrent() {
        // Only the first level's parameters are cleared; deeper levels keep theirs.
        PurchaseSource source = getLevelOne();
        if (source != null) {
            source.clearParams();
        }
    }

    /**
     * Levels are nested, so a deeper level appears only when every shallower one is set, and empty
     * parameter text is skipped. Example: Home, Goods List and Goods Detail with no parameters
     * give "1>5>6".
     */
    public static String getSourceString() {
        String source = "";
        PurchaseSource levelOne = getLevelOne();
        PurchaseSource levelTwo = getLevelTwo();
        PurchaseSource levelThree = getLevelThree();
        if (levelOne != null) {
            source += levelOne.getSourceId();
            if (!TextUtils.isEmpty(levelOne.getParamsString())) {
                source += "-" + levelOne.getParamsString();
            }

            if (levelTwo != null) {
                source += ">" + levelTwo.getSourceId();
                if (!TextUtils.isEmpty(levelTwo.getParamsString())) {
                    source += "-" + levelTwo.getParamsString();
                }

                if (levelThree != null) {
                    source += ">" + levelThree.getSourceId();
                    if (!TextUtils.isEmpty(levelThree.getParamsString())) {
                        source += "-" + levelThree.getParamsString();
                    }
                }
            }
        }

        return source;
    }

    public static void onTriggerEvent(TriggerEvent triggerEvent) {

        // An event name with no mapped source returns null and does nothing, not even logging.
        PurchaseSource purchaseSource = TriggerEventMapper.getPurchaseSource(triggerEvent.name);
        if (purchaseSource != null) {
            if (purchaseSource.isLevelOne()) {
                // Parameters are cleared first because the constant may still carry them from an
                // earlier path; only Web Page then takes new ones, and only from a HashMap
                // argument.
                purchaseSource.clearParams();

                if (PurchaseSource.Source_Web_Page.equals(purchaseSource)) {
                    if (triggerEvent.argument != null) {
                        if (triggerEvent.argument instanceof HashMap<?, ?>) {
                            @SuppressWarnings("unchecked")
                            HashMap<String, String> paramsMap = (HashMap<String, String>) (triggerEvent.argument);
                            purchaseSource.setParams(paramsMap);
                        }
                    }
                }

                pushNewSource(purchaseSource);
            } else if (purchaseSource.isLevelTwo()) {
                // setLevelTwo has already dropped any third level before the parameters are
                // handled.
                setLevelTwo(purchaseSource);

                if (purchaseSource.equals(PurchaseSource.Source_Goods_List_Page)) {
                    // 在商品列表页点击商品，不需要记录二级渠道参数，需要记录至一级渠道参数
                    PurchaseSource levelOne = getLevelOne();
                    if (levelOne != null) {
                        if (triggerEvent.argument != null) {
                            if (triggerEvent.argument instanceof HashMap<?, ?>) {
                                @SuppressWarnings("unchecked")
                                HashMap<String, String> paramsMap = (HashMap<String, String>) (triggerEvent.argument);
                                levelOne.appendParams(paramsMap);
                            }
                        }
                    }
                } else {
                    // For other level-two sources a HashMap argument is merged into parameters
                    // left from earlier events, while any other argument, or none, clears them.
                    if (triggerEvent.argument != null) {
                        if (triggerEvent.argument instanceof HashMap<?, ?>) {
                            @SuppressWarnings("unchecked")
                            HashMap<String, String> paramsMap = (HashMap<String, String>) (triggerEvent.argument);
                            purchaseSource.appendParams(paramsMap);
                        } else {
                            purchaseSource.clearParams();
                        }
                    } else {
                        purchaseSource.clearParams();
                    }
                }

            } else {
                // Of the level-three sources only Goods Detail is handled. It goes to the third
                // slot under Goods List or Discover Detail and otherwise replaces the second slot,
                // e.g. after Shoppingcart alone a detail event gives "7>6".
                if (purchaseSource.equals(PurchaseSource.Source_Goods_Detail_Page)) {
                    PurchaseSource levelTwo = getLevelTwo();
                    if (levelTwo != null
                            && (levelTwo.equals(PurchaseSource.Source_Goods_List_Page)
                                    || levelTwo.equals(PurchaseSource.Source_Discover_Detail_Page))) {
                        setLevelThree(purchaseSource);
                    } else {
                        setLevelTwo(purchaseSource);
                    }
                }
            }

            if (curSource != null) {
                IxtemexLogger.info("purchaseSource", "当前:" + curSource.toString());
            }
            if (lastSource != null) {
                IxtemexLogger.info("purchaseSource", "上一次:" + lastSource.toString());
            }
        }
    }

    /**
     * Acts only when the given text is null or empty. It sends the user id, the goods id when
     * goods is present and both path strings, and any failure while building or running the
     * request is ignored.
     */
    public static void reportEmptySource(Context ctx, Goods goods, String purchaseSource) {
        // 来源信息为空，打日志记录
        if (TextUtils.isEmpty(purchaseSource)) {
            try {
                HashMap<String, String> requestParams = new HashMap<String, String>();
                requestParams.put("userId", UserSession.getUserId());
                if (goods != null) {
                    requestParams.put("goodsId", goods.goodsId);
                }

                String message = "";
                if (curSource != null) {
                    message += " cur:" + curSource.toString() + " || ";
                }

                if (lastSource != null) {
                    message += "last:" + lastSource.toString();
                }

                requestParams.put("message", "购物来源:" + message);

                PurchaseSourceEmptyLog request = new PurchaseSourceEmptyLog();
                request.execute(ctx, requestParams, null, null);
            } catch (Exception e) {
            }
        }
    }
}
