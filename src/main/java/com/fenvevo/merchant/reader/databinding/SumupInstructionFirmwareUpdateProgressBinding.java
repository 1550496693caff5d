/*
 * Binds the firmware update progress layout: a RelativeLayout root with a CircleProgress, a
 * LinearLayout status container and a status ImageView. inflate creates the tree and hands it to
 * bind. bind looks up the three views in a fixed order and either builds a binding with all of
 * them non-null or throws naming the first one it could not find.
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
import com.fenvevo.merchant.reader.ui.views.CircleProgress;

public final class SumupInstructionFirmwareUpdateProgressBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * A custom view type, found only by id and type. bind calls none of its methods.
   */
  public final CircleProgress circleProgress;

  public final LinearLayout containerStatus;

  public final ImageView ivStatus;

  private SumupInstructionFirmwareUpdateProgressBinding(RelativeLayout rootView,
      CircleProgress circleProgress, LinearLayout containerStatus,
      ImageView ivStatus) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.containerStatus = containerStatus;
    this.ivStatus = ivStatus;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SumupInstructionFirmwareUpdateProgressBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SumupInstructionFirmwareUpdateProgressBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned and parent only supplies layout params.
    // Attaching happens below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.sumup_instruction_firmware_update_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SumupInstructionFirmwareUpdateProgressBinding bind(View rootView) {
    int id;
    // Breaking out of this block skips the return and runs the error code after it.
    missingId: {
      // id is written before each lookup so it names the failed one. For example, if
      // circle_progress and container_status exist but iv_status does not, id is R.id.iv_status at
      // the break.
      id = R.id.circle_progress;
      CircleProgress circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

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

      // Reached only when all three lookups succeeded. The root cast throws ClassCastException if
      // the layout's top view is not a RelativeLayout.
      return new SumupInstructionFirmwareUpdateProgressBinding((RelativeLayout) rootView,
          circleProgress, containerStatus, ivStatus);
    }
    // Converts the numeric id to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
