/*
 * Binds the Bluetooth toggle instruction layout: a LinearLayout root with one required button and
 * one required TextView. Both inflate overloads end in bind, which returns a fully populated
 * binding or throws naming the missing view.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.components.SumUpButton;
import com.fenvevo.merchant.reader.R;

public final class SumupInstructionBtToggleBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SumUpButton btnToggleBt;

  public final TextView tvOptionalSupport;

  private SumupInstructionBtToggleBinding(LinearLayout rootView,
      SumUpButton btnToggleBt, TextView tvOptionalSupport) {
    this.rootView = rootView;
    this.btnToggleBt = btnToggleBt;
    this.tvOptionalSupport = tvOptionalSupport;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SumupInstructionBtToggleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SumupInstructionBtToggleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root, which it casts to LinearLayout. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.sumup_instruction_bt_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SumupInstructionBtToggleBinding bind(View rootView) {
    int id;
    // The button is looked up first. If both views are missing, the break happens at btn_toggle_bt
    // and tv_optional_support is never searched.
    missingId: {
      id = R.id.btn_toggle_bt;
      SumUpButton btnToggleBt = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleBt == null) {
        break missingId;
      }

      id = R.id.tv_optional_support;
      TextView tvOptionalSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionalSupport == null) {
        break missingId;
      }

      // Reached only when both views were found. A root that is not a LinearLayout makes the cast
      // throw ClassCastException.
      return new SumupInstructionBtToggleBinding((LinearLayout) rootView, btnToggleBt, tvOptionalSupport);
    }
    // getResourceName turns the id left by the failed lookup into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
