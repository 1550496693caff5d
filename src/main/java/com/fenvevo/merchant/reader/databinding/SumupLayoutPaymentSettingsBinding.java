/*
 * Binds the payment settings views after inflating them directly into a caller's parent, which
 * then serves as the binding's root. bind finds four required views in order: the payment type
 * list, the reader payment container, its switch and the toggle container. It throws with the
 * resource name of the first one that is missing.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.fenvevo.merchant.reader.R;

public final class SumupLayoutPaymentSettingsBinding implements ViewBinding {
  /**
   * The caller's parent, returned by getRoot(); no cast is made, so any View type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ListView listPaymentTypes;

  @NonNull
  public final LinearLayout readerPaymentContainer;

  @NonNull
  public final SwitchMaterial readerPaymentToggle;

  @NonNull
  public final LinearLayout readerToggleContainer;

  /**
   * Called only from bind, after all four lookups have returned non-null views.
   */
  private SumupLayoutPaymentSettingsBinding(@NonNull View rootView,
      @NonNull ListView listPaymentTypes, @NonNull LinearLayout readerPaymentContainer,
      @NonNull SwitchMaterial readerPaymentToggle, @NonNull LinearLayout readerToggleContainer) {
    this.rootView = rootView;
    this.listPaymentTypes = listPaymentTypes;
    this.readerPaymentContainer = readerPaymentContainer;
    this.readerPaymentToggle = readerPaymentToggle;
    this.readerToggleContainer = readerToggleContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupLayoutPaymentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" instead of inflating into nothing.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout content to parent, then binds parent so the lookups search what was just
    // added.
    inflater.inflate(R.layout.sumup_layout_payment_settings, parent);
    return bind(parent);
  }

  @NonNull
  public static SumupLayoutPaymentSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A failed lookup breaks out with id still set to that view's id.
    missingId: {
      id = R.id.list_payment_types;
      ListView listPaymentTypes = ViewBindings.findChildViewById(rootView, id);
      if (listPaymentTypes == null) {
        break missingId;
      }

      id = R.id.reader_payment_container;
      LinearLayout readerPaymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (readerPaymentContainer == null) {
        break missingId;
      }

      id = R.id.reader_payment_toggle;
      SwitchMaterial readerPaymentToggle = ViewBindings.findChildViewById(rootView, id);
      if (readerPaymentToggle == null) {
        break missingId;
      }

      id = R.id.reader_toggle_container;
      LinearLayout readerToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (readerToggleContainer == null) {
        break missingId;
      }

      // The root is passed through uncast, matching the View-typed field.
      return new SumupLayoutPaymentSettingsBinding(rootView, listPaymentTypes,
          readerPaymentContainer, readerPaymentToggle, readerToggleContainer);
    }
    // Turns the failed numeric id into a readable name such as one ending in
    // id/reader_payment_toggle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
