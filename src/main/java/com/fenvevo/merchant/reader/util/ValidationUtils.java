package com.fenvevo.merchant.reader.util;

import java.util.Calendar;

/** Checks on what a card's holder types in. */
public final class ValidationUtils {
    private ValidationUtils() {
    }

    /** True when a card valid through the given month (1-12) and year (two or four digits) has expired by {@code now}. */
    public static boolean isExpired(Calendar now, int month, int year) {
        int fullYear = year < 100 ? 2000 + year : year;
        return fullYear * 12 + month - 1 < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH);
    }
}
