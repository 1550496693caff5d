package au.com.alrirex.activity.admin;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

// Runtime permission check for the contacts import of DataImportActivity.
final class ContactsPermissionHelper {

    private static final String[] CONTACTS_PERMISSIONS = {Manifest.permission.READ_CONTACTS};
    private static final int REQUEST_CONTACTS = 9;

    static void requestContactsPermission(DataImportActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, CONTACTS_PERMISSIONS)) {
            activity.importContacts();
        } else {
            activity.requestPermissions(CONTACTS_PERMISSIONS, REQUEST_CONTACTS);
        }
    }

    static void onContactsPermissionResult(DataImportActivity activity, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CONTACTS && PermissionUtils.verifyPermissions(grantResults)) {
            activity.importContacts();
        }
    }
}
