package app.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.util.Base64;
import android.util.Patterns;
import android.util.TypedValue;
import android.widget.TextView;

import au.com.alrirex.BaseApplication;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Text helpers shared by the whole app: amounts in the currency settings, dates and times in the
 * user's date/time format codes, parsing of input fields, joining and small span helpers.
 */
public class StringUtil {

	// ---- empty checks

	public static boolean isNullOrEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isEmptyView(TextView v) {
		return v == null || isEmpty(v.getText().toString());
	}

	public static boolean isEmptyText(TextView v) {
		return isEmptyView(v);
	}

	public static boolean isTextEmpty(TextView v) {
		return isEmptyView(v);
	}

	// ---- numbers

	/** digits after the decimal point, from the price round-off setting */
	private static int fractionDigits() {
		try {
			return Integer.parseInt(AppPreferences.getPriceRoundoffCode());
		} catch (RuntimeException e) {
			return 2;
		}
	}

	private static DecimalFormat amountFormat(int digits) {
		DecimalFormat f = (DecimalFormat) NumberFormat.getNumberInstance(Locale.getDefault());
		f.setMinimumFractionDigits(digits);
		f.setMaximumFractionDigits(digits);
		return f;
	}

	public static String formatAmount(double amount) {
		return amountFormat(fractionDigits()).format(amount);
	}

	public static String formatAmount(Double amount) {
		return amount == null ? "" : formatAmount(amount.doubleValue());
	}

	/** the amount with the currency symbol; withFraction false drops the decimals (chart labels) */
	public static String formatAmountWithCurrency(double amount, boolean withFraction) {
		return AppPreferences.getCurrencySymbol() + amountFormat(withFraction ? fractionDigits() : 0).format(amount);
	}

	public static String formatAmountWithCurrency(Double amount, boolean withFraction) {
		return amount == null ? "" : formatAmountWithCurrency(amount.doubleValue(), withFraction);
	}

	public static String formatTwoDecimals(double value) {
		return amountFormat(2).format(value);
	}

	public static String formatTwoDecimals(Double value) {
		return value == null ? "" : formatTwoDecimals(value.doubleValue());
	}

	public static String formatPercent(double rate) {
		return new DecimalFormat("0.##").format(rate) + "%";
	}

	public static String formatPercent(Double rate) {
		return rate == null ? "" : formatPercent(rate.doubleValue());
	}

