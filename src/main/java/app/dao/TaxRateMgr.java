/*
 * Maintains tax rates in TAX_RATE_2, each with a view order and two default flags, one for
 * services and one for goods. A write that sets a flag first clears it on every row, so the
 * written row becomes that flag's sole holder. register, update and delete then run ensureDefaults
 * to keep each flag on some active row whenever one exists. Every change, reorder included, ends
 * by reloading the tax rates into EntityCache.
 */
package app.dao;

import android.database.Cursor;

import app.util.DebugLog;
import app.util.EntityCache;
import app.util.StringUtil;

import au.com.alrirex.db.entity.TaxRate;

import java.util.ArrayList;
import java.util.List;

public class TaxRateMgr extends DbMgr {

	private static String tableName = "TAX_RATE_2";

	/**
	 * Selects every column toTaxRate reads; list appends a WHERE and an ordering to it.
	 */
	public static String baseSelect = "SELECT _ID, NAME,VIEW_ORDER,RATE, SERVICE_DEFAULT_FLG, GOODS_DEFAULT_FLG, UPDATE_TSTAMP, REGISTER_TSTAMP"
			+ ",DELETE_TSTAMP FROM " + tableName;

	// cursor to item conversion
	public static TaxRate toTaxRate(Cursor cursor) {
		TaxRate taxRate = new TaxRate();
		// IDs, view order and rate are read as text and converted by the parsing helpers.
		taxRate.setId(StringUtil.parseInteger(cursor.getString(cursor.getColumnIndex("_ID"))));
		taxRate.setName(cursor.getString(cursor.getColumnIndex("NAME")));
		taxRate.setViewOrder(StringUtil.parseInteger(cursor.getString(cursor.getColumnIndex("VIEW_ORDER"))));
		taxRate.setRate(DbUtil.toDoubleOrNull(cursor.getString(cursor.getColumnIndex("RATE"))));
		taxRate.setServiceDefaultFlg(DbUtil.toBoolean(cursor.getString(cursor.getColumnIndex("SERVICE_DEFAULT_FLG"))));
		taxRate.setGoodsDefaultFlg(DbUtil.toBoolean(cursor.getString(cursor.getColumnIndex("GOODS_DEFAULT_FLG"))));
		taxRate.setRegisterTstamp(DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("REGISTER_TSTAMP"))));
		taxRate.setUpdateTstamp(DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("UPDATE_TSTAMP"))));
		taxRate.setDeleteTstamp(DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("DELETE_TSTAMP"))));

		return taxRate;
	}
	
	public static void reorder(TaxRate from, TaxRate to) {
		DbUtil.reorderViewOrder(from, to, tableName, database);
		EntityCache.loadTaxRates();
	}

	/**
	 * Sets the chosen flag to 0 on every row, deleted ones included, before a write that sets it
	 * on one row.
	 */
	private static void clearDefaultFlag(boolean service) {
		String col = service ? "SERVICE_DEFAULT_FLG" : "GOODS_DEFAULT_FLG";
		String sql = "UPDATE TAX_RATE_2 SET " + col + " = 0";
		database.execSQL(sql);
	}
	
	public static void delete(Integer id) {
		DbUtil.deleteById(id, tableName, database);
		ensureDefaults();
		EntityCache.loadTaxRates();
	}

	public static int register(TaxRate taxRate) {
		// Clearing first makes this rate the only holder of each flag it sets.
		if (taxRate.isServiceDefaultFlg()) clearDefaultFlag(true);
		if (taxRate.isGoodsDefaultFlg()) clearDefaultFlag(false);

		// Any view order on the entity is replaced by the next one from DbUtil, and getRate must
		// be non-null because toString is called on it.
		taxRate.setViewOrder(DbUtil.nextViewOrder(tableName, database, "TaxRateMgr"));
		database.execSQL(
				"INSERT INTO TAX_RATE_2(NAME, VIEW_ORDER, RATE, SERVICE_DEFAULT_FLG, GOODS_DEFAULT_FLG"
				+ ", UPDATE_TSTAMP,REGISTER_TSTAMP, DELETE_TSTAMP) VALUES (?,?,?,?,?,"
				+ " datetime('now', 'localtime'), datetime('now', 'localtime'), ?)",
				new String[] {
						taxRate.getName(), Integer.toString(taxRate.getViewOrder().intValue()),
						taxRate.getRate().toString(),
						DbUtil.booleanToString(taxRate.isServiceDefaultFlg()),
						DbUtil.booleanToString(taxRate.isGoodsDefaultFlg()),
						DbUtil.formatTimestamp(taxRate.getDeleteTstamp()) });
		// The generated ID is read back after the insert, stored on the entity and returned.
		taxRate.setId(DbUtil.lastInsertId(tableName, database, "TaxRateMgr"));
		DebugLog.logDebug("TaxRateMgr", "tax rate registered : " + taxRate.getName());
		ensureDefaults();
		EntityCache.loadTaxRates();
		return taxRate.getId();
	}

	public static List<TaxRate> list(boolean excludeDeleted) {
		String whereClause = excludeDeleted ? " WHERE DELETE_TSTAMP IS NULL " : "";
		String sql = baseSelect + whereClause + " order by VIEW_ORDER asc";
		DebugLog.logDebug("TaxRateMgr", sql);
		Cursor cursor = database.rawQuery(sql, null);
		List<TaxRate> list = new ArrayList<TaxRate>();
		cursor.moveToFirst();
		while (cursor.isAfterLast() == false) {
			list.add(toTaxRate(cursor));
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}

	// when no rate is default for a flag, make the first active rate the default
	private static void ensureDefaults() {
		String[] cols = {"SERVICE_DEFAULT_FLG", "GOODS_DEFAULT_FLG"};
		for (String col : cols) {
			String countSql = "SELECT COUNT(*) FROM TAX_RATE_2 WHERE " + col + " = 1 AND DELETE_TSTAMP IS NULL";
			Cursor cursor = database.rawQuery(countSql, null);
			cursor.moveToFirst();
			// When no active rate holds a flag, the flag goes to the active rate with the smallest
			// VIEW_ORDER. For example, if active rates have orders 1, 2 and 3 and the default at
			// order 1 is deleted, order 2 receives it. With no active rates, the subquery is NULL
			// and no row changes.
			if (cursor.getInt(0) < 1) {
				String updateSql = "UPDATE TAX_RATE_2 SET " + col
						+ " = 1 WHERE VIEW_ORDER = (SELECT MIN(VIEW_ORDER) FROM TAX_RATE_2 WHERE DELETE_TSTAMP IS NULL)";
				database.execSQL(updateSql);
			}
			cursor.close();
		}
	}
	
	public static void update(TaxRate taxRate) {
		if (taxRate.isServiceDefaultFlg()) clearDefaultFlag(true);
		if (taxRate.isGoodsDefaultFlg()) clearDefaultFlag(false);
		// Unlike register, the entity's own VIEW_ORDER is written back unchanged; reorder goes
		// through DbUtil.reorderViewOrder instead.
		database.execSQL(
				"UPDATE TAX_RATE_2 set NAME = ?, VIEW_ORDER = ?, RATE = ?"
						+ ", SERVICE_DEFAULT_FLG = ?, GOODS_DEFAULT_FLG = ?"
						+ ", UPDATE_TSTAMP = datetime('now', 'localtime')"
						+ ", DELETE_TSTAMP = ? WHERE _ID = ?",
				new String[] {
						taxRate.getName(), Integer.toString(taxRate.getViewOrder().intValue()),
						taxRate.getRate().toString(),
						DbUtil.booleanToString(taxRate.isServiceDefaultFlg()),
						DbUtil.booleanToString(taxRate.isGoodsDefaultFlg()),
						DbUtil.formatTimestamp(taxRate.getDeleteTstamp()),
						taxRate.getId().toString() });
		ensureDefaults();
		EntityCache.loadTaxRates();
		DebugLog.logDebug("TaxRateMgr", "tax rate updated : " + taxRate.getName());
	}
}
