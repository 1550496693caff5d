/*
 * Binds the Bluetooth scan instruction layout, which has two required containers under a
 * RelativeLayout root. Both inflate paths end in bind, which throws if either container is
 * missing, so a built binding never holds null.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.merchant.reader.R;

public final class SumupInstructionBtScanBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout containerAnimation;

  public final LinearLayout containerStatus;

  private SumupInstructionBtScanBinding(RelativeLayout rootView,
      RelativeLayout containerAnimation, LinearLayout containerStatus) {
    this.rootView = rootView;
    this.containerAnimation = containerAnimation;
    this.containerStatus = containerStatus;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SumupInstructionBtScanBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SumupInstructionBtScanBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned to bind. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sumup_instruction_bt_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SumupInstructionBtScanBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the one that failed. For example, it
    // is R.id.container_status when container_animation was found but container_status was not.
    missingId: {
      id = R.id.container_animation;
      RelativeLayout containerAnimation = ViewBindings.findChildViewById(rootView, id);
      if (containerAnimation == null) {
        break missingId;
      }

      id = R.id.container_status;
      LinearLayout containerStatus = ViewBindings.findChildViewById(rootView, id);
      if (containerStatus == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new SumupInstructionBtScanBinding((RelativeLayout) rootView, containerAnimation,
          containerStatus);
    }
    // The numeric id is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
