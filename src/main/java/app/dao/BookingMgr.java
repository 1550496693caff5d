/*
 * Reads and writes booking rows for the app's local SQLite database through the shared `database`
 * handle. Most reads append a WHERE, GROUP BY and ORDER BY to BOOKING_QUERY and map each row
 * through createFromCursor. That method builds a Booking along with its nested Payment, stylist,
 * Customer and service list, and resolves the services through EntityCache. Writes go through
 * toContentValues. insertBooking and updateBooking also write the booking's service rows through
 * ServiceMenuMgr, and deleteBooking and resetBooking remove photo and drawing files before calling
 * BookingSyncMgr.syncBooking. Counting and fee-summary queries for reports work on raw columns
 * without building a Booking.
 */
package app.dao;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.BookingServiceMenu;
import au.com.alrirex.db.entity.Customer;
import au.com.alrirex.db.entity.Payment;
import au.com.alrirex.db.entity.ServiceMenuMaster;
import au.com.alrirex.db.entity.WeeklySchedule;

import app.util.AppConstants;
import app.util.DebugLog;
import app.util.EntityCache;
import app.util.LabelMaps;
import app.util.StringUtil;
import app.util.TaxCalculator;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Silences lint about getColumnIndex possibly returning -1. Every column read by name below must
 * therefore be present, or aliased the same way, in the query's select list.
 */
@SuppressLint("Range")
public class BookingMgr extends DbMgr {
	/**
	 * Log tag passed to DebugLog and to the DbUtil query helpers.
	 */
	private static final String tag = "BookingMgr";

	// booking columns joined with payment, customer, stylist and service menu
	private static final String BOOKING_QUERY = "SELECT BOOKING._ID,BOOKING.STYLIST_ID,BOOKING.CUSTOMER_ID,START_DATETIME,END_DATETIME,"
			+ "SERVICE_COMPLETE_FLG,NEW_CUSTOMER_FLG,NON_NAMED_FLG,ONLINE_BOOKING_FLG,SMS_SENT_DATETIME,EMAIL_SENT_DATETIME,"
			+ "PHOTO1,PHOTO2,PHOTO3,DRAWING1,DRAWING2,BOOKING.MEMO,MASTER_BOOKING_ID,PAYMENT_ID,FEE,FEE_REFUND,TAX_RATE,DISCOUNT,"
			+ " TIP, TIP_REFUND, TIP_TYPE, TIP_SETTLE_DATETIME, PAYMENT_TYPE_CODE,PAYMENT_DATETIME,STYLIST.NAME AS STYLIST_NAME,"
			+ " CUSTOMER.NAME AS CUSTOMER_NAME,GENDER_CODE,EMAIL,WHATSAPP_FLG,LINE_FLG,PHONE,CUSTOMER.BIRTHDAY,CUSTOMER.ALERT,"
			+ "BREAK_OFFSET,BREAK_LENGTH,GROUP_CONCAT(SERVICE_MENU_MASTER_ID) AS SERVICE_MENU_MASTER_IDS,"
			+ "BOOKING.REGISTER_TSTAMP AS BOOKING_REGISTER_TSTAMP,BOOKING.UPDATE_TSTAMP AS BOOKING_UPDATE_TSTAMP"
			+ " FROM BOOKING left outer join PAYMENT  on PAYMENT._id = BOOKING.PAYMENT_ID "
			+ " left outer join CUSTOMER  on CUSTOMER._id = BOOKING.CUSTOMER_ID "
			+ " left outer join STYLIST   on STYLIST._ID = BOOKING.STYLIST_ID"
			+ " left outer join SERVICE_MENU  on SERVICE_MENU.BOOKING_ID = BOOKING._ID ";

	/**
	 * Chooses the CUSTOMER_ID filter in getBookingsByType: All adds none, GeneralAppointment needs
	 * a null customer and Service needs a non-null customer.
	 */
	public enum BookingType {
		BookingTypeAll,
		BookingTypeService,
		BookingTypeGeneralAppointment
	}

	/**
	 * Returns this customer's bookings whose completion flag is "0" and whose start is at or after
	 * (or at or before) the current minute, newest first. Both bounds are inclusive, so a booking
	 * starting this minute appears for either value of isAfterNow. A null customerId throws when
	 * the arguments are built.
	 */
	public static List<Booking> getCustomerBookingsAroundNow(Integer customerId, boolean isAfterNow) {
		StringBuffer sb = new StringBuffer();
		sb.append(" where BOOKING.CUSTOMER_ID = ? ");
		sb.append(" and service_complete_flg = ? ");
		if (isAfterNow) {
			sb.append(" and start_datetime >= ? ");
		} else {
			sb.append(" and start_datetime <= ? ");
		}

		// GROUP BY is needed because the SERVICE_MENU join yields one row per service; grouping
		// collapses them to one row per booking, and GROUP_CONCAT gathers the service ids. The
		// three arguments bind in order: customer id, "0", now.
		Cursor cursor = DbUtil.rawQueryLogged(BOOKING_QUERY + sb.append(" GROUP BY BOOKING._ID ").append(" order by START_DATETIME DESC"), new String[]{
				customerId.toString(),
				"0",
				DbUtil.formatDateTimeMinute(new Date())}, database, tag);

		List<Booking> bookings = new ArrayList<>();
		// On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop never
		// runs and an empty list is returned.
		for (cursor.moveToFirst(); cursor.isAfterLast() == false; cursor.moveToNext())
			bookings.add(createFromCursor(cursor));
		cursor.close();
		return bookings;
	}


