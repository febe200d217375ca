/*
 * Lazily creates one shared instance holding the DaoSession obtained from the application. Its
 * CommunityDao is reached through a static shortcut that uses the application object as context.
 */
package com.ixtemex.android.common.dao.utils;

import android.content.Context;

import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.common.dao.CommunityDao;
import com.ixtemex.android.common.dao.DaoSession;

/**
 * Opens the app database once (creating it on first use) and hands out its DAOs.
 */
public class DBHelper {
    private static DBHelper instance;
    private final DaoSession daoSession;

    private DBHelper(Context context) {
        daoSession = IxtemexApplication.getDaoSession(context.getApplicationContext());
    }

    /**
     * Only the first call's context is used; contexts passed to later calls are ignored.
     */
    public static synchronized DBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DBHelper(context);
        }
        return instance;
    }

    public static CommunityDao getCommunityDao() {
        return getInstance(IxtemexApplication.getInstance()).daoSession.getCommunityDao();
    }
}
