/*
 * Builds SQLite reporting queries over bookings, stylists, customers, goods sales and payments,
 * and turns the cursor rows into chart data or report lists. Public wrappers pick a strftime
 * bucket format and hand it to a private query builder. Bucketed queries then go through
 * collectRows, which turns each bucket key into a long key and spreads the values across one Float
 * column per stylist or goods id, plus a trailing catch-all column. Daily list queries go through
 * buildSalesList, which fills in days without sales and stamps week, month and year totals. Gender
 * and customer-ranking reports read their own cursors into SalesSummary objects, and every method
 * runs on the static database field inherited from DbMgr.
 */
package app.dao;

import android.database.Cursor;

import au.com.alrirex.activity.stats.QuabeNorActivity;
import au.com.alrirex.db.entity.Goods;
import au.com.alrirex.db.entity.SalesRecord;
import au.com.alrirex.db.entity.SalesSummary;
import au.com.alrirex.db.entity.WeeklySchedule;

import app.util.DateFormatter;
import app.util.DebugLog;
import app.util.EntityCache;
import app.util.FeatureFlags;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds only static methods and keeps no state between calls; each query opens its own cursor and
 * closes it before returning.
 */
public class StatsQueries extends DbMgr {

    /**
     * Chooses which id list collectRows uses for its columns: the cached stylists for service, or
     * every goods master row for goods.
     */
    private enum StatsType {service, goods}

    /**
     * Returns a sorted map from bucket start time in epoch milliseconds to an array of sales, with
     * one slot per goods id plus a final slot for ids not in the goods list; the other period
     * wrappers differ only in the strftime bucket format.
     */
    public static Map<Long, Float[]> goodsSalesByDay(Integer goodsId) {
        return goodsSalesByFormat("%Y-%m-%d", goodsId);
    }

    public static Map<Long, Float[]> goodsSalesByMonth(Integer goodsId) {
        return goodsSalesByFormat("%Y-%m", goodsId);
    }

    public static Map<Long, Float[]> goodsSalesByWeek(Integer goodsId) {
        return goodsSalesByFormat("%Y-%W", goodsId);
    }

    public static Map<Long, Float[]> goodsSalesByYear(Integer goodsId) {
        return goodsSalesByFormat("%Y", goodsId);
    }

    private static Map<Long, Float[]> serviceFeesByFormat(final String dateFormat, Integer stylistId) {
        // The column order (bucket, value, name, id) matters because collectRows reads the columns
        // by index 0, 1, 2 and 3. total(tip) returns 0.0 when every tip is null, so bookings
        // without tips still add up.
        String strSQL = " select strftime('" + dateFormat + "', start_datetime) as DATE_RANGE,  sum(fee) + total(tip) as SUM_FEE, stylist.name, stylist_id "
                + " from booking left outer join stylist on (stylist_id=stylist._id) ";

        // Without a stylist id, the query covers every stylist and each one becomes its own
        // column.
        if (stylistId != null) {
            strSQL += " where customer_id is not null  and stylist_id = " + stylistId;
        } else {
            // only bookings with a customer
            strSQL += " where customer_id is not null ";
        }

        // Grouping by bucket and stylist gives one row per map cell, which collectRows writes
        // straight into its slot.
        strSQL += " group by DATE_RANGE, stylist_id "
                + " order by DATE_RANGE, stylist_id";

        DebugLog.logDebug("StatsMgr", strSQL);

        return collectRows(strSQL, dateFormat, StatsType.service);
    }

    public static Map<Long, Float[]> serviceFeesByDay(Integer stylistId) {
        return serviceFeesByFormat("%Y-%m-%d", stylistId);
    }

    public static Map<Long, Float[]> serviceFeesByMonth(Integer stylistId) {
        return serviceFeesByFormat("%Y-%m", stylistId);
    }

    public static Map<Long, Float[]> serviceFeesByWeek(Integer stylistId) {
        return serviceFeesByFormat("%Y-%W", stylistId);
    }

    public static Map<Long, Float[]> serviceFeesByYear(Integer stylistId) {
        return serviceFeesByFormat("%Y", stylistId);
    }

