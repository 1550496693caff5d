/*
 * Wraps the horizontal progress dialog layout in a holder that exposes its root, progress bar,
 * message text and progress text as typed fields. Both inflate overloads funnel into bind. bind
 * looks up the three children in a fixed order (progress bar, message, progress text) and stops at
 * the first one that is absent. The holder is built only when all three are present, and its
 * fields never change afterwards.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.merchant.reader.R;

public final class SumupMaterialProgressDialogHorizontalBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView. Both come from casting the root in bind.
   */
  public final LinearLayout contentDialog;

  public final ProgressBar progressBar;

  public final TextView tvMessage;

  public final TextView tvProgress;

  private SumupMaterialProgressDialogHorizontalBinding(LinearLayout rootView,
      LinearLayout contentDialog, ProgressBar progressBar,
      TextView tvMessage, TextView tvProgress) {
    this.rootView = rootView;
    this.contentDialog = contentDialog;
    this.progressBar = progressBar;
    this.tvMessage = tvMessage;
    this.tvProgress = tvProgress;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SumupMaterialProgressDialogHorizontalBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because addView is called on it.
   * The inflater gets false, so parent only shapes the layout params.
   */
  public static SumupMaterialProgressDialogHorizontalBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sumup_material_progress_dialog_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SumupMaterialProgressDialogHorizontalBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    LinearLayout contentDialog = (LinearLayout) rootView;

    int id;
    // Each failed lookup breaks out of this block past the constructor, with id still set to the
    // view it was looking for. The lookup order decides which view is reported. For example, if
    // progress_bar is found but tv_message and tv_progress are both missing, id is R.id.tv_message
    // at the break, so only tv_message is named.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new SumupMaterialProgressDialogHorizontalBinding((LinearLayout) rootView,
          contentDialog, progressBar, tvMessage, tvProgress);
    }
    // getResourceName turns the numeric id into the readable "package:id/name" form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
