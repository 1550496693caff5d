/*
 * Reads and writes gift voucher sales in the GIFT_VOUCHER table, using the shared database handle
 * inherited from BaseDao. Every finder runs the same join of voucher, master and payment rows,
 * with an optional owner customer, and turns each cursor row into a GiftVoucherSale through
 * readVoucher. Reads can pull in the voucher's redeems from GiftVoucherRedeemMgr. That class loads
 * each redeem's voucher back through findById with redeems turned off. Writes bind every value as
 * a string and let SQLite stamp the register and update times.
 */
package app.dao;

import android.database.Cursor;

import au.com.alrirex.db.entity.GiftVoucherSale;
import app.util.DebugLog;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GiftVoucherMgr extends BaseDao {

	// builds a voucher sale with its master and payment from the current cursor row
	private static GiftVoucherSale readVoucher(Cursor cursor, boolean loadRedeemFlg) {
		// Setters are called directly on getGiftVoucherMaster() and getPayment(), so a new
		// GiftVoucherSale must already hold both nested objects. Columns are looked up by name, so
		// any query fed to this method must select or alias exactly these names, for example
		// CUSTOMER.NAME as OWNER_CUSTOMER_NAME, so that it does not clash with the master's NAME.
		GiftVoucherSale entry = new GiftVoucherSale();

		entry.setId(cursor.getInt(cursor.getColumnIndex("_ID")));
		entry.getGiftVoucherMaster().setId(cursor.getInt(cursor.getColumnIndex("GIFT_VOUCHER_MASTER_ID")));
		entry.setSales(DbUtil.toDoubleOrNull(cursor.getString(cursor.getColumnIndex("SALES"))));
		entry.setDiscount(DbUtil.toDoubleOrNull(cursor.getString(cursor.getColumnIndex("DISCOUNT"))));
		entry.setOwnerCustomerId(StringUtil.parseInteger(cursor.getString(cursor.getColumnIndex("OWNER_CUSTOMER_ID"))));
		// This value comes from the left outer join, so it is null when the voucher has no owner
		// or the owner id matches no CUSTOMER row.
		entry.setOwnerCustomerName(cursor.getString(cursor.getColumnIndex("OWNER_CUSTOMER_NAME")));

		// Payment columns come from the inner join with PAYMENT, so a row reaches this point only
		// when the voucher's payment exists.
		entry.getPayment().setId(cursor.getInt(cursor.getColumnIndex("PAYMENT_ID")));
		entry.getPayment().setPaymentDateTime(DbUtil.parseDateTime(cursor.getString(cursor.getColumnIndex("PAYMENT_DATETIME"))));
		entry.getPayment().setCustomerName(cursor.getString(cursor.getColumnIndex("CUSTOMER_NAME")));
		entry.getPayment().setCustomerId(StringUtil.parseInteger(cursor.getString(cursor.getColumnIndex("CUSTOMER_ID"))));
		entry.getPayment().setInvoiceFlg(DbUtil.toBoolean(cursor.getString(cursor.getColumnIndex("INVOICE_FLG"))));
		entry.getPayment().setInvoiceIssueDate(DbUtil.parseDate(cursor.getString(cursor.getColumnIndex("INVOICE_ISSUE_DATE"))));

		entry.getGiftVoucherMaster().setName(cursor.getString(cursor.getColumnIndex("NAME")));
		entry.getGiftVoucherMaster().setValue(DbUtil.toDoubleOrNull(cursor.getString(cursor.getColumnIndex("VALUE"))));
		entry.getGiftVoucherMaster().setPrice(DbUtil.toDoubleOrNull(cursor.getString(cursor.getColumnIndex("PRICE"))));
		entry.getGiftVoucherMaster().setValidDays(cursor.getInt(cursor.getColumnIndex("VALID_DAYS")));
		entry.setRegisterTstamp(DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("REGISTER_TSTAMP"))));
		entry.setUpdateTstamp(DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("UPDATE_TSTAMP"))));

		// also set the redeems
		if (loadRedeemFlg) {
			// Passing true makes findByVoucherId read each redeem, and each redeem calls
			// GiftVoucherMgr.findById with false. That false is what stops the two classes from
			// loading each other without end.
			entry.setGiftVoucherRedeemList(GiftVoucherRedeemMgr.findByVoucherId(entry.getId()));
		}
		return entry;
	}

	public static void delete(Integer id) {
		DbUtil.deleteById(id, "GIFT_VOUCHER", database);
	}

	public static void insert(GiftVoucherSale entry) {
		// Register and update timestamps come from SQLite's local clock, not from the entry, and
		// they are not copied back onto it. Read the voucher again if those values are needed.
		database.execSQL("INSERT INTO GIFT_VOUCHER (GIFT_VOUCHER_MASTER_ID, SALES, DISCOUNT, OWNER_CUSTOMER_ID, PAYMENT_ID, UPDATE_TSTAMP, REGISTER_TSTAMP)"
				+ " VALUES (?, ?, ?, ?, ?, datetime('now', 'localtime'), datetime('now', 'localtime'))",
				new String[] { StringUtil.integerToString(entry.getGiftVoucherMaster().getId()),
						StringUtil.doubleToString(entry.getSales()),
						StringUtil.doubleToString(entry.getDiscount()),
						StringUtil.integerToString(entry.getOwnerCustomerId()),
						StringUtil.integerToString(entry.getPayment().getId()),
						});

		// The generated key is fetched right after the insert on the same database and stored on
		// the entry, so the caller's object can then be passed to update or delete.
		Integer newId = DbUtil.lastInsertId("GIFT_VOUCHER", database, "GiftVoucherMgr");
		entry.setId(newId);

		DebugLog.logDebug("GiftVoucherMgr", "gift voucher registered : id : " + entry.getId());
	}

	// find by id
	public static GiftVoucherSale findById(Integer id, boolean loadRedeemFlg) {
		// FROM lists the tables with their inner joins in WHERE, so a voucher whose payment or
		// master row is missing is not found. Only the customer join is outer.
		String query = " SELECT GIFT_VOUCHER._ID ,  GIFT_VOUCHER_MASTER_ID , PAYMENT_ID , SALES , DISCOUNT,  OWNER_CUSTOMER_ID,"
				+ " CUSTOMER.NAME AS OWNER_CUSTOMER_NAME, PAYMENT_DATETIME , INVOICE_ISSUE_DATE, INVOICE_FLG, CUSTOMER_NAME, CUSTOMER_ID,"
				+ " GIFT_VOUCHER_MASTER.NAME, VALUE, PRICE, VALID_DAYS,GIFT_VOUCHER.UPDATE_TSTAMP ,GIFT_VOUCHER.REGISTER_TSTAMP "
				+ " FROM GIFT_VOUCHER, GIFT_VOUCHER_MASTER, PAYMENT "
				+ " LEFT OUTER JOIN CUSTOMER ON OWNER_CUSTOMER_ID = CUSTOMER._ID "
				+ " WHERE PAYMENT_ID = PAYMENT._ID "
				+ " AND GIFT_VOUCHER_MASTER_ID = GIFT_VOUCHER_MASTER._ID "
				+ " AND GIFT_VOUCHER._ID = ?";

		Cursor cursor = DbUtil.rawQueryById(query, id, database, "GiftVoucherMgr");

		try {
			// No row means no voucher with this id. The finally block still closes the cursor
			// before null is returned.
			if (!cursor.moveToNext()) {
				return null;
			}

			return readVoucher(cursor, loadRedeemFlg);
		} finally {
			cursor.close();
		}
	}

	/**
	 * Returns every sale of one voucher master, oldest payment first, each with its redeems
	 * loaded. An id with no matches gives an empty list, not null.
	 */
	public static List<GiftVoucherSale> findByMasterId(Integer masterId) {
		String query = " SELECT GIFT_VOUCHER._ID ,  GIFT_VOUCHER_MASTER_ID , PAYMENT_ID , SALES , DISCOUNT,  OWNER_CUSTOMER_ID,"
				+ " CUSTOMER.NAME AS OWNER_CUSTOMER_NAME, PAYMENT_DATETIME , INVOICE_ISSUE_DATE, INVOICE_FLG, CUSTOMER_NAME, CUSTOMER_ID,"
				+ " GIFT_VOUCHER_MASTER.NAME, VALUE, PRICE, VALID_DAYS,GIFT_VOUCHER.UPDATE_TSTAMP ,GIFT_VOUCHER.REGISTER_TSTAMP "
				+ " FROM GIFT_VOUCHER, GIFT_VOUCHER_MASTER, PAYMENT "
				+ " LEFT OUTER JOIN CUSTOMER ON OWNER_CUSTOMER_ID = CUSTOMER._ID "
				+ " WHERE PAYMENT_ID = PAYMENT._ID "
				+ " AND GIFT_VOUCHER_MASTER_ID = GIFT_VOUCHER_MASTER._ID "
				+ "AND GIFT_VOUCHER_MASTER_ID = ? "
				+ "order by PAYMENT_DATETIME asc ";

		Cursor cursor = DbUtil.rawQueryById(query, masterId, database, "GiftVoucherMgr");

		List<GiftVoucherSale> entryList = new ArrayList<GiftVoucherSale>();
		// moveToFirst on an empty cursor leaves it after the last row, so the loop body never runs
		// and the list stays empty.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			entryList.add(readVoucher(cursor, true));
			cursor.moveToNext();
		}
		cursor.close();

		return entryList;
	}

	// find by owner customer
	public static List<GiftVoucherSale> findByOwnerCustomerId(Integer ownerCustomerId) {
		// Each returned sale carries its redeems, which costs one redeem query per voucher plus
		// one voucher query per redeem.
		String query = " SELECT GIFT_VOUCHER._ID ,  GIFT_VOUCHER_MASTER_ID , PAYMENT_ID , SALES , DISCOUNT,  OWNER_CUSTOMER_ID,"
				+ " CUSTOMER.NAME AS OWNER_CUSTOMER_NAME, PAYMENT_DATETIME , INVOICE_ISSUE_DATE, INVOICE_FLG, CUSTOMER_NAME, CUSTOMER_ID,"
				+ " GIFT_VOUCHER_MASTER.NAME, VALUE, PRICE, VALID_DAYS,GIFT_VOUCHER.UPDATE_TSTAMP ,GIFT_VOUCHER.REGISTER_TSTAMP "
				+ " FROM GIFT_VOUCHER, GIFT_VOUCHER_MASTER, PAYMENT "
				+ " LEFT OUTER JOIN CUSTOMER ON OWNER_CUSTOMER_ID = CUSTOMER._ID "
				+ " WHERE PAYMENT_ID = PAYMENT._ID "
				+ " AND GIFT_VOUCHER_MASTER_ID = GIFT_VOUCHER_MASTER._ID "
				+ "AND OWNER_CUSTOMER_ID = ? "
				+ "order by PAYMENT_DATETIME asc ";

		Cursor cursor = DbUtil.rawQueryById(query, ownerCustomerId, database, "GiftVoucherMgr");

		List<GiftVoucherSale> entryList = new ArrayList<GiftVoucherSale>();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			entryList.add(readVoucher(cursor, true));
			cursor.moveToNext();
		}
		cursor.close();

		return entryList;
	}

	// find by paymentId
	public static List<GiftVoucherSale> findByPaymentId(Integer paymentId) {
		// Filters on the payment the voucher was sold with, so a payment that sold several
		// vouchers returns all of them.
		String query = " SELECT GIFT_VOUCHER._ID ,  GIFT_VOUCHER_MASTER_ID , PAYMENT_ID , SALES , DISCOUNT,  OWNER_CUSTOMER_ID,"
				+ " CUSTOMER.NAME AS OWNER_CUSTOMER_NAME, PAYMENT_DATETIME , INVOICE_ISSUE_DATE, INVOICE_FLG, CUSTOMER_NAME, CUSTOMER_ID,"
				+ " GIFT_VOUCHER_MASTER.NAME, VALUE, PRICE, VALID_DAYS,GIFT_VOUCHER.UPDATE_TSTAMP ,GIFT_VOUCHER.REGISTER_TSTAMP "
				+ " FROM GIFT_VOUCHER, GIFT_VOUCHER_MASTER, PAYMENT "
				+ " LEFT OUTER JOIN CUSTOMER ON OWNER_CUSTOMER_ID = CUSTOMER._ID "
				+ " WHERE PAYMENT_ID = PAYMENT._ID "
				+ " AND GIFT_VOUCHER_MASTER_ID = GIFT_VOUCHER_MASTER._ID "
				+ "AND PAYMENT_ID = ? "
				+ "order by PAYMENT_DATETIME asc ";

		Cursor cursor = DbUtil.rawQueryById(query, paymentId, database, "GiftVoucherMgr");

		List<GiftVoucherSale> entryList = new ArrayList<GiftVoucherSale>();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			entryList.add(readVoucher(cursor, true));
			cursor.moveToNext();
		}
		cursor.close();

		return entryList;
	}

	// find by period, flg if invoice issue date needs to be included
	public static List<GiftVoucherSale> findByPeriod(Date startDate, Date toDate, boolean invoiceIssueDateFlg) {
		// Bind values are added in the order their placeholders appear. The two PAYMENT_DATETIME
		// bounds come first, then, only when the flag is set, the two INVOICE_ISSUE_DATE bounds.
		List<String> bindList = new ArrayList<String>();
		String periodCondition;
		// For a start day D and an end day E, the datetime bounds become D plus ' 00:00' and E
		// plus ' 23:59'. This widens the bare days to their first and last minute for the text
		// comparison.
		bindList.add(DbUtil.formatDate(startDate) + " 00:00");
		bindList.add(DbUtil.formatDate(toDate) + " 23:59");

		// With the flag set, a sale with no payment time is matched by its invoice issue date
		// instead, compared against the bare day strings. Without the flag, such sales are left
		// out.
		if (invoiceIssueDateFlg) {
			periodCondition = " AND (( PAYMENT_DATETIME IS NOT NULL AND PAYMENT_DATETIME >=  ?  AND PAYMENT_DATETIME <=  ? )"
					+ " OR ( PAYMENT_DATETIME IS NULL AND INVOICE_ISSUE_DATE >=  ?  AND INVOICE_ISSUE_DATE <=  ? )) ";

			bindList.add(DbUtil.formatDate(startDate));
			bindList.add(DbUtil.formatDate(toDate));
		}
		else {
			periodCondition = " AND (( PAYMENT_DATETIME IS NOT NULL AND PAYMENT_DATETIME >=  ?  AND PAYMENT_DATETIME <=  ? )"
					+ " ) ";
		}

		// periodCondition is spliced into the SQL text, but it is only ever one of the two fixed
		// strings above. Date values still go through the bind list.
		String query = " SELECT GIFT_VOUCHER._ID ,  GIFT_VOUCHER_MASTER_ID , PAYMENT_ID , SALES , DISCOUNT,  OWNER_CUSTOMER_ID,"
				+ " CUSTOMER.NAME AS OWNER_CUSTOMER_NAME, PAYMENT_DATETIME , INVOICE_ISSUE_DATE, INVOICE_FLG, CUSTOMER_NAME, CUSTOMER_ID,"
				+ " GIFT_VOUCHER_MASTER.NAME, VALUE, PRICE, VALID_DAYS,GIFT_VOUCHER.UPDATE_TSTAMP ,GIFT_VOUCHER.REGISTER_TSTAMP "
				+ " FROM GIFT_VOUCHER, GIFT_VOUCHER_MASTER, PAYMENT "
				+ " LEFT OUTER JOIN CUSTOMER ON OWNER_CUSTOMER_ID = CUSTOMER._ID "
				+ " WHERE PAYMENT_ID = PAYMENT._ID "
				+ " AND GIFT_VOUCHER_MASTER_ID = GIFT_VOUCHER_MASTER._ID "
				+ periodCondition
				+ " order by PAYMENT_DATETIME asc ";

		Cursor cursor = DbUtil.rawQueryByArgs(query, bindList, database, "GiftVoucherMgr");

		List<GiftVoucherSale> entryList = new ArrayList<GiftVoucherSale>();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			entryList.add(readVoucher(cursor, true));
			cursor.moveToNext();
		}
		cursor.close();

		return entryList;
	}

	/**
	 * Integer.valueOf throws NumberFormatException for null, empty or non-numeric text such as
	 * '12a', and that becomes a null result just like an unknown id. The text '12' loads voucher
	 * 12 with its redeems.
	 */
	public static GiftVoucherSale findByIdText(String idText) {
		try {
			Integer id = Integer.valueOf(idText);
			return findById(id, true);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public static void update(GiftVoucherSale entry) {
		// Every column is overwritten from the entry, including the master, owner and payment
		// links. Only UPDATE_TSTAMP is refreshed, and REGISTER_TSTAMP keeps its insert time.
		// entry.getId() must be set, because calling toString on a null id throws before the
		// statement runs.
		database.execSQL("UPDATE  GIFT_VOUCHER SET "
				+ " GIFT_VOUCHER_MASTER_ID = ?, "
				+ "SALES = ?, "
				+ "DISCOUNT = ?, "
				+ "OWNER_CUSTOMER_ID = ?, "
				+ "PAYMENT_ID = ?, "
				+ "UPDATE_TSTAMP = datetime('now', 'localtime')"
				+ "  WHERE _ID = ? ",
				new String[]{
						StringUtil.integerToString(entry.getGiftVoucherMaster().getId()),
						StringUtil.doubleToString(entry.getSales()),
						StringUtil.doubleToString(entry.getDiscount()),
						StringUtil.integerToString(entry.getOwnerCustomerId()),
						StringUtil.integerToString(entry.getPayment().getId()),
						entry.getId().toString()});
		DebugLog.logDebug("GiftVoucherMgr", "gift voucher updated : id : " + entry.getId());
	}
}