    /**
     * Runs the query and folds the rows into a TreeMap keyed by bucket. A non-null dateFormat is
     * mapped to a Java date pattern so that the bucket text can be parsed to epoch milliseconds. A
     * null format means the bucket text is a plain number, such as a weekday or hour. Each value
     * array has list.size()+1 slots, and an empty result gives an empty map.
     */
    private static Map<Long, Float[]> collectRows(String strSQL, String dateFormat, StatsType type) {
        DateFormatter date = null;
        if (dateFormat != null) {
            // Only the four period formats are recognised. The day format, and any other non-null
            // format, falls to the yyyy-MM-dd pattern.
            switch (dateFormat) {
                case "%Y":
                    date = new DateFormatter("yyyy", Locale.US);
                    break;
                case "%Y-%W":
                    date = new DateFormatter("yyyy-w", Locale.US);
                    break;
                case "%Y-%m":
                    date = new DateFormatter("yyyy-MM", Locale.US);
                    break;
                default:
                    date = new DateFormatter("yyyy-MM-dd", Locale.US);
                    break;
            }
        }

        // On an empty result, moveToFirst leaves the cursor after the last row, so the loop body
        // never runs.
        Cursor c = database.rawQuery(strSQL, null);
        c.moveToFirst();

        // The position of an id in this list is its column index in every value array, so column
        // order follows the order of the stylist cache or of GoodsMasterMgr.findAll.
        List<Integer> list = new ArrayList<>();
        if (type == StatsType.service) {
            // add stylist
            for (WeeklySchedule s : EntityCache.getStylists()) {
                list.add(s.getId());
            }
            // reserved id -11 gets its own column
            if (FeatureFlags.includeReservedId()) list.add(-11);
        } else {
            // add goods
            for (Goods g : GoodsMasterMgr.findAll()) {
                list.add(g.getId());
            }
        }

        // TreeMap keeps the keys in ascending order no matter how the SQL orders its rows.
        Map<Long, Float[]> map = new TreeMap<>();
        long dt = 0;
        float value = 0;
        int id = 0;
        while (!c.isAfterLast()) {
            try {

                if (date != null) {
                    dt = date.parse(c.getString(0)).getTime();
                } else {
                    // With no date pattern, the bucket is parsed as a number: "%H" text "09"
                    // becomes key 9, and "%w" text "0" becomes key 0.
                    dt = Long.parseLong(c.getString(0));
                }

                value = c.getFloat(1);
                id = c.getInt(3);

                Float[] arr = map.get(dt);
                if (arr == null) {
                    // A new bucket starts with every slot at zero, so a stylist or goods item with
                    // no rows in that bucket charts as 0 rather than null.
                    arr = new Float[list.size() + 1];
                    Arrays.fill(arr, 0.0f);
                    map.put(dt, arr);
                }

                // Worked example: with list [3, 7], a row for id 7 with value 120 sets arr[1] =
                // 120, and a row for id 9 with value 40 adds 40 to the trailing arr[2].
                int pos = list.indexOf(id);
                DebugLog.logDebugFormat("StatsMgr", "stylist %s index %d", c.getString(2), pos);
                if (pos != -1) {
                    // A known id is assigned rather than added because grouping yields one row per
                    // bucket and id, while unknown ids share the last slot and so must accumulate.
                    arr[pos] = value;
                } else {
                    arr[arr.length - 1] += value;
                }

            } catch (ParseException e) {
                // Only a date ParseException is caught. The row is logged with the default locale
                // parts and skipped, and the loop goes on to the next row.
                DebugLog.logException(e);
                DebugLog.logCrashlyticsMessage("StatsMgr", e.getMessage()
                        + " lang:" + Locale.getDefault().getLanguage()
                        + " country:" + Locale.getDefault().getCountry()
                        + " variant:" + Locale.getDefault().getVariant());
                e.printStackTrace();
            }
            // This sits outside the try block, so the cursor still advances after a skipped row.
            c.moveToNext();
        }
        c.close();

        return map;

    }

