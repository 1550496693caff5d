/*
 * Stores and reads gift voucher redeems in GIFT_VOUCHER_REDEEM, each tied to a voucher and to the
 * payment it was used in. The finders join PAYMENT and GIFT_VOUCHER, map each row with readRedeem,
 * and attach the voucher through GiftVoucherMgr.findById. sumRedeemValue totals redeemed amounts
 * over a span of payment days.
 */
package app.dao;

import android.database.Cursor;

import au.com.alrirex.db.entity.GiftVoucherRedeem;
import au.com.alrirex.db.entity.Payment;
import app.util.DebugLog;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GiftVoucherRedeemMgr extends BaseDao {
	
	/**
	 * The Payment built here holds only its id and payment date time, and its other fields keep
	 * their defaults. Each row runs one more query to load its voucher, which is null if that
	 * voucher does not join to a payment and master.
	 */
	private static GiftVoucherRedeem readRedeem(Cursor cursor) {
		GiftVoucherRedeem entry = new GiftVoucherRedeem();
		
		entry.setId(cursor.getInt(cursor.getColumnIndex("_ID")));
		entry.setGiftVoucherId(cursor.getInt(cursor.getColumnIndex("GIFT_VOUCHER_ID")));
		entry.setRedeemValue(DbUtil.toDoubleOrNull(cursor.getString(cursor.getColumnIndex("REDEEM_VALUE"))));
		entry.setPaymentId(cursor.getInt(cursor.getColumnIndex("PAYMENT_ID")));

		entry.setUpdateTstamp(DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("UPDATE_TSTAMP"))));
		entry.setRegisterTstamp(DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("REGISTER_TSTAMP"))));

		Payment payment = new Payment();
		payment.setId(entry.getPaymentId());
		payment.setPaymentDateTime(DbUtil.parseDateTime(cursor.getString(cursor.getColumnIndex("PAYMENT_DATETIME"))));
		entry.setPayment(payment);
		
		// The false keeps the voucher from loading its redeems again, which would call back into
		// this class for the same rows.
		entry.setGiftVoucher(GiftVoucherMgr.findById(entry.getGiftVoucherId(), false));
		
		return entry;
	}
	
	public static void delete(Integer id) {
		DbUtil.deleteById(id, "GIFT_VOUCHER_REDEEM", database);
	}
	
	public static void insert(GiftVoucherRedeem entry) {
		database.execSQL("INSERT INTO GIFT_VOUCHER_REDEEM (GIFT_VOUCHER_ID, REDEEM_VALUE, PAYMENT_ID, UPDATE_TSTAMP, REGISTER_TSTAMP)"
					+ " VALUES ( ?, ?, ?, datetime('now', 'localtime'), datetime('now', 'localtime'))",
				new String[] { StringUtil.integerToString(entry.getGiftVoucherId()),
						StringUtil.doubleToString(entry.getRedeemValue()),
						StringUtil.integerToString(entry.getPaymentId()),
						});

		// last_insert_rowid is read on the same database right after the insert. If no row comes
		// back, the entry keeps whatever id it already had.
		Cursor idCursor = DbUtil.rawQueryLogged("SELECT last_insert_rowid()", new String[0], database, "GiftVoucherRedeemMgr");
		try {
			if (idCursor.moveToFirst()) {
				entry.setId(idCursor.getInt(0));
			}
		} finally {
			idCursor.close();
		}

		DebugLog.logDebug("GiftVoucherRedeemMgr", "gift voucher redeem registered : id : " + entry.getId());
	}
	
	/**
	 * Returns the redeems of one voucher in ascending redeem id order, or an empty list when none
	 * match.
	 */
	public static List<GiftVoucherRedeem> findByVoucherId(Integer giftVoucherId) {
		String query = " SELECT GIFT_VOUCHER_REDEEM._ID ,  GIFT_VOUCHER_ID , REDEEM_VALUE , PAYMENT_DATETIME,"
			+ " GIFT_VOUCHER_REDEEM.PAYMENT_ID ,GIFT_VOUCHER_REDEEM.UPDATE_TSTAMP ,GIFT_VOUCHER_REDEEM.REGISTER_TSTAMP "
			+ " FROM GIFT_VOUCHER_REDEEM, PAYMENT, GIFT_VOUCHER "
			+ " WHERE GIFT_VOUCHER_REDEEM.PAYMENT_ID = PAYMENT._ID "
			+ " AND GIFT_VOUCHER_ID = GIFT_VOUCHER._ID "
			+ " AND GIFT_VOUCHER_ID = ? "
			+ "ORDER BY GIFT_VOUCHER_REDEEM._ID ASC ";

		Cursor cursor = DbUtil.rawQueryById(query, giftVoucherId, database, "GiftVoucherRedeemMgr");
		
		List<GiftVoucherRedeem> entryList = new ArrayList<GiftVoucherRedeem>();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			entryList.add(readRedeem(cursor));
			cursor.moveToNext();
		}
		cursor.close();
		
		return entryList;
	}
	
	public static List<GiftVoucherRedeem> findByPaymentId(Integer paymentId) {
		// A null payment id returns null, while an unmatched id returns an empty list, so callers
		// must handle both.
		if (paymentId == null) {
			return null;
		}

		String query = " SELECT GIFT_VOUCHER_REDEEM._ID ,  GIFT_VOUCHER_ID , REDEEM_VALUE , PAYMENT_DATETIME,"
				+ " GIFT_VOUCHER_REDEEM.PAYMENT_ID ,GIFT_VOUCHER_REDEEM.UPDATE_TSTAMP ,GIFT_VOUCHER_REDEEM.REGISTER_TSTAMP "
				+ " FROM GIFT_VOUCHER_REDEEM, PAYMENT, GIFT_VOUCHER "
				+ " WHERE GIFT_VOUCHER_REDEEM.PAYMENT_ID = PAYMENT._ID "
				+ " AND GIFT_VOUCHER_ID = GIFT_VOUCHER._ID "
				+ " AND GIFT_VOUCHER_REDEEM.PAYMENT_ID = ? "
				+ "ORDER BY GIFT_VOUCHER_REDEEM._ID ASC ";

		Cursor cursor = DbUtil.rawQueryById(query, paymentId, database, "GiftVoucherRedeemMgr");

		List<GiftVoucherRedeem> entryList = new ArrayList<GiftVoucherRedeem>();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			entryList.add(readRedeem(cursor));
			cursor.moveToNext();
		}
		cursor.close();

		return entryList;

	}

	public static double sumRedeemValue(Date fromDate, Date toDate) {
		// Only the day part of PAYMENT_DATETIME is compared with the bounds from
		// DbUtil.formatDate. That way a redeem paid on fromDate or toDate counts whatever its time
		// of day.
		String query = "SELECT "
			+ " SUM(REDEEM_VALUE) "
			+ " FROM GIFT_VOUCHER_REDEEM, PAYMENT "
			+ " WHERE strftime('%Y-%m-%d', PAYMENT_DATETIME) >=  ? "
			+ " AND strftime('%Y-%m-%d', PAYMENT_DATETIME) <=  ? "
			+ " AND PAYMENT_ID = PAYMENT._ID ";
			
		Cursor cursor = DbUtil.rawQueryLogged(query, new String[] {DbUtil.formatDate(fromDate), DbUtil.formatDate(toDate) }, database, "GiftVoucherRedeemMgr");
		try {
			if (cursor.moveToFirst()) {
				return cursor.getDouble(0);
			}
		} finally {
			cursor.close();
		}
		return 0.0;
	}
}
