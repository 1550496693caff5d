/*
 * Builds commission report data for a date range, either from booking fees (service) or from goods
 * sales whose goods carry a positive commission rate. queryCommissions picks the base query by
 * mode, appends the date bounds and the ordering, and maps each row to a SalesLine. It groups the
 * lines per stylist in a LinkedHashMap. Each line also receives the total of the earlier sales for
 * the same stylist within the same calendar month.
 */
package app.dao;

import android.database.Cursor;

import app.util.DebugLog;

import au.com.alrirex.db.entity.SalesLine;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommissionMgr extends DbMgr {

	enum CommissionMode {
		MODE_SERVICE,
		MODE_GOODS
	}

	/**
	 * The LEFT OUTER JOIN keeps bookings that have no customer; their ITEM_NAME is then null. The
	 * stylist comes from the booking.
	 */
	private static String serviceQuery = 
			"SELECT  STYLIST._ID AS STYLIST_ID, STYLIST.NAME AS STYLIST_NAME, STYLIST.VIEW_ORDER, FEE AS SALES, " +
			"PAYMENT_DATETIME, CUSTOMER.NAME AS ITEM_NAME, PAYMENT._ID AS PAYMENT_ID " +
			" FROM " +
			" STYLIST, PAYMENT, " + 
			"       BOOKING LEFT OUTER JOIN CUSTOMER ON CUSTOMER._ID = BOOKING.CUSTOMER_ID " +
			" WHERE BOOKING.PAYMENT_ID = PAYMENT._ID AND " + 
			" BOOKING.STYLIST_ID = STYLIST._ID " +
			" ";

	/**
	 * Here the stylist comes from the payment rather than a booking, and goods with a zero
	 * commission rate are left out.
	 */
	private static String goodsQuery = "SELECT  STYLIST._ID AS STYLIST_ID, STYLIST.NAME AS STYLIST_NAME, STYLIST.VIEW_ORDER, GOODS_SALE.SALES AS SALES, " +
			"PAYMENT_DATETIME, GOODS_MASTER.NAME AS ITEM_NAME, PAYMENT._ID AS PAYMENT_ID, QUANTITY, COMMISSION_RATE " +
			" FROM GOODS_SALE, STYLIST, GOODS_MASTER, PAYMENT " +
			" WHERE GOODS_SALE.GOODS_ID = GOODS_MASTER._ID AND " + 
			" GOODS_SALE.PAYMENT_ID = PAYMENT._ID AND " +
			" PAYMENT.STYLIST_ID = STYLIST._ID AND " +
			" GOODS_MASTER.COMMISSION_RATE > 0 ";

	/**
	 * Sorting by stylist and then by time makes each stylist's rows contiguous and chronological,
	 * which the running total in queryCommissions relies on.
	 */
	private static String orderClause = " ORDER BY STYLIST.VIEW_ORDER, PAYMENT_DATETIME ";
	
	private static SalesLine fromCursor(Cursor cursor) {
		SalesLine salesLine = new SalesLine();
		salesLine.setStylistId(cursor.getInt(cursor.getColumnIndex("STYLIST_ID")));
		salesLine.setStylistName(cursor.getString(cursor.getColumnIndex("STYLIST_NAME")));
		salesLine.setViewOrder(cursor.getInt(cursor.getColumnIndex("VIEW_ORDER")));
		salesLine.setSales(cursor.getDouble(cursor.getColumnIndex("SALES")));
		salesLine.setPaymentDateTime(DbUtil.parseDateTime(cursor.getString(cursor.getColumnIndex("PAYMENT_DATETIME"))));
		salesLine.setItemName(cursor.getString(cursor.getColumnIndex("ITEM_NAME")));
		salesLine.setPaymentId(cursor.getInt(cursor.getColumnIndex("PAYMENT_ID")));
		// QUANTITY and COMMISSION_RATE exist only in goodsQuery. getColumnIndex returns -1 for
		// service rows, so those fields stay unset there.
		int qtyIndex = cursor.getColumnIndex("QUANTITY");
		if (qtyIndex > 0) {
			salesLine.setQty(cursor.getInt(qtyIndex));
		}
		int commIndex = cursor.getColumnIndex("COMMISSION_RATE");
		if (commIndex > 0) {
			salesLine.setCommissionRate(cursor.getDouble(commIndex));
		}
		return salesLine;
	}

	/**
	 * common operation for commission report
	 */
	private static Map<Integer, List<SalesLine>> queryCommissions(Date fromDate, Date toDate, CommissionMode mode) {

		String query;
		// The date bounds are compared as text against the formatted date with " 00:00" and "
		// 23:59" appended, so both end days are included.
		if (mode == CommissionMode.MODE_SERVICE) {
			query = serviceQuery
					+ " AND PAYMENT_DATETIME >= '"
					+ DbUtil.formatDate(fromDate)
					+ " 00:00'  AND PAYMENT_DATETIME <= '"
					+ DbUtil.formatDate(toDate) + " 23:59' "
					+ orderClause;
		}
		else {
			query = goodsQuery
					+ " AND PAYMENT_DATETIME >= '"
					+ DbUtil.formatDate(fromDate)
					+ " 00:00'  AND PAYMENT_DATETIME <= '"
					+ DbUtil.formatDate(toDate) + " 23:59' "
					+ orderClause;
		}

		Map<Integer, List<SalesLine>> result = new LinkedHashMap<Integer, List<SalesLine>>();

		DebugLog.logDebug("CommissionMgr", query);
		Cursor c = DbMgr.database.rawQuery(query, null);
		DebugLog.logDebug("CommissionMgr", "query end.");

		// summarize by stylist, month
		c.moveToFirst();

		int month = -1;
		Integer stylistId = -1;
		Calendar cal = Calendar.getInstance();
		double immediateSales = 0;

		while (!c.isAfterLast()) {
			SalesLine line = CommissionMgr.fromCursor(c);

			cal.setTime(line.getPaymentDateTime());

			// updating month & stylist id - reset immediateSales
			if (cal.get(Calendar.MONTH) != month || stylistId != line.getStylistId()) {
				immediateSales = 0;
			}

			// Map keys are inserted in first-seen order, which follows the stylists' VIEW_ORDER.
			List<SalesLine> list = result.get(line.getStylistId());
			if (list == null) {
				list = new ArrayList<SalesLine>();
				result.put(line.getStylistId(), list);
			}

			// set immediateSalesSum
			line.setImmediateSales(immediateSales);

			list.add(line);

			// updating info
			immediateSales = immediateSales + line.getSales();
			stylistId = line.getStylistId();
			month = cal.get(Calendar.MONTH);
			c.moveToNext();
		}
		c.close();
		DebugLog.logDebug("CommissionMgr", "return result.");
		return result;
	}

	/**
	 * get commission for goods sale
	 */
	public static Map<Integer, List<SalesLine>> getGoodsCommissions(Date fromDate, Date toDate) {
		return queryCommissions(fromDate, toDate, CommissionMode.MODE_GOODS);
	}

	/**
	 * get commission for service
	 */
	public static Map<Integer, List<SalesLine>> getServiceCommissions(Date fromDate, Date toDate) {
		return queryCommissions(fromDate, toDate, CommissionMode.MODE_SERVICE);
	}


}