    /**
     * Expects SALE_DATE and SUM_FEE columns in ascending date order. It builds a chronological
     * list with an empty record for each missing day, keeps running year, month and week sums, and
     * puts each sum on the record that closes its period. It returns the list reversed, newest
     * first.
     */
    private static List<SalesRecord> buildSalesList(String strSQL) {
        Cursor c = database.rawQuery(strSQL, null);
        DebugLog.logDebug("StatsMgr", strSQL);
        c.moveToFirst();

        List<SalesRecord> salesList = new ArrayList<>();
        SalesRecord tmpSales;
        Calendar cal = new GregorianCalendar();
        Date previousSaleDate = null;
        Date oneDayBeforeSaleDate = null;
        long differenceDays = 0;
        double yearlySum = 0;
        double monthlySum = 0;
        double weeklySum = 0;

        while (!c.isAfterLast()) {

            DebugLog.logDebug("StatsMgr", c.getString(c.getColumnIndex("SALE_DATE")));

            tmpSales = new SalesRecord();
            tmpSales.setSaleDate(DbUtil.parseDate(c.getString(c.getColumnIndex("SALE_DATE"))));
            tmpSales.setSales(c.getDouble(c.getColumnIndex("SUM_FEE")));

            // the day before this sale date
            cal.setTime(tmpSales.getSaleDate());
            // If the day before the current sale equals the previous sale date, the two sales are
            // on consecutive days and no gap needs filling.
            cal.add(Calendar.DATE, -1);
            oneDayBeforeSaleDate = cal.getTime();

            if (previousSaleDate != null && !oneDayBeforeSaleDate.equals(previousSaleDate)) {

                DebugLog.logDebug("StatsMgr", "oneDayBeforeSaleDate : " + DbUtil.formatDate(oneDayBeforeSaleDate) + " test mili: " + oneDayBeforeSaleDate.getTime());
                DebugLog.logDebug("StatsMgr", "previousSaleDate : " + DbUtil.formatDate(previousSaleDate) + " test mili: " + previousSaleDate.getTime());
                // The millisecond gap is rounded to whole days. For example, a previous sale on
                // day 1 and a current sale on day 4 give a day-before of day 3 and a gap of 2, so
                // days 2 and 3 get filler records.
                differenceDays = Math.round((oneDayBeforeSaleDate.getTime() - previousSaleDate.getTime()) / 24.0 / 60 / 60 / 1000);
                DebugLog.logDebug("StatsMgr", "vacant days : " + differenceDays);

                // fill the days without sales
                cal.setTime(previousSaleDate);
                SalesRecord tmpSalesRecord;
                // Filler records carry no sales but can still close a year, month or week. When
                // they do, they take the running sum and reset it, so the period total lands on
                // the true last day.
                for (int i = 0; i < differenceDays; i++) {
                    tmpSalesRecord = new SalesRecord();
                    cal.add(Calendar.DATE, 1);
                    tmpSalesRecord.setSaleDate(cal.getTime());

                    if (tmpSalesRecord.isYearEnd()) {
                        tmpSalesRecord.setYearTotal(yearlySum);
                        yearlySum = 0;
                    }

                    if (tmpSalesRecord.isLastDayOfMonth()) {
                        tmpSalesRecord.setMonthTotal(monthlySum);
                        monthlySum = 0;
                    }

                    if (tmpSalesRecord.isSunday()) {
                        tmpSalesRecord.setWeekTotal(weeklySum);
                        weeklySum = 0;
                    }
                    salesList.add(tmpSalesRecord);
                }
            }

            // The current sale is added only after the gap fill. A period closed by a filler day
            // therefore does not include this later sale.
            yearlySum += tmpSales.getSales();
            monthlySum += tmpSales.getSales();
            weeklySum += tmpSales.getSales();

            DebugLog.logDebug("StatsMgr", tmpSales.getSaleDate().toString() + " week: " + weeklySum);

            // c.isLast forces the final real record to carry whatever is still open, so a partial
            // year, month or week still shows a total.
            if (tmpSales.isYearEnd() || c.isLast()) {
                tmpSales.setYearTotal(yearlySum);
                yearlySum = 0;
            }

            if (tmpSales.isLastDayOfMonth() || c.isLast()) {
                tmpSales.setMonthTotal(monthlySum);
                monthlySum = 0;
            }

            if (tmpSales.isSunday() || c.isLast()) {
                tmpSales.setWeekTotal(weeklySum);
                weeklySum = 0;
            }

            salesList.add(tmpSales);

            // Only real sale dates are remembered. Fillers never become the previous date, so the
            // next gap is measured from the last actual sale.
            previousSaleDate = tmpSales.getSaleDate();

            c.moveToNext();
        }
        DebugLog.logDebug("StatsMgr", "salesList size : " + salesList.size());
        c.close();

        // Reversing after the running totals are computed keeps the totals correct and presents
        // the newest day first.
        Collections.reverse(salesList);

        return salesList;

    }

