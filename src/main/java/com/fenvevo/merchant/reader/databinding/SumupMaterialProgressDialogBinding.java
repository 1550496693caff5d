/*
 * Wraps the progress dialog layout in a holder that exposes its root and its message text view as
 * typed fields. The inflate overloads build the view tree and pass it to bind. Callers that
 * already have the view can call bind directly. bind checks that the message view is present
 * before it creates the immutable holder, so a holder never carries a null child field.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.merchant.reader.R;

public final class SumupMaterialProgressDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind fills both from one cast of the root view.
   */
  public final LinearLayout contentDialog;

  public final TextView tvMessage;

  private SumupMaterialProgressDialogBinding(LinearLayout rootView,
      LinearLayout contentDialog, TextView tvMessage) {
    this.rootView = rootView;
    this.contentDialog = contentDialog;
    this.tvMessage = tvMessage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SumupMaterialProgressDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it. The
   * inflater never attaches the view itself, so parent only supplies layout params during
   * inflation.
   */
  public static SumupMaterialProgressDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sumup_material_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout before any child lookup. A root of another type therefore
   * throws ClassCastException rather than the missing-view error.
   */
  public static SumupMaterialProgressDialogBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    LinearLayout contentDialog = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new SumupMaterialProgressDialogBinding((LinearLayout) rootView, contentDialog,
          tvMessage);
    }
    // Here id still holds R.id.tv_message. The message names that view in getResourceName's
    // "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
