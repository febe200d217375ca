/*
 * Stores the signed-in user's token, user name, nickname, user id, phone and avatar URL as
 * separate strings in one named preference store. A single lazily created instance is shared, and
 * each value has a matching save/get pair that uses the same literal key. UserSession is the code
 * here that reads and writes these values.
 */
package com.ixtemex.android.common.community;

import android.content.Context;

import com.evrozo.framework.core.preference.BasePreferences;
import com.ixtemex.android.IxtemexApplication;

final class UserInfoPreferences extends BasePreferences {
    private static UserInfoPreferences instance;
    private static final String userInfoPreferencesName = "userinfo_preferences";

    interface UserInfoKeys {
        String TOKEN_KEY = "key_token";
        String NICKNAME_KEY = "key_usernickname";
        String USERNAME_KEY = "key_username";
        String USER_ID_KEY = "key_userid";
        String PHONE_KEY = "key_userphone";
        String AVATAR_URL_KEY = "key_user_avatar_url";
    }

    UserInfoPreferences(String _name, Context ctx) {
        super(_name, ctx);
    }

    /**
     * Synchronized so concurrent first calls create only one instance, built with the application
     * context.
     */
    static synchronized UserInfoPreferences getInstance() {
        if (instance == null) {
            instance = new UserInfoPreferences(userInfoPreferencesName, IxtemexApplication.getContext());
        }
        return instance;
    }

    void saveToken(String token) {
        // The literal keys used by these methods match the constants in UserInfoKeys. Renaming a
        // key here without changing the matching getter would orphan values that are already
        // stored.
        putString("key_token", token);
    }

    String getToken() {
        return getString("key_token");
    }

    void saveUsername(String username) {
        putString("key_username", username);
    }

    String getUsername() {
        return getString("key_username");
    }

    void saveNickname(String nickname) {
        putString("key_usernickname", nickname);
    }

    String getNickname() {
        return getString("key_usernickname");
    }

    void saveUserId(String userId) {
        putString("key_userid", userId);
    }

    String getUserId() {
        return getString("key_userid");
    }

    void savePhone(String phone) {
        putString("key_userphone", phone);
    }

    String getPhone() {
        return getString("key_userphone");
    }

    void saveAvatarUrl(String url) {
        // The avatar URL is saved as given, with no empty-string check, unlike savePhone in
        // UserSession.
        this.putString("key_user_avatar_url", url);
    }

    String getAvatarUrl() {
        return this.getString("key_user_avatar_url");
    }
}