    /**
     * SQLite "%w" yields the weekday 0 to 6 with Sunday as 0. With no date pattern, collectRows
     * uses those digits directly as map keys.
     */
    public static Map<Long, Float[]> weekdayServiceCounts(Integer stylistId, boolean isPending
            , Date fromDate, Date toDate) {
        return queryServiceCounts("%w", stylistId, isPending, fromDate, toDate);
    }

    public static Map<Long, Float[]> weekdayGoodsSales(Integer goodsId, Date fromDate, Date toDate) {
        return queryGoodsSales("%w", goodsId, fromDate, toDate);
    }

    public static Map<Long, Float[]> weekdayServiceSales(Integer stylistId, Date fromDate, Date toDate) {
        return queryServiceSales("%w", stylistId, fromDate, toDate);
    }

    /**
     * The range runs from 00:00 on fromDate to 23:59 on toDate and is compared as text. This
     * matches only if start_datetime is stored in the same format that DbUtil.formatDate produces,
     * followed by the time.
     */
    private static Map<Long, Float[]> queryServiceCounts(String sqlStringDateFormat
            , Integer stylistId, boolean isPending, Date fromDate, Date toDate) {
        String strSQL = "select strftime('" + sqlStringDateFormat + "', start_datetime), count(*)"
                + ",stylist.name, stylist_id "
                + " from booking left outer join stylist on (stylist_id=stylist._id) "
                + " where       customer_id is not null "
                + " and start_datetime >= '" + DbUtil.formatDate(fromDate) + " 00:00' "
                + " and start_datetime <= '" + DbUtil.formatDate(toDate) + " 23:59' ";

        if (stylistId != null) {
            strSQL += " and stylist_id = " + stylistId;
        }

        // Pending means a booking is not marked complete and its end time is already at or before
        // the current minute.
        if (isPending) {
            strSQL += " and service_complete_flg != '1' and end_datetime <= '" + DbUtil.formatDateTimeMinute(new Date()) + "' ";
        }

        // No ORDER BY is needed here because collectRows sorts the keys in its TreeMap.
        strSQL += " group by strftime('" + sqlStringDateFormat + "', start_datetime), stylist_id";

        DebugLog.logDebug("StatsMgr", strSQL);

        return collectRowsByType(strSQL, StatsType.service);
    }

    private static Map<Long, Float[]> queryGoodsSales(String sqlStringDateFormat
            , Integer goodsId, Date fromDate, Date toDate) {
        // The three tables are joined through the WHERE clause. Column 2 is the goods name and
        // column 3 is goods_id, matching the indexes that collectRows reads.
        String strSQL = "select strftime('" + sqlStringDateFormat + "', payment_datetime), sum(sales) "
                + ", name, goods_id "
                + " from goods_master, goods_sale, payment "
                + " where goods_master._id=goods_id and goods_sale.payment_id=payment._id "
                + " and PAYMENT_DATETIME IS NOT NULL "
                + " and payment_datetime >= '" + DbUtil.formatDate(fromDate) + " 00:00' "
                + " and payment_datetime <= '" + DbUtil.formatDate(toDate) + " 23:59' "
                + " and sales is not null ";

        if (goodsId != null) {
            strSQL += " and goods_id = " + goodsId;
        }

        strSQL += " group by strftime('" + sqlStringDateFormat + "', payment_datetime), goods_id";

        DebugLog.logDebug("StatsMgr", strSQL);

        return collectRowsByType(strSQL, StatsType.goods);
    }

    private static Map<Long, Float[]> queryServiceSales(String strDateFormat
            , Integer stylistId, Date fromDate, Date toDate) {
        // Bookings with a null fee are left out, so a booking that has only a tip adds nothing
        // here.
        String strSQL = "select strftime('" + strDateFormat + "', start_datetime), sum(fee) + total(tip) "
                + ",stylist.name, stylist_id "
                + " from booking left outer join stylist on (stylist_id=stylist._id) "
                + " where       customer_id is not null "
                + " and start_datetime >= '" + DbUtil.formatDate(fromDate) + " 00:00' "
                + " and start_datetime <= '" + DbUtil.formatDate(toDate) + " 23:59' "
                + " and fee is not null ";

        if (stylistId != null) {
            strSQL += " and stylist_id = " + stylistId;
        }

        strSQL += " group by strftime('" + strDateFormat + "', start_datetime), stylist_id";

        DebugLog.logDebug("StatsMgr", strSQL);

        return collectRowsByType(strSQL, StatsType.service);
    }

