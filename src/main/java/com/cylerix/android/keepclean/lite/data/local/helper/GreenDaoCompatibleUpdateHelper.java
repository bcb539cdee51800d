/*
 * Migrates greenDAO tables to the schema their DAO classes now declare without losing stored rows.
 * compatibleUpdate gives each DAO its own transaction and calls upgradeTable. upgradeTable reads
 * the current columns with columnsOf, moves an existing table aside under a _TEMP name, lets the
 * DAO's static createTable build the new table, and copies back the columns it can fill. A failure
 * rolls back only that DAO's table and is reported through onFailedLog, and onFinalSuccess fires
 * only when no DAO failed. Set the callback before calling compatibleUpdate, because the run reads
 * it.
 */
package com.cylerix.android.keepclean.lite.data.local.helper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Upgrades the schema of the given DAOs and keeps their rows: each table is renamed aside, created
 * again in its new form, and the columns both forms share are copied back.
 */
public class GreenDaoCompatibleUpdateHelper {

    public interface GreenDaoCompatibleUpdateCallBack {
        void onFailedLog(String errorMessage);

        void onFinalSuccess();
    }

    /**
     * Optional listener; while it is null, failures and success are not reported anywhere.
     */
    private GreenDaoCompatibleUpdateCallBack callBack;

    /**
     * Returns this so the callback can be set in the same expression that starts the upgrade.
     */
    public GreenDaoCompatibleUpdateHelper setCallBack(GreenDaoCompatibleUpdateCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    @SafeVarargs
    public final void compatibleUpdate(SQLiteDatabase sqliteDatabase, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        // Wraps the platform handle in greenDAO's Database type, which DaoConfig and the generated
        // createTable methods take.
        Database db = new StandardDatabase(sqliteDatabase);
        boolean failed = false;
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // One transaction per DAO: if upgradeTable throws, setTransactionSuccessful is skipped
            // and endTransaction rolls back that table's rename and create, while tables upgraded
            // earlier stay committed.
            db.beginTransaction();
            try {
                upgradeTable(db, daoClass);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                // Only records the failure; the loop goes on with the remaining DAOs.
                failed = true;
                if (callBack != null) {
                    callBack.onFailedLog(daoClass.getSimpleName() + ": " + e);
                }
            } finally {
                db.endTransaction();
            }
        }
        if (!failed && callBack != null) {
            callBack.onFinalSuccess();
        }
    }

    private void upgradeTable(Database db, Class<? extends AbstractDao<?, ?>> daoClass) throws Exception {
        // DaoConfig supplies the table name and the property list (column names and Java types) of
        // the DAO class.
        DaoConfig config = new DaoConfig(db, daoClass);
        String table = config.tablename;
        List<String> oldColumns = columnsOf(db, table);
        String temp = table + "_TEMP";
        if (!oldColumns.isEmpty()) {
            // Drops a leftover temp table first so the rename cannot fail on an existing name.
            db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
        }
        // Calls the generated DAO's static createTable(db, ifNotExists = true); the old table was
        // renamed just before, so the name is free.
        daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, true);
        if (oldColumns.isEmpty()) {
            return;
        }
        StringBuilder into = new StringBuilder();
        StringBuilder select = new StringBuilder();
        for (Property property : config.properties) {
            String column = property.columnName;
            String value;
            // Example: old columns _id and NAME, new properties _id, NAME, COUNT (int) and NOTE
            // (String) give INSERT ("_id","NAME","COUNT") SELECT "_id","NAME",0; NOTE is left out
            // and takes the column's default.
            if (oldColumns.contains(column)) {
                value = "\"" + column + "\"";
            } else if (property.type.isPrimitive()) {
                value = "0"; // a new NOT NULL column
            } else {
                // An object-typed column missing from the old table is left out of the copy.
                continue;
            }
            if (into.length() > 0) {
                into.append(',');
                select.append(',');
            }
            into.append('"').append(column).append('"');
            select.append(value);
        }
        db.execSQL("INSERT INTO \"" + table + "\" (" + into + ") SELECT " + select + " FROM \"" + temp + "\"");
        // The temp table is dropped only after the copy succeeds; if the INSERT throws, the
        // rollback keeps the original table.
        db.execSQL("DROP TABLE \"" + temp + "\"");
    }

    private static List<String> columnsOf(Database db, String table) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }
}
