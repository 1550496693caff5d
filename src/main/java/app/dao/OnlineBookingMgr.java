/*
 * Stores and reads online booking requests in ONLINE_BOOKING. Reads share baseQuery and
 * fromCursor, which turns the current row into an OnlineBooking. insert and update bind every
 * value as a string, cut text fields with truncate and stamp times with SQLite's local now. insert
 * writes the new row id back onto the booking; update and delete key on that id.
 */
package app.dao;

import android.database.Cursor;

import app.util.DebugLog;
import app.util.StringUtil;
import au.com.alrirex.db.entity.OnlineBooking;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OnlineBookingMgr extends BaseDao {

    /**
     * The left join keeps bookings whose STYLIST_ID matches no stylist, with STYLIST_NAME null.
     * There is no where clause, so callers may append one.
     */
    public static String baseQuery = "SELECT " +
            " ONLINE_BOOKING._ID, " +
            " BOOKING_ID, ONLINE_BOOKING.NAME , ONLINE_BOOKING.EMAIL , ONLINE_BOOKING.PHONE , ONLINE_BOOKING.MEMO , " +
            "BOOKING_DATETIME , REQUEST_DATETIME, " +
            " STYLIST_ID , STYLIST.NAME as STYLIST_NAME, " +
            "SERVICE_MENU_IDS, " +
            "ONLINE_BOOKING.UPDATE_TSTAMP, ONLINE_BOOKING.REGISTER_TSTAMP " +
            "FROM ONLINE_BOOKING left outer join STYLIST on ONLINE_BOOKING.STYLIST_ID = STYLIST._ID ";

    /**
     * Reads the row the caller has already positioned the cursor on, without moving it.
     */
    public static OnlineBooking fromCursor(Cursor cursor) {
        OnlineBooking booking = new OnlineBooking();
        booking.setId(StringUtil.parseInteger(cursor.getString(cursor.getColumnIndex("_ID"))));
        booking.setBookingId(StringUtil.parseInteger(cursor.getString(cursor.getColumnIndex("BOOKING_ID"))));
        booking.setStylistId(StringUtil.parseInteger(cursor.getString(cursor.getColumnIndex("STYLIST_ID"))));
        // When isNoPreferenceStylist is true the stylist name is left unset.
        if (!booking.isNoPreferenceStylist())
            booking.setStylistName(cursor.getString(cursor.getColumnIndex("STYLIST_NAME")));
        booking.setName(cursor.getString(cursor.getColumnIndex("NAME")));
        booking.setEmail(cursor.getString(cursor.getColumnIndex("EMAIL")));
        booking.setPhone(cursor.getString(cursor.getColumnIndex("PHONE")));
        booking.setMemo(cursor.getString(cursor.getColumnIndex("MEMO")));
        Date bookingDatetime = DbUtil.parseDateTime(cursor.getString(cursor.getColumnIndex("BOOKING_DATETIME")));
        // The booking datetime is not stored directly but handed with the service ids to
        // assignServicesAndSchedule.
        booking.assignServicesAndSchedule(cursor.getString(cursor.getColumnIndex("SERVICE_MENU_IDS")), bookingDatetime);
        booking.setRequestDateTime(DbUtil.parseDateTime(cursor.getString(cursor.getColumnIndex("REQUEST_DATETIME"))));
        DebugLog.logDebugFormat("OnlineBookingMgr", "request time %s", booking.getRequestDateTime());

        booking.setUpdateTstamp(DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("UPDATE_TSTAMP"))));
        booking.setRegisterTstamp(DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("REGISTER_TSTAMP"))));
        return booking;
    }

    /**
     * getId must be non-null, since toString is called on it to bind the parameter.
     */
    public static void delete(OnlineBooking booking) {

        String sql = "DELETE from ONLINE_BOOKING where _ID = ? ";
        database.execSQL(sql, new String[]{booking.getId().toString()});
        DebugLog.logDebug("OnlineBookingMgr", "ONLINE_BOOKING deleted : " + booking.getId());
    }

    /**
     * Binds nine values and lets SQLite fill both timestamps with the local now. Name and email
     * are capped at 40 characters, phone at 20 and memo at 256, and both datetimes are formatted
     * to the minute.
     */
    public static void insert(OnlineBooking booking) {

        String sql = "INSERT INTO ONLINE_BOOKING " +
                "( " +
                "BOOKING_ID, " +
                "NAME , EMAIL , PHONE , MEMO , BOOKING_DATETIME , REQUEST_DATETIME , " +
                "STYLIST_ID , SERVICE_MENU_IDS, " +
                " UPDATE_TSTAMP, " +
                " REGISTER_TSTAMP " +
                ") " +
                "VALUES ( ?, ?, ?, ?, ?, ?, ?, ?,?, datetime('now', 'localtime'), datetime('now', 'localtime'))";


        database.execSQL(
                sql,
                new String[]{
                        StringUtil.integerToString(booking.getBookingId()),
                        truncate(booking.getName(), 40),
                        truncate(booking.getEmail(), 40),
                        truncate(booking.getPhone(), 20),
                        truncate(booking.getMemo(), 256),
                        DbUtil.formatDateTimeMinute(booking.getBookingDateTime()),
                        DbUtil.formatDateTimeMinute(booking.getRequestDateTime()),
                        StringUtil.integerToString(booking.getStylistId()),
                        booking.getServiceMenuIds(),
                }
        );
        // The generated id is read back at once so that later update or delete calls can find the
        // row.
        booking.setId(DbUtil.lastInsertId("ONLINE_BOOKING", database, "OnlineBookingMgr"));
        DebugLog.logDebug("OnlineBookingMgr", "online booking registered : id : " + booking.getId());
    }

    /**
     * If either bound is null, every booking is returned. Otherwise requests from 00:00 on from
     * through 23:59 on to are kept, compared as text. Newest requests come first.
     */
    public static List<OnlineBooking> findByRequestRange(Date from, Date to) {
        String sql = baseQuery;
        if (from != null && to != null)
            sql += " WHERE REQUEST_DATETIME >= '" + DbUtil.formatDate(from) + " 00:00' "
                    + " AND REQUEST_DATETIME <= '" + DbUtil.formatDate(to) + " 23:59' ";
        sql += " ORDER BY REQUEST_DATETIME DESC";

        Cursor cursor = database.rawQuery(sql, null);
        List<OnlineBooking> bookingList = new ArrayList<OnlineBooking>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            bookingList.add(fromCursor(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        return bookingList;
    }

    /**
     * Null and empty strings are returned unchanged. Longer strings are cut to their first
     * maxLength characters, so a 45-character name with a limit of 40 keeps 40 and a 30-character
     * one is untouched.
     */
    static String truncate(String str, int maxLength) {
        if (StringUtil.isNullOrEmpty(str))
            return str;
        else if (str.length() < maxLength)
            return str;
        else
            return str.substring(0, maxLength);
    }

    /**
     * Rewrites every column except REGISTER_TSTAMP, applying the same caps as insert, and
     * refreshes UPDATE_TSTAMP. The id is bound last to match the final placeholder.
     */
    public static void update(OnlineBooking booking) {
        String sql = "UPDATE ONLINE_BOOKING " +
                "SET " +
                "BOOKING_ID = ?, " +
                "NAME = ? , EMAIL = ? , PHONE = ? , MEMO = ? , " +
                "BOOKING_DATETIME = ? , REQUEST_DATETIME = ? , " +
                "STYLIST_ID = ? , SERVICE_MENU_IDS = ?, " +
                " UPDATE_TSTAMP =  datetime('now', 'localtime') " +
                "WHERE _ID = ?";
        database.execSQL(sql, new String[]{
                StringUtil.integerToString(booking.getBookingId()),
                truncate(booking.getName(), 40),
                truncate(booking.getEmail(), 40),
                truncate(booking.getPhone(), 20),
                truncate(booking.getMemo(), 256),
                DbUtil.formatDateTimeMinute(booking.getBookingDateTime()),
                DbUtil.formatDateTimeMinute(booking.getRequestDateTime()),
                StringUtil.integerToString(booking.getStylistId()),
                booking.getServiceMenuIds(),
                booking.getId().toString()
        });

        DebugLog.logDebug("OnlineBookingMgr", "online booking  : id : " + booking.getId());
    }
}
