/*
 * Shows a dialog explaining why a permission is needed, built from an image, title and message
 * resource chosen by the caller. The constructor only stores these; onCreate inflates the layout
 * and applies them, and the continue button reports to the listener and then closes the dialog.
 */
package com.fenvevo.base.common.permission;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.fenvevo.base.common.R;
import com.fenvevo.merchant.reader.ui.interfaces.PermissionExplanationDialogListener;

public class PermissionExplanationDialog extends Dialog {

    /**
     * Must be non-null: the continue click calls it without a check.
     */
    private PermissionExplanationDialogListener mListener;

    @DrawableRes
    private int mImage;

    @StringRes
    private int mTitle;

    @StringRes
    private int mMessage;

    public PermissionExplanationDialog(
            Activity activity,
            PermissionExplanationDialogListener listener,
            @DrawableRes int image,
            @StringRes int title,
            @StringRes int message
            ) {
        super(activity);
        mListener = listener;
        mImage = image;
        mTitle = title;
        mMessage = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the default window background with the transparent color resource, so only the
        // inflated layout's own background is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext()
                .getResources().getColor(R.color.sumup_transparent)));
        setContentView(R.layout.sumup_alert_dialog_permission_explanation);

        ((ImageView) findViewById(R.id.image_permission_explanation))
                .setImageResource(mImage);
        ((TextView) findViewById(R.id.title_permission_explanation))
                .setText(mTitle);
        ((TextView) findViewById(R.id.message_permission_explanation))
                .setText(mMessage);

        // The listener runs before dismiss(), so it is called while the dialog is still showing.
        findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onPermissionContinueButtonClicked();
                dismiss();
            }
        });
    }
}
