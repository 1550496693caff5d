/*
 * Provides the shared helpers the managers use to run SQL on a passed-in SQLiteDatabase. These
 * cover logged raw queries, updates and inserts that stamp UPDATE_TSTAMP and REGISTER_TSTAMP,
 * view-order shifting, id and count lookups, and conversions between Date values and the fixed
 * text layouts stored in columns. The format and parse helpers return null for null input, and the
 * parsers return null for text that fails to parse.
 */
package app.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.util.DateFormatter;
import app.util.DebugLog;
import app.util.StringUtil;
import au.com.alrirex.db.entity.BaseEntity;
import au.com.alrirex.db.entity.Listable;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DbUtil {
	/**
	 * Each pattern pairs one format method with one parse method, so text written by one is read
	 * back by the other. DATETIME_FORMAT also matches the output of SQLite's datetime().
	 */
	private final static DateFormatter DATE_FORMAT = new DateFormatter("yyyy-MM-dd", Locale.US);
	private final static DateFormatter DATETIME_FORMAT = new DateFormatter("yyyy-MM-dd HH:mm:ss", Locale.US);
	private final static DateFormatter DATETIME_MINUTE_FORMAT = new DateFormatter("yyyy-MM-dd HH:mm", Locale.US);
	private final static DateFormatter MONTH_DAY_FORMAT = new DateFormatter("MM-dd", Locale.US);
	private final static DateFormatter TIME_FORMAT = new DateFormatter("HH:mm", Locale.US);

	static Cursor rawQueryById(String sql, Integer id, SQLiteDatabase database, String tag){
		return rawQueryLogged(sql, new String[]{id.toString()}, database, tag);
	}

	public static Cursor rawQueryByArg(String sql, String arg, SQLiteDatabase database, String tag){
		return rawQueryLogged(sql, new String[]{ arg }, database, tag);
	}

	static Cursor rawQueryByArgs(String sql, List<String> args, SQLiteDatabase database, String tag) {
		return rawQueryLogged(sql, args.toArray(new String[0]), database, tag);
	}

	/**
	 * Logs the SQL and its bound parameters under tag, then runs the query. The caller owns the
	 * returned cursor and must close it.
	 */
	static Cursor rawQueryLogged(String sql, String[] params, SQLiteDatabase database, String tag) {
		DebugLog.logDebug(tag, "sql : " + sql);
		DebugLog.logDebug(tag, "params : " + Arrays.toString(params));
		if(database == null) {
			DebugLog.logDebug(tag, "DB NULL");
		}
		return database.rawQuery(sql, params);
	}

	static long updateById(ContentValues values, String table, String where, Integer id, SQLiteDatabase database, String tag){
		return updateWhere(values, table, where, new  String[]{ id.toString() }, database, tag);
	}

	/**
	 * Adds UPDATE_TSTAMP to the caller's values before updating, so the passed ContentValues is
	 * modified. Returns the number of rows affected.
	 */
	static long updateWhere(ContentValues values, String table, String where, String[] params, SQLiteDatabase database, String tag) {
		values.put("UPDATE_TSTAMP", formatTimestamp(new Date()));
		long count = database.update(table, values, where, params);
		DebugLog.logDebug(tag, "updated : count " + count + " : " + values.toString());
		return count;
	}

	/**
	 * Moves listable to newItem's view order and shifts the rows in between by one to close the
	 * gap. For example, moving from 5 to 2 adds 1 to orders 2, 3 and 4, making them 3, 4 and 5,
	 * then sets listable to 2. Moving from 2 to 5 subtracts 1 from orders 3, 4 and 5. The first
	 * UPDATE's bounds exclude listable's current order, so its own row is changed only by the
	 * second UPDATE. Equal orders match no rows and rewrite the same value. listable must be a
	 * BaseEntity for the id cast to succeed.
	 */
	static void reorderViewOrder(Listable listable, Listable newItem, String tableName, SQLiteDatabase database) {
		// update order of the rest
		String sqlFormat;
		if(listable.getViewOrder() > newItem.getViewOrder()) {
			// if listable order is bigger, do +1 view order after item view order
			// where VIEW_ORDER >= newItem order AND VIEW_ORDER < listable order
			sqlFormat = "UPDATE %s SET "
					+ " VIEW_ORDER = VIEW_ORDER + 1 "
					+ " WHERE VIEW_ORDER < %d "
					+ " AND VIEW_ORDER >= %d ";
		} else {
			// reverse
			// and VIEW_ORDER <= listable order
			sqlFormat = "UPDATE %s SET "
					+ " VIEW_ORDER = VIEW_ORDER -1 "
					+ " WHERE VIEW_ORDER > %d "
					+ " AND VIEW_ORDER <= %d ";
		}
		String sql = String.format(Locale.US, sqlFormat, tableName, listable.getViewOrder(), newItem.getViewOrder());
		DebugLog.logDebug("EntityMgrUtil", sql);
		database.execSQL(sql);

		// save order of listable
		DebugLog.logDebugFormat("EntityMgrUtil", "updating view order %d -> %d", listable.getViewOrder(),
				newItem.getViewOrder());
		sql = String.format(Locale.US, "UPDATE %s SET VIEW_ORDER = %d WHERE _ID = %d",
				tableName, newItem.getViewOrder(), ((BaseEntity) listable).getId());

		database.execSQL(sql);
	}

	/**
	 * A null id produces the condition _id = null, which in SQL matches no row.
	 */
	public static void deleteById(Integer id, String tableName, SQLiteDatabase database) {
		String sql = "delete from " + tableName + " where _id = " + id;
		database.execSQL(sql);
		DebugLog.logDebug("EntityMgrUtil", "sql : " + sql);
	}

	/**
	 * Null or empty text gives null. Any other text must parse as a double, or parseDouble throws
	 * NumberFormatException.
	 */
	public static Double toDoubleOrNull(String str) {
		return (StringUtil.isNullOrEmpty(str)) ? null : Double.parseDouble(str);
	}

	/**
	 * Checks isNull first so that a NULL column comes back as null rather than as a number.
	 */
	static Double getDoubleOrNull(Cursor c, String columnName) {
		int i = c.getColumnIndex(columnName);
		if (c.isNull(i)) {
			return null;
		}
		return c.getDouble(i);
	}

	/**
	 * Reads the table's row from sqlite_sequence, which SQLite keeps only for AUTOINCREMENT
	 * tables. If there is no row, for example before the first insert, it returns 0.
	 */
	public static Integer lastInsertId(String tableName, SQLiteDatabase database, String tag) {
		String sql = "select seq from sqlite_sequence where name = ?";
		Cursor c = rawQueryByArg(sql, tableName, database, tag);
		if (c.getCount() == 0) {
			c.close();
			return 0;
		}
		c.moveToFirst();
		Integer id = c.getInt(0);
		c.close();
		DebugLog.logDebug(tag, "last id : " + id);
		return id;
	}	

	/**
	 * Returns the largest _id as read by getInt. The value 1 is returned only when the query
	 * yields no row.
	 */
	public static Integer maxId(String tableName, SQLiteDatabase database) {
		String sql = "select max(_id) from " + tableName;
		Cursor c = database.rawQuery(sql, null);
		if (c.getCount() == 0) {
			return new Integer(1);
		}
		c.moveToFirst();
		Integer id = new Integer(c.getInt(0));
		c.close();
		DebugLog.logDebug("EntityMgrUtil", "max id : " + id);
		return id;
	}

	/**
	 * Returns one more than the highest VIEW_ORDER so that a new item goes last. For example, with
	 * orders 1 to 4 present it returns 5.
	 */
	public static Integer nextViewOrder(String tableName, SQLiteDatabase database, String tag) {
		String sql = "SELECT MAX(VIEW_ORDER) FROM " + tableName;
		DebugLog.logDebug(tag, sql);
		Cursor c = database.rawQuery(sql, null);
		if (c.getCount() == 0) {
			return 1;
		}
		c.moveToFirst();
		int id = c.getInt(0);
		c.close();
		return id + 1;
	}

	/**
	 * COUNT(*) always yields exactly one row, so moving to the first row needs no check.
	 */
	static int count(String tableName, SQLiteDatabase database) {
		String sql = "SELECT COUNT(*) FROM " + tableName;
		Cursor c = database.rawQuery(sql, null);
		c.moveToFirst();
		int count = c.getInt(0);
		c.close();
		DebugLog.logDebug("EntityMgrUtil", "count:" + count);
		return count;
	}

	/**
	 * Both timestamps get the same instant and are added to the caller's values. Returns the new
	 * row ID from insertOrThrow, or -1 when it throws SQLException, which is logged instead of
	 * rethrown.
	 */
	static long insertWithTimestamps(ContentValues values, String table, SQLiteDatabase database, String tag) {
		Date now = new Date();

		// set update timestamp
		values.put("UPDATE_TSTAMP", formatTimestamp(now));
		// set register timestamp
		values.put("REGISTER_TSTAMP", formatTimestamp(now));

		long count;
		try {
			count = database.insertOrThrow(table, null, values);
		} catch (SQLException e) {
			DebugLog.logCrashlyticsMessage(tag, e.getMessage());
			count = -1;
		}
		DebugLog.logDebug(tag, "inserted : count " + count + " : " + values.toString());
		return count;
	}

	/**
	 * Null or empty text gives null, and so does text that fails to parse.
	 */
	static Date parseMonthDay(String strDate) {
		try {
			return (StringUtil.isNullOrEmpty(strDate) ? null : MONTH_DAY_FORMAT.parse(strDate));
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Parse failures are logged together with the device's language, country and variant.
	 */
	public static Date parseDate(String strDate) {
		if (strDate == null) {
			return null;
		}
		try {
			return DATE_FORMAT.parse(strDate);
		} catch (ParseException e) {
			DebugLog.logInfo("EntityMgrUtil", "Parse fail(Date) " + strDate + " : " + e.getMessage());
			DebugLog.logException(e);
			DebugLog.logCrashlyticsMessage("EntityMgrUtil",
					e.getMessage() + " lang:" + Locale.getDefault().getLanguage()
							+ " country:" + Locale.getDefault().getCountry()
							+ " variant:" + Locale.getDefault().getVariant());
			return null;
		}
	}

	public static Date parseDateTime(String strDatetime) {
		if (strDatetime == null) {
			return null;
		}
		try {
			return DATETIME_MINUTE_FORMAT.parse(strDatetime);
		} catch (ParseException e) {
			DebugLog.logInfo("EntityMgrUtil", "Parse fail(DateTime) " + e.getMessage());
			DebugLog.logException(e);
			DebugLog.logCrashlyticsMessage("EntityMgrUtil",
					e.getMessage() + " lang:" + Locale.getDefault().getLanguage()
							+ " country:" + Locale.getDefault().getCountry()
							+ " variant:" + Locale.getDefault().getVariant());
			return null;
		}
	}

	/**
	 * Parses HH:mm only. Unlike parseDate, a failure is logged only at info level.
	 */
	static Date parseTime(String strTime) {
		if (strTime == null) {
			return null;
		}
		try {
			return TIME_FORMAT.parse(strTime);
		} catch (ParseException e) {
			DebugLog.logInfo("EntityMgrUtil", "Parse fail(Time) " + e.getMessage());
			return null;
		}
	}
	
	/**
	 * Expects the full yyyy-MM-dd HH:mm:ss layout used for the REGISTER_TSTAMP and UPDATE_TSTAMP
	 * columns.
	 */
	public static Date parseTimestamp(String strDatetime) {
		if (strDatetime == null) {
			return null;
		}
		try {
			return DATETIME_FORMAT.parse(strDatetime);
		} catch (ParseException e) {
			DebugLog.logInfo("EntityMgrUtil", "Parse fail(Tstamp) " + strDatetime + " : " + e.getMessage());
			DebugLog.logException(e);
			DebugLog.logCrashlyticsMessage("EntityMgrUtil",
					e.getMessage() + " lang:" + Locale.getDefault().getLanguage()
							+ " country:" + Locale.getDefault().getCountry()
							+ " variant:" + Locale.getDefault().getVariant());
			return null;
		}
	}

	static String formatMonthDay(Date date) {
		if (date == null) {
			return null;
		}
		return MONTH_DAY_FORMAT.format(date);
	}

	static String formatDate(Date date) {
		if (date == null) {
			return null;
		}
		return DATE_FORMAT.format(date);
	}

	static String formatDateTimeMinute(Date date) {
		if (date == null) {
			return null;
		}
		return DATETIME_MINUTE_FORMAT.format(date);
	}

	static String formatTime(Date date) {
		if (date == null) {
			return null;
		}
		return TIME_FORMAT.format(date);
	}

	public static String formatTimestamp(Date date) {
		if (date == null) {
			return null;
		}
		return DATETIME_FORMAT.format(date);
	}

	public static boolean intToBoolean(int num) {
		return (num != 0);
	}

	public static int booleanToInt(boolean flag) {
		return (flag ? 1 : 0);
	}

	/**
	 * Only null, empty text or exactly "0" give false. Any other text, even "false", gives true.
	 */
	public static boolean toBoolean(String str) {
		return !StringUtil.isNullOrEmpty(str) && (!str.equals("0"));
	}

	static String booleanToString(boolean flag) {
		return (flag ? "1" : "0");
	}
}