    public static Map<Long, Float[]> hourlyServiceCounts(Integer stylistId, boolean isPending, Date fromDate, Date toDate) {
        return queryServiceCounts("%H", stylistId, isPending, fromDate, toDate);
    }

    public static Map<Long, Float[]> hourlyGoodsSales(Integer goodsId, Date fromDate, Date toDate) {
        return queryGoodsSales("%H", goodsId, fromDate, toDate);
    }

    public static Map<Long, Float[]> hourlyServiceSales(Integer stylistId, Date fromDate, Date toDate) {
        return queryServiceSales("%H", stylistId, fromDate, toDate);
    }

    /**
     * Only bookings linked to a customer and carrying a payment id are counted. Each gender code,
     * including a null one, becomes one SalesSummary with its fee sum and booking count.
     */
    public static List<SalesSummary> salesByGender(Date fromDate, Date toDate) {
        String strSQL = "SELECT SUM(FEE) AS SALES, COUNT(*) AS COUNT, GENDER_CODE"
                + " FROM BOOKING, CUSTOMER"
                + " WHERE BOOKING.CUSTOMER_ID = CUSTOMER._ID "
                + " and START_DATETIME >= '" + DbUtil.formatDate(fromDate) + " 00:00' "
                + " and START_DATETIME <= '" + DbUtil.formatDate(toDate) + " 23:59' "
                + " and PAYMENT_ID is not null"
                + " GROUP BY GENDER_CODE";

        List<SalesSummary> list = new ArrayList<>();
        SalesSummary salesSummary;

        Cursor c = database.rawQuery(strSQL, null);
        c.moveToFirst();
        DebugLog.logDebug("StatsMgr", strSQL);
        while (!c.isAfterLast()) {
            salesSummary = new SalesSummary();
            salesSummary.setSales(c.getDouble(c.getColumnIndex("SALES")));
            salesSummary.setCount(c.getInt(c.getColumnIndex("COUNT")));
            salesSummary.setGenderCode(c.getString(c.getColumnIndex("GENDER_CODE")));
            list.add(salesSummary);
            c.moveToNext();
        }
        c.close();

        return list;

    }

    /**
     * The id is used as a text prefix on start_datetime. For example, a four-digit year number
     * matches every booking whose stored start time begins with those digits. The count is aliased
     * SUM_FEE because buildSalesList reads that column name.
     */
    public static List<SalesRecord> filteredDailyServiceCounts(Integer id, WeeklySchedule stylist, boolean isPending) {
        String filter = "";
        if (id != null) {
            filter = " and start_datetime like '" + id + "%'";
        }

        if (stylist != null && stylist.getId() != null) {
            filter += " and stylist_id = " + stylist.getId();
        }

        String strSQL = "SELECT strftime('%Y-%m-%d', start_datetime) as SALE_DATE,"
                + "        count(*) as SUM_FEE"
                + "\t\tfrom booking"
                + "        where customer_id is not null ";

        // The filter is appended on both branches, and pending mode only adds the not-completed
        // and already-ended conditions.
        if (isPending) {
            strSQL += filter + " and service_complete_flg != '1' and end_datetime <= '" + DbUtil.formatDateTimeMinute(new Date()) + "' ";
        } else {
            strSQL += filter;
        }

        strSQL += "      group by sale_date order by sale_date asc ";


        return buildSalesList(strSQL);
    }

