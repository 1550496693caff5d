/*
 * Checks the calendar read and write permissions for the schedule screen. When both are held it
 * goes straight to the activity's onMoveCompleted. Otherwise it requests them and routes the
 * answer back the same way, or unchecks the Google Calendar option when they are refused.
 */
package au.com.alrirex.activity.schedule;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Handles calendar permission checks and the permission request callback
 * for {@link ScheduleActivity}.
 */
final class CalendarPermissionHelper {

    private static final String[] CALENDAR_PERMISSIONS = {
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR};

    static void requestCalendarPermission(ScheduleActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, CALENDAR_PERMISSIONS)) {
            activity.onMoveCompleted();
        } else {
            // 18: calendar permission request code
            ActivityCompat.requestPermissions(activity, CALENDAR_PERMISSIONS, 18);
        }
    }

    static void handlePermissionResult(ScheduleActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            // Only the code sent by requestCalendarPermission is handled. verifyPermissions needs
            // every entry granted, so one denial unchecks the option.
            case 18:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onMoveCompleted();
                } else {
                    activity.uncheckGoogleCalendar();
                }
                break;
            default:
                break;
        }
    }
}