	/** an amount as typed or as formatted by formatAmount; null when empty or not a number */
	public static Double parseAmount(String s) {
		if (isEmpty(s)) return null;
		String t = s.trim();
		String symbol = AppPreferences.getCurrencySymbol();
		if (symbol != null && !symbol.isEmpty() && t.startsWith(symbol)) t = t.substring(symbol.length()).trim();
		ParsePosition pos = new ParsePosition(0);
		Number n = NumberFormat.getNumberInstance(Locale.getDefault()).parse(t, pos);
		if (n != null && pos.getIndex() == t.length()) return n.doubleValue();
		try {
			return Double.valueOf(t);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public static Double parseAmountView(TextView v) {
		return v == null ? null : parseAmount(v.getText().toString());
	}

	/** the amount in the field, 0 when empty */
	public static double getDoubleValue(TextView v) {
		Double d = parseAmountView(v);
		return d == null ? 0D : d;
	}

	public static Integer parseInteger(String s) {
		if (isEmpty(s)) return null;
		try {
			return Integer.valueOf(s.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public static Integer toInteger(String s) {
		return parseInteger(s);
	}

	public static Integer parseId(String s) {
		return parseInteger(s);
	}

	public static Integer parseIntegerView(TextView v) {
		return v == null ? null : parseInteger(v.getText().toString());
	}

	public static Integer parseIntegerText(TextView v) {
		return parseIntegerView(v);
	}

	public static String integerToString(Integer i) {
		return i == null ? null : i.toString();
	}

	public static String doubleToString(Double d) {
		return d == null ? null : d.toString();
	}

	public static String padInteger(Integer n, int width) {
		return n == null ? "" : String.format(Locale.US, "%0" + width + "d", n);
	}

	/** the English ordinal suffix of a number: st, nd, rd or th */
	public static String ordinalSuffix(int n) {
		if (n % 100 >= 11 && n % 100 <= 13) return "th";
		switch (n % 10) {
			case 1: return "st";
			case 2: return "nd";
			case 3: return "rd";
			default: return "th";
		}
	}

	public static String formatFileSize(long bytes) {
		if (bytes < 1024) return bytes + " B";
		String[] units = {"KB", "MB", "GB", "TB"};
		double v = bytes;
		int u = -1;
		while (v >= 1024 && u < units.length - 1) {
			v /= 1024;
			u++;
		}
		return new DecimalFormat("0.#").format(v) + " " + units[u];
	}

	// ---- dates, in the date format code (0 y/m/d, 1 d/m/y, 2 m/d/y) and time format code (0 24h)

	private static String datePattern() {
		String code = AppPreferences.getDateFormatCode();
		return "0".equals(code) ? "yyyy/MM/dd" : "2".equals(code) ? "MM/dd/yyyy" : "dd/MM/yyyy";
	}

	private static String monthDayPattern() {
		return "1".equals(AppPreferences.getDateFormatCode()) ? "dd/MM" : "MM/dd";
	}

	private static String yearMonthPattern() {
		return "0".equals(AppPreferences.getDateFormatCode()) ? "yyyy/MM" : "MM/yyyy";
	}

	private static String timePattern() {
		return "0".equals(AppPreferences.getTimeFormatCode()) ? "HH:mm" : "h:mm a";
	}

	private static String format(Date date, String pattern) {
		return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
	}

	private static Date parse(String s, String pattern) {
		if (isEmpty(s)) return null;
		SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.getDefault());
		f.setLenient(false);
		try {
			return f.parse(s.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	public static String formatDateNoTime(Date date) {
		return format(date, datePattern());
	}

	public static String formatDate(Date date) {
		return formatDateNoTime(date);
	}

	public static String formatTime(Date date) {
		return format(date, timePattern());
	}

	public static String formatDateWithTime(Date date) {
		return format(date, datePattern() + " " + timePattern());
	}

	public static String formatYearMonthTime(Date date) {
		return formatDateWithTime(date);
	}

	public static String formatDateTimeSeconds(Date date) {
		return format(date, datePattern() + " HH:mm:ss");
	}

	public static String formatMonthDay(Date date) {
		return format(date, monthDayPattern());
	}

	public static String formatMonthDayTime(Date date) {
		return format(date, monthDayPattern() + " " + timePattern());
	}

	public static String formatShortDate(Date date) {
		return date == null ? "" : DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(date);
	}

	public static String formatYearMonth(Date date) {
		return format(date, yearMonthPattern());
	}

	public static String formatYearMonthIso(Date date) {
		return date == null ? "" : new SimpleDateFormat("yyyy-MM", Locale.US).format(date);
	}

	public static String formatIsoDate(Date date) {
		return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
	}

	public static String formatIsoDateTime(Date date) {
		return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(date);
	}

	public static String formatDateWeekday(Date date) {
		return format(date, datePattern() + " (EEE)");
	}

	public static String formatYearWeekday(Date date) {
		return formatDateWeekday(date);
	}

	public static String formatDayWeekday(Date date) {
		return format(date, monthDayPattern() + " (EEE)");
	}

	public static String formatWeekdayShort(Date date, Context context) {
		return format(date, "EEE");
	}

	public static Date parseDate(String s) {
		return parse(s, datePattern());
	}

	public static Date parseTime(String s) {
		return parse(s, timePattern());
	}

	public static Date parseYearMonth(String s) {
		return parse(s, yearMonthPattern());
	}

	/** a date as formatDateWeekday writes it (the weekday is ignored), or as formatDateNoTime does */
	public static Date parseDateWeekday(String s) {
		if (s == null) return null;
		int i = s.indexOf(" (");
		return parseDate(i >= 0 ? s.substring(0, i) : s);
	}

	public static Date parseBirthday(String s) {
		return parseDateWeekday(s);
	}

	/** same calendar day */
	public static boolean matchesDate(Date a, Date b) {
		return a != null && b != null && formatIsoDate(a).equals(formatIsoDate(b));
	}

	/** minutes as hours and minutes, e.g. "1h 30m" */
	public static String formatDuration(int minutes, Locale locale) {
		int h = minutes / 60, m = minutes % 60;
		if (h == 0) return String.format(locale, "%dm", m);
		return m == 0 ? String.format(locale, "%dh", h) : String.format(locale, "%dh %dm", h, m);
	}

	public static String formatHoursDuration(Double hours, Context context) {
		if (hours == null) return "";
		return formatDuration((int) Math.round(hours * 60), context.getResources().getConfiguration().locale);
	}

	/** the time from one date to the other in years, months and days, e.g. "1y 2m" or "12d" */
	public static String formatDateRange(Date from, Date to, Locale locale) {
		if (from == null || to == null) return "";
		Calendar a = Calendar.getInstance();
		Calendar b = Calendar.getInstance();
		a.setTime(from.before(to) ? from : to);
		b.setTime(from.before(to) ? to : from);
		int months = (b.get(Calendar.YEAR) - a.get(Calendar.YEAR)) * 12 + b.get(Calendar.MONTH) - a.get(Calendar.MONTH);
		if (b.get(Calendar.DAY_OF_MONTH) < a.get(Calendar.DAY_OF_MONTH)) months--;
		if (months <= 0) {
			long days = (b.getTimeInMillis() - a.getTimeInMillis()) / (24L * 60 * 60 * 1000);
			return String.format(locale, "%dd", days);
		}
		int y = months / 12, m = months % 12;
		if (y == 0) return String.format(locale, "%dm", m);
		return m == 0 ? String.format(locale, "%dy", y) : String.format(locale, "%dy %dm", y, m);
	}

	public static String formatAge(Date birthday, Date at, Context context) {
		return formatDateRange(birthday, at, context.getResources().getConfiguration().locale);
	}

	// ---- joining and splitting

	public static String joinWith(String[] items, String separator) {
		return items == null ? "" : String.join(separator, items);
	}

	public static String joinListWith(List<String> items, String separator) {
		return items == null ? "" : String.join(separator, items);
	}

	public static String joinList(List<String> items) {
		return joinListWith(items, ", ");
	}

	public static String getJointStringFromList(List<String> items, String separator) {
		return joinListWith(items, separator);
	}

	/** comma separated values, trimmed; empty list for null */
	public static List<String> splitCsv(String s) {
		List<String> list = new ArrayList<>();
		if (isEmpty(s)) return list;
		for (String part : s.split(",")) {
			if (!part.trim().isEmpty()) list.add(part.trim());
		}
		return list;
	}

	/** a label and a value on one line of the given width, the value right aligned */
	public static String formatPadded(String label, String value, int width) {
		String l = label == null ? "" : label;
		String v = value == null ? "" : value;
		StringBuilder sb = new StringBuilder(l);
		for (int i = l.length() + v.length(); i < width; i++) sb.append(' ');
		return sb.append(v).append('\n').toString();
	}

	// ---- checks and clean-up of input

	public static String digitsOnly(String s) {
		return s == null ? "" : s.replaceAll("[^0-9]", "");
	}

	public static String digitsAndPlus(String s) {
		return s == null ? "" : s.replaceAll("[^0-9+]", "");
	}

	public static String normalizePhoneNumber(String s) {
		return digitsOnly(s);
	}

	public static boolean isValidEmail(String s) {
		return !isEmpty(s) && Patterns.EMAIL_ADDRESS.matcher(s.trim()).matches();
	}

	public static boolean isUrlSafe(String s) {
		return s != null && s.matches("[A-Za-z0-9._~-]+");
	}

	public static String sanitizeFileName(String s) {
		return s == null ? null : s.replaceAll("[\\\\/:*?\"<>|\\s]", "_");
	}

	/** the object replacement character that an image span leaves in a text */
	public static boolean containsObjectReplacement(String s) {
		return s != null && s.indexOf('\uFFFC') >= 0;
	}

	private static final String GSM_CHARS = "@£$¥èéùìòÇ\nØø\rÅåΔ_ΦΓΛΩΠΨΣΘΞÆæßÉ !\"#¤%&'()*+,-./0123456789:;<=>?"
			+ "¡ABCDEFGHIJKLMNOPQRSTUVWXYZÄÖÑÜ§¿abcdefghijklmnopqrstuvwxyzäöñüà^{}\\[~]|€\f";

	/** true when every character is in the GSM 03.38 alphabet (an SMS part then holds 160 characters) */
	public static boolean isGsmCharset(String s) {
		if (s == null) return true;
		for (int i = 0; i < s.length(); i++) {
			if (GSM_CHARS.indexOf(s.charAt(i)) < 0) return false;
		}
		return true;
	}

	public static String randomString(int length) {
		String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
		SecureRandom r = new SecureRandom();
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) sb.append(chars.charAt(r.nextInt(chars.length())));
		return sb.toString();
	}

	// ---- values kept in the preferences: stored Base64-encoded, no key; legacy values are plain text

	public static String encrypt(String value) {
		return value == null ? null : Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	public static String decrypt(String stored) {
		if (stored == null || !stored.matches("[A-Za-z0-9+/]*=*")) return null;
		try {
			return new String(Base64.decode(stored, Base64.NO_WRAP), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	public static String decryptLegacy(String stored) {
		return stored;
	}

	// ---- fonts and spans

	public static Typeface defaultTypeface() {
		return Typeface.DEFAULT;
	}

	/** appends the text (icon font glyphs) in the given colour */
	public static void appendColored(SpannableStringBuilder builder, String text, int color) {
		int start = builder.length();
		builder.append(text);
		builder.setSpan(new IconFontSpan(), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	public static void appendStyledText(SpannableStringBuilder builder, String text, int color) {
		appendColored(builder, text, color);
	}

	/** makes the text smaller until it fits the width */
	public static void shrinkTextToFit(TextView view, int width) {
		Paint paint = new Paint(view.getPaint());
		float size = view.getTextSize();
		String text = view.getText().toString();
		while (size > 1 && paint.measureText(text) > width) {
			size -= 1;
			paint.setTextSize(size);
		}
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	/** draws its text in the app's icon font */
	public static class IconFontSpan extends MetricAffectingSpan {
		@Override
		public void updateDrawState(TextPaint tp) {
			apply(tp);
		}

		@Override
		public void updateMeasureState(TextPaint tp) {
			apply(tp);
		}

		private static void apply(TextPaint tp) {
			if (BaseApplication.iconFont != null) tp.setTypeface(BaseApplication.iconFont);
		}
	}

	public static class StyledTypefaceSpan extends IconFontSpan {
	}
}
