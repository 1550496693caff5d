/*
 * Loads the bookings paid within a date range that carry a positive tip. The companion's one
 * function builds a joined SQL query, runs it through `database.rawQuery` and turns each result
 * row into a `Booking` with `createFromCursor`.
 */
package app.dao

import app.util.DebugLog
import au.com.alrirex.db.entity.Booking
import java.util.Date

class TippedBookingMgr: BookingMgr() {

    companion object BookingDao{

        fun findTippedBookings(startDate: Date, endDate: Date): List<Booking> {
            // Create Query
            var sb = StringBuilder("SELECT BOOKING._ID,BOOKING.STYLIST_ID,BOOKING.CUSTOMER_ID,START_DATETIME,END_DATETIME,SERVICE_COMPLETE_FLG,NEW_CUSTOMER_FLG,NON_NAMED_FLG,ONLINE_BOOKING_FLG,SMS_SENT_DATETIME,EMAIL_SENT_DATETIME,PHOTO1,PHOTO2,PHOTO3,DRAWING1,DRAWING2,BOOKING.MEMO,MASTER_BOOKING_ID,PAYMENT_ID,FEE,FEE_REFUND,TAX_RATE,DISCOUNT, TIP, TIP_REFUND, TIP_TYPE, TIP_SETTLE_DATETIME, PAYMENT_TYPE_CODE,PAYMENT_DATETIME,STYLIST.NAME AS STYLIST_NAME, CUSTOMER.NAME AS CUSTOMER_NAME,GENDER_CODE,EMAIL,WHATSAPP_FLG,LINE_FLG,PHONE,CUSTOMER.BIRTHDAY,CUSTOMER.ALERT,BREAK_OFFSET,BREAK_LENGTH,GROUP_CONCAT(SERVICE_MENU_MASTER_ID) AS SERVICE_MENU_MASTER_IDS,BOOKING.REGISTER_TSTAMP AS BOOKING_REGISTER_TSTAMP,BOOKING.UPDATE_TSTAMP AS BOOKING_UPDATE_TSTAMP FROM BOOKING left outer join PAYMENT  on PAYMENT._id = BOOKING.PAYMENT_ID  left outer join CUSTOMER  on CUSTOMER._id = BOOKING.CUSTOMER_ID  left outer join STYLIST   on STYLIST._ID = BOOKING.STYLIST_ID left outer join SERVICE_MENU  on SERVICE_MENU.BOOKING_ID = BOOKING._ID ")
            // Each day is padded with fixed times, from 00:00 on the start date to 23:59 on the
            // end date. `TIP > 0` leaves out rows whose tip is zero or NULL.
            sb.append(" WHERE")
                .append(" PAYMENT_DATETIME >= '").append(DbUtil.formatDate(startDate)).append(" 00:00' ")
                .append(" AND PAYMENT_DATETIME <= '").append(DbUtil.formatDate(endDate)).append(" 23:59' ")
                .append(" AND TIP > 0 ")
            // The SERVICE_MENU join yields one row per service menu, so grouping by booking id
            // keeps one row per booking, with the menu ids joined by `GROUP_CONCAT`.
            sb.append(" GROUP BY BOOKING._ID ")
            val sql = sb.toString()

            // exec query
            DebugLog.logDebug("BookingMgr", sql)
            val c = database.rawQuery(sql, null)

            // create list
            val list = mutableListOf<Booking>()
            // Starting at the first row and stopping once past the last means an empty result
            // returns an empty list.
            c.moveToFirst()
            while (!c.isAfterLast()) {
                val booking = createFromCursor(c)
                list.add(booking)
                c.moveToNext()
            }
            // The cursor is closed only after every row has been read into the list.
            c.close()
            return list
        }
    }// end of object

}
