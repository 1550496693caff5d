/*
 * Shows a dialog with an illustration, a title and a message, all given as resource ids, plus a
 * single continue button. The constructor only stores the ids and the listener. They are bound to
 * the views in onCreate, when the dialog is first shown. Pressing continue notifies the listener
 * and then dismisses the dialog.
 */
package com.fenvevo.merchant.reader.ui.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.ui.interfaces.PermissionExplanationDialogListener;

public class PermissionExplanationDialog extends Dialog {

    /**
     * Drawable resource id passed to setImageResource; the title and message fields below are
     * string resource ids passed to setText(int).
     */
    private int mImage;

    private int mTitle;

    private int mMessage;

    private PermissionExplanationDialogListener mListener;

    public PermissionExplanationDialog(final Activity activity,
                                       final PermissionExplanationDialogListener listener, final int image,
                                       final int title, final int message) {
        super(activity);
        mListener = listener;
        mImage = image;
        mTitle = title;
        mMessage = message;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replaces the default window background with the transparent color, so the window itself
        // draws nothing behind the inflated layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources()
                .getColor(R.color.sumup_transparent)));
        setContentView(R.layout.sumup_alert_dialog_permission_explanation);

        final ImageView image = findViewById(R.id.image_permission_explanation);
        image.setImageResource(mImage);

        final TextView title = findViewById(R.id.title_permission_explanation);
        title.setText(mTitle);

        final TextView message = findViewById(R.id.message_permission_explanation);
        message.setText(mMessage);

        findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so a non-null listener is required;
                // it runs before the dialog is dismissed.
                mListener.onPermissionContinueButtonClicked();
                dismiss();
            }
        });
    }
}
