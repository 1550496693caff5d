/*
 * Formats time values as strings: the device's current UTC offset as GMT±hh:mm, timestamps in a
 * fixed GMT pattern, and a card expiry as month and year digits.
 */
package com.fenvevo.merchant.reader.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {
	//time
	public final static long SECONDS_TO_MILLISECONDS = 1000; // seconds * 1000 = milliseconds

	// default GMT format
	public static final SimpleDateFormat GMT_FORMAT_FULL = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ",
			Locale.US);
	static{
		// Timestamps are always formatted in GMT, whatever the device time zone.
		GMT_FORMAT_FULL.setTimeZone(TimeZone.getTimeZone("GMT"));
		GMT_FORMAT_FULL.setLenient(true);
	}
	private final static String GMT_MINUS_FORMAT = "GMT-%02d:%02d";
	private final static String GMT_PLUS_FORMAT = "GMT+%02d:%02d";

	/**
	 * get a readable GMTString
	 *
	 * @return the offset of the default time zone, e.g. GMT+05:30
	 */
	public static String getGMT() {
		long offSetInMilliSecond = TimeZone.getDefault().getOffset(new Date().getTime());
		// Example: an offset of -3.5 hours is -12600000 ms, which is -12600 s, -210 minutes, -3
		// hours and -30 remaining minutes; after abs, the negative minutes select the minus
		// pattern, giving GMT-03:30.
		int offSetInSecond = (int) (offSetInMilliSecond / SECONDS_TO_MILLISECONDS);
		int offSetInMinutes = offSetInSecond / 60;
		int offSetInHours = offSetInMinutes / 60;
		int offSetRemainMinutes = offSetInMinutes % 60;

		offSetInHours = Math.abs(offSetInHours);
		// The sign is taken from the total minutes, not the hours, because an offset of -30
		// minutes has 0 hours and would otherwise print with a plus sign.
		offSetRemainMinutes = Math.abs(offSetRemainMinutes);

		// for example GMT+05:30, GMT-08:00
		return String.format(Locale.ENGLISH, offSetInMinutes < 0 ? GMT_MINUS_FORMAT : GMT_PLUS_FORMAT, offSetInHours, offSetRemainMinutes);
	}

	public static String getGMTDateAndTime(long date) {
		return getGMTDateAndTime(new Date(date));
	}

	public static String getGMTDateAndTime(Date date) {
		return GMT_FORMAT_FULL.format(date);
	}

	public static String getCurrentDateAndTime() {
		return GMT_FORMAT_FULL.format(new Date());
	}

	public static String getExpirationDate(final String expirationMonth, final String expirationYear) {
		// Each part is parsed and padded to at least two digits, so "3" and "25" give "0325"; a
		// four-digit year stays four digits, and non-numeric text throws NumberFormatException.
		return String.format("%02d%02d", Integer.parseInt(expirationMonth), Integer.parseInt(expirationYear));
	}
}