	/**
	 * Counts customers with bookings, in two modes. With distinct false it counts the distinct
	 * customer ids (never -10) with a booking starting in the date range, then adds every -10
	 * booking in the range one by one. With distinct true it counts only the customers whose
	 * earliest booking ever falls in the range. Example: customer A has bookings on the 3rd and
	 * 20th of the range and one before it. Non-distinct counts A once; distinct skips A, because
	 * A's minimum start lies before the range.
	 */
	public static int countCustomersInRange(Date start, Date end, boolean distinct) {
		String sql = null;

		// not distinct -> all bookings
		if (distinct == false) {
			sql = "SELECT CUSTOMER_ID FROM BOOKING  WHERE BOOKING.CUSTOMER_ID is not null AND BOOKING.CUSTOMER_ID != -10"
					+ " AND START_DATETIME >= '" + DbUtil.formatDate(start) + " 00:00' "
					+ " AND START_DATETIME <= '" + DbUtil.formatDate(end) + " 23:59' ";
		}
		// distinct -> first visit
		else {
			// No date filter here, because the HAVING clause below must see each customer's full
			// history to find the first booking.
			sql = "SELECT CUSTOMER_ID FROM BOOKING  WHERE BOOKING.CUSTOMER_ID is not null AND BOOKING.CUSTOMER_ID != -10";
		}
		// Grouping gives one row per customer, so the row count below is a count of customers, not
		// of bookings.
		sql += " GROUP BY CUSTOMER_ID ";
		// for distinct add having clause
		if (distinct == true) {
			sql += " HAVING MIN(START_DATETIME) >= '" + DbUtil.formatDate(start) + " 00:00' "
					+ " AND MIN(START_DATETIME)  <= '" + DbUtil.formatDate(end) + " 23:59' ";
		}

		DebugLog.logDebug(tag, sql);

		// getCount is read without moving the cursor; an empty result gives 0.
		Cursor cursor = database.rawQuery(sql, null);
		int count = 0;
		try {
			count = cursor.getCount();
		} finally {
			cursor.close();
		}

		// add pet bookings (not in uniquely counted customers)
		if (distinct == false) {
			// These are counted per booking rather than per customer: two -10 bookings in the
			// range add 2.
			String petBookingSql = "SELECT COUNT(*) FROM BOOKING WHERE BOOKING.CUSTOMER_ID = -10 AND START_DATETIME >= '" + DbUtil.formatDate(start) + " 00:00' "
					+ " AND START_DATETIME <= '" + DbUtil.formatDate(end) + " 23:59' ";

			DebugLog.logDebug(tag, petBookingSql);
			Cursor cur = database.rawQuery(petBookingSql, null);
			cur.moveToFirst();
			try {
				int petCount = cur.getInt(0);
				count += petCount;
			} finally {
				cur.close();
			}

		}
		return count;
	}

	/**
	 * Counts joined booking and serviced_pet rows whose booking starts by 23:59 of the date and
	 * ends after that time, meaning it runs past the end of the day. Example for day D: a booking
	 * from D 10:00 to the next day 09:00 counts, while one ending D 18:00 does not. A booking with
	 * two serviced_pet rows counts twice.
	 */
	public static int countPetBookingsOnDate(Date date) {
		String dt = DbUtil.formatDate(date) + " 23:59";
		Cursor cursor = DbUtil.rawQueryLogged("select count(*) from booking, serviced_pet where booking._id = booking_id and start_datetime <= ? and end_datetime >  ?"
				, new String[]{dt, dt}, database, tag);
		cursor.moveToFirst();
		int cnt = cursor.getInt(0);
		cursor.close();
		return cnt;
	}

	/**
	 * Finds this customer's latest booking that starts strictly before the given booking's start
	 * minute, or returns null if there is none. A null customer id produces "= null", which SQL
	 * never matches, so the result is null.
	 */
	public static Booking getPreviousBooking(Booking booking) {
		String sql = BOOKING_QUERY + " WHERE BOOKING.CUSTOMER_ID = " + booking.getCustomerId()
				+ " AND START_DATETIME" + " < '" +
				DbUtil.formatDateTimeMinute(booking.getStartDateTime()) + "'  GROUP BY BOOKING._ID  ORDER BY START_DATETIME DESC LIMIT 1";

		DebugLog.logDebug(tag, sql);

		Cursor cursor = database.rawQuery(sql, null);
		Booking book = null;
		if (cursor.moveToFirst()) {
			book = createFromCursor(cursor);
		}
		cursor.close();
		return book;
	}

	/**
	 * Returns the bookings whose MASTER_BOOKING_ID equals id. A null id returns an empty list
	 * without querying.
	 */
	public static List<Booking> getChildBookings(Integer id) {
		List<Booking> bookings = new ArrayList<Booking>();
		if (id == null) return bookings;
		Cursor cursor = DbUtil.rawQueryByArg(BOOKING_QUERY + " where MASTER_BOOKING_ID = ?  GROUP BY BOOKING._ID ", id.toString(), database, tag);
		for (cursor.moveToFirst(); cursor.isAfterLast() == false; cursor.moveToNext())
			bookings.add(createFromCursor(cursor));
		cursor.close();
		return bookings;
	}