    /**
     * Payments without a datetime give a null SALE_DATE from strftime and are excluded by the
     * alias check in the WHERE clause.
     */
    public static List<SalesRecord> dailyGoodsSales(Integer id, Integer paymentDateLike) {

        String filter = "";
        if (paymentDateLike != null) {
            filter = " and payment_datetime like '" + paymentDateLike + "%'";
        }

        String strSQL = "SELECT strftime('%Y-%m-%d', PAYMENT_DATETIME) as SALE_DATE,"
                + "        sum(SALES) as SUM_FEE"
                + "\t\tfrom goods_sale, payment "
                + "\t    where payment._id = goods_sale.payment_id"
                + "        and SALE_DATE is not null ";

        // The goods id is optional, and without it the daily sums cover all goods.
        if (id != null) {
            strSQL += filter + " and GOODS_ID = " + id;
        } else {
            strSQL += filter;
        }

        strSQL += "      group by sale_date order by sale_date asc ";


        return buildSalesList(strSQL);
    }

    /**
     * Daily fee plus tip per booking date, optionally limited by a start_datetime prefix and by
     * the stylist's id, then passed through the gap filling of buildSalesList.
     */
    public static List<SalesRecord> dailyServiceSales(Integer startDatetimeLike, WeeklySchedule stylist) {

        String filter = "";
        if (startDatetimeLike != null) {
            filter = " and start_datetime like '" + startDatetimeLike + "%'";
        }

        if (stylist != null && stylist.getId() != null) {
            filter += " and stylist_id = " + stylist.getId();
        }

        String strSQL = "SELECT strftime('%Y-%m-%d', start_datetime) as SALE_DATE,"
                + "        sum(fee) + total(tip) as SUM_FEE"
                + "\t\tfrom booking"
                + "        where customer_id is not null "
                + filter
                + "      group by sale_date order by sale_date asc ";


        return buildSalesList(strSQL);
    }

