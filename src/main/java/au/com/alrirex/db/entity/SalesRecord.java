/*
 * Holds a stylist's sales for one date with running week, month and year totals, and derives
 * calendar facts about the sale date such as day of week, month end and year end.
 */
package au.com.alrirex.db.entity;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class SalesRecord extends BaseEntity {

    private static final long serialVersionUID = -722772737547838399L;
    private Date saleDate;
    private Double sales;
    private Double weekTotal;
    private Double monthTotal;
    private Double yearTotal;
    private Integer stylistId;

    /**
     * Shared by getDayOfMonth, getDayOfWeek and getMonth, which each reset it from saleDate before
     * reading, so saleDate must be set before any of them is called.
     */
    Calendar cal = new GregorianCalendar();

    public SalesRecord() {
    }

    public int getDayOfMonth() {
        cal.setTime(saleDate);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    public int getDayOfWeek() {
        cal.setTime(saleDate);
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    public int getMonth() {
        cal.setTime(saleDate);
        return cal.get(Calendar.MONTH);
    }

    /**
     * Adds one day in a fresh calendar and checks for the 1st: 31 January becomes 1 February, so
     * true; 28 February 2024 becomes 29 February, so false.
     */
    public boolean isLastDayOfMonth() {
        Calendar cal = new GregorianCalendar();
        cal.setTime(getSaleDate());
        cal.add(Calendar.DAY_OF_MONTH, 1);
        return cal.get(Calendar.DAY_OF_MONTH) == 1;
    }

    /**
     * Calendar months count from 0, so 11 is December and only 31 December returns true.
     */
    public boolean isYearEnd() {
        return getMonth() == 11 && getDayOfMonth() == 31;
    }

    public Double getMonthTotal() {
        return monthTotal;
    }

    public Date getSaleDate() {
        return saleDate;
    }

    public Double getSales() {
        return sales;
    }

    public Double getWeekTotal() {
        return weekTotal;
    }

    public Double getYearTotal() {
        return yearTotal;
    }

    public boolean isSunday() {
        return getDayOfWeek() == Calendar.SUNDAY;
    }

    public void setMonthTotal(Double monthTotal) {
        this.monthTotal = monthTotal;
    }

    public void setSaleDate(Date saleDate) {
        this.saleDate = saleDate;
    }

    public void setSales(Double sales) {
        this.sales = sales;
    }

    public void setWeekTotal(Double weekTotal) {
        this.weekTotal = weekTotal;
    }

    public void setYearTotal(Double yearTotal) {
        this.yearTotal = yearTotal;
    }

}
