/*
 * Stores and queries payment rows in SQLite, and keeps each payment's bookings, goods sales with
 * their stock counts, and gift voucher sales in step with it. Reads append conditions to
 * selectSql, which joins both payment methods and four per-payment sum subqueries from
 * fromJoinClause; readPayment maps each row to a Payment and, on request, loads its child lists.
 * savePayment inserts first and reads the new id back before any child row uses it. replacePayment
 * reloads the stored payment so it can revert the old bookings and stock, reapply the new ones,
 * and compare the voucher lists. Every method works on the shared static database handle.
 */
package app.dao;

import android.database.Cursor;

import app.util.DebugLog;
import app.util.StringUtil;
import app.util.TaxCalculator;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.GiftVoucherSale;
import au.com.alrirex.db.entity.Goods;
import au.com.alrirex.db.entity.Payment;
import au.com.alrirex.db.entity.PaymentMethod;
import au.com.alrirex.db.entity.SalesItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PaymentMgr extends BaseDao{
	/**
	 * Ends in a WHERE clause, so callers add their filters starting with AND. It is built once
	 * when the class initializes, so the rounding places from TaxCalculator are the ones in force
	 * at that moment; sumBetween instead calls fromJoinClause on each call.
	 */
	static final protected String selectSql = " SELECT  "
			+ "PAYMENT._ID , PAYMENT_DATETIME , REFUND_DATETIME , "
			+ "PAYMENT_TYPE_CODE, PAYMENT_METHOD_1.NAME AS PAYMENT_METHOD_NAME, "
			+ "PAYMENT_TYPE_CODE_2, PAYMENT_METHOD_2.NAME AS PAYMENT_METHOD_NAME_2, SALES_FOR_PAYMENT_2, "
			+ "CUSTOMER_NAME, PAYMENT.CUSTOMER_ID, PAYMENT.STYLIST_ID, PAYMENT_NO, PAYMENT.MEMO, INVOICE_FLG,  INVOICE_DUE_DATE,  INVOICE_ISSUE_DATE,  "
			+ "SUM_BOOKING_FEE, SUM_BOOKING_FEE_REFUND, SUM_BOOKING_TAX, SUM_BOOKING_TIP, SUM_BOOKING_TIP_REFUND, "
			+ "SUM_GOODS_SALES, SUM_GOODS_SALES_REFUND, SUM_GOODS_TAX, SUM_VOUCHER_SALES, SUM_VOUCHER_REDEEM,  "
			+ "PAYMENT.UPDATE_TSTAMP, PAYMENT.REGISTER_TSTAMP "  
			+ fromJoinClause() 
			+ " WHERE PAYMENT.REGISTER_TSTAMP IS NOT NULL ";

	/**
	 * _ID is passed as null. The 13 placeholders take the array built in insertPayment in exactly
	 * this column order. Both timestamps come from SQLite's local time rather than from the
	 * Payment object.
	 */
	private static String insertSql = "INSERT INTO PAYMENT("
			+ " _ID ,"
			+ " PAYMENT_DATETIME , REFUND_DATETIME , PAYMENT_TYPE_CODE,"
			+ " PAYMENT_TYPE_CODE_2, SALES_FOR_PAYMENT_2,"
			+ " CUSTOMER_NAME, CUSTOMER_ID, STYLIST_ID, PAYMENT_NO, MEMO, "
			+ " INVOICE_FLG,  INVOICE_DUE_DATE,  INVOICE_ISSUE_DATE,  "
			+ " UPDATE_TSTAMP, REGISTER_TSTAMP) "
			+ " VALUES ( null, ?,?,?,?,?,?,?,?,?,?,?,?,?, datetime('now', 'localtime'),datetime('now', 'localtime')) ";

	// convert returned row to object
	protected static Payment readPayment(Cursor c, boolean detailRead) {
		// Columns are looked up by the names and aliases in selectSql, so this only works on
		// cursors from that query. A payment with no rows in a child table gets SQL null for those
		// sums, because the subqueries are left joined.
		Payment obj = new Payment();
		obj.setId(c.getInt(c.getColumnIndex("_ID")));
		obj.setPaymentTypeCode(c.getString(c
				.getColumnIndex("PAYMENT_TYPE_CODE")));
		obj.setPaymentTypeCode2(c.getString(c
				.getColumnIndex("PAYMENT_TYPE_CODE_2")));
		obj.setSalesForPayment2(DbUtil.toDoubleOrNull(c.getString(c
				.getColumnIndex("SALES_FOR_PAYMENT_2"))));
		obj.setPaymentDateTime(DbUtil.parseDateTime(c.getString(c
				.getColumnIndex("PAYMENT_DATETIME"))));
		obj.setRefundDateTime(DbUtil.parseDateTime(c.getString(c
				.getColumnIndex("REFUND_DATETIME"))));
		obj.setCustomerName(c.getString(c.getColumnIndex("CUSTOMER_NAME")));
		obj.setCustomerId(StringUtil.parseInteger(c.getString(c
				.getColumnIndex("CUSTOMER_ID"))));
		obj.setStylistId(StringUtil.parseInteger(c.getString(c
				.getColumnIndex("STYLIST_ID"))));
		obj.setPaymentNo(StringUtil.parseInteger(c.getString(c.getColumnIndex("PAYMENT_NO"))));
		obj.setMemo(c.getString(c.getColumnIndex("MEMO")));
		obj.setSumBookingFee(c.getDouble(c.getColumnIndex("SUM_BOOKING_FEE")));
		obj.setSumBookingTax(c.getDouble(c.getColumnIndex("SUM_BOOKING_TAX")));
		obj.setSumBookingTip(c.getDouble(c.getColumnIndex("SUM_BOOKING_TIP")));
		obj.setSumGoodsSales(c.getDouble(c.getColumnIndex("SUM_GOODS_SALES")));
		obj.setSumGoodsTax(c.getDouble(c.getColumnIndex("SUM_GOODS_TAX")));
		obj.setSumVoucherSales(c.getDouble(c.getColumnIndex("SUM_VOUCHER_SALES")));
		obj.setSumVoucherRedeem(c.getDouble(c.getColumnIndex("SUM_VOUCHER_REDEEM")));
		obj.setSumBookingFeeRefund(c.getDouble(c.getColumnIndex("SUM_BOOKING_FEE_REFUND")));
		obj.setSumBookingTipRefund(c.getDouble(c.getColumnIndex("SUM_BOOKING_TIP_REFUND")));
		obj.setSumGoodsSalesRefund(c.getDouble(c.getColumnIndex("SUM_GOODS_SALES_REFUND")));
		obj.setInvoiceFlg(DbUtil.toBoolean(c.getString(c.getColumnIndex("INVOICE_FLG"))));
		obj.setInvoiceDueDate(DbUtil.parseDate(c.getString(c.getColumnIndex("INVOICE_DUE_DATE"))));
		obj.setInvoiceIssueDate(DbUtil.parseDate(c.getString(c.getColumnIndex("INVOICE_ISSUE_DATE"))));
		obj.setRegisterTstamp(DbUtil.parseTimestamp(c.getString(c.getColumnIndex("REGISTER_TSTAMP"))));
		obj.setUpdateTstamp(DbUtil.parseTimestamp(c.getString(c.getColumnIndex("UPDATE_TSTAMP"))));

		// Only the method name comes from the joined row; the id is parsed from the type code,
		// which must therefore be numeric. A null code means no method is set, which is how
		// findInvoicesBetween tells an outstanding invoice, so no PaymentMethod is attached.
		if (obj.getPaymentTypeCode() != null) {
			PaymentMethod paymentMethod = new PaymentMethod();
			paymentMethod.setName(c.getString(c.getColumnIndex("PAYMENT_METHOD_NAME")));
			paymentMethod.setId(Integer.valueOf(obj.getPaymentTypeCode()));
			obj.setPaymentMethod(paymentMethod);
		}
		if (obj.getPaymentTypeCode2() != null) {
			PaymentMethod paymentMethod2 = new PaymentMethod();
			paymentMethod2.setName(c.getString(c.getColumnIndex("PAYMENT_METHOD_NAME_2")));
			paymentMethod2.setId(Integer.valueOf(obj.getPaymentTypeCode2()));
			obj.setPaymentMethod2(paymentMethod2);
		}
		
		// read mapping items
		if (detailRead) {
			// Each detailed read runs four more queries per payment. findByDateRange lets list
			// callers skip them.
			obj.setServiceSaleList(BookingMgr.getBookingsByPaymentId(obj.getId()));
			obj.setGoodsSaleList(GoodsSaleMgr.findByPayment(obj.getId()));
			obj.setVoucherSaleList(GiftVoucherMgr.findByPaymentId(obj.getId()));
			obj.setVoucherRedeemList(GiftVoucherRedeemMgr.findByPaymentId(obj.getId()));
		}

		return obj;
	}
	
	
	/**
	 * Needs payment.getId() to be set already, so savePayment calls this only after reading the
	 * new id back. Each voucher takes the payment's customer id and name as its owner.
	 */
	private static void saveVouchers(Payment payment) {
		List<GiftVoucherSale> voucherSaleList = payment.getVoucherSaleList();
		for (GiftVoucherSale voucherSale : voucherSaleList) {
			voucherSale.setPayment(payment);
			voucherSale.setOwnerCustomerId(payment.getCustomerId());
			voucherSale.setOwnerCustomerName(payment.getCustomerName());
			GiftVoucherMgr.insert(voucherSale);
		}
	}
	
	/**
	 * The order matters: the insert must come first so the generated id can be read back, and both
	 * child saves then stamp that id on their rows. All three child lists must be non-null; empty
	 * lists just save nothing.
	 */
	public static void savePayment(Payment payment) {
		insertPayment(payment);
		// get Payment by latest id
		payment.setId(DbUtil.lastInsertId("PAYMENT", database, TAG));
		// save all bookings and goods
		saveBookingsAndGoods(payment);
		// save vouchers
		saveVouchers(payment);
	}

	// only save bookings and goods
	private static void saveBookingsAndGoods(Payment payment) {
		// Bookings already exist and are only linked to the payment, while goods sales are
		// inserted as new rows. Stock drops by the unit count sold, for example 10 in stock with 3
		// sold gives 7. Nothing stops stock from going negative.
		List<Booking> bookings = payment.getServiceSaleList();
		for (Booking booking : bookings) {
			// associate booking to payment object
			booking.setPaymentId(payment.getId());
			BookingMgr.updateBooking(booking);
		}
		List<SalesItem> goodsSale = payment.getGoodsSaleList();
		for (SalesItem salesItem : goodsSale) {
			salesItem.setPaymentId(payment.getId());
			GoodsSaleMgr.insert(salesItem);
			// update stock
			Goods goods = GoodsMasterMgr.findById(salesItem.getGoodsId());
			DebugLog.logDebug(TAG, "goodsSale stock purchase 1: " + goods.getStock());
			DebugLog.logDebug(TAG, "goodsSale stock purchase 2: " + salesItem.getUnitCount());
			goods.setStock(goods.getStock() - salesItem.getUnitCount());
			DebugLog.logDebug(TAG, "goodsSale stock purchase 3: " + goods.getStock());
			GoodsMasterMgr.update(goods);
		}
	}

	// delete only payment
	private static void deletePaymentRow(Integer id) {
		// Deletes only the payment row; child rows are handled by the callers.
		database.execSQL("DELETE FROM PAYMENT WHERE _ID = ? ", new String[] {id.toString()});
		DebugLog.logDebug(TAG, "deleted : " + id);
	}

	/**
	 * The bookings, goods and vouchers it undoes come from the lists held by the object passed in,
	 * not from the database. Pass a payment loaded with detail, such as one from findById, or its
	 * children stay untouched.
	 */
	public static void deletePayment(Payment payment) {
		deletePaymentRow(payment.getId());
		// delete bookings and goods
		revertBookingsAndGoods(payment);
		// delete voucher info
		List<GiftVoucherSale> vouchers = payment.getVoucherSaleList();
		for (GiftVoucherSale giftVoucher : vouchers) {
			GiftVoucherMgr.delete(giftVoucher.getId());
		}
	}

	/**
	 * Does the opposite of saveBookingsAndGoods. Bookings are kept but cleared of their payment
	 * link and amounts. Goods sale rows are deleted and their units go back into stock, for
	 * example 7 plus 3 returned gives 10.
	 */
	private static void revertBookingsAndGoods(Payment payment) {
		List<Booking> bookings = payment.getServiceSaleList();
		for (Booking booking : bookings) {
			// detach booking from payment and clear fee, tax rate, discount and tip
			booking.setFee(null);
			booking.setTaxRate(null);
			booking.setPaymentId(null);
			booking.setDiscount(null);
			booking.setTip(null);
			BookingMgr.updateBooking(booking);
		}
		List<SalesItem> goodsSale = payment.getGoodsSaleList();
		for (SalesItem salesItem : goodsSale) {
			GoodsSaleMgr.deleteById(salesItem.getId());
			// update stock
			Goods goods = GoodsMasterMgr.findById(salesItem.getGoodsId());
			DebugLog.logDebug(TAG, "goodsSale stock return 1: " + goods.getStock());
			DebugLog.logDebug(TAG, "goodsSale stock return 2: " + salesItem.getUnitCount());
			goods.setStock(goods.getStock() + salesItem.getUnitCount());
			DebugLog.logDebug(TAG, "goodsSale stock return 3: " + goods.getStock());
			GoodsMasterMgr.update(goods);
		}
	}
	
	
	/**
	 * Each subquery groups one child table by payment, and the left joins keep payments that have
	 * none. Tax is taken as the rounded gross less the rounded net. For example, with 2 places, a
	 * fee of 110 at a tax_rate of 10 has a net of 110/1.1 = 100, so the tax is 10. All nine %d
	 * take the same place count, and Locale.ENGLISH keeps the digits ASCII inside the SQL. Refund,
	 * tip and redeem sums are not rounded.
	 */
	private static String fromJoinClause() {
		int decimalPlaces = TaxCalculator.decimalPlaces();
		return String.format(Locale.ENGLISH, " FROM PAYMENT  "
						+ "\tLEFT OUTER JOIN PAYMENT_METHOD PAYMENT_METHOD_1   ON PAYMENT.PAYMENT_TYPE_CODE = PAYMENT_METHOD_1._ID  "
						+ "  LEFT OUTER JOIN PAYMENT_METHOD PAYMENT_METHOD_2   ON PAYMENT.PAYMENT_TYPE_CODE_2 = PAYMENT_METHOD_2._ID "
						+ "\tleft join (select payment_id, sum(round(fee, %d)) as SUM_BOOKING_FEE, "
						+ "sum( round(fee, %d) - round( round(fee, %d)/(1+tax_rate/100), %d) ) as SUM_BOOKING_TAX,"
						+ " sum(tip) as SUM_BOOKING_TIP, sum(fee_refund) as SUM_BOOKING_FEE_REFUND, "
						+ "sum(tip_refund) as SUM_BOOKING_TIP_REFUND from booking join payment on payment._id = booking.payment_id group by payment._id) td1 on payment._id = td1.payment_id"
						
						+ "\tleft join (select payment_id, sum(round(sales, %d)) as SUM_GOODS_SALES, "
						+ "sum(round(sales, %d) - round( (round(sales, %d)/(1+tax_rate/100)), %d)) as SUM_GOODS_TAX,"
						+ " sum(sales_refund) as SUM_GOODS_SALES_REFUND from goods_sale join payment on payment._id = goods_sale.payment_id group by payment._id) td2 on payment._id = td2.payment_id  "
						+ "\tleft join (select payment_id, "
						+ "sum(round(sales, %d)) as SUM_VOUCHER_SALES from gift_voucher join payment on payment._id = gift_voucher.payment_id group by payment._id) td3 on payment._id = td3.payment_id  "
						+ "\tleft join (select payment_id, sum(redeem_value) as SUM_VOUCHER_REDEEM from gift_voucher_redeem join payment on payment._id = gift_voucher_redeem.payment_id "
						+ "group by payment._id) td4 on payment._id = td4.payment_id",
						decimalPlaces, decimalPlaces,decimalPlaces, decimalPlaces, 
						decimalPlaces, decimalPlaces,decimalPlaces,decimalPlaces,decimalPlaces) ;
	}

	public static int countPayments() {
		return DbUtil.count("PAYMENT", database);
	}

	/**
	 * Values must follow insertSql's column order. Dates, numbers and flags go in as text through
	 * the DbUtil and StringUtil formatters, which readPayment parses back.
	 */
	private static void insertPayment(Payment obj) {
		database.execSQL(insertSql, new String[] {
				DbUtil.formatDateTimeMinute(obj.getPaymentDateTime()),
				DbUtil.formatDateTimeMinute(obj.getRefundDateTime()),
				obj.getPaymentTypeCode(), obj.getPaymentTypeCode2(),
				StringUtil.doubleToString(obj.getSalesForPayment2()),
				obj.getCustomerName(), StringUtil.integerToString(obj.getCustomerId()),
				StringUtil.integerToString(obj.getStylistId()), StringUtil.integerToString(obj.getPaymentNo()),
				obj.getMemo(),
				DbUtil.booleanToString(obj.isInvoiceFlg()),
				DbUtil.formatDate(obj.getInvoiceDueDate()),
				DbUtil.formatDate(obj.getInvoiceIssueDate())});

		DebugLog.logDebug(TAG, "inserted : " + obj.getId());

	}
	
	/**
	 * Checks whether any payment uses the given payment type.
	 *
	 * @param paymentCode the payment code
	 * @return true, if successful
	 */
	public static boolean existsForPaymentType(String paymentCode){
		// The same code is bound to both method columns, so a payment counts whether the code is
		// its first or its second method. The full select with its sum joins runs even though only
		// the row count is used.
		String sql = selectSql + " AND ( PAYMENT.PAYMENT_TYPE_CODE = ? OR PAYMENT.PAYMENT_TYPE_CODE_2 = ? ) ";
		DebugLog.logDebug(TAG, sql);
		Cursor c = null;
		// The finally block closes the cursor even when the query or the count throws.
		try {
			c = DbUtil.rawQueryLogged(sql, new String[] { paymentCode, paymentCode }, database, TAG);
			return c.getCount() > 0;
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}

	// read by payment id. mainly used for update.
	public static Payment findById(Integer paymentId) {
		// Returns null when no registered payment has this id. Otherwise the result carries all
		// child lists, which replacePayment and deletePayment rely on.
		String sql = selectSql + " AND PAYMENT._ID = ? ";
		Cursor c = DbUtil.rawQueryById(sql, paymentId,
				database, TAG);
		Payment obj = null;
		if (c.moveToFirst()) {
			obj = readPayment(c, true);
		}
		c.close();
		return obj;
	}

	/**
	 * The bounds widen whole dates to minutes. With from and to on the same day, the range runs
	 * from that day's 00:00 to its 23:59 inclusive. A null or empty method id drops the method
	 * filter; otherwise it is bound twice to match both method columns.
	 */
	public static List<Payment> findByDateRange(Date from, Date to, String paymentMethodId, boolean detailRead) {
		List<String> args = new ArrayList<String>();
		args.add(DbUtil.formatDate(from) + " 00:00");
		args.add(DbUtil.formatDate(to) + " 23:59");
		String conditionClause = " AND PAYMENT_DATETIME >=  ?  AND PAYMENT_DATETIME <=  ? ";
		if (!StringUtil.isNullOrEmpty(paymentMethodId)) {
			conditionClause += " and ( PAYMENT_TYPE_CODE = ? OR PAYMENT_TYPE_CODE_2 = ? ) ";
			args.add(paymentMethodId);
			args.add(paymentMethodId);
		}
		String sql = selectSql
				+ conditionClause + " order by PAYMENT_DATETIME asc ";
		Cursor c = DbUtil.rawQueryByArgs(sql, args,
				database, TAG);
		List<Payment> list = new ArrayList<Payment>();
		// On an empty result the cursor is already after the last row, so the loop does not run
		// and an empty list comes back.
		c.moveToFirst();
		while (!c.isAfterLast()) {
			list.add(readPayment(c, detailRead));
			c.moveToNext();
		}
		c.close();
		return list;
	}
	
	/**
	 * Issue dates are compared as plain dates, with both ends inclusive. Outstanding means
	 * PAYMENT_TYPE_CODE is still null, which is the state clearAndUpdate leaves. Every invoice is
	 * read with detail.
	 */
	public static List<Payment> findInvoicesBetween(Date from, Date to, boolean outstandingOnly) {
		String conditionClause = " AND INVOICE_FLG = 1  AND INVOICE_ISSUE_DATE >=  ?  AND INVOICE_ISSUE_DATE <=  ? ";
		if (outstandingOnly == true) {
			conditionClause += " AND PAYMENT_TYPE_CODE is null ";
		}
		String sql = selectSql
				+ conditionClause + " order by INVOICE_ISSUE_DATE asc ";
		List<String> args = new ArrayList<String>();
		args.add(DbUtil.formatDate(from));
		args.add(DbUtil.formatDate(to));
		Cursor c = DbUtil.rawQueryByArgs(sql, args, database, TAG);
		List<Payment> list = new ArrayList<Payment>();
		c.moveToFirst();
		while (!c.isAfterLast()) {
			list.add(readPayment(c, true));
			c.moveToNext();
		}
		c.close();
		return list;
	}
	
	public static List<Payment> findInvoicesIssuedBetween(Date from, Date to) {
		return findInvoicesBetween(from, to, false);
	}

	/**
	 * Adds up the per-payment sums across the date range into a Payment used only as a holder for
	 * totals. Unlike selectSql, it has no REGISTER_TSTAMP filter, and refunds are not totalled. An
	 * aggregate query always returns one row, so moveToFirst succeeds even when no payment
	 * matches.
	 */
	public static Payment sumBetween(Date from, Date to) {
		String sql = "SELECT  SUM(SUM_BOOKING_FEE), SUM(SUM_BOOKING_TAX), SUM(SUM_BOOKING_TIP), SUM(SUM_GOODS_SALES), SUM(SUM_GOODS_TAX), SUM(SUM_VOUCHER_SALES), SUM(SUM_VOUCHER_REDEEM) "
				+ fromJoinClause() + " WHERE PAYMENT_DATETIME >=  ?  AND PAYMENT_DATETIME <=  ? ";
		List<String> args = new ArrayList<String>();
		args.add(DbUtil.formatDate(from) + " 00:00");
		args.add(DbUtil.formatDate(to) + " 23:59");
		Cursor c = DbUtil.rawQueryByArgs(sql, args,
				database, TAG);
		c.moveToFirst();
		Payment payment = new Payment();
		// Column positions follow the order of the SUM list above.
		payment.setSumBookingFee(c.getDouble(0));
		payment.setSumBookingTax(c.getDouble(1));
		payment.setSumBookingTip(c.getDouble(2));
		payment.setSumGoodsSales(c.getDouble(3));
		payment.setSumGoodsTax(c.getDouble(4));
		payment.setSumVoucherSales(c.getDouble(5));
		payment.setSumVoucherRedeem(c.getDouble(6));

		c.close();
		return payment;
	}
		// update bookings and goods
	public static void updatePayment(Payment obj) {
		// Bookings and goods sales are written as given, then the payment row itself. Each sale
		// must already be stored, since its old row is read by id.
		List<Booking> bookingList = obj.getServiceSaleList();
		for (Booking booking : bookingList) {
			BookingMgr.updateBooking(booking);
		}

		List<SalesItem> saleList = obj.getGoodsSaleList();
		for (SalesItem sales : saleList) {
			// update stock start
			SalesItem updatedGoodsSale = GoodsSaleMgr.findById(sales.getId());
			GoodsSaleMgr.update(sales);
			int oldSoldItemCount = updatedGoodsSale.getUnitCount();
			int newSoldItemCount = sales.getUnitCount();
			Goods goods = GoodsMasterMgr.findById(sales.getGoodsId());
			DebugLog.logDebug(TAG, "goodsSale stock purchase 1: " + goods.getStock());
			DebugLog.logDebug(TAG, "goodsSale stock purchase 2: " + sales.getUnitCount());
			goods.setStock(goods.getStock() + (oldSoldItemCount - newSoldItemCount));
			DebugLog.logDebug(TAG, "goodsSale stock purchase 3: " + goods.getStock());
			GoodsMasterMgr.update(goods);
			// update stock end
		}
		// update payment itself
		updateRecord(obj);
	}

	public static void clearCustomer(Integer customerId) {
		// A null id does nothing. Only the id link is cleared; CUSTOMER_NAME stays on each
		// payment.
		if (customerId == null) {
			return;
		}
		DebugLog.logDebugFormat(TAG, "removing customer info for id %d", customerId);
		DebugLog.logDebug(TAG, "UPDATE PAYMENT SET CUSTOMER_ID = NULL WHERE CUSTOMER_ID = ?");
		database.execSQL("UPDATE PAYMENT SET CUSTOMER_ID = NULL WHERE CUSTOMER_ID = ?",
				new String[] {customerId.toString()});
	}
	
	/**
	 * Clears the payment date, both methods, the second amount and the payment number, which
	 * returns an invoice to outstanding. Customer, memo, invoice fields and child rows are kept.
	 */
	public static void clearAndUpdate(Payment payment) {
		payment.setPaymentDateTime(null);
		payment.setPaymentTypeCode(null);
		payment.setPaymentTypeCode2(null);
		payment.setSalesForPayment2(null);
		payment.setPaymentNo(null);
		updateRecord(payment);
	}
	
	// update payment table only
	public final static void updateRecord(Payment obj) {
		// Writes every column from obj, so a null field sets the column to NULL. obj.getId() must
		// be non-null. REGISTER_TSTAMP is not changed.
		database.execSQL(
				"UPDATE PAYMENT SET "
						+ " PAYMENT_DATETIME = ?, REFUND_DATETIME = ?, PAYMENT_TYPE_CODE  = ?, PAYMENT_TYPE_CODE_2 = ?, SALES_FOR_PAYMENT_2 = ?, CUSTOMER_NAME  = ?, "
						+ "CUSTOMER_ID = ?, STYLIST_ID = ?, PAYMENT_NO  = ?, MEMO = ?, "
						+ "INVOICE_FLG = ?,  INVOICE_DUE_DATE = ?,  INVOICE_ISSUE_DATE = ?, "
						+ " UPDATE_TSTAMP  = datetime('now', 'localtime') "
						+ " WHERE _ID = ?",
						new String[] { DbUtil.formatDateTimeMinute(obj.getPaymentDateTime()),
								DbUtil.formatDateTimeMinute(obj.getRefundDateTime()),
								obj.getPaymentTypeCode(), obj.getPaymentTypeCode2(), 
								StringUtil.doubleToString(obj.getSalesForPayment2()), obj.getCustomerName(),
								StringUtil.integerToString(obj.getCustomerId()), StringUtil.integerToString(obj.getStylistId()), 
								StringUtil.integerToString(obj.getPaymentNo()),	obj.getMemo(),
								DbUtil.booleanToString(obj.isInvoiceFlg()),
								DbUtil.formatDate(obj.getInvoiceDueDate()),
								DbUtil.formatDate(obj.getInvoiceIssueDate()),
								obj.getId().toString()});
		DebugLog.logDebug(TAG, "updated : " + obj.getId());
	}

	/**
	 * First it inserts vouchers without an id and updates those with one. Then it deletes each
	 * stored voucher whose id no longer appears in the payment's list. For example, stored ids 4
	 * and 5 against a new list holding 5 and a new voucher deletes 4, updates 5 and inserts the
	 * new one. Only the owner id is copied here, not the owner name.
	 */
	private static void syncVouchers(Payment payment, List<GiftVoucherSale> targetVoucherSaleList) {
		List<GiftVoucherSale> newOrUpdatedVouchers = payment.getVoucherSaleList();
		for (GiftVoucherSale voucherSale : newOrUpdatedVouchers) {
			DebugLog.logDebug(TAG, "check voucher id : " + voucherSale.getId());
			voucherSale.setPayment(payment);
			voucherSale.setOwnerCustomerId(payment.getCustomerId());
			if (voucherSale.getId() != null) {
				GiftVoucherMgr.update(voucherSale);
			} else {
				GiftVoucherMgr.insert(voucherSale);
			}
		}
		for (GiftVoucherSale targetVoucherSale : targetVoucherSaleList) {
			boolean existsInList = false;
			for (GiftVoucherSale newOrUpdatedVoucherSale : payment.getVoucherSaleList()) {
				// Ids in targetVoucherSaleList come from stored rows and are non-null. A voucher
				// in the new list with a null id never matches.
				if (targetVoucherSale.getId().equals(newOrUpdatedVoucherSale.getId())) {
					existsInList = true;
				}
			}
			if (existsInList == false) {
				// delete
				DebugLog.logDebug(TAG, "voucher ID: "
						+ targetVoucherSale.getId() + " removed");
				GiftVoucherMgr.delete(targetVoucherSale.getId());
			}
		}

	}
	
	/**
	 * The stored payment must be loaded before any write, because its child lists drive both the
	 * revert and the voucher comparison. Old stock is returned before new sales take theirs. For
	 * example, 10 in stock with 3 sold before goes back to 10, and a new sale of 2 leaves 8. If no
	 * payment has this id, findById returns null and the revert fails.
	 */
	public static void replacePayment(Payment payment) {
		// delete vouchers not in new list
		// (1) get the list of vouchers
		Payment original = findById(payment.getId());
		revertBookingsAndGoods(original);
		// (2) update payment record
		updateRecord(payment);
		// (3) associate with bookings and goods
		saveBookingsAndGoods(payment);
		// (4) add or update vouchers
		syncVouchers(payment, original.getVoucherSaleList());
	}
	
	// id following the last inserted payment
	public static Integer nextId() {
		// Adds one to the id of the last inserted payment row. The number is not reserved, so it
		// holds only until the next insert.
		return DbUtil.lastInsertId("PAYMENT", database, TAG) + 1;
	}
	
	private static final String TAG = "PaymentMgr";
}
