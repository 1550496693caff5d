package com.fenvevo.merchant.reader.util;

import com.fenvevo.merchant.reader.ReaderModuleCoreState;

/** General helpers of the reader module. */
public final class Utils {
    private Utils() {
    }

    /** The number a string holds, 0 when it holds none. */
    public static int asInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public static String getString(int resId) {
        return ReaderModuleCoreState.Instance().getContext().getString(resId);
    }
}
