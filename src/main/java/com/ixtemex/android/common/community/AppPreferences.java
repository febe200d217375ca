/*
 * Wraps one shared preference store, created under the name "default_preferences", behind typed
 * getters and setters for app-wide flags, JSON strings and numbers. A single lazily built instance
 * is obtained through getInstance. Every accessor reads or writes one fixed key from
 * PreferenceKeys, except the per-user and per-version entries, whose keys are built from the
 * arguments. JSON values arrive already serialized, and this class only stores strings, booleans
 * and ints.
 */
package com.ixtemex.android.common.community;

import android.content.Context;

import com.ixtemex.android.IxtemexApplication;

final class AppPreferences extends com.evrozo.framework.core.preference.BasePreferences {
	/**
	 * Created on the first call to getInstance and reused for the rest of the process.
	 */
	private static AppPreferences instance;

	AppPreferences(String name, Context ctx) {
		super(name, ctx);
	}

	/**
	 * Synchronized so that two threads calling at once cannot both see null and build two
	 * instances over the same store.
	 */
	static synchronized AppPreferences getInstance() {
		if (instance == null) {
		    instance = new AppPreferences("default_preferences", IxtemexApplication.getInstance());
		}
		return instance;
	}
	
	/**
	 * Key strings used by the accessors below; renaming one leaves previously saved values under
	 * the old key, out of reach of these accessors.
	 */
	interface PreferenceKeys {
	    String splashBannerShowNumsCurDay = "splash_banner_show_nums_cur_day";
	    String splashBannerInfo = "splash_banner_info";
	    String communitySelectDialogShowed = "is_community_select_dialog_showed";
	    String printLog = "is_print_log";
	    String pushAlias = "push_alias";
	    String pushTag = "push_tag";
	    String locateInfoUsed = "is_locate_info_used";
	    String locateInfo = "locate_info";
	    String laundryPayType = "laundry_pay_type";
	    String payType = "pay_type";
	    String payCompany = "pay_company";
	    String newInstall = "is_new_install";
	    String usedNewFunction = "is_used_newfunction";
	    String oldVersionCode = "old_version_code";
	    String sendNewInstallStatistic = "is_send_new_install_statistic";
	    /**
	     * Used only as a prefix with the version code appended, so version 25 is stored under
	     * "is_send_conver_install_statistic_25".
	     */
	    String sendConverInstallStatisticPrefix = "is_send_conver_install_statistic_";
	    String readLaundryBookingProtocol = "is_read_laundry_booking_protocol";
	    String bistatisticSendingStrategy = "bistatistic_sending_strategy";
	    String updateTipsTime="update_tips_time";

	    String connectWifi = "isConnectWifi";
	}
	
    void setBistatisticSendingStrategy(String strategyJson) {
        putString(PreferenceKeys.bistatisticSendingStrategy, strategyJson);
    }
    
    String getBistatisticSendingStrategy() {
        return getString(PreferenceKeys.bistatisticSendingStrategy);
    }
	
	void setSplashBannerShowNumsCurDay(String showNumJsonStr) {
		putString(PreferenceKeys.splashBannerShowNumsCurDay, showNumJsonStr);
	}
	
	String getSplashBannerShowNumsCurDay() {
		return getString(PreferenceKeys.splashBannerShowNumsCurDay);
	}
	
	void setSplashBannerInfo(String bannerJsonStr) {
	    putString(PreferenceKeys.splashBannerInfo, bannerJsonStr);
	}
	
	String getSplashBannerInfo() {
	    return getString(PreferenceKeys.splashBannerInfo);
	}
	
	void setLocateInfoUsed(boolean isUsed) {
	    putBoolean(PreferenceKeys.locateInfoUsed, isUsed);
	}

	boolean isLocateInfoUsed() {
	    return getBoolean(PreferenceKeys.locateInfoUsed);
	}
	
	void setLocateInfo(String locateInfoStr) {
	    putString(PreferenceKeys.locateInfo, locateInfoStr);
	}
	
	String getLocateInfo() {
	    return getString(PreferenceKeys.locateInfo);
	}
	
	/**
	 * The username itself is the key, so these entries share the store's key space with the fixed
	 * keys above.
	 */
	void setUserIsNew(String username, boolean isNew) {
	    putBoolean(username, isNew);
	}
	
	boolean isUserNew(String username) {
	    // A user never marked reads as false.
	    return getBoolean(username, false);
	}
	
	void setPayType(String payTypeId) {
	    putString(PreferenceKeys.payType, payTypeId);
	}
	
