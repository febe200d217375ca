/*
 * Holds the server's app profile and its config id in module preferences, with the profile also
 * cached in a static field. saveProfileContent replaces both the cached and the stored copy.
 * getSetting restores the cache from stored JSON on first read, and every profile getter goes
 * through it, so reads give null or defaults until a profile has been saved in this or an earlier
 * run. The help-page getters only join the current base URL from ApiUrls with fixed page names.
 */
package com.ixtemex.android.common.community;

import android.text.TextUtils;

import com.evrozo.framework.core.util.JsonUtil;
import com.ixtemex.android.common.entity.ProfileContent;
import com.ixtemex.android.common.request.ApiUrls;

/**
 * The server-side app profile (service phone, nearby limits, feature switches, tag colors) kept
 * with its version id, and the help pages' addresses on the current host.
 */
public class AppUrls {
    private static final String profileModule = "profile_content";
    private static final String configIdModule = "profile_config_id";

    private static ProfileContent profile;

    public static int getConfigId() {
        // Stored as text; missing or non-numeric text such as "abc" yields 0 instead of throwing.
        String id = ModulePreferences.getInstance(configIdModule).getJson();
        try {
            return TextUtils.isEmpty(id) ? 0 : Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void setConfigId(int configId) {
        ModulePreferences.getInstance(configIdModule).saveJson(String.valueOf(configId));
    }

    public static synchronized void saveProfileContent(ProfileContent content) {
        // A null content is ignored, so the previous profile stays both in memory and on disk.
        if (content != null) {
            profile = content;
            // The stored JSON is what getSetting reloads once the static field is empty again in a
            // new process.
            ModulePreferences.getInstance(profileModule).saveJson(JsonUtil.toJson(content, ProfileContent.class));
        }
    }

    private static synchronized ProfileContent.ProfileSetting getSetting() {
        // Storage is read only while the cache is empty; once set, the cached profile is returned
        // without consulting storage again.
        if (profile == null) {
            String json = ModulePreferences.getInstance(profileModule).getJson();
            if (!TextUtils.isEmpty(json)) {
                // If parsing yields null, profile stays null and the next call reads storage
                // again.
                profile = JsonUtil.fromJson(json, ProfileContent.class);
            }
        }
        return profile != null ? profile.setting : null;
    }

    /**
     * Color text ("#RRGGBB") the profile gives for a goods tag type, or null.
     */
    public static synchronized String getTagTypeColor(int tagType) {
        // Called only to load profile from storage; its return value is not needed because the tag
        // colors sit on the profile itself, not on its setting.
        getSetting();
        if (profile != null && profile.tagTypeColorArray != null) {
            // Keys are the tag type as decimal text, so type 3 is looked up as "3".
            return profile.tagTypeColorArray.get(String.valueOf(tagType));
        }
        return null;
    }

    // "" when no profile has been loaded yet
    public static String getServicePhone() {
        ProfileContent.ProfileSetting setting = getSetting();
        return setting != null && setting.ServicePhone != null ? setting.ServicePhone : "";
    }

    public static String getNearbyMaxCount() {
        // Returned as the profile's raw text, not parsed; null when there is no profile or the
        // field is absent.
        ProfileContent.ProfileSetting setting = getSetting();
        return setting != null ? setting.NearbyMaxCount : null;
    }

    public static String getNearbyRadius() {
        ProfileContent.ProfileSetting setting = getSetting();
        return setting != null ? setting.NearbyRadius : null;
    }

    public static String getTeamBuyingUrl() {
        ProfileContent.ProfileSetting setting = getSetting();
        return setting != null ? setting.teamBuyingUrl : null;
    }

    // switches are "1" when on; off by default
    public static boolean isGoodsStockFilterEnabled() {
        ProfileContent.ProfileSetting setting = getSetting();
        return setting != null && "1".equals(setting.isInStockButton);
    }

    public static boolean isAttributeFilterEnabled() {
        ProfileContent.ProfileSetting setting = getSetting();
        return setting != null && "1".equals(setting.showingFiltrateButton);
    }

    // help pages, served by the shop host under /help
    private static String helpPage(String name) {
        // The base URL is read on every call, so a host change applies at once; base B and name
        // coupon_rules give B/help/coupon_rules.html.
        return ApiUrls.getBaseUrl() + "/help/" + name + ".html";
    }

    public static String getCouponRulesUrl() {
        return helpPage("coupon_rules");
    }

    public static String getInviteCodeHelpUrl() {
        return helpPage("invite_code");
    }

    public static String getUseHelpUrl() {
        return helpPage("integral");
    }

    public static String getNormalQuestionUrl() {
        return helpPage("order_question");
    }

    public static String getCommonQuestionUrl() {
        return helpPage("balance_question");
    }

    public static String getGoodsReturnExplanationUrl() {
        return helpPage("goods_return");
    }

    public static String getLaundryProtocolUrl() {
        return helpPage("laundry_protocol");
    }
}
