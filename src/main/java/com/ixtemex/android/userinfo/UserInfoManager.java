/*
 * Keeps one shared list of UserInfoChangeListener objects and passes nickname, refresh and logout
 * events to each of them in turn. A listener receives events from addListener until removeListener
 * is called.
 */
package com.ixtemex.android.userinfo;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class UserInfoManager {
    public static String NICK_NAME_KEY = "Key_NickName";
    
    private static UserInfoManager instance;
    /**
     * The copy-on-write list lets a listener add or remove listeners while an event is being
     * delivered, without breaking the loop.
     */
    private CopyOnWriteArrayList<UserInfoChangeListener> listeners = new CopyOnWriteArrayList<UserInfoChangeListener>();
    
    private UserInfoManager(){}
    
    public void addListener(UserInfoChangeListener l) {
        listeners.add(l);
    }
    
    public void removeListener(UserInfoChangeListener l) {
        listeners.remove(l);
    }
    
    public static UserInfoManager getInstance() {
        // Created lazily on the first call.
        if (instance == null) {
            instance = new UserInfoManager();
        }
        return instance;
    }
    
    /**
     * Reads the nickname stored under NICK_NAME_KEY. A null bundle, or a missing or empty
     * nickname, delivers nothing.
     */
    public void dispatchNickName(Bundle result) {
        if (result != null) {
            String nickname = result.getString(NICK_NAME_KEY);
            for (UserInfoChangeListener l : listeners) {
                if (!TextUtils.isEmpty(nickname)) {
                    l.onNickNameChanged(nickname);
                }
            }
        }
    }
    
    public void notifyRefresh() {
        for (UserInfoChangeListener l : listeners) {
            l.onRefresh();
        }
    }
    
    public void notifyLogout() {
        for (UserInfoChangeListener l : listeners) {
            l.onLogout();
        }
    }

}
