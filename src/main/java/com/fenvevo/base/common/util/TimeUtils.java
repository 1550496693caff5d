package com.fenvevo.base.common.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import logging.AppLog;

public class TimeUtils {

  public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

  public static final SimpleDateFormat DAY_MONTH_YEAR_FORMAT = new SimpleDateFormat("dd.MM.yyyy",
      Locale.US);

  public static final SimpleDateFormat GMT_FORMAT_FULL = new SimpleDateFormat(
      "yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

  public static final SimpleDateFormat GMT_FORMAT_FULL_MILLI = new SimpleDateFormat(
      "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZ", Locale.US);

  private static final SimpleDateFormat GMT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
      Locale.US);

  /**
   * Locale specific long style date format
   */
  private static DateFormat sLocaleDateFormat;
  /**
   * Locale specific short style (omits day of the week, leaving numerical code) date format
   * (eg: MM/dd/yy)
   */
  private static DateFormat sLocaleShortDateFormat;

  /**
   * The localized month name, and year
   */
  private static SimpleDateFormat sLocaleMonthYearFormat;

  /**
   * The localized abbreviated week name
   */
  private static SimpleDateFormat sLocaleWeekNameFormat;

  private static SimpleDateFormat sLocaleDayMonthNameFormat;

  /**
   * Locale specific short style time format
   */
  private static DateFormat sLocaleTimeFormat;

  private static final String GMT_MINUS_FORMAT = "GMT-%02d:%02d";
  private static final String GMT_PLUS_FORMAT = "GMT+%02d:%02d";

  public static final long SECONDS_TO_MILLISECONDS = 1000L;

  /**
   * Initializes the locale specific formats.
   */
  public TimeUtils() {
    configChanged();
  }

  static {
    // set the time zone to GMT so that it can be used in the date format
    GMT_FORMAT_FULL.setTimeZone(TimeZone.getTimeZone("GMT"));
    GMT_FORMAT_FULL.setLenient(true);
    GMT_FORMAT_FULL_MILLI.setTimeZone(TimeZone.getTimeZone("GMT"));
    GMT_FORMAT_FULL_MILLI.setLenient(true);
    GMT_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT"));
    GMT_FORMAT.setLenient(true);
  }

  public static Date asDateWithMs(final String date) {
    Date result = null;
    final String parsedDate;
    SimpleDateFormat parser = null;
    final String gmtZone = "Z";
    if (date != null && date.contains(gmtZone)) {
      parsedDate = date.replace(gmtZone, "+0000");
    } else {
      parsedDate = date;
    }
    if (parsedDate != null && !parsedDate.isEmpty()) {
      try {
        parser = GMT_FORMAT_FULL_MILLI;
        result = parser.parse(parsedDate);
      } catch (Exception e) {
        try {
          // fall back to the format without milliseconds
          AppLog.info("Failed to parse " + parsedDate + ". Trying without the milliseconds");
          parser = GMT_FORMAT_FULL;
          result = parser.parse(parsedDate);
        } catch (Exception e1) {
          AppLog.error("asDateWithMs could not parse the input value: " + parsedDate, e);
        }
      }
    }

    if (result == null) {
      result = new Date();
    }
    return result;
  }

  /**
   * Refresh the cached date and time formats, in case the configuration changed.
   */
  public static void configChanged() {
    sLocaleShortDateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
    sLocaleDateFormat = DateFormat.getDateInstance(DateFormat.LONG);
    sLocaleTimeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
    sLocaleMonthYearFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
    sLocaleWeekNameFormat = new SimpleDateFormat("EEE ", Locale.getDefault());
    sLocaleDayMonthNameFormat = new SimpleDateFormat("dd MMM", Locale.getDefault());
  }

  public static String formatDate(final Date date) {
    return sLocaleDateFormat.format(date);
  }

  /**
   * Convert date to format dd MMM (e.g. 10 May)
   */
  public static String formatDateDayMonthName(final Date date){
    return sLocaleDayMonthNameFormat.format(date);
  }

  public static String formatDateIn12HrFormat(final Date date) {
    SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy, hh:mm aa", Locale.getDefault());
    String formattedDate;
    try {
      formattedDate = sdf.format(date);
    } catch (IllegalArgumentException e) {
      formattedDate = "";
    }

    return formattedDate;
  }

  public static String formatDateShort(final Date date) {
    return TimeUtils.formatDateShort(date, null);
  }

  public static String formatDateShort(final Date date, final TimeZone timeZone) {
    if (timeZone != null) {
      final DateFormat zonedFormat = (DateFormat) sLocaleShortDateFormat.clone();
      zonedFormat.setTimeZone(timeZone);
      return zonedFormat.format(date);
    }
    return sLocaleShortDateFormat.format(date);
  }

  /**
   * Convert date to the abbreviated locale week day name (format: EEE), e.g. Mon
   */
  public static String formatDateWeekName(final Date date){
    return sLocaleWeekNameFormat.format(date);
  }

  /**
   * Format the Date to a month name and year String, without the day (e.g. January 2018)
   *
   * @param date a date time
   * @return String
   */
  public static String formatDateWithoutDays(final Date date) {
    return sLocaleMonthYearFormat.format(date);
  }

  public static String formatDateWithoutTime(final Date date) {
    return DATE_FORMAT.format(date);
  }

  public static String formatDayMonthYear(final Date date) {
    return DAY_MONTH_YEAR_FORMAT.format(date);
  }

  public static String formatTime(final Date date) {
    return sLocaleTimeFormat.format(date);
  }

  public static String getCurrentDateAndTime() {
    return getGMTDateAndTime(new Date());
  }

  public static String getExpirationDate(final String month, final String year) {
    return String.format("%02d%02d", Integer.parseInt(month),
        Integer.parseInt(year));
  }

  public static SimpleDateFormat getFormatterDateDayMonthName() {
    return sLocaleDayMonthNameFormat;
  }

  public static SimpleDateFormat getFormatterDateWeekName() {
    return sLocaleWeekNameFormat;
  }

  public static String getGMT() {
    final long currentTime = new Date().getTime();
    final TimeZone deviceTimeZone = TimeZone.getDefault();
    final int offset = deviceTimeZone.getOffset(currentTime);

    int minutes = (offset / 1000);
    minutes = minutes / 60;
    int hours = Math.abs(minutes / 60);
    minutes = Math.abs(minutes % 60);
    // negative offsets (in whole minutes) use the GMT- format
    String format = GMT_PLUS_FORMAT;
    if (offset / 60000 < 0) {
      format = GMT_MINUS_FORMAT;
    }
    return String.format(Locale.ENGLISH, format, hours, minutes);
  }

  public static String getGMTDateAndTime(final long timeInMillis) {
    return getGMTDateAndTime(new Date(timeInMillis));
  }

  public static String getGMTDateAndTime(final Date date) {
    return GMT_FORMAT_FULL.format(date);
  }

}
