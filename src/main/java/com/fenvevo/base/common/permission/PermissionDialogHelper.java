package com.fenvevo.base.common.permission;

import android.app.Activity;
import android.app.Dialog;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.fenvevo.merchant.reader.ui.interfaces.PermissionExplanationDialogListener;

import javax.inject.Inject;

/** Shows the dialog that explains a permission before the system asks for it. */
public class PermissionDialogHelper {

    @Inject
    public PermissionDialogHelper() {
    }

    public void showPermissionExplanationDialog(Activity activity, PermissionExplanationDialogListener listener,
            @DrawableRes int image, @StringRes int title, @StringRes int message, boolean dismissible) {
        Dialog dialog = new PermissionExplanationDialog(activity, listener, image, title, message);
        dialog.setCancelable(dismissible);
        dialog.show();
    }
}
