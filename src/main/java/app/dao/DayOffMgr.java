/*
 * Manages DAY_OFF rows, each of which marks one date as off for a stylist id, with a force-on flag
 * and a register timestamp. Rows are matched by stylist id and by date stored as yyyy-MM-dd text.
 * Deletes run directly through execSQL. The list methods build a query, read every cursor row into
 * a DayOff, and return the rows newest date first. listByStylist delegates to listBetween, which
 * can widen a stylist's rows to include the -20 rows.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.util.DebugLog;
import au.com.alrirex.db.entity.DayOff;

public class DayOffMgr extends DbMgr {

    /**
     * FORCE_ON_FLG is stored as an integer, and any nonzero value reads as true.
     */
    private static DayOff readEntity(Cursor c) {
        DayOff dayOff = new DayOff();
        dayOff.setStylistId(c.getInt(c.getColumnIndex("STYLIST_ID")));
        dayOff.setOffDate(DbUtil.parseDate(c.getString(c.getColumnIndex("OFF_DATE"))));
        dayOff.setForceOnFlg(DbUtil.intToBoolean(c.getInt(c.getColumnIndex("FORCE_ON_FLG"))));
        dayOff.setRegisterTstamp(DbUtil.parseTimestamp(c.getString(c.getColumnIndex("REGISTER_TSTAMP"))));
        return dayOff;
    }

    /**
     * Removes every row that matches both the stylist and the day, so all duplicates for that pair
     * are deleted.
     */
    public static void delete(DayOff dayOff){
        String[] params = new String[]{
                dayOff.getStylistId().toString(),
                DbUtil.formatDate(dayOff.getOffDate())
        };
        DebugLog.logDebugFormat("DayOffMgr", "delete : %s", params.toString());
        database.execSQL(
                "DELETE FROM DAY_OFF WHERE STYLIST_ID = ? and OFF_DATE = ?", params);
    }

    /**
     * dayOfWeek uses strftime's %w numbering, which is 0 for Sunday through 6 for Saturday, not
     * Calendar's 1 to 7. It is bound as a string because strftime returns text, and an integer
     * parameter would never equal it.
     */
    public static void deleteByWeekday(int  dayOfWeek){
        String sql = "DELETE FROM DAY_OFF WHERE strftime('%w', OFF_DATE ) = ?";

        DebugLog.logDebugFormat("DayOffMgr", "delete : %s %d", sql, dayOfWeek);
        database.execSQL(sql, new Object[]{Integer.toString(dayOfWeek)});
    }

    public static void deleteByStylist(Integer stylistId) {
        String sql = "DELETE FROM DAY_OFF WHERE STYLIST_ID = ?";
        DebugLog.logDebugFormat("DayOffMgr", "delete : %s %s", sql, stylistId.toString());
        database.execSQL(sql, new Object[]{stylistId});
    }

    /**
     * Uses the same weekday numbering and string binding as deleteByWeekday, limited to one
     * stylist's rows.
     */
    public static void deleteByStylistAndWeekday(Integer stylistId, int  dayOfWeek){
        String sql = "DELETE FROM DAY_OFF WHERE STYLIST_ID = ? AND strftime('%w', OFF_DATE ) = ?";
        DebugLog.logDebugFormat("DayOffMgr", "delete : %s %s %d", sql, stylistId.toString(), dayOfWeek);
        database.execSQL(sql, new Object[]{stylistId, Integer.toString(dayOfWeek)});
    }

    /**
     * REGISTER_TSTAMP comes from SQLite's local clock in yyyy-MM-dd HH:MM:SS form, which is the
     * same layout parseTimestamp reads back.
     */
    public static void insert(DayOff dayOff) {
        database.execSQL(
                "INSERT INTO DAY_OFF( STYLIST_ID, OFF_DATE,FORCE_ON_FLG, REGISTER_TSTAMP) "
                        + " VALUES(?,?,?,datetime('now', 'localtime'))",
                new Object[]{
                        dayOff.getStylistId(),
                        DbUtil.formatDate(dayOff.getOffDate()),
                        DbUtil.booleanToInt(dayOff.isForceOnFlg())
        });
    }

    /**
     * Bounds the query to the calendar month that contains date, using the default time zone. For
     * any day in a 30-day month the range runs from the 1st to the 30th, and getActualMaximum
     * gives 29 for a leap-year February. Because yyyy-MM-dd text sorts in date order, the string
     * comparisons select exactly that month, with both ends inclusive.
     */
    public static List<DayOff> listForMonth(Integer stylistId, Date date) {
        Calendar utc = Calendar.getInstance();
        utc.setTime(date);
        utc.set(Calendar.DAY_OF_MONTH, 1);
        String fromDate = DbUtil.formatDate(utc.getTime());
        utc.set(Calendar.DAY_OF_MONTH, utc.getActualMaximum(Calendar.DAY_OF_MONTH));
        String toDate = DbUtil.formatDate(utc.getTime());

        String query = " SELECT "
                + " STYLIST_ID, OFF_DATE,FORCE_ON_FLG, REGISTER_TSTAMP"
                + " FROM DAY_OFF WHERE STYLIST_ID = ? AND "
                + " OFF_DATE >= '" + fromDate + "' AND "
                + " OFF_DATE <= '" + toDate + "' ";
        query += " ORDER BY OFF_DATE DESC";
        Cursor c = DbUtil.rawQueryLogged(
                query,
                new String[]{stylistId.toString() }, database, "DayOffMgr");

        List<DayOff> list = new ArrayList<>();
        while (c.moveToNext()) {
            list.add(readEntity(c));
        }
        c.close();
        DebugLog.logDebugFormat("DayOffMgr", "dayOffList size %d", list.size());
        return list;
    }

    public static List<DayOff> listBetween(Integer stylistId, boolean common, Date fromDate, Date toDate) {

        if (stylistId == null) {
            // if null, search only for global day off
            stylistId = -20;
        }

        String query = " SELECT "
                + " STYLIST_ID, OFF_DATE,FORCE_ON_FLG, REGISTER_TSTAMP"
                + " FROM DAY_OFF WHERE STYLIST_ID = ? ";
        if (common) {
            // grouped so that the date range below applies to both stylist conditions
            query = " SELECT "
                    + " STYLIST_ID, OFF_DATE,FORCE_ON_FLG, REGISTER_TSTAMP"
                    + " FROM DAY_OFF WHERE ( STYLIST_ID = ? "
                    + " OR STYLIST_ID = -20 ) ";
        }

        // The range is applied only when both bounds are given. If either is null, every date
        // matches. When applied, both ends are inclusive.
        if (fromDate != null && toDate != null) {
            query += " AND OFF_DATE >= '" + DbUtil.formatDate(fromDate) + "' AND OFF_DATE <= '"
                    + DbUtil.formatDate(toDate) + "' ";
        }
        query += " ORDER BY OFF_DATE DESC";
        Cursor c = DbUtil.rawQueryLogged(
                query,
                new String[]{stylistId.toString() }, database, "DayOffMgr");

        List<DayOff> list = new ArrayList<>();
        while (c.moveToNext()) {
            list.add(readEntity(c));
        }
        c.close();
        DebugLog.logDebugFormat("DayOffMgr", "dayOffList size %d", list.size());
        return list;
    }

    /**
     * Returns all of a stylist's rows regardless of date, newest first.
     */
    public static List<DayOff> listByStylist(Integer stylistId, boolean common) {
        return listBetween(stylistId, common, null, null);
    }

}
