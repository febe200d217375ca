/*
 * Builds the per-database session that owns the single CommunityDao and registers it for the
 * Community entity, so callers reach the DAO through getCommunityDao.
 */
package com.ixtemex.android.common.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig communityDaoConfig;

    private final CommunityDao communityDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Clones the shared config before attaching an identity scope, so this session's cache
        // stays its own; a map without a CommunityDao entry throws here.
        communityDaoConfig = daoConfigMap.get(CommunityDao.class).clone();
        communityDaoConfig.initIdentityScope(type);

        communityDao = new CommunityDao(communityDaoConfig, this);

        registerDao(Community.class, communityDao);
    }

    public void clear() {
        communityDaoConfig.getIdentityScope().clear();
    }

    public CommunityDao getCommunityDao() {
        return communityDao;
    }

}