	String getPayType() {
	    // When no pay type has been saved, the id of the Cash_Payment type is returned instead.
	    return getString(PreferenceKeys.payType, com.ixtemex.android.app.pay.PayType.Cash_Payment.typeId);
	}
	
    void setLaundryPayType(String payTypeId) {
        putString(PreferenceKeys.laundryPayType, payTypeId);
    }
    
    String getLaundryPayType() {
        return getString(PreferenceKeys.laundryPayType, com.ixtemex.android.app.pay.PayType.Cash_Payment.typeId);
    }
	
	void setPayCompany(String payCompanyText) {
        putString(PreferenceKeys.payCompany, payCompanyText);
	}
	
	String getPayCompany() {
	    // Falls back to the payment text of the Weixinpay_Mobile channel when nothing has been
	    // saved.
	    return getString(PreferenceKeys.payCompany, com.ixtemex.android.app.pay.PaymentChannel.Weixinpay_Mobile.paymentText);
	}
	
	/**
	 * One-way switch for isNewInstall: once false is written, the default of true no longer
	 * applies.
	 */
	void markNotNewInstall() {
	    putBoolean(PreferenceKeys.newInstall, false);
	}
	
	boolean isNewInstall() {
	    // Defaults to true, so a store that has never been written reports a new install.
	    return getBoolean(PreferenceKeys.newInstall, true);
	}
	
    void markNewInstallStatisticSent() {
        putBoolean(PreferenceKeys.sendNewInstallStatistic, true);
    }

    boolean isNewInstallStatisticSent() {
        return getBoolean(PreferenceKeys.sendNewInstallStatistic);
    }
	
    void setOldVersionCode(int oldVersionCode) {
        putInt(PreferenceKeys.oldVersionCode, oldVersionCode);
    }
    
    int getOldVersionCode() {
        // Zero when no earlier version code was recorded, which makes any positive current version
        // compare as higher.
        return getInt(PreferenceKeys.oldVersionCode, 0);
    }
    
    void markConverInstallStatisticSent(int versionCode) {
        // Each version code gets its own flag, so marking version 25 leaves the flag for 26 unset.
        putBoolean(PreferenceKeys.sendConverInstallStatisticPrefix + versionCode, true);
    }
    
    boolean isConverInstallStatisticSent(int versionCode) {
        return getBoolean(PreferenceKeys.sendConverInstallStatisticPrefix + versionCode);
    }
    
    void setPushTag(String tagNames) {
        putString(PreferenceKeys.pushTag, tagNames);
    }
    
    String getPushTag() {
        return getString(PreferenceKeys.pushTag);
    }
    
	void setPushAlias(String tagAlias) {
	    putString(PreferenceKeys.pushAlias, tagAlias);
	}
	
	String getPushAlias() {
	    return getString(PreferenceKeys.pushAlias);
	}
	
    void setPrintLog(boolean isPrint) {
        putBoolean(PreferenceKeys.printLog, isPrint);
    }
    
    boolean isPrintLog() {
        return getBoolean(PreferenceKeys.printLog);
    }
    
    void setCommunitySelectDialogShowed(boolean isShow) {
        putBoolean(PreferenceKeys.communitySelectDialogShowed, isShow);
    }
    
    boolean isCommunitySelectDialogShowed() {
        return getBoolean(PreferenceKeys.communitySelectDialogShowed);
    }
    
    void resetUsedNewFunction() {
        putBoolean(PreferenceKeys.usedNewFunction, false);
    }
    
    boolean isUsedNewFunction() {
        // Defaults to true until resetUsedNewFunction writes false; no method here writes true.
        return getBoolean(PreferenceKeys.usedNewFunction, true);
    }
    
    boolean isLaundryBookingProtocolRead() {
        return getBoolean(PreferenceKeys.readLaundryBookingProtocol, false);
    }
    
    void setLaundryBookingProtocolRead(boolean isread) {
        putBoolean(PreferenceKeys.readLaundryBookingProtocol, isread);
    }

    void setUpdateTipsTime(int tipstime) {
        putInt(PreferenceKeys.updateTipsTime, tipstime);
    }

    int getUpdateTipsTime() {
        // Zero when the value was never set.
        return getInt(PreferenceKeys.updateTipsTime,0);
    }

    void setConnectWifi(boolean iswifi){
        putBoolean(PreferenceKeys.connectWifi, iswifi);
    }

    boolean isConnectWifi() {
        return getBoolean(PreferenceKeys.connectWifi,false);
    }
}
