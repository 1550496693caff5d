package logging;

import android.util.Log;

/**
 * The card-reader SDK's logger: writes to the Android log under one tag.
 */
public class AppLog {

    private static final String TAG = "ReaderSdk";

    protected AppLog() {
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void verbose(String message) {
        Log.v(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String message, Object... args) {
        Log.d(TAG, args.length == 0 ? String.valueOf(message) : message + " " + java.util.Arrays.toString(args));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void i(String message) {
        info(message);
    }

    public static void notice(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void warning(String message) {
        warn(message);
    }

    public static void logWarning(String where, String message) {
        Log.w(TAG, where + ": " + message);
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, String.valueOf(message), throwable);
    }

    public static void e(String message) {
        error(message);
    }

    public static void e(String message, Throwable throwable) {
        error(message, throwable);
    }

    public static void logError(String where, String message) {
        Log.e(TAG, where + ": " + message);
    }

    public static void logFormatted(String format, Object... args) {
        Log.i(TAG, String.format(format, args));
    }
}
