/*
 * Reads and writes dated memo rows in the DASHBOARD table through the shared database. It converts
 * between cursor rows or ContentValues and DatedNote objects, storing dates as yyyy-MM-dd text and
 * timestamps as full date-time text through DbUtil.
 */
package app.dao;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Date;

import app.util.StringUtil;
import au.com.alrirex.db.entity.DatedNote;

public class DashboardMgr extends DbMgr {
    private static final String selectQuery = "SELECT "
            + StringUtil.joinWith(new String[]{
            "_ID", "DATE", "MEMO", "UPDATE_TSTAMP", "REGISTER_TSTAMP"
    }, ", ")
            + " FROM DASHBOARD";

    /**
     * Expects the cursor to be positioned on a row that holds all five columns of selectQuery.
     */
    private static DatedNote readEntity(Cursor c) {
        DatedNote dashboard = new DatedNote();
        dashboard.setId(c.getInt(c.getColumnIndex("_ID")));
        dashboard.setDate(DbUtil.parseDate(c.getString(c.getColumnIndex("DATE"))));
        dashboard.setMemo(c.getString(c.getColumnIndex("MEMO")));
        dashboard.setRegisterTstamp(DbUtil.parseTimestamp(c.getString(c.getColumnIndex("REGISTER_TSTAMP"))));
        dashboard.setUpdateTstamp(DbUtil.parseTimestamp(c.getString(c.getColumnIndex("UPDATE_TSTAMP"))));
        return dashboard;
    }

    private static ContentValues toValues(DatedNote dashboard) {
        ContentValues values = new ContentValues();
        values.put("_ID", dashboard.getId());
        values.put("MEMO", dashboard.getMemo());
        values.put("DATE", DbUtil.formatDate(dashboard.getDate()));
        values.put("UPDATE_TSTAMP", DbUtil.formatTimestamp(dashboard.getUpdateTstamp()));
        values.put("REGISTER_TSTAMP", DbUtil.formatTimestamp(dashboard.getRegisterTstamp()));
        return values;
    }

    /**
     * Returns null when no row has the given day. Otherwise it returns only the first row the
     * cursor yields, and no ORDER BY chooses among duplicates.
     */
    public static DatedNote findByDate(Date date) {
        Cursor c = DbUtil.rawQueryLogged(
                selectQuery + " WHERE DATE = ?",
                new String[]{DbUtil.formatDate(date)}, database, "DashboardMgr");
        if (c.getCount() < 1) {
            c.close();
            return null;
        }
        c.moveToFirst();
        DatedNote dashboard = readEntity(c);
        c.close();
        return dashboard;
    }

    /**
     * Any timestamps already on the entity are replaced, because insertWithTimestamps overwrites
     * both with the current time.
     */
    public static void insert(DatedNote dashboard) {
        DbUtil.insertWithTimestamps(toValues(dashboard), "DASHBOARD", database, "DashboardMgr");
    }

    /**
     * The id must be non-null because updateById calls toString on it. UPDATE_TSTAMP is refreshed,
     * but REGISTER_TSTAMP is written back from the entity, so the entity must still hold the
     * loaded value.
     */
    public static void update(DatedNote dashboard) {
        DbUtil.updateById(toValues(dashboard), "DASHBOARD", "_ID = ?", dashboard.getId(), database, "DashboardMgr");
    }
}