    /**
     * Each criterion selects VALUE, NAME and CST_ID and ends inside a WHERE clause, because the
     * date range is then appended with AND. The date column defaults to START_DATETIME. Goods
     * purchases switch it to PAYMENT_DATETIME, and referrals switch it to the referrer's
     * REGISTER_TSTAMP. Results are ordered by VALUE through strGroupBy.
     */
    public static List<SalesSummary> customerRanking(QuabeNorActivity.RankingCriterion ranking, Date fromDate, Date toDate) {

        String strSQL = "";
        String strGroupBy = " GROUP BY CUSTOMER_ID ORDER BY VALUE DESC";

        // specify which date to use for ranking
        String strDate = "START_DATETIME";

        if (ranking == QuabeNorActivity.RankingCriterion.mostPaidTotal) {
            strSQL = "SELECT SUM(FEE) AS VALUE, NAME, CUSTOMER._ID AS CST_ID FROM BOOKING, CUSTOMER WHERE BOOKING.CUSTOMER_ID = CUSTOMER._ID "
                    + "AND FEE > 0 AND CUSTOMER_ID IS NOT NULL AND CUSTOMER_ID > 0 ";


        } else if (ranking == QuabeNorActivity.RankingCriterion.mostPaidAverage) {
            strSQL = "SELECT SUM(FEE) AS SUM, COUNT() AS CNT, (SUM(FEE)/COUNT()) AS VALUE, CUSTOMER_ID, NAME, CUSTOMER._ID AS CST_ID FROM BOOKING, CUSTOMER WHERE BOOKING.CUSTOMER_ID = CUSTOMER._ID "
                    + "AND FEE > 0 AND CUSTOMER_ID IS NOT NULL AND CUSTOMER_ID > 0 ";

        } else if (ranking == QuabeNorActivity.RankingCriterion.mostTipTotal) {
            strSQL = "SELECT SUM(TIP) AS VALUE, CUSTOMER_ID, NAME, CUSTOMER._ID AS CST_ID FROM BOOKING, CUSTOMER WHERE BOOKING.CUSTOMER_ID = CUSTOMER._ID "
                    + "AND CUSTOMER_ID IS NOT NULL AND CUSTOMER_ID > 0 AND TIP > 0 ";

        } else if (ranking == QuabeNorActivity.RankingCriterion.mostTipAverage) {
            strSQL = "SELECT SUM(TIP) AS SUM, COUNT() AS CNT, (SUM(TIP)/COUNT()) AS VALUE, CUSTOMER_ID, NAME, CUSTOMER._ID AS CST_ID FROM BOOKING, CUSTOMER WHERE BOOKING.CUSTOMER_ID = CUSTOMER._ID "
                    + "AND CUSTOMER_ID IS NOT NULL AND CUSTOMER_ID > 0 AND TIP > 0 ";

        } else if (ranking == QuabeNorActivity.RankingCriterion.mostGoodsPurchase) {
            strSQL = "SELECT SUM(SALES) AS VALUE, SUM(QUANTITY), NAME, CUSTOMER._ID AS CST_ID FROM GOODS_SALE, CUSTOMER, PAYMENT "
                    + "WHERE GOODS_SALE.PAYMENT_ID = PAYMENT._ID AND PAYMENT.CUSTOMER_ID = CUSTOMER._ID ";

            strDate = "PAYMENT_DATETIME";

        } else if (ranking == QuabeNorActivity.RankingCriterion.mostVisit) {
            strSQL = "SELECT COUNT(*) AS VALUE, CUSTOMER_ID, NAME, CUSTOMER._ID AS CST_ID FROM BOOKING, CUSTOMER "
                    + "WHERE BOOKING.CUSTOMER_ID = CUSTOMER._ID AND SERVICE_COMPLETE_FLG = 1 "
                    + "AND CUSTOMER_ID IS NOT NULL AND CUSTOMER_ID > 0 ";


        } else if (ranking == QuabeNorActivity.RankingCriterion.shortIntervalVisit) {
            // Average days between a customer's first and last completed visit. For example, three
            // visits with the first and last 21 days apart give 21*86400/2 seconds, which integer
            // division by 60, 60 and 24 truncates to 10.
            strSQL = "SELECT (STRFTIME('%s',STRFTIME('%Y-%m-%d %H:%M:%S', MAX(START_DATETIME))) - STRFTIME('%s',STRFTIME('%Y-%m-%d %H:%M:%S', MIN(START_DATETIME)))) / (COUNT(*) - 1) /60/60/24 AS VALUE "
                    + ", MAX(START_DATETIME),  MIN(START_DATETIME), COUNT(*), NAME, CUSTOMER._ID AS CST_ID FROM BOOKING, CUSTOMER WHERE CUSTOMER_ID = CUSTOMER._ID AND SERVICE_COMPLETE_FLG = 1 "
                    + "AND CUSTOMER_ID > 0 ";
            // HAVING COUNT(*) > 2 keeps only customers with at least three visits, which also
            // keeps the divisor COUNT(*)-1 at 2 or more. Ascending order puts the shortest
            // interval first.
            strGroupBy = " GROUP BY CUSTOMER_ID HAVING COUNT(*) > 2  ORDER BY VALUE ASC";


        } else if (ranking == QuabeNorActivity.RankingCriterion.mostCustomerReferral) {
            // A self-join that counts, for each referrer CST2, how many customers CST1 name that
            // referrer.
            strSQL = "SELECT COUNT(CST1.REFERRAL_CUSTOMER_ID) AS VALUE, CST1.REFERRAL_CUSTOMER_ID, CST2.NAME, CST2._ID AS CST_ID "
                    + "FROM CUSTOMER AS CST1, CUSTOMER AS CST2 "
                    + "WHERE CST1.REFERRAL_CUSTOMER_ID IS NOT NULL AND CST2._ID = CST1.REFERRAL_CUSTOMER_ID ";
            strGroupBy = " GROUP BY CST1.REFERRAL_CUSTOMER_ID ORDER BY VALUE DESC";

            // specify which date to use for ranking
            strDate = "CST2.REGISTER_TSTAMP";
        }

        // search by date
        strSQL += " AND " + strDate + " >= '" + DbUtil.formatDate(fromDate) + " 00:00:00'"
                + " AND " + strDate + " <= '" + DbUtil.formatDate(toDate) + " 23:59:59' ";

        // GROUP BY is appended last because the date conditions must stay inside the WHERE clause,
        // ahead of the grouping.
        strSQL += strGroupBy;

        // send query
        List<SalesSummary> list = new ArrayList<>();
        SalesSummary salesSummary;

        Cursor c = database.rawQuery(strSQL, null);
        c.moveToFirst();
        DebugLog.logDebug("StatsMgr", strSQL);
        while (!c.isAfterLast()) {
            salesSummary = new SalesSummary();

            // For visit counts, interval days and referral counts, VALUE is stored as an int
            // count. For the fee, tip and goods criteria it is stored as a double sales amount.
            if (ranking == QuabeNorActivity.RankingCriterion.mostVisit
                    || ranking == QuabeNorActivity.RankingCriterion.shortIntervalVisit
                    || ranking == QuabeNorActivity.RankingCriterion.mostCustomerReferral) {
                salesSummary.setCount(c.getInt(c.getColumnIndex("VALUE")));
            } else {
                salesSummary.setSales(c.getDouble(c.getColumnIndex("VALUE")));
            }

            salesSummary.setName(c.getString(c.getColumnIndex("NAME")));
            salesSummary.setId(c.getInt(c.getColumnIndex("CST_ID")));
            list.add(salesSummary);
            c.moveToNext();
        }
        c.close();

        return list;

    }

