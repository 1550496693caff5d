/*
 * Binds the payment settings layout, exposing only two guidelines and the root as a plain View.
 * bind performs no null checks, so it never throws over an absent view, and inflate simply passes
 * its new root to bind.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.merchant.reader.R;

public final class SumupFragmentPaymentSettingsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @Nullable
  public final Guideline guidelineLeft;

  @Nullable
  public final Guideline guidelineRight;

  private SumupFragmentPaymentSettingsBinding(@NonNull View rootView,
      @Nullable Guideline guidelineLeft, @Nullable Guideline guidelineRight) {
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupFragmentPaymentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupFragmentPaymentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added manually when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.sumup_fragment_payment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupFragmentPaymentSettingsBinding bind(@NonNull View rootView) {
    // Both guidelines are optional and may be null.
    Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, R.id.guideline_left);

    Guideline guidelineRight = ViewBindings.findChildViewById(rootView, R.id.guideline_right);

    // rootView is stored with no cast, so any root type is accepted; with neither guideline
    // present the binding still builds, holding two null fields.
    return new SumupFragmentPaymentSettingsBinding(rootView, guidelineLeft, guidelineRight);
  }
}
