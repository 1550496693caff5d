/*
 * Binds the permission-explanation dialog layout to public final fields: a LinearLayout root with
 * a continue SumUpButton, an image, and title and message TextViews. inflate creates the view,
 * adds it to the parent if asked, and hands it to bind. bind checks the four children in a fixed
 * order: continue button, image, message, title. The first missing child stops the search and its
 * resource name goes into a NullPointerException, so the later children are never looked up.
 */
package com.fenvevo.base.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.base.common.R;
import com.fenvevo.designlib.circuitui.components.SumUpButton;

public final class SumupAlertDialogPermissionExplanationBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SumUpButton continueButton;

  public final ImageView imagePermissionExplanation;

  public final TextView messagePermissionExplanation;

  public final TextView titlePermissionExplanation;

  private SumupAlertDialogPermissionExplanationBinding(LinearLayout rootView,
      SumUpButton continueButton, ImageView imagePermissionExplanation,
      TextView messagePermissionExplanation, TextView titlePermissionExplanation) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.imagePermissionExplanation = imagePermissionExplanation;
    this.messagePermissionExplanation = messagePermissionExplanation;
    this.titlePermissionExplanation = titlePermissionExplanation;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SumupAlertDialogPermissionExplanationBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SumupAlertDialogPermissionExplanationBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by the addView below, so the
    // returned binding always wraps the inflated root itself.
    View root = inflater.inflate(R.layout.sumup_alert_dialog_permission_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SumupAlertDialogPermissionExplanationBinding bind(View rootView) {
    int id;
    // In this labeled block, each break leaves id set to the child just searched. For example, a
    // missing message view leaves id at R.id.message_permission_explanation for the error below.
    missingId: {
      id = R.id.continue_button;
      SumUpButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.image_permission_explanation;
      ImageView imagePermissionExplanation = ViewBindings.findChildViewById(rootView, id);
      if (imagePermissionExplanation == null) {
        break missingId;
      }

      id = R.id.message_permission_explanation;
      TextView messagePermissionExplanation = ViewBindings.findChildViewById(rootView, id);
      if (messagePermissionExplanation == null) {
        break missingId;
      }

      id = R.id.title_permission_explanation;
      TextView titlePermissionExplanation = ViewBindings.findChildViewById(rootView, id);
      if (titlePermissionExplanation == null) {
        break missingId;
      }

      return new SumupAlertDialogPermissionExplanationBinding((LinearLayout) rootView,
          continueButton, imagePermissionExplanation, messagePermissionExplanation,
          titlePermissionExplanation);
    }
    // Turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
