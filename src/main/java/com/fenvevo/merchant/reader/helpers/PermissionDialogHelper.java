/*
 * Builds a PermissionExplanationDialog from the given title, description and positive-button
 * string resources, passes the listener through to it, and shows it immediately.
 */
package com.fenvevo.merchant.reader.helpers;

import android.app.Activity;
import android.app.Dialog;

import com.fenvevo.merchant.reader.ui.interfaces.PermissionExplanationDialogListener;
import com.fenvevo.merchant.reader.ui.views.PermissionExplanationDialog;

import javax.inject.Inject;

public class PermissionDialogHelper {

    @Inject
    public PermissionDialogHelper() {}

    /**
     * setCancelable decides whether a back press or an outside touch may close the dialog. Because
     * the dialog is shown at once, the activity's window must be attached.
     */
    public void showPermissionExplanationDialog(
            Activity activity,
            final PermissionExplanationDialogListener listener,
            int titleRes,
            int descRes,
            int positiveRes,
            boolean setCancelable) {
    
        Dialog dialog = new PermissionExplanationDialog(activity, listener, titleRes, descRes,
                positiveRes);
        dialog.setCancelable(setCancelable);
        dialog.show();
    }
}
