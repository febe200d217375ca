/*
 * Gives the rest of the app static, typed access to the values kept by AppPreferences, converting
 * entity objects to and from JSON with JsonUtil on the way in and out. Most methods pass straight
 * through to the AppPreferences singleton. The ones with logic treat an empty string as nothing
 * stored, supply fallbacks, date-stamp the splash banner display count, or combine stored values
 * with the running app version or the login state. Every call goes through
 * AppPreferences.getInstance, so all callers in the process share the same values.
 */
package com.ixtemex.android.common.community;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.evrozo.framework.core.util.JsonUtil;
import com.evrozo.framework.core.util.NetworkUtil;
import com.google.gson.reflect.TypeToken;
import com.ixtemex.android.app.push.PushEnvironment;
import com.ixtemex.android.common.entity.SplashBanner;
import com.ixtemex.android.common.entity.SplashBannerShowNumInfo;
import com.ixtemex.android.common.entity.StatisticSendingStrategy;

import java.util.ArrayList;
import java.util.Calendar;

public class AppSettings {

    /**
     * A null strategy is stored as an empty string, which getStatisticSendingStrategy reads back
     * as null, so passing null clears the saved strategy.
     */
    public static void setStatisticSendingStrategy(StatisticSendingStrategy stragery) {
        String jsonStr = "";
        if (stragery != null) {
            jsonStr = JsonUtil.toJson(stragery, StatisticSendingStrategy.class);
        }
        AppPreferences.getInstance().setBistatisticSendingStrategy(jsonStr);
    }
    
    public static StatisticSendingStrategy getStatisticSendingStrategy() {
        String jsonStr = AppPreferences.getInstance().getBistatisticSendingStrategy();
        // An empty or null string means no strategy was saved and gives null without attempting a
        // parse.
        if (!TextUtils.isEmpty(jsonStr)) {
            return JsonUtil.fromJson(jsonStr, StatisticSendingStrategy.class);
        }
        return null;
    }

