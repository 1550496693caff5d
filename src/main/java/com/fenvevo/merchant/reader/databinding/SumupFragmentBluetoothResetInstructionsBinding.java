/*
 * Binds a ConstraintLayout-rooted layout that includes a nested layout, exposing that nested
 * layout as a binding of its own. bind finds the included root by id and hands it to the nested
 * binding's bind. Only when that call returns is this binding built.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.merchant.reader.R;

public final class SumupFragmentBluetoothResetInstructionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is a nested binding rather than a view; its own fields give access to the included
   * layout's children.
   */
  @NonNull
  public final SumupLayoutBluetoothHelpInstructionsBinding bluetoothSetupLayout;

  private SumupFragmentBluetoothResetInstructionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SumupLayoutBluetoothHelpInstructionsBinding bluetoothSetupLayout) {
    this.rootView = rootView;
    this.bluetoothSetupLayout = bluetoothSetupLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupFragmentBluetoothResetInstructionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupFragmentBluetoothResetInstructionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.sumup_fragment_bluetooth_reset_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupFragmentBluetoothResetInstructionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.bluetooth_setup_layout;
      // Fetched as a plain View because only its presence matters here; its typing is left to the
      // nested bind.
      View bluetoothSetupLayout = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothSetupLayout == null) {
        break missingId;
      }
      // Any exception thrown by this call propagates as is and does not go through the missingId
      // path below.
      SumupLayoutBluetoothHelpInstructionsBinding value = SumupLayoutBluetoothHelpInstructionsBinding.bind(bluetoothSetupLayout);

      return new SumupFragmentBluetoothResetInstructionsBinding((ConstraintLayout) rootView,
          value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
