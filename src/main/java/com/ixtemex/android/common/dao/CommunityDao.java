/*
 * Maps Community objects to rows of the COMMUNITY table for greenDAO. Properties names each column
 * with its index, and createTable defines the columns in that index order. bindValues writes an
 * entity into an insert or update statement, and the readEntity methods read a row back from a
 * cursor at a given column offset. All four must list the fifteen columns in the same order,
 * because statement parameters are numbered index + 1 and cursor columns offset + index. The long
 * _id is the key, and updateKeyAfterInsert copies each new row id into its entity.
 */
package com.ixtemex.android.common.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for the table "COMMUNITY" (greenDAO): stores Community rows.
 */
public class CommunityDao extends AbstractDao<Community, Long> {

    public static final String TABLENAME = "COMMUNITY";

    /**
     * Properties of entity Community.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column index used by cursor reads, the boolean marks the
         * primary key, and the last string is the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CellId = new Property(1, String.class, "cellId", false, "CELL_ID");
        public final static Property CellName = new Property(2, String.class, "cellName", false, "CELL_NAME");
        public final static Property AreaId = new Property(3, String.class, "areaId", false, "AREA_ID");
        public final static Property MapName = new Property(4, String.class, "mapName", false, "MAP_NAME");
        public final static Property FullPinyin = new Property(5, String.class, "fullPinyin", false, "FULL_PINYIN");
        public final static Property SimplePinyin = new Property(6, String.class, "simplePinyin", false, "SIMPLE_PINYIN");
        public final static Property IsHot = new Property(7, Integer.class, "isHot", false, "IS_HOT");
        public final static Property CityId = new Property(8, String.class, "CityId", false, "CITY_ID");
        public final static Property ProvinceId = new Property(9, String.class, "ProvinceId", false, "PROVINCE_ID");
        public final static Property FirstLetter = new Property(10, String.class, "firstLetter", false, "FIRST_LETTER");
        public final static Property SupportService = new Property(11, String.class, "supportService", false, "SUPPORT_SERVICE");
        public final static Property Location = new Property(12, String.class, "location", false, "LOCATION");
        public final static Property Distance = new Property(13, Long.class, "distance", false, "DISTANCE");
        /**
         * The only primitive property, matching the only NOT NULL column; all others are nullable
         * wrapper or string types.
         */
        public final static Property CloseFlag = new Property(14, int.class, "closeFlag", false, "CLOSE_FLAG");
    }

    public CommunityDao(DaoConfig config) {
        super(config);
    }

    public CommunityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes _id SQLite's row id, so a row inserted without an id gets one
        // assigned.
        db.execSQL("CREATE TABLE " + constraint + "'COMMUNITY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CELL_ID' TEXT," + // 1: cellId
                "'CELL_NAME' TEXT," + // 2: cellName
                "'AREA_ID' TEXT," + // 3: areaId
                "'MAP_NAME' TEXT," + // 4: mapName
                "'FULL_PINYIN' TEXT," + // 5: fullPinyin
                "'SIMPLE_PINYIN' TEXT," + // 6: simplePinyin
                "'IS_HOT' INTEGER," + // 7: isHot
                "'CITY_ID' TEXT," + // 8: CityId
                "'PROVINCE_ID' TEXT," + // 9: ProvinceId
                "'FIRST_LETTER' TEXT," + // 10: firstLetter
                "'SUPPORT_SERVICE' TEXT," + // 11: supportService
                "'LOCATION' TEXT," + // 12: location
                "'DISTANCE' INTEGER," + // 13: distance
                "'CLOSE_FLAG' INTEGER NOT NULL );"); // 14: closeFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMMUNITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Community entity) {
        // Clears bindings left from the statement's previous use, so a null field is written as
        // NULL rather than the last entity's value.
        stmt.clearBindings();

        // Parameters are 1-based: the property with index n binds to parameter n + 1.
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, so it is NULL and SQLite picks the row id.
            stmt.bindLong(1, id);
        }

        String cellId = entity.getCellId();
        if (cellId != null) {
            stmt.bindString(2, cellId);
        }

        String cellName = entity.getCellName();
        if (cellName != null) {
            stmt.bindString(3, cellName);
        }

        String areaId = entity.getAreaId();
        if (areaId != null) {
            stmt.bindString(4, areaId);
        }

        String mapName = entity.getMapName();
        if (mapName != null) {
            stmt.bindString(5, mapName);
        }

        String fullPinyin = entity.getFullPinyin();
        if (fullPinyin != null) {
            stmt.bindString(6, fullPinyin);
        }

        String simplePinyin = entity.getSimplePinyin();
        if (simplePinyin != null) {
            stmt.bindString(7, simplePinyin);
        }

        Integer isHot = entity.getIsHot();
        if (isHot != null) {
            stmt.bindLong(8, isHot);
        }

        String CityId = entity.getCityId();
        if (CityId != null) {
            stmt.bindString(9, CityId);
        }

        String ProvinceId = entity.getProvinceId();
        if (ProvinceId != null) {
            stmt.bindString(10, ProvinceId);
        }

        String firstLetter = entity.getFirstLetter();
        if (firstLetter != null) {
            stmt.bindString(11, firstLetter);
        }

        String supportService = entity.getSupportService();
        if (supportService != null) {
            stmt.bindString(12, supportService);
        }

        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(13, location);
        }

        Long distance = entity.getDistance();
        if (distance != null) {
            stmt.bindLong(14, distance);
        }
        // Bound unconditionally because closeFlag is a primitive int; an unset flag is stored as
        // 0.
        stmt.bindLong(15, entity.getCloseFlag());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, found at offset, so the read still
        // works when these columns follow others in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Community readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order 0 to 13; each NULL column becomes null rather
        // than 0 or an empty string.
        Community entity = new Community( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), //
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), //
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), //
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), //
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), //
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), //
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), //
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), //
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), //
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13) //
        );
        // closeFlag is not a constructor argument, so it is set after construction; its NOT NULL
        // column means no null check is needed.
        entity.setCloseFlag(cursor.getInt(offset + 14));
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Community entity, int offset) {
        // Overwrites every field of an existing entity in place, in the same column order as the
        // constructing form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCellId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCellName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAreaId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMapName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFullPinyin(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSimplePinyin(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsHot(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCityId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProvinceId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFirstLetter(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSupportService(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLocation(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDistance(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setCloseFlag(cursor.getInt(offset + 14));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Community entity, long rowId) {
        // Stores SQLite's new row id on the entity so later updates and deletes by key find the
        // row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Community entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Lets greenDAO update rows of this table by key.
        return true;
    }

}