    /**
     * Builds a zero-padded year-month-day string used to tag the splash banner count.
     * Calendar.MONTH is zero-based, so month index 2 and day 5 become "03" and "05".
     */
    private static String getCurrentDate() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        String date = String.format("%04d-%02d-%02d", year, month, day);
        return date;
    }

    /**
     * Saves the given count together with the given key and today's date, replacing what was
     * stored; with nothing stored yet, a new record is built from the same three values.
     */
    @SuppressLint("DefaultLocale")
    public static void setSplashBannerShowNum(String key, int num) {
        String jsonStr = AppPreferences.getInstance().getSplashBannerShowNumsCurDay();
        String date = getCurrentDate();
        SplashBannerShowNumInfo showNumsInfo = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            showNumsInfo = JsonUtil.fromJson(jsonStr, SplashBannerShowNumInfo.class);
            if (showNumsInfo != null) {
                showNumsInfo.key = key;
                showNumsInfo.num = num;
                showNumsInfo.date = date;
                if (showNumsInfo.key.equals(key)) {
                    if (!date.equals(showNumsInfo.date)) {
                        // 不同天，则更新次数和日期
                        showNumsInfo.num = num;
                        showNumsInfo.date = date;
                    }
                }
            }
        } else {
            showNumsInfo = new SplashBannerShowNumInfo();
            showNumsInfo.key = key;
            showNumsInfo.num = num;
            showNumsInfo.date = date;
        }
        // Null only when an existing string gave no record, in which case the stored value is left
        // as it was.
        if (showNumsInfo != null) {
            jsonStr = JsonUtil.toJson(showNumsInfo, SplashBannerShowNumInfo.class);
            AppPreferences.getInstance().setSplashBannerShowNumsCurDay(jsonStr);
        }
    }
    
    /**
     * Returns the saved count only while its date matches today, so a count written on an earlier
     * day reads as 0; any exception while reading or parsing also gives 0.
     */
    public static int getSplashBannerShowNum() {
        try {
            String jsonStr = AppPreferences.getInstance().getSplashBannerShowNumsCurDay();
            SplashBannerShowNumInfo showNumsInfo = JsonUtil.fromJson(jsonStr, SplashBannerShowNumInfo.class);
            if (showNumsInfo != null) {
                String date = getCurrentDate();
                if (date.equals(showNumsInfo.date)) {
                    return showNumsInfo.num;
                }
            }
        } catch(Exception e) {
        }
        return 0;
    }
    
    /**
     * Null clears the saved banner by storing an empty string, which getSplashBanner maps back to
     * null.
     */
    public static void setSplashBanner(SplashBanner banner) {
        String jsonStr = "";
        if (banner != null) {
            jsonStr = JsonUtil.toJson(banner, SplashBanner.class);
        }
        AppPreferences.getInstance().setSplashBannerInfo(jsonStr);
    }
    
    public static SplashBanner getSplashBanner() {
        SplashBanner banner = null;
        String jsonStr = AppPreferences.getInstance().getSplashBannerInfo();
        if (!TextUtils.isEmpty(jsonStr)) {
            banner = JsonUtil.fromJson(jsonStr, SplashBanner.class);
        }
        return banner;
    }
    
    /**
     * The key is the username itself; users never marked read as false.
     */
    public static void setUserIsNew(String username, boolean isNew) {
        AppPreferences.getInstance().setUserIsNew(username, isNew);
    }
    
    public static boolean isUserNew(String username) {
        return AppPreferences.getInstance().isUserNew(username);
    }
	
	public static void setPayTypeId(String payTypeId) {
	    AppPreferences.getInstance().setPayType(payTypeId);
	}
	
	public static String getPayTypeId() {
	    return AppPreferences.getInstance().getPayType();
	}
	
	/**
	 * Resolves the saved id, or the Cash_Payment default id, to its display text through
	 * PayType.getTextById.
	 */
	public static String getPayTypeName() {
	    return com.ixtemex.android.app.pay.PayType.getTextById(getPayTypeId());
	}
	
    public static void setLaundryPayTypeId(String payTypeId) {
        AppPreferences.getInstance().setLaundryPayType(payTypeId);
    }
    
    public static String getLaundryPayTypeId() {
        return AppPreferences.getInstance().getLaundryPayType();
    }
    
    public static String getLaundryPayTypeName() {
        return com.ixtemex.android.app.pay.PayType.getTextById(getLaundryPayTypeId());
    }
	
	public static void setPayCompany(String name) {
	    AppPreferences.getInstance().setPayCompany(name);
	}
	
	public static String getPayCompany() {
	    return AppPreferences.getInstance().getPayCompany();
	}
	
	public static void setOldVersionCode(int oldVersionCode) {
	    AppPreferences.getInstance().setOldVersionCode(oldVersionCode);
	}
	
	public static int getOldVersionCode() {
	    return AppPreferences.getInstance().getOldVersionCode();
	}
	
	public static boolean isNewInstall() {
	    return AppPreferences.getInstance().isNewInstall();
	}
	
	public static void markNotNewInstall() {
	    AppPreferences.getInstance().markNotNewInstall();
	}
	
	/**
	 * True only for an existing install whose current version code exceeds the recorded one. With
	 * a recorded 11 and a running 12 it returns true, while a new install returns false whatever
	 * the codes are.
	 */
	public static boolean isVersionUpgradeInstall(Context ctx) {
	    return !isNewInstall() && NetworkUtil.getVersionCode(ctx) > getOldVersionCode();
	}
	
	public static void markNewInstallStatisticSent() {
	    AppPreferences.getInstance().markNewInstallStatisticSent();
	}
	
	public static boolean isNewInstallStatisticSent() {
	    return AppPreferences.getInstance().isNewInstallStatisticSent();
	}
	
	public static void markConverInstallStatisticSent(int versionCode) {
	    AppPreferences.getInstance().markConverInstallStatisticSent(versionCode);
	}
	
	public static boolean isConverInstallStatisticSent(int versionCode) {
	    return AppPreferences.getInstance().isConverInstallStatisticSent(versionCode);
	}
	
	/**
	 * A null list is ignored and leaves the previous tags stored; an empty list is saved as an
	 * empty JSON array.
	 */
	public static void setPushTags(ArrayList<String> tagNamesList) {
        if (tagNamesList != null) {
            String jsonStr = JsonUtil.toJson(tagNamesList, new TypeToken<ArrayList<String>>(){}.getType());
            AppPreferences.getInstance().setPushTag(jsonStr);
        }
    }
    
    /**
     * Starts from an empty list, so callers get an empty list rather than null when no tags were
     * ever saved.
     */
    public static ArrayList<String> getPushTags() {
        ArrayList<String> result = new ArrayList<String>();

        String tagNameStrs = AppPreferences.getInstance().getPushTag();
        if (!TextUtils.isEmpty(tagNameStrs)) {
            result = JsonUtil.fromJson(tagNameStrs, new TypeToken<ArrayList<String>>(){});
        }
        return result;
    }
    
    public static void setPushAlias(String alias) {
        AppPreferences.getInstance().setPushAlias(alias);
    }
    
    /**
     * Only a null stored value falls back to the Release environment's alias; a saved empty string
     * is returned as it is.
     */
    public static String getPushAlias() {
        String aliasName = AppPreferences.getInstance().getPushAlias();
        if (aliasName == null) {
            aliasName = PushEnvironment.Release.alias;
        }
        return aliasName;
    }
    
    public static void setPrintLog(boolean isPrint) {
        AppPreferences.getInstance().setPrintLog(isPrint);
    }
    
    public static boolean isPrintLog() {
        return AppPreferences.getInstance().isPrintLog();
    }
    
    public static void setCommunitySelectDialogShowed(boolean isShow) {
        AppPreferences.getInstance().setCommunitySelectDialogShowed(isShow);
    }
    
    public static boolean isCommunitySelectDialogShowed() {
        return AppPreferences.getInstance().isCommunitySelectDialogShowed();
    }
    
    public static void resetUsedNewFunction() {
        AppPreferences.getInstance().resetUsedNewFunction();
    }
    
    /**
     * Requires a logged-in session: when logged out this returns false whatever the stored flag
     * holds, and the stored flag itself defaults to true.
     */
    public static boolean isUsedNewFunction() {
        return UserSession.isLoggedIn() && AppPreferences.getInstance().isUsedNewFunction();
    }
    
    public static boolean isLaundryBookingProtocolRead() {
        return AppPreferences.getInstance().isLaundryBookingProtocolRead();
    }
    
    public static void setLaundryBookingProtocolRead(boolean isread) {
        AppPreferences.getInstance().setLaundryBookingProtocolRead(isread);
    }

    public static void setUpdateTipsTime(int tipstime) {
        AppPreferences.getInstance().setUpdateTipsTime(tipstime);
    }

    public static int getUpdateTipsTime() {
        return AppPreferences.getInstance().getUpdateTipsTime();
    }

    public static void setConnectWifi(boolean iswifi){
        AppPreferences.getInstance().setConnectWifi(iswifi);
    }

    public static boolean isConnectWifi() {
        return AppPreferences.getInstance().isConnectWifi();
    }


}
