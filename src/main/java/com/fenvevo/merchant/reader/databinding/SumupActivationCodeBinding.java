/*
 * Binds the activation code layout: a ConstraintLayout root containing a logo, title and code
 * texts, a divider, a loading progress view and a constraint Group. bind resolves the six children
 * in a fixed order and stops at the first missing one, so an instance exists only when all of them
 * are present. The card reader page binding also calls this bind on an included sub-view and keeps
 * the resulting object as a field instead of a plain view.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.ui.views.IndeterminateCircularProgress;

public final class SumupActivationCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group draws nothing itself; it toggles the visibility of the views it
   * references, so it is looked up like any other child here.
   */
  @NonNull
  public final Group groupActivationCode;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Custom progress view from the reader UI package; the typed lookup requires the view in the
   * layout to be of this class.
   */
  @NonNull
  public final IndeterminateCircularProgress loadingActivationCode;

  @NonNull
  public final TextView tvActivationCode;

  @NonNull
  public final TextView tvActivationTitle;

  private SumupActivationCodeBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull Group groupActivationCode, @NonNull ImageView ivLogo,
      @NonNull IndeterminateCircularProgress loadingActivationCode,
      @NonNull TextView tvActivationCode, @NonNull TextView tvActivationTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.groupActivationCode = groupActivationCode;
    this.ivLogo = ivLogo;
    this.loadingActivationCode = loadingActivationCode;
    this.tvActivationCode = tvActivationCode;
    this.tvActivationTitle = tvActivationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupActivationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupActivationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sumup_activation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupActivationCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Order matters for the error message: if both divider and iv_logo are absent, the exception
    // names divider, because it is checked first.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group_activation_code;
      Group groupActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (groupActivationCode == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.loading_activation_code;
      // findChildViewById is generic, so the assignment casts; a view of another type under this
      // ID raises ClassCastException instead of giving null.
      IndeterminateCircularProgress loadingActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (loadingActivationCode == null) {
        break missingId;
      }

      id = R.id.tv_activation_code;
      TextView tvActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationCode == null) {
        break missingId;
      }

      id = R.id.tv_activation_title;
      TextView tvActivationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new SumupActivationCodeBinding((ConstraintLayout) rootView, divider,
          groupActivationCode, ivLogo, loadingActivationCode, tvActivationCode, tvActivationTitle);
    }
    // getResourceName turns the numeric ID back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