	/**
	 * Totals the paid bookings whose payment date (date part only, both ends inclusive) lies in
	 * the range and whose FEE is set. The result is keyed as: 0 the fee minus its included tax, 1
	 * the tax, 2 the fee plus tip, 3 the tip. Example row: FEE 110, TIP 10, and calcIncludedTax
	 * returning 10 give 100, 10, 120 and 10 for those keys. No matching rows leaves all four
	 * totals at 0.
	 */
	public static Map<Integer, Double> getFeeSummary(Date start, Date end) {
		double fee = 0;
		double tax = 0;
		double tip = 0;
		double discount = 0;

		Cursor cursor = DbUtil.rawQueryLogged("SELECT  FEE, TAX_RATE, TIP, PAYMENT_DATETIME  FROM BOOKING,PAYMENT  WHERE PAYMENT._id = BOOKING.PAYMENT_ID "
				+ " AND strftime('%Y-%m-%d', PAYMENT_DATETIME) >=  ?  AND strftime('%Y-%m-%d', PAYMENT_DATETIME) <=  ?  AND FEE is not null ", new String[]{
				DbUtil.formatDate(start),
				DbUtil.formatDate(end)
		}, database, tag);
		for (cursor.moveToFirst(); cursor.isAfterLast() == false; cursor.moveToNext()) {
			// The SQL already drops null FEE rows, and dFee is unboxed in the arithmetic below.
			Double dFee = DbUtil.toDoubleOrNull(cursor.getString(cursor.getColumnIndex("FEE")));
			Double dTip = DbUtil.toDoubleOrNull(cursor.getString(cursor.getColumnIndex("TIP")));
			Double dTaxRate = DbUtil.toDoubleOrNull(cursor.getString(cursor.getColumnIndex("TAX_RATE")));
			// A missing tip counts as 0 in the combined fee total but is skipped in the tip total.
			double feeInclTipDouble = dFee + (dTip == null ? 0 : dTip);

			Double taxDouble = TaxCalculator.calcIncludedTax(dFee, dTaxRate);
			Double discountDouble = dFee - taxDouble;

			fee += feeInclTipDouble;
			tax += taxDouble;
			discount += discountDouble;
			if (dTip != null) {
				tip += dTip;
			}
		}
		cursor.close();

		Map<Integer, Double> summary = new HashMap<Integer, Double>();
		summary.put(0, discount);
		summary.put(1, tax);
		summary.put(2, fee);
		summary.put(3, tip);
		return summary;
	}

	/**
	 * Returns the bookings starting within the day range (from 00:00 of start to 23:59 of end)
	 * that have a customer but no payment id.
	 */
	public static List<Booking> getUnpaidBookings(Date start, Date end) {
		String sql = BOOKING_QUERY + " WHERE START_DATETIME >= '" +
				DbUtil.formatDate(start) + " 00:00' " + " AND START_DATETIME <= '" + DbUtil.formatDate(end) + " 23:59' " + " AND PAYMENT_ID IS NULL" + " AND BOOKING.CUSTOMER_ID IS NOT NULL ";
		sql += " GROUP BY BOOKING._ID ";

		DebugLog.logDebug(tag, sql);

		Cursor cursor = database.rawQuery(sql, null);
		List<Booking> unpaid = new ArrayList<Booking>();
		for (cursor.moveToFirst(); cursor.isAfterLast() == false; cursor.moveToNext())
			unpaid.add(createFromCursor(cursor));
		cursor.close();
		return unpaid;
	}

	/**
	 * Rewrites every column of the row with this booking's id, and first stamps a register time
	 * when none is set. A null service list leaves the stored services as they are. A non-null
	 * list, even an empty one, replaces them all; the delete runs before the inserts so old and
	 * new rows never coexist.
	 */
	public static void updateBooking(Booking booking) {
		/* in case of new booking -> set register time */
		if (booking.getRegisterTstamp() == null) {
			booking.setRegisterTstamp(new Date());
		}
		DbUtil.updateById(toContentValues(booking), "BOOKING", "_id = ?", booking.getId(), database, tag);

		// delete and re-insert the booking's services
		if (booking.getServiceMenuList() != null) {
			ServiceMenuMgr.deleteByBookingId(booking.getId());
			for (BookingServiceMenu bs : booking.getServiceMenuList()) {
				ServiceMenuMgr.insert(bs);
			}
			DebugLog.logDebug(tag, "Service updated : " + booking.getId());
		}
	}

