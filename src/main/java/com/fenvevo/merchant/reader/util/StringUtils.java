package com.fenvevo.merchant.reader.util;

/** String helpers of the reader module. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static String removeWhiteSpaces(String value) {
        return value == null ? null : value.replaceAll("\\s", "");
    }

    /** The value, or the alternative when the value is empty. */
    public static String getAltString(String value, String alternative) {
        return value == null || value.isEmpty() ? alternative : value;
    }

    /** True when {@code version} is absent or lower than {@code minimum}, compared number by number ("3.3.9.1" < "3.3.12.1"). */
    public static boolean isLessThanSoftwareVersion(String minimum, String version) {
        if (version == null) {
            return true;
        }
        String[] min = minimum.split("\\.");
        String[] ver = version.split("\\.");
        for (int i = 0; i < Math.max(min.length, ver.length); i++) {
            int m = i < min.length ? Utils.asInt(min[i]) : 0;
            int v = i < ver.length ? Utils.asInt(ver[i]) : 0;
            if (v != m) {
                return v < m;
            }
        }
        return false;
    }
}
