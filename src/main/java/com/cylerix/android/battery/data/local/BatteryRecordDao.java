/*
 * Maps BatteryRecord objects to the BATTERY_RECORD SQLite table for greenDAO. Several places
 * follow one column order: id, health, time, start percent, end percent, capacity. These are the
 * Properties ordinals, the CREATE TABLE columns, the bind indexes (ordinal plus one) and the
 * cursor offsets (row offset plus ordinal), so a column added or moved must change in all of them.
 * greenDAO calls bindValues on insert and update, readEntity and readKey on queries, and
 * updateKeyAfterInsert after an insert.
 */
package com.cylerix.android.battery.data.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BatteryRecordDao extends AbstractDao<BatteryRecord, Long> {

    public static final String TABLENAME = "BATTERY_RECORD";

    /**
     * Properties of entity BatteryRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key property, marked by the true argument and stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Health = new Property(1, int.class, "health", false, "HEALTH");
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
        public final static Property StartPercent = new Property(3, int.class, "startPercent", false, "START_PERCENT");
        public final static Property EndPercent = new Property(4, int.class, "endPercent", false, "END_PERCENT");
        public final static Property Capacity = new Property(5, int.class, "capacity", false, "CAPACITY");
    }


    public BatteryRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BATTERY_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"HEALTH\" INTEGER NOT NULL ," + // 1: health
                "\"TIME\" INTEGER NOT NULL ," + // 2: time
                "\"START_PERCENT\" INTEGER NOT NULL ," + // 3: startPercent
                "\"END_PERCENT\" INTEGER NOT NULL ," + // 4: endPercent
                "\"CAPACITY\" INTEGER NOT NULL );"); // 5: capacity
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BATTERY_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BatteryRecord entity) {
        // The statement object is reused, so clearing comes first. When recordId is null, slot 1
        // stays unbound (NULL) and SQLite's AUTOINCREMENT picks the id, instead of reusing the
        // previous row's key.
        stmt.clearBindings();

        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
        stmt.bindLong(2, entity.getHealth());
        stmt.bindLong(3, entity.getTime());
        stmt.bindLong(4, entity.getStartPercent());
        stmt.bindLong(5, entity.getEndPercent());
        stmt.bindLong(6, entity.getCapacity());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BatteryRecord entity) {
        stmt.clearBindings();

        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
        stmt.bindLong(2, entity.getHealth());
        stmt.bindLong(3, entity.getTime());
        stmt.bindLong(4, entity.getStartPercent());
        stmt.bindLong(5, entity.getEndPercent());
        stmt.bindLong(6, entity.getCapacity());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column maps to a null Long rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BatteryRecord readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row (0 for a plain query), so
        // columns are read at offset+0 through offset+5.
        BatteryRecord entity = new BatteryRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // recordId
            cursor.getInt(offset + 1), // health
            cursor.getLong(offset + 2), // time
            cursor.getInt(offset + 3), // startPercent
            cursor.getInt(offset + 4), // endPercent
            cursor.getInt(offset + 5) // capacity
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BatteryRecord entity, int offset) {
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHealth(cursor.getInt(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
        entity.setStartPercent(cursor.getInt(offset + 3));
        entity.setEndPercent(cursor.getInt(offset + 4));
        entity.setCapacity(cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BatteryRecord entity, long rowId) {
        // Writes the SQLite row id back into the entity, so a record inserted with a null key
        // holds its id afterwards; an insert stored at row 12 sets recordId to 12.
        entity.setRecordId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BatteryRecord entity) {
        if(entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BatteryRecord entity) {
        // The entity must be non-null here; a null recordId means it has not been inserted yet.
        return entity.getRecordId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
