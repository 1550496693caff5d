package common;

/**
 * Turns the booked dates (epoch milliseconds) into the primitive array that an Intent extra carries.
 */
public class DateListFormatter {

    public static long[] format(Long[] dates) {
        long[] result = new long[dates.length];
        for (int i = 0; i < dates.length; i++) {
            result[i] = dates[i];
        }
        return result;
    }
}