	/**
	 * Maps the current row of a BOOKING_QUERY result, without moving the cursor. It depends on
	 * that query's aliases, such as STYLIST_NAME, SERVICE_MENU_MASTER_IDS and
	 * BOOKING_REGISTER_TSTAMP.
	 */
	protected static Booking createFromCursor(Cursor cursor) {
		Booking booking = new Booking();
		booking.setId(cursor.getInt(cursor.getColumnIndex("_ID")));
		booking.setStylistId(StringUtil.toInteger(cursor.getString(cursor.getColumnIndex("STYLIST_ID"))));
		// getInt would turn SQL NULL into 0, so the isNull check keeps a missing customer as a
		// null id rather than customer 0.
		if (cursor.isNull(cursor.getColumnIndex("CUSTOMER_ID")) == false) {
			booking.setCustomerId(cursor.getInt(cursor.getColumnIndex("CUSTOMER_ID")));
		}
		booking.setStartDateTime(DbUtil.parseDateTime(cursor.getString(cursor.getColumnIndex("START_DATETIME"))));
		booking.setEndDateTime(DbUtil.parseDateTime(cursor.getString(cursor.getColumnIndex("END_DATETIME"))));
		booking.setServiceComplete(DbUtil.toBoolean(cursor.getString(cursor.getColumnIndex("SERVICE_COMPLETE_FLG"))));

		// reminder send date
		Date smsSentDate = DbUtil.parseDateTime(cursor.getString(cursor.getColumnIndex("SMS_SENT_DATETIME")));
		Date emailSentDate = DbUtil.parseDateTime(cursor.getString(cursor.getColumnIndex("EMAIL_SENT_DATETIME")));
		// The SMS time wins; the email time is used only when no SMS time is stored.
		// toContentValues writes this merged value back to SMS_SENT_DATETIME only.
		booking.setReminderSentDateTime(smsSentDate != null ? smsSentDate : emailSentDate);

		booking.setNewCustomer(DbUtil.toBoolean(cursor.getString(cursor.getColumnIndex("NEW_CUSTOMER_FLG"))));
		booking.setNonNamed(DbUtil.toBoolean(cursor.getString(cursor.getColumnIndex("NON_NAMED_FLG"))));
		booking.setOnlineBooking(DbUtil.toBoolean(cursor.getString(cursor.getColumnIndex("ONLINE_BOOKING_FLG"))));

		// The aliased names are read because BOOKING_QUERY selects the booking timestamps only
		// under these aliases.
		booking.setRegisterTstamp(DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("BOOKING_REGISTER_TSTAMP"))));
		booking.setUpdateTstamp(DbUtil.parseTimestamp(cursor.getString(cursor.getColumnIndex("BOOKING_UPDATE_TSTAMP"))));

		// memo, photos and drawings
		booking.setMemo(cursor.getString(cursor.getColumnIndex("MEMO")));
		// Photo and drawing columns hold file names; deletePhotos resolves them against the
		// customer and drawing directories.
		booking.setPhoto1(cursor.getString(cursor.getColumnIndex("PHOTO1")));
		booking.setPhoto2(cursor.getString(cursor.getColumnIndex("PHOTO2")));
		booking.setPhoto3(cursor.getString(cursor.getColumnIndex("PHOTO3")));
		booking.setDrawing1(cursor.getString(cursor.getColumnIndex("DRAWING1")));
		booking.setDrawing2(cursor.getString(cursor.getColumnIndex("DRAWING2")));
		booking.setFee(DbUtil.toDoubleOrNull(cursor.getString(cursor.getColumnIndex("FEE"))));
		booking.setRefundPrice(DbUtil.toDoubleOrNull(cursor.getString(cursor.getColumnIndex("FEE_REFUND"))));
		booking.setTaxRate(DbUtil.toDoubleOrNull(cursor.getString(cursor.getColumnIndex("TAX_RATE"))));
		booking.setDiscount(DbUtil.toDoubleOrNull(cursor.getString(cursor.getColumnIndex("DISCOUNT"))));

		booking.setTip(DbUtil.toDoubleOrNull(cursor.getString(cursor.getColumnIndex("TIP"))));
		booking.setRefundTip(DbUtil.toDoubleOrNull(cursor.getString(cursor.getColumnIndex("TIP_REFUND"))));
		// getInt returns 0 for a NULL TIP_TYPE.
		booking.setTipType(cursor.getInt(cursor.getColumnIndex("TIP_TYPE")));
		booking.setTipSettleDate(DbUtil.parseDateTime(cursor.getString(cursor.getColumnIndex("TIP_SETTLE_DATETIME"))));

		// The payment id set here decides below whether a Payment object is attached.
		booking.setPaymentId(StringUtil.toInteger(cursor.getString(cursor.getColumnIndex("PAYMENT_ID"))));

		booking.setMasterBookingId(StringUtil.toInteger(cursor.getString(cursor.getColumnIndex("MASTER_BOOKING_ID"))));

		booking.setBreakOffset(DbUtil.toDoubleOrNull(cursor.getString(cursor.getColumnIndex("BREAK_OFFSET"))));
		booking.setBreakLength(DbUtil.toDoubleOrNull(cursor.getString(cursor.getColumnIndex("BREAK_LENGTH"))));

		// create payment from the joined payment columns, for a paid booking only (callers take a payment as paid)
		if (booking.getPaymentId() != null) {
			// Only the type code and payment time come from the joined PAYMENT row; the payment id
			// stays on the booking.
			Payment payment = new Payment();
			payment.setPaymentTypeCode(cursor.getString(cursor.getColumnIndex("PAYMENT_TYPE_CODE")));
			payment.setPaymentDateTime(DbUtil.parseDateTime(cursor.getString(cursor.getColumnIndex("PAYMENT_DATETIME"))));
			booking.setPayment(payment);
		}

		// for DEBUG
		DebugLog.logDebug(tag, "BookMgr Fee : " + booking.getFee());

		// set stylist
		WeeklySchedule emp = new WeeklySchedule();
		// The stylist is built from the joined name rather than loaded. Its id and name are null
		// when the booking has no stylist or the join finds none.
		emp.setId(booking.getStylistId());
		emp.setName(cursor.getString(cursor.getColumnIndex("STYLIST_NAME")));
		booking.setStylist(emp);

		// set customer
		if (booking.getCustomerId() != null) {
			Customer customer;
			// normal non-pet handling
			if (booking.getCustomerId().intValue() != -10) {
				// Details come from the CUSTOMER columns of the left join; they are null if no
				// customer row matches the id.
				customer = new Customer();
				customer.setId(booking.getCustomerId());
				customer.setName(cursor.getString(cursor.getColumnIndex("CUSTOMER_NAME")));
				customer.setGenderCode(cursor.getString(cursor.getColumnIndex("GENDER_CODE")));
				customer.setPhoneNumber(cursor.getString(cursor.getColumnIndex("PHONE")));
				customer.setEmail(cursor.getString(cursor.getColumnIndex("EMAIL")));
				customer.setWhatsappFlg(DbUtil.toBoolean(cursor.getString(cursor.getColumnIndex("WHATSAPP_FLG"))));
				customer.setLineFlg(DbUtil.toBoolean(cursor.getString(cursor.getColumnIndex("LINE_FLG"))));

				customer.setAlert(cursor.getString(cursor.getColumnIndex("ALERT")));
				customer.setBirthday(DbUtil.parseMonthDay(cursor.getString(cursor.getColumnIndex("BIRTHDAY"))));
			}
			// pet handling: customer id -10, no customer details are kept
			else {
				customer = new Customer(-10);
			}
			booking.setCustomer(customer);
		}

		// services included add service menu
		String serviceIds = cursor.getString(cursor.getColumnIndex("SERVICE_MENU_MASTER_IDS"));
		// The list is always non-null and is empty when the booking has no service rows.
		List<BookingServiceMenu> serviceMenuList = new ArrayList<BookingServiceMenu>();
		if (StringUtil.isNullOrEmpty(serviceIds) == false)

			for (String serviceId : StringUtil.splitCsv(serviceIds)) {
				// Ids arrive comma-separated from GROUP_CONCAT, whose order SQLite does not
				// define, so the list order is not guaranteed. A service booked twice appears
				// twice.
				ServiceMenuMaster service = EntityCache.getServiceMenu(Integer.valueOf(serviceId.trim()));
				BookingServiceMenu book = new BookingServiceMenu();
				book.setServiceMenuMaster(service);
				book.setServiceMenuMasterId(service.getId());
				book.setBookingId(booking.getId());
				book.setServiceMenuName(service.getMenu());
				serviceMenuList.add(book);
			}

		booking.setServiceMenuList(serviceMenuList);
		return booking;
	}

	/**
	 * Maps a Booking onto BOOKING columns, formatting dates to the minute and flags through
	 * booleanToString. _ID is included, which is why insertBooking clears the id first. Only
	 * SMS_SENT_DATETIME receives the reminder time; EMAIL_SENT_DATETIME is not written.
	 */
	private static ContentValues toContentValues(Booking booking) {
		ContentValues values = new ContentValues();
		values.put("_ID", booking.getId());
		values.put("STYLIST_ID", booking.getStylistId());
		values.put("CUSTOMER_ID", booking.getCustomerId());
		values.put("START_DATETIME", DbUtil.formatDateTimeMinute(booking.getStartDateTime()));
		values.put("END_DATETIME", DbUtil.formatDateTimeMinute(booking.getEndDateTime()));
		values.put("NEW_CUSTOMER_FLG", DbUtil.booleanToString(booking.isNewCustomer()));
		values.put("NON_NAMED_FLG", DbUtil.booleanToString(booking.isNonNamed()));
		values.put("ONLINE_BOOKING_FLG", DbUtil.booleanToString(booking.isOnlineBooking()));
		values.put("FEE", booking.getFee());
		values.put("FEE_REFUND", booking.getRefundPrice());
		values.put("TAX_RATE", booking.getTaxRate());
		values.put("DISCOUNT", booking.getDiscount());
		values.put("TIP", booking.getTip());
		values.put("TIP_REFUND", booking.getRefundTip());
		values.put("TIP_TYPE", booking.getTipType());
		values.put("TIP_SETTLE_DATETIME", DbUtil.formatDateTimeMinute(booking.getTipSettleDate()));
		values.put("PAYMENT_ID", booking.getPaymentId());
		values.put("MEMO", booking.getMemo());
		values.put("PHOTO1", booking.getPhoto1());
		values.put("PHOTO2", booking.getPhoto2());
		values.put("PHOTO3", booking.getPhoto3());
		values.put("DRAWING1", booking.getDrawing1());
		values.put("DRAWING2", booking.getDrawing2());
		values.put("SERVICE_COMPLETE_FLG", DbUtil.booleanToString(booking.isServiceComplete()));
		values.put("MASTER_BOOKING_ID", booking.getMasterBookingId());

		values.put("SMS_SENT_DATETIME", DbUtil.formatDateTimeMinute(booking.getReminderSentDateTime()));
		values.put("UPDATE_TSTAMP", DbUtil.formatTimestamp(booking.getUpdateTstamp()));
		values.put("REGISTER_TSTAMP", DbUtil.formatTimestamp(booking.getRegisterTstamp()));

		values.put("BREAK_OFFSET", booking.getBreakOffset());
		values.put("BREAK_LENGTH", booking.getBreakLength());
		return values;
	}

	/**
	 * Deletes in order: the row, its photo and drawing files, its service rows, then syncs the
	 * deleted booking. The booking must have a non-null id, because it is turned into a string for
	 * the bind argument.
	 */
	public static void deleteBooking(Booking booking) {
		String sql = "DELETE FROM BOOKING WHERE _ID = ? ";
		database.execSQL(sql, new String[]{booking.getId().toString()});
		DebugLog.logDebug(tag, "Booking deleted : " + booking.getId());
		deletePhotos(booking);
		DebugLog.logDebug(tag, "Photos Deleted");
		ServiceMenuMgr.deleteByBookingId(booking.getId());
		BookingSyncMgr.syncBooking(booking);
	}

	/**
	 * Passing false fetches all of the customer's bookings whatever their completion state.
	 * deleteBooking calls deletePhotos again, so the second pass finds the files already gone and
	 * File.delete just returns false.
	 */
	public static void deleteCustomerBookings(Customer customer) {
		// get customer related bookings
		List<Booking> bookings = getCustomerBookings(customer.getId(), false);
		// delete related table items
		for (Booking booking : bookings) {
			deletePhotos(booking);
			deleteBooking(booking);
			DebugLog.logDebug(tag, "Related booking/service deleted for bookId: " + booking.getId());
		}
	}

	/**
	 * Empty or null names are ignored, and a failed delete is silent apart from the missing log
	 * line.
	 */
	private static void deleteFile(String dir, String fileName) {
		if (!StringUtil.isNullOrEmpty(fileName)) {
			File file = new File(dir, fileName);
			if (file.delete()) DebugLog.logDebug(tag, fileName + " deleted");
		}
	}

	/**
	 * Photos live under the customer directory and drawings under the drawing directory. Only
	 * non-empty names are tried.
	 */
	private static void deletePhotos(Booking booking) {
		if (!StringUtil.isNullOrEmpty(booking.getPhoto1()))
			if (new File(AppConstants.customerDir, booking.getPhoto1()).delete()) {
				DebugLog.logDebug(tag, booking.getPhoto1() + " for TR: " + booking.getId() + " deleted");
			}
		if (!StringUtil.isNullOrEmpty(booking.getPhoto2()))
			if (new File(AppConstants.customerDir, booking.getPhoto2()).delete()) {
				DebugLog.logDebug(tag, booking.getPhoto2() + " for TR: " + booking.getId() + " deleted");
			}
		if (!StringUtil.isNullOrEmpty(booking.getPhoto3()))
			if (new File(AppConstants.customerDir, booking.getPhoto3()).delete()) {
				DebugLog.logDebug(tag, booking.getPhoto3() + " for TR: " + booking.getId() + " deleted");
			}
		String drawingDir = AppConstants.drawingDir;
		deleteFile(drawingDir, booking.getDrawing1());
		deleteFile(drawingDir, booking.getDrawing2());
	}

	/**
	 * Returns the booking to an unserviced state: its files are removed, photo, drawing, fee and
	 * tax rate fields are nulled, and the row is rewritten and synced. Payment id, tip, discount
	 * and the service list are left as they are; a non-null service list is still rewritten by
	 * updateBooking.
	 */
	public static void resetBooking(Booking booking) {
		booking.setServiceComplete(false);
		deletePhotos(booking);
		booking.setPhoto1(null);
		booking.setPhoto2(null);
		booking.setPhoto3(null);
		booking.setDrawing1(null);
		booking.setDrawing2(null);
		booking.setFee(null);
		booking.setTaxRate(null);
		updateBooking(booking);
		BookingSyncMgr.syncBooking(booking);
	}

	/**
	 * Returns a two-element array: the latest UPDATE_TSTAMP as parsed by parseTimestamp, and the
	 * row count as an Integer. On an empty table MAX yields NULL and the count is 0.
	 */
	public static Object[] getLastUpdateAndCount() {
		String sql = "SELECT MAX(UPDATE_TSTAMP), COUNT(*) FROM BOOKING";
		Cursor cursor = database.rawQuery(sql, null);
		cursor.moveToFirst();
		Object[] rtn = new Object[2];
		rtn[0] = DbUtil.parseTimestamp(cursor.getString(0));
		rtn[1] = cursor.getInt(1);
		cursor.close();
		return rtn;
	}

	public static int getBookingCount() {
		return DbUtil.count("BOOKING", database);
	}

	/**
	 * Any id already set is cleared so the database assigns a new one. The service rows are
	 * inserted only after a successful insert, once lastInsertId has given them their booking id.
	 * If the insert fails, the id stays null, no services are written and null is returned. The
	 * register time set at the end is in memory only and is not part of this insert's values.
	 */
	public static Integer insertBooking(Booking booking) {
		if (booking.getId() != null) {
			DebugLog.logWarning(tag, "booking id not null " + booking.getId());
			booking.setId(null);
		}
		if (DbUtil.insertWithTimestamps(toContentValues(booking), "BOOKING", database, tag) > 0L) {
			Integer id = DbUtil.lastInsertId("BOOKING", database, tag);
			booking.setId(id);
			DebugLog.logDebugFormat(tag, "inserted id : %d", id);
			if (booking.getServiceMenuList() != null) {
				DebugLog.logDebug(tag, "creating service menu : serviceMenuList size() :" + booking.getServiceMenuList().size());
				for (BookingServiceMenu book : booking.getServiceMenuList()) {
					book.setBookingId(booking.getId());
					ServiceMenuMgr.insert(book);
				}
			}
		}
		booking.setRegisterTstamp(new Date());
		return booking.getId();
	}

	/**
	 * Returns null when no booking has this id. The id must be non-null.
	 */
	public static Booking getBookingById(Integer id) {
		Cursor cursor = DbUtil.rawQueryByArg(BOOKING_QUERY + " where BOOKING._ID = ?  GROUP BY BOOKING._ID ", id.toString(), database, tag);
		if (cursor.getCount() < 1) {
			cursor.close();
			return null;
		}
		cursor.moveToFirst();
		Booking book = createFromCursor(cursor);
		cursor.close();
		return book;
	}

	/**
	 * Collects every non-null drawing file name across all bookings, so each booking adds zero to
	 * two names. Empty strings are not filtered out here.
	 */
	public static List<String> getDrawingFileNames() {
		Cursor cursor = database.rawQuery("SELECT DRAWING1, DRAWING2 from BOOKING  GROUP BY BOOKING._ID ", null);
		List<String> drawingNames = new ArrayList<String>();
		for (cursor.moveToFirst(); cursor.isAfterLast() == false; cursor.moveToNext()) {
			if (cursor.getString(0) != null)
				drawingNames.add(cursor.getString(0));
			if (cursor.getString(1) != null)
				drawingNames.add(cursor.getString(1));
		}
		cursor.close();
		return drawingNames;
	}

	/**
	 * Returns the stylist -11 bookings that touch the day: they start or end on it, or start
	 * before it and end after it. Example for day D: a booking from D-1 to D+1 matches only
	 * through the second branch. Results are sorted by start, then end.
	 */
	public static List<Booking> getGeneralAppointmentsOnDate(Date day) {
		String dateStr = DbUtil.formatDate(day);
		String sql = BOOKING_QUERY +
				" where ( ( DATE (START_DATETIME) =  '" + dateStr +
				"'  OR            DATE (END_DATETIME) =  '" + dateStr +
				"' )  OR   ( DATE (START_DATETIME) <  '" + dateStr +
				"'  AND            DATE (END_DATETIME) >  '" + dateStr +
				"' ) ) AND BOOKING.STYLIST_ID = -11 ";
		sql += " GROUP BY BOOKING._ID " +
				" ORDER BY START_DATETIME ASC, END_DATETIME ASC";
		DebugLog.logDebug(tag, sql);

		// The finally block closes the cursor even if createFromCursor throws partway.
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(sql, null);

			List<Booking> bookings = new ArrayList<>();
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
				bookings.add(createFromCursor(cursor));
			}
			return bookings;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Collects every non-null photo file name across all bookings, up to three per booking.
	 */
	public static List<String> getPhotoFileNames() {
		Cursor cursor = database.rawQuery("SELECT PHOTO1, PHOTO2, PHOTO3 from BOOKING  GROUP BY BOOKING._ID ", null);
		List<String> photoNames = new ArrayList<String>();
		for (cursor.moveToFirst(); cursor.isAfterLast() == false; cursor.moveToNext()) {
			if (cursor.getString(0) != null)
				photoNames.add(cursor.getString(0));
			if (cursor.getString(1) != null)
				photoNames.add(cursor.getString(1));
			if (cursor.getString(2) != null)
				photoNames.add(cursor.getString(2));
		}
		cursor.close();
		return photoNames;
	}

	/**
	 * The bounds compare stored START_DATETIME text against formatDate output with " 00:00" and "
	 * 23:59" appended. They only work when formatDate yields the same text form as the stored
	 * values. With unassigned true, bookings with no customer are included.
	 */
	public static List<Booking> getBookingsInRange(Date start, Date end, boolean unassigned) {
		String sql = BOOKING_QUERY +
				" WHERE START_DATETIME >= " + "'" + DbUtil.formatDate(start) + " 00:00' "
				+ " AND " + "START_DATETIME <= " + "'" +
				DbUtil.formatDate(end) + " 23:59' ";

		if (!unassigned) sql += " AND BOOKING.CUSTOMER_ID is not null ";
		sql += " GROUP BY BOOKING._ID ";
		DebugLog.logDebug(tag, sql);
		Cursor cursor = database.rawQuery(sql, null);
		List<Booking> bookings = new ArrayList<Booking>();
		for (cursor.moveToFirst(); cursor.isAfterLast() == false; cursor.moveToNext())
			bookings.add(createFromCursor(cursor));
		cursor.close();
		return bookings;
	}

	/**
	 * Builds the stylist filter in three cases. A null id with the non_named label name matches
	 * STYLIST_ID IS NULL, and a set id matches that id. A null id with any other name adds no
	 * stylist filter, so all stylists match. Bookings without a customer, or with customer -10,
	 * are always excluded.
	 */
	public static List<Booking> getStylistBookingsOnDate(Date day, WeeklySchedule stylist) {
		String dateStr = DbUtil.formatDate(day);
		String stylistSql = "";
		List<String> stylistArgs = new ArrayList<>();
		if (stylist.getId() == null && LabelMaps.getLabelById(R.string.non_named).equals(stylist.getName())) {
			stylistSql = " BOOKING.STYLIST_ID" + " IS NULL ";
			stylistSql += "and ";
		} else if (stylist.getId() != null) {
			stylistArgs.add(stylist.getId().toString());
			stylistSql = " BOOKING.STYLIST_ID" + " = ? ";
			stylistSql += "and ";
		}

		String sql = BOOKING_QUERY +
				" where " + stylistSql + " DATE" + " (START_DATETIME) = ? and ";
		sql += " BOOKING.CUSTOMER_ID is not null ";
		sql += " AND BOOKING.CUSTOMER_ID != -10" + " GROUP BY BOOKING._ID " +
				" ORDER BY START_DATETIME ASC, END_DATETIME ASC";
		// The date is added after the optional stylist id, matching the order of the ?
		// placeholders in the SQL.
		stylistArgs.add(dateStr);
		DebugLog.logDebug(tag, sql);
		Cursor cursor = DbUtil.rawQueryByArgs(sql, stylistArgs, database, tag);

		List<Booking> bookings = new ArrayList<Booking>();
		for (cursor.moveToFirst(); cursor.isAfterLast() == false; cursor.moveToNext())
			bookings.add(createFromCursor(cursor));
		cursor.close();
		return bookings;
	}

	/**
	 * With serviceComplete true, only completed bookings are returned; with false, every booking
	 * of the customer is returned, newest first.
	 */
	public static List<Booking> getCustomerBookings(Integer customerId, boolean serviceComplete) {
		StringBuffer sb = new StringBuffer();
		sb.append(BOOKING_QUERY);
		if (serviceComplete) {
			sb.append(" where BOOKING.CUSTOMER_ID = ? ");
			sb.append(" and service_complete_flg = '1' ");
		} else {
			sb.append(" where BOOKING.CUSTOMER_ID = ? ");
		}
		sb.append(" GROUP BY BOOKING._ID " + " order by START_DATETIME DESC");

		Cursor cursor = DbUtil.rawQueryById(sb.toString(), customerId, database, tag);
		List<Booking> bookings = new ArrayList<Booking>();
		for (cursor.moveToFirst(); cursor.isAfterLast() == false; cursor.moveToNext())
			bookings.add(createFromCursor(cursor));
		cursor.close();
		return bookings;
	}

	/**
	 * Returns the stylist's bookings that start or end on the day; a null stylist id matches
	 * bookings with no stylist. A booking that starts before and ends after the day is not
	 * returned, unlike in getGeneralAppointmentsOnDate.
	 */
	public static List<Booking> getBookingsOverlappingDay(Date day, WeeklySchedule stylist) {
		String dateStr = DbUtil.formatDate(day);
		String stylistStr = (stylist.getId() == null ? " BOOKING.STYLIST_ID is null " : " BOOKING.STYLIST_ID = " + stylist.getId());
		String sql = BOOKING_QUERY +
				" where ( DATE (START_DATETIME) =  '" + dateStr +
				"'  OR          DATE (END_DATETIME) =  '" + dateStr + "' ) " + " AND " + stylistStr + " GROUP BY BOOKING._ID " +
				" ORDER BY START_DATETIME ASC, END_DATETIME ASC";
		DebugLog.logDebug(tag, sql);
		Cursor cursor = database.rawQuery(sql, null);
		List<Booking> bookings = new ArrayList<Booking>();
		for (cursor.moveToFirst(); cursor.isAfterLast() == false; cursor.moveToNext())
			bookings.add(createFromCursor(cursor));
		cursor.close();
		return bookings;
	}

	/**
	 * Only the start date is matched. A null stylist selects every stylist except -11, a stylist
	 * with a null id selects unassigned bookings, and otherwise that stylist's id is used. The
	 * format slots take, in order, the base query, the date, the stylist clause, the type clause
	 * and the grouping.
	 */
	public static List<Booking> getBookingsByType(Date day, WeeklySchedule stylist, BookingType type) {
		final String sqlFormat = "%s where DATE (START_DATETIME) = '%s' %s %s %s";
		// no stylist given: exclude bookings with stylist id -11
		String stylistStr = (stylist == null ? " AND BOOKING.STYLIST_ID != -11" :
				(stylist.getId() == null ? " AND BOOKING.STYLIST_ID is null " :
						" AND BOOKING.STYLIST_ID = " + stylist.getId()));

		String typeStr = type == BookingType.BookingTypeAll ?
				" " :
				(type == BookingType.BookingTypeGeneralAppointment ?
						" AND BOOKING.CUSTOMER_ID IS NULL " :
						" AND BOOKING.CUSTOMER_ID IS NOT NULL ");

		String dateStr = DbUtil.formatDate(day);
		String ordering =
				" ORDER BY START_DATETIME ASC, END_DATETIME ASC";

		String sql = String.format(sqlFormat, BOOKING_QUERY, dateStr, stylistStr, typeStr, " GROUP BY BOOKING._ID ") + ordering;

		DebugLog.logDebug(tag, sql);
		Cursor cursor = database.rawQuery(sql, null);
		List<Booking> bookings = new ArrayList<Booking>();
		for (cursor.moveToFirst(); cursor.isAfterLast() == false; cursor.moveToNext())
			bookings.add(createFromCursor(cursor));
		cursor.close();

		return bookings;
	}

	/**
	 * Several bookings can share one payment; all of them are returned. The id must be non-null.
	 */
	public static List<Booking> getBookingsByPaymentId(Integer id) {
		Cursor cursor = DbUtil.rawQueryByArg(BOOKING_QUERY + " where PAYMENT_ID = ?  GROUP BY BOOKING._ID ", id.toString(), database, tag);
		List<Booking> bookings = new ArrayList<Booking>();
		for (cursor.moveToFirst(); cursor.isAfterLast() == false; cursor.moveToNext())
			bookings.add(createFromCursor(cursor));
		cursor.close();
		return bookings;
	}

	/**
	 * Filters on the BOOKING_REGISTER_TSTAMP select alias, which SQLite accepts in WHERE. The day
	 * bounds are appended as text in the same way as in getBookingsInRange.
	 */
	public static List<Booking> getBookingsByRegisterRange(Date start, Date end, boolean unnamed) {
		String sql = BOOKING_QUERY +
				" WHERE BOOKING_REGISTER_TSTAMP >= " + "'" + DbUtil.formatDate(start) + " 00:00' "
				+ " AND BOOKING_REGISTER_TSTAMP <= " + "'" +
				DbUtil.formatDate(end) + " 23:59' ";

		if (!unnamed) sql += " AND BOOKING.CUSTOMER_ID is not null ";
		sql += " GROUP BY BOOKING._ID ";
		DebugLog.logDebug(tag, sql);
		Cursor cursor = database.rawQuery(sql, null);
		List<Booking> bookings = new ArrayList<Booking>();
		for (cursor.moveToFirst(); cursor.isAfterLast() == false; cursor.moveToNext())
			bookings.add(createFromCursor(cursor));
		cursor.close();
		return bookings;
	}

	/**
	 * Returns all of one stylist's bookings regardless of date. stylistId must be non-null.
	 */
	public static List<Booking> getStylistBookings(Integer stylistId) {
		Cursor cursor = DbUtil.rawQueryByArg(BOOKING_QUERY + " where BOOKING.STYLIST_ID = ?  GROUP BY BOOKING._ID ", stylistId.toString(), database, tag);
		List<Booking> bookings = new ArrayList<Booking>();
		for (cursor.moveToFirst(); cursor.isAfterLast() == false; cursor.moveToNext())
			bookings.add(createFromCursor(cursor));
		cursor.close();
		return bookings;
	}

	/**
	 * Passes false, so only bookings with a customer are returned.
	 */
	public static List<Booking> getAllBookingsInRange(Date start, Date end) {
		return getBookingsInRange(start, end, false);
	}
}
