/*
 * Holds the single SQLiteDatabase that all manager subclasses use through the static database
 * field, so setDatabase must run before any of their calls.
 */
package app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import au.com.alrirex.db.entity.BaseEntity;

public class DbMgr {
    public static SQLiteDatabase database;

    public static void setDatabase(SQLiteDatabase database) {
        DbMgr.database = database;
    }

    public static void close() {
        database.close();
    }

    /**
     * Fields are set in order, so a missing column or bad value leaves the later fields unset. The
     * exception is only printed.
     */
    static void readCommonFields(Cursor c, BaseEntity entity) {
        try {
            entity.setId(c.getInt(c.getColumnIndexOrThrow("_ID")));
            entity.setRegisterTstamp(DbUtil.parseTimestamp(c.getString(c.getColumnIndexOrThrow("REGISTER_TSTAMP"))));
            entity.setUpdateTstamp(DbUtil.parseTimestamp(c.getString(c.getColumnIndexOrThrow("UPDATE_TSTAMP"))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
