/*
 * Builds customer marketing lists from SQLite. Each finder except findReferrals extends the shared
 * baseSql select, which joins customers to their bookings, payments and stylists. It adds
 * conditions on booking rows before groupBySql and conditions on per-customer totals after it as
 * having clauses, then passes the finished SQL to queryCustomers, which maps each row onto a
 * Customer. Only customers with a register timestamp are listed. findReferrals runs its own query
 * and mapping.
 */
package app.dao;

import android.database.Cursor;

import app.util.DebugLog;
import au.com.alrirex.db.entity.Customer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class MarketingQuery extends BaseDao {

	/**
	 * Left outer joins keep customers with no bookings: their LATEST_VISIT and TOTAL_SALES come
	 * back null and VISIT_COUNT is 0, since count of booking.customer_id skips nulls. LATEST_VISIT
	 * is the year-month-day of the newest start_datetime. The statement ends inside an open where
	 * clause, so finders can append " and ..." conditions before grouping.
	 */
	private static String baseSql = " select " +
			" customer._id, customer.name, customer.phone, customer.email, birthday,  max(strftime('%Y-%m-%d', start_datetime)) as LATEST_VISIT, " +
			" count(booking.customer_id) as VISIT_COUNT, " +
			" sum(fee) as TOTAL_SALES " +
			" from customer " +
			" left outer join booking " +
			" on customer._id = booking.customer_id " +
			" left outer join PAYMENT " +
			" on PAYMENT._id = BOOKING.PAYMENT_ID " +
            " left outer join STYLIST " +
            " on STYLIST._id = BOOKING.STYLIST_ID " +
			" where customer.register_tstamp is not null ";

	private static String groupBySql = " group by customer._id ";

	/**
	 * Runs the SQL as given and returns one Customer per row, in the order the SQL sets, or an
	 * empty list when no row matches; the cursor is closed before returning.
	 */
	private static List<Customer> queryCustomers(String sql) {
        DebugLog.logDebug("MarketingMgr", sql);
		Cursor cursor = database.rawQuery(sql, null);
		List<Customer> customerList = new ArrayList<Customer>();
		cursor.moveToFirst();
        Customer customer = null;
		while (!cursor.isAfterLast()) {
			customer = new Customer();
			customer.setId(cursor.getInt(cursor.getColumnIndex("_ID")));
			customer.setName(cursor.getString(cursor.getColumnIndex("NAME")));
			customer.setPhoneNumber(cursor.getString(cursor.getColumnIndex("PHONE")));
			customer.setEmail(cursor.getString(cursor.getColumnIndex("EMAIL")));
			customer.setLatestVisitDate(DbUtil.parseDate(cursor.getString(cursor.getColumnIndex("LATEST_VISIT"))));
			customer.setVisitCount(cursor.getInt(cursor.getColumnIndex("VISIT_COUNT")));
			customer.setTotalSales(cursor.getDouble(cursor.getColumnIndex("TOTAL_SALES")));
			// Birthdays are parsed as month and day, matching the "MM-" prefix that
			// findByBirthMonth searches for.
			customer.setBirthday(DbUtil.parseMonthDay(cursor.getString(cursor.getColumnIndex("BIRTHDAY"))));
			customerList.add(customer);
			cursor.moveToNext();
		}
		cursor.close();
		return customerList;
	}

	public static List<Customer> findAll() {
		// Most frequent visitors come first.
		String sql = baseSql + groupBySql + " order by VISIT_COUNT desc;";
		return queryCustomers(sql);
	}

	/**
	 * LATEST_VISIT holds only a date, so both bounds are inclusive whole days, compared as text.
	 */
	public static List<Customer> findByLastVisitRange(Date from, Date to) {
		String sql = baseSql + groupBySql +
				" having LATEST_VISIT >= '" + DbUtil.formatDate(from) + "' " +
				" and  LATEST_VISIT <= '" + DbUtil.formatDate(to) + "' " +
				" ORDER BY LATEST_VISIT DESC";
		return queryCustomers(sql);
	}
	
	/**
	 * Calendar.add rolls across month ends, so days = 30 on 31 March gives 1 March, and bookings
	 * from 00:00 that day count. Because the conditions sit in the where clause, visit count,
	 * latest visit and sales are totalled over qualifying new-customer bookings only.
	 */
	public static List<Customer> findNewCustomers(int days) {
		Calendar cal = new GregorianCalendar();
		cal.add(Calendar.DAY_OF_MONTH, days * -1);
		String sql = baseSql +
				" and new_customer_flg = 1 and START_DATETIME >= '" + DbUtil.formatDate(cal.getTime()) + " 00:00' " +
				groupBySql + " ORDER BY LATEST_VISIT DESC";
		return queryCustomers(sql);
	}

	// lastVisit check
	public static List<Customer> findLapsed(int visitCount, int lastVisit) {
		Calendar cal = new GregorianCalendar();
		cal.add(Calendar.DAY_OF_MONTH, lastVisit * -1);
		String sql = baseSql + groupBySql + 
				" having LATEST_VISIT <= '" + DbUtil.formatDate(cal.getTime()) + "' " +
				" and count(*) >= " + visitCount;
		return queryCustomers(sql);
	}

	/**
	 * Filtering before grouping means totals cover only bookings from 00:00 on from through 23:59
	 * on to, and customers with no booking in that span are left out.
	 */
	public static List<Customer> findByStartRange(Date from, Date to) {
		String sql = baseSql +
				" and START_DATETIME >= '" + DbUtil.formatDate(from) + " 00:00' " +
				" and  START_DATETIME <= '" + DbUtil.formatDate(to) + " 23:59' " +
				groupBySql +
				" ORDER BY LATEST_VISIT DESC";
		return queryCustomers(sql);
	}

	public static List<Customer> findOrderByName() {
		String sql = baseSql + groupBySql + " ORDER BY CUSTOMER.NAME ";
		return queryCustomers(sql);
	}

	/**
	 * Pads single-digit months, so 3 becomes "03" while 12 stays "12", to match birthdays stored
	 * with a two-digit month first.
	 */
	public static List<Customer> findByBirthMonth(int month) {
		String monthString = Integer.toString(month);
		if (monthString.length() == 1) {
			monthString = "0" + monthString;
		}
		String sql = baseSql +
				" and BIRTHDAY like '" + monthString + "-%' " +
				groupBySql + " ORDER BY LATEST_VISIT DESC";
		return queryCustomers(sql);
	}

	/**
	 * Self-join that groups customers by the customer who referred them, returning each referrer's
	 * id, name, phone and email with the number of customers naming them, most referrals first;
	 * referral ids with no matching customer are dropped.
	 */
	public static List<Customer> findReferrals() {
		String sql = "select " +
				" count(*) as REFERRAL_COUNT, " +
				" customer.referral_customer_id AS REFERRAL_ID, customer2.name AS NAME, " +
				" customer2.phone AS PHONE, " +
				" customer2.email AS EMAIL " +
				" from customer, customer as customer2 " +
				" where customer.referral_customer_id is not null " +
				" and customer.referral_customer_id = customer2._id " +
				" group by customer.referral_customer_id " +
				" order by REFERRAL_COUNT desc";

		Cursor cursor = database.rawQuery(sql, null);
		List<Customer> customerList = new ArrayList<Customer>();
		cursor.moveToFirst();
        Customer customer = null;
		while (!cursor.isAfterLast()) {
			customer = new Customer();
			customer.setId(cursor.getInt(cursor.getColumnIndex("REFERRAL_ID")));
			customer.setName(cursor.getString(cursor.getColumnIndex("NAME")));
			customer.setPhoneNumber(cursor.getString(cursor.getColumnIndex("PHONE")));
			customer.setEmail(cursor.getString(cursor.getColumnIndex("EMAIL")));
			customer.setReferralCount(cursor.getInt(cursor.getColumnIndex("REFERRAL_COUNT")));
			customerList.add(customer);
			cursor.moveToNext();
		}
		cursor.close();
		return customerList;
	}

	/**
	 * With the payment dates in the where clause, TOTAL_SALES sums fee only for payments made
	 * within the range, so the customers ordered by it are ranked by sales in that period.
	 */
	public static List<Customer> findBySalesRange(Date from, Date to) {
		String sql = baseSql + " AND PAYMENT_DATETIME >= '"
				+ DbUtil.formatDate(from) + " 00:00'" + " and  PAYMENT_DATETIME <= '"
				+ DbUtil.formatDate(to) + " 23:59' " + groupBySql
				+ " ORDER BY TOTAL_SALES DESC";
		return queryCustomers(sql);
	}

	/**
	 * The stylist condition is applied in the having clause, after customers are grouped.
	 */
	public static List<Customer> findByStylist(Integer id) {
		String sql = baseSql + groupBySql + " having max(start_datetime) and booking.stylist_id = " + id +
				" ORDER BY LATEST_VISIT DESC";
		return queryCustomers(sql);
	}
}