    /**
     * The same bucketed booking count as queryServiceCounts but without a date range. The format
     * is passed on to collectRows, which parses the buckets into epoch milliseconds.
     */
    private static Map<Long, Float[]> serviceCountsByFormat(String dateFormat, Integer stylistId, boolean isPending) {
        String strSQL = " select strftime('" + dateFormat + "', start_datetime), count(*)"
                + ", stylist.name, stylist_id "
                + " from booking left outer join stylist on ( stylist_id=stylist._id ) ";

        String strOrder = " group by strftime('" + dateFormat + "', start_datetime),  stylist_id order by start_datetime, stylist_id";

        String strWhere = " where customer_id is not null ";

        if (stylistId != null) {
            strWhere = " where customer_id is not null  and stylist_id = " + stylistId;
        }

        // The pending conditions are appended after the optional stylist filter, so both apply
        // together.
        if (isPending) {
            strWhere += " and service_complete_flg != '1' and end_datetime <= '" + DbUtil.formatDateTimeMinute(new Date()) + "' ";
        }

        strSQL += strWhere + strOrder;

        DebugLog.logDebug("StatsMgr", strSQL);

        return collectRows(strSQL, dateFormat, StatsType.service);
    }

    public static Map<Long, Float[]> serviceCountsByDay(Integer stylistId, boolean isPending) {
        return serviceCountsByFormat("%Y-%m-%d", stylistId, isPending);
    }

    public static Map<Long, Float[]> serviceCountsByMonth(Integer stylistId, boolean isPending) {
        return serviceCountsByFormat("%Y-%m", stylistId, isPending);
    }

    public static Map<Long, Float[]> serviceCountsByWeek(Integer stylistId, boolean isPending) {
        return serviceCountsByFormat("%Y-%W", stylistId, isPending);
    }

    public static Map<Long, Float[]> serviceCountsByYear(Integer stylistId, boolean isPending) {
        return serviceCountsByFormat("%Y", stylistId, isPending);
    }

    /**
     * Both branches share the same join and payment-time conditions and differ only in the
     * goods_id filter.
     */
    private static Map<Long, Float[]> goodsSalesByFormat(String requestedDateFormat, Integer goodsId) {
        String strSQL = " select strftime('" + requestedDateFormat + "', PAYMENT_DATETIME) as DATE_RANGE, "
                + " sum(sales) as SUM_SALES, "
                + " NAME, GOODS_ID "
                + " from GOODS_SALE, PAYMENT, GOODS_MASTER ";

        if (goodsId != null) {
            strSQL += " where PAYMENT_DATETIME IS NOT NULL "
                    + " AND PAYMENT._ID = GOODS_SALE.PAYMENT_ID "
                    + " and GOODS_ID = GOODS_MASTER._ID "
                    + " and goods_id = " + goodsId;
        } else {
            strSQL += " where PAYMENT_DATETIME IS NOT NULL "
                    + " AND PAYMENT._ID = GOODS_SALE.PAYMENT_ID "
                    + " and GOODS_ID = GOODS_MASTER._ID ";
        }

        strSQL += " group by DATE_RANGE, GOODS_ID "
                + " order by DATE_RANGE, GOODS_ID";

        DebugLog.logDebug("StatsMgr", strSQL);

        return collectRows(strSQL, requestedDateFormat, StatsType.goods);
    }

    /**
     * Passes a null format, so collectRows parses each bucket as a plain number such as an hour or
     * weekday instead of a date.
     */
    private static Map<Long, Float[]> collectRowsByType(String strSQL, StatsType type) {
        return collectRows(strSQL, null, type);
    }
}
