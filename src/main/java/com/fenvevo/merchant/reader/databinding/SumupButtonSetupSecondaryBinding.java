/*
 * Binds a layout that is just one custom button, available as both the root and
 * btnFooterSecondary. inflate builds the view unattached and attaches it by hand if asked. bind
 * then null-checks the root and wraps it.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvevo.designlib.circuitui.components.SumUpButton;
import com.fenvevo.merchant.reader.R;

public final class SumupButtonSetupSecondaryBinding implements ViewBinding {
  @NonNull
  private final SumUpButton rootView;

  @NonNull
  public final SumUpButton btnFooterSecondary;

  private SumupButtonSetupSecondaryBinding(@NonNull SumUpButton rootView,
      @NonNull SumUpButton btnFooterSecondary) {
    this.rootView = rootView;
    this.btnFooterSecondary = btnFooterSecondary;
  }

  @Override
  @NonNull
  public SumUpButton getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupButtonSetupSecondaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupButtonSetupSecondaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always gets the button. attachToParent true requires a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.sumup_button_setup_secondary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupButtonSetupSecondaryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field aliases the root, so no child lookup can fail. A root that is not this button type
    // throws ClassCastException.
    SumUpButton btnFooterSecondary = (SumUpButton) rootView;

    return new SumupButtonSetupSecondaryBinding((SumUpButton) rootView, btnFooterSecondary);
  }
}
