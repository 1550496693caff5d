/*
 * Persists payment methods in PAYMENT_METHOD, listed by VIEW_ORDER. fromCursor maps one row, and
 * the finders build lists or single objects from it. insert places a new method at the next view
 * order from DbUtil. Removal is either permanent through deleteById or by the DELETE_TSTAMP that
 * update writes, which findActive filters out and findAll keeps.
 */
package app.dao;

import android.database.Cursor;

import app.util.DebugLog;
import app.util.StringUtil;
import au.com.alrirex.db.entity.PaymentMethod;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodMgr extends BaseDao {

	private static PaymentMethod fromCursor(Cursor cursor) {
		PaymentMethod pm = new PaymentMethod();
		pm.setId(cursor.getInt(cursor.getColumnIndex("_ID")));
		pm.setViewOrder(StringUtil.parseInteger(cursor.getString(cursor.getColumnIndex("VIEW_ORDER"))));
		pm.setName(cursor.getString(cursor.getColumnIndex("NAME")));
		pm.setSurcharge(DbUtil.toDoubleOrNull(cursor.getString(cursor.getColumnIndex("SURCHARGE"))));
		pm.setProcessTypeCode(cursor.getString(cursor.getColumnIndex("PROCESS_TYPE_CODE")));
		pm.setRegisterTstamp(DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("REGISTER_TSTAMP"))));
		pm.setUpdateTstamp(DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("UPDATE_TSTAMP"))));
		pm.setDeleteTstamp(DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("DELETE_TSTAMP"))));
		return pm;
	}

	/**
	 * View-order changes are delegated to DbUtil for this table.
	 */
	public static void reorder(PaymentMethod pmFrom, PaymentMethod pmTo) {
		DbUtil.reorderViewOrder(pmFrom, pmTo, "PAYMENT_METHOD", database);
	}
	
	/**
	 * Removes the row outright, unlike a delete timestamp set through update.
	 */
	public static void deleteById(Integer id) {
		String sql = "delete from PAYMENT_METHOD where _id = " + id;
		database.execSQL(sql);
		DebugLog.logDebug("PaymentMethodMgr", "deleted : " + id);
	}

	/**
	 * _ID is bound as null and the object's id is not set afterwards, so callers needing the id
	 * must read the row again.
	 */
	public static void insert(PaymentMethod pm) {
		String sql = "INSERT INTO PAYMENT_METHOD  (  _ID, VIEW_ORDER,  NAME, SURCHARGE, PROCESS_TYPE_CODE,  UPDATE_TSTAMP,  REGISTER_TSTAMP )  VALUES (?,?,?,?,?, datetime('now', 'localtime'), datetime('now', 'localtime'))";
		database.execSQL(sql, new String[] { null, DbUtil.nextViewOrder("PAYMENT_METHOD", database, "PaymentMethodMgr").toString(),
				pm.getName(), StringUtil.doubleToString(pm.getSurcharge()), pm.getProcessTypeCode() });
	}

	/**
	 * Active means no delete timestamp; results follow VIEW_ORDER.
	 */
	public static List<PaymentMethod> findActive() {
		String sql = " select  _ID, VIEW_ORDER, NAME, SURCHARGE, PROCESS_TYPE_CODE, UPDATE_TSTAMP, REGISTER_TSTAMP, DELETE_TSTAMP  FROM PAYMENT_METHOD  where delete_tstamp is null order by VIEW_ORDER asc";
		DebugLog.logDebug("PaymentMethodMgr", sql);
		Cursor cursor = database.rawQuery(sql, null);
		List<PaymentMethod> pmList = new ArrayList<PaymentMethod>();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			pmList.add(fromCursor(cursor));
			cursor.moveToNext();
		}
		cursor.close();
		return pmList;
	}

	public static List<PaymentMethod> findAll() {
		String sql = " select  _ID, VIEW_ORDER, NAME, SURCHARGE, PROCESS_TYPE_CODE, UPDATE_TSTAMP, REGISTER_TSTAMP, DELETE_TSTAMP  FROM PAYMENT_METHOD  order by VIEW_ORDER asc";
		DebugLog.logDebug("PaymentMethodMgr", sql);
		Cursor cursor = database.rawQuery(sql, null);
		List<PaymentMethod> pmList = new ArrayList<PaymentMethod>();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			pmList.add(fromCursor(cursor));
			cursor.moveToNext();
		}
		cursor.close();
		return pmList;
	}

	/**
	 * Expects a row with this id to exist, since the first row is mapped straight after
	 * moveToFirst.
	 */
	public static PaymentMethod findById(Integer id) {
		String sql = " select  _ID, VIEW_ORDER, NAME, SURCHARGE, PROCESS_TYPE_CODE, UPDATE_TSTAMP, REGISTER_TSTAMP, DELETE_TSTAMP  FROM PAYMENT_METHOD  WHERE _ID = ? ";
		Cursor cursor = DbUtil.rawQueryById(sql, id, database, "PaymentMethodMgr");
		cursor.moveToFirst();
		PaymentMethod pm = fromCursor(cursor);
		cursor.close();
		return pm;
	}

	/**
	 * Writes every field including DELETE_TSTAMP, so a delete timestamp set on the object hides
	 * the method from findActive.
	 */
	public static void update(PaymentMethod pm) {
		String sql = "UPDATE PAYMENT_METHOD SET  VIEW_ORDER = ?,  NAME = ?, SURCHARGE = ?, PROCESS_TYPE_CODE = ?,  UPDATE_TSTAMP = datetime('now', 'localtime'),  DELETE_TSTAMP = ?  WHERE _ID = ? ";
		database.execSQL(sql, new String[] { StringUtil.integerToString(pm.getViewOrder()), pm.getName(),
				StringUtil.doubleToString(pm.getSurcharge()), pm.getProcessTypeCode(),
				DbUtil.formatTimestamp(pm.getDeleteTstamp()), pm.getId().toString() });
	}
}
