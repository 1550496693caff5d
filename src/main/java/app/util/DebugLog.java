/*
 * Routes logging through one switch, BaseApplication.debugMode, which every method reads on each
 * call. In debug mode, messages go to Android logcat and exceptions print their stack traces.
 * Otherwise the plain log methods do nothing, while logException and logCrashlyticsMessage send to
 * Firebase Crashlytics instead.
 */
package app.util;

import android.util.Log;

import au.com.alrirex.BaseApplication;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class DebugLog {

	public static final void logException(Exception e) {
		if(BaseApplication.debugMode) {
			e.printStackTrace();
		} else {
			// Outside debug mode the exception is recorded in Crashlytics as a non-fatal report
			// rather than printed.
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}

	public static final void logCrashlyticsMessage(final String tag, final String message) {
		if(BaseApplication.debugMode) {
			logDebug(tag, message);
		} else {
			FirebaseCrashlytics.getInstance().log(message);
		}
	}

	public static final void logDebug(final String tag, final String message) {
        if(BaseApplication.debugMode) {
			// A null message is replaced with "(null)" here, while the other log methods pass the
			// message on as given.
			Log.d(tag, (message == null) ? "(null)" : message);
        }
	}

	public static final void logDebugFormat(final String tag, final String formatMessage, Object... values) {
		if(BaseApplication.debugMode) {
			// The string is formatted only in debug mode, so a mismatch between format and
			// arguments surfaces only then.
			Log.d(tag, String.format(formatMessage, values));
		}
	}

    public static final void logError(final String tag, final String message) {
        if(BaseApplication.debugMode) {
            Log.e(tag, message);
        }
    }

    public static final void logInfo(final String tag, final String message) {
        if(BaseApplication.debugMode) {
            Log.i(tag, message);
        }
    }

	public static final void logWarning(final String tag, final String message) {
		if(BaseApplication.debugMode) {
			Log.w(tag, message);
		}
	}

	public static final void logWarningThrowable(final String tag, final Throwable throwable) {
		if(BaseApplication.debugMode) {
			Log.w(tag, throwable);
		}
	}

}
