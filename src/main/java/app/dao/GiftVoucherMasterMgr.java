/*
 * Stores gift voucher master rows in GIFT_VOUCHER_MASTER through the database handle inherited
 * from BaseDao, with the rows sorted for display by VIEW_ORDER. An insert takes its VIEW_ORDER
 * from DbUtil.nextViewOrder, and reorder hands all position changes to DbUtil.reorderViewOrder.
 * DELETE_TSTAMP, written by updateVoucher from the entity, decides whether listVouchers(true)
 * returns a row.
 */
package app.dao;

import android.database.Cursor;

import app.util.DebugLog;
import app.util.StringUtil;
import au.com.alrirex.db.entity.GiftVoucherMaster;

import java.util.ArrayList;
import java.util.List;

public class GiftVoucherMasterMgr extends BaseDao  {
	
	/**
	 * Maps the current row by column name without moving the cursor. VALID_DAYS is read directly
	 * with getInt, while the other numeric and time columns go through string-based helpers.
	 */
	private static GiftVoucherMaster readVoucher(Cursor cursor) {
		GiftVoucherMaster voucher = new GiftVoucherMaster();
		voucher.setId(cursor.getInt(cursor.getColumnIndex("_ID")));
		voucher.setViewOrder(StringUtil.parseInteger(cursor.getString(cursor.getColumnIndex("VIEW_ORDER"))));
		voucher.setName(cursor.getString(cursor.getColumnIndex("NAME")));
		voucher.setValue(DbUtil.toDoubleOrNull(cursor.getString(cursor.getColumnIndex("VALUE"))));
		voucher.setPrice(DbUtil.toDoubleOrNull(cursor.getString(cursor.getColumnIndex("PRICE"))));
		voucher.setValidDays(cursor.getInt(cursor.getColumnIndex("VALID_DAYS")));	
		voucher.setRegisterTstamp(DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("REGISTER_TSTAMP"))));
		voucher.setUpdateTstamp(DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("UPDATE_TSTAMP"))));
		voucher.setDeleteTstamp(DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("DELETE_TSTAMP"))));
		return voucher;
	}
	
	/**
	 * All VIEW_ORDER changes for a move happen inside DbUtil.reorderViewOrder, scoped to this
	 * table.
	 */
	public static void reorder(GiftVoucherMaster source, GiftVoucherMaster target) {
		DbUtil.reorderViewOrder(source, target, "GIFT_VOUCHER_MASTER", database);
	}
	
	/**
	 * Removal is done by DbUtil.deleteById; listVouchers(true) separately hides rows whose
	 * DELETE_TSTAMP is set.
	 */
	public static void deleteVoucher(Integer id) {
		DbUtil.deleteById(id, "GIFT_VOUCHER_MASTER", database);
	}
	
	public static void insertVoucher(GiftVoucherMaster voucher) {
		// VIEW_ORDER comes from DbUtil.nextViewOrder, evaluated before the insert runs, so the
		// voucher's own viewOrder is not used and is not updated on the object. Both timestamps
		// start at the same local time and DELETE_TSTAMP is left unset.
		database.execSQL("INSERT INTO GIFT_VOUCHER_MASTER "
				+ "(VIEW_ORDER, NAME, PRICE, VALUE, VALID_DAYS, UPDATE_TSTAMP, REGISTER_TSTAMP) "
				+ "VALUES ( ?, ?, ?, ?, ?,"
				+" datetime('now', 'localtime'), datetime('now', 'localtime'))", 
			new String[] {
				StringUtil.integerToString(DbUtil.nextViewOrder("GIFT_VOUCHER_MASTER", database, "GiftVoucherMasterMgr")),			
				voucher.getName(),
				StringUtil.doubleToString(voucher.getPrice()),
				StringUtil.doubleToString(voucher.getValue()),
				Integer.toString(voucher.getValidDays())
			});
		// last_insert_rowid is tracked per connection, so this must run on the same handle right
		// after the insert. The id is set only if the query returns a row.
		Cursor idCursor = database.rawQuery("SELECT last_insert_rowid()", null);
		if (idCursor.moveToFirst()) {
			voucher.setId(idCursor.getInt(0));
		}
		idCursor.close();
		DebugLog.logDebug("GiftVoucherMasterMgr", "gift voucher master registered : id : " + voucher.getId());
	}	
	
	public static List<GiftVoucherMaster> listVouchers(boolean activeOnly) {
		String baseQuery = 
			" SELECT "
			+ " _ID, "
			+ " VIEW_ORDER, "
			+ " NAME, "
			+ " PRICE, "
			+ " VALUE, VALID_DAYS, UPDATE_TSTAMP, REGISTER_TSTAMP, "
			+ " DELETE_TSTAMP "  
			+ " FROM GIFT_VOUCHER_MASTER ";		
		String queryStr; 
		// activeOnly keeps only rows with no DELETE_TSTAMP; both branches sort by VIEW_ORDER
		// ascending.
		if( activeOnly ) {
			queryStr = baseQuery
			+ " WHERE DELETE_TSTAMP IS NULL "
			+ " order by GIFT_VOUCHER_MASTER.VIEW_ORDER asc";} 
		else{ 
			queryStr =  baseQuery
			+ " order by GIFT_VOUCHER_MASTER.VIEW_ORDER asc";};
			
		DebugLog.logDebug("GiftVoucherMasterMgr", queryStr);		
		Cursor cursor = database.rawQuery(queryStr, null);
		List<GiftVoucherMaster> vouchers = new ArrayList<GiftVoucherMaster>();
		// On an empty result the cursor starts after the last row, so the loop adds nothing and an
		// empty list is returned.
		cursor.moveToFirst();
		while(!cursor.isAfterLast()) {
			vouchers.add(readVoucher(cursor));
			cursor.moveToNext();
		}
		cursor.close();
		return vouchers;
	}	
	
	public static void updateVoucher(GiftVoucherMaster voucher) {
		// Writes every column from the entity, including VIEW_ORDER and DELETE_TSTAMP, and
		// refreshes UPDATE_TSTAMP. getId must be non-null and binds to the final placeholder.
		database.execSQL("UPDATE  GIFT_VOUCHER_MASTER SET "
				+ " VIEW_ORDER = ?,"
				+ " NAME=?,"
				+ " PRICE = ? ,"
				+ " VALUE = ?,"
				+ " VALID_DAYS =?, "
				+ " UPDATE_TSTAMP = datetime('now', 'localtime'), "
				+ " DELETE_TSTAMP = ? "
				+ "WHERE _ID = ? ", 
			new String[] {
				StringUtil.integerToString(voucher.getViewOrder()),
				voucher.getName(),
				StringUtil.doubleToString(voucher.getPrice()),
				StringUtil.doubleToString(voucher.getValue()),
				Integer.toString(voucher.getValidDays()),
				DbUtil.formatTimestamp(voucher.getDeleteTstamp()),
				voucher.getId().toString()});	
		
		DebugLog.logDebug("GiftVoucherMasterMgr", "gift voucher master updated : id : " + voucher.getId());
	}	

}
