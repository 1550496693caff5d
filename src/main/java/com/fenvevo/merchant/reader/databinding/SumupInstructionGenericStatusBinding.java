/*
 * Wraps the generic status layout in a holder whose two public fields point at its status
 * container and status image. Both inflate overloads build the view and then call bind; a view
 * inflated elsewhere can also go straight to bind. bind either returns a holder with every field
 * set or throws with the name of the first missing child, so a returned holder never has null
 * fields.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.merchant.reader.R;

public final class SumupInstructionGenericStatusBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout containerStatus;

  public final ImageView ivStatus;

  private SumupInstructionGenericStatusBinding(RelativeLayout rootView,
      LinearLayout containerStatus, ImageView ivStatus) {
    this.rootView = rootView;
    this.containerStatus = containerStatus;
    this.ivStatus = ivStatus;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SumupInstructionGenericStatusBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed with attachToRoot false, so it only supplies layout parameters, and the
   * view is added by hand afterwards; attachToParent true with a null parent therefore fails at
   * addView.
   */
  public static SumupInstructionGenericStatusBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sumup_instruction_generic_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SumupInstructionGenericStatusBinding bind(View rootView) {
    // A missing required child leaves the block; its id is then reported.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the missing child: with
      // container_status found and iv_status absent, the message names iv_status.
      id = R.id.container_status;
      LinearLayout containerStatus = ViewBindings.findChildViewById(rootView, id);
      if (containerStatus == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root and throws ClassCastException otherwise, but only
      // after both children were found.
      return new SumupInstructionGenericStatusBinding((RelativeLayout) rootView, containerStatus,
          ivStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
