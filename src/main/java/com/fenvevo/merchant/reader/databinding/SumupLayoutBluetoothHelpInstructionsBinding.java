/*
 * Binds the Bluetooth help instructions layout to typed fields under a ConstraintLayout root. The
 * inflate overloads pass the new root to bind, which looks up each child by id. Most children are
 * required, and bind throws a NullPointerException naming the first one that is absent. container,
 * guidelineBtn and guidelineRight are looked up without any check and may be null, so callers must
 * test them before use.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.components.SumUpButton;
import com.fenvevo.designlib.circuitui.components.SumUpHeaderBar;
import com.fenvevo.merchant.reader.R;

/**
 * The private constructor means every instance is built by bind, with each required view already
 * found.
 */
public final class SumupLayoutBluetoothHelpInstructionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SumUpButton btnConnect;

  /**
   * Nullable because bind stores whatever the lookup returns, including null when the layout has
   * no view with this id.
   */
  @Nullable
  public final ConstraintLayout container;

  @NonNull
  public final Group groupSoftwareUpdate;

  /**
   * The guidelines are nullable for the same reason as container, and both are passed on
   * unchecked.
   */
  @Nullable
  public final Guideline guidelineBtn;

  @Nullable
  public final Guideline guidelineRight;

  @NonNull
  public final SumUpHeaderBar headerBar;

  @NonNull
  public final ImageView ivNotify;

  @NonNull
  public final ImageView ivReaderIcon;

  @NonNull
  public final RecyclerView rvInstruction;

  @NonNull
  public final TextView tvHelpTitle;

  @NonNull
  public final TextView tvNotifyAction;

  @NonNull
  public final TextView tvNotifyDescription;

  @NonNull
  public final TextView tvNotifyTitle;

  private SumupLayoutBluetoothHelpInstructionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SumUpButton btnConnect, @Nullable ConstraintLayout container,
      @NonNull Group groupSoftwareUpdate, @Nullable Guideline guidelineBtn,
      @Nullable Guideline guidelineRight, @NonNull SumUpHeaderBar headerBar,
      @NonNull ImageView ivNotify, @NonNull ImageView ivReaderIcon,
      @NonNull RecyclerView rvInstruction, @NonNull TextView tvHelpTitle,
      @NonNull TextView tvNotifyAction, @NonNull TextView tvNotifyDescription,
      @NonNull TextView tvNotifyTitle) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.container = container;
    this.groupSoftwareUpdate = groupSoftwareUpdate;
    this.guidelineBtn = guidelineBtn;
    this.guidelineRight = guidelineRight;
    this.headerBar = headerBar;
    this.ivNotify = ivNotify;
    this.ivReaderIcon = ivReaderIcon;
    this.rvInstruction = rvInstruction;
    this.tvHelpTitle = tvHelpTitle;
    this.tvNotifyAction = tvNotifyAction;
    this.tvNotifyDescription = tvNotifyDescription;
    this.tvNotifyTitle = tvNotifyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupLayoutBluetoothHelpInstructionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupLayoutBluetoothHelpInstructionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually only when attachToParent is true. Passing parent
    // lets the inflater create layout params of the right type.
    View root = inflater.inflate(R.layout.sumup_layout_bluetooth_help_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupLayoutBluetoothHelpInstructionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing;
    // the container and the guidelines are optional.
    int id;
    // Each required lookup first stores its id, so a break carries the failed id out to the error
    // code below.
    missingId: {
      id = R.id.btn_connect;
      SumUpButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      // The constant is used directly instead of going through id. A null result therefore neither
      // breaks out nor changes the id reported on a later failure.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, R.id.container);

      id = R.id.group_software_update;
      Group groupSoftwareUpdate = ViewBindings.findChildViewById(rootView, id);
      if (groupSoftwareUpdate == null) {
        break missingId;
      }

      // An absent guideline is allowed; null simply reaches the constructor.
      Guideline guidelineBtn = ViewBindings.findChildViewById(rootView, R.id.guideline_btn);

      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, R.id.guideline_right);

      // The required checks resume here in the same pattern: assign id, look up, break on null.
      id = R.id.header_bar;
      SumUpHeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.iv_notify;
      ImageView ivNotify = ViewBindings.findChildViewById(rootView, id);
      if (ivNotify == null) {
        break missingId;
      }

      id = R.id.iv_reader_icon;
      ImageView ivReaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivReaderIcon == null) {
        break missingId;
      }

      id = R.id.rv_instruction;
      RecyclerView rvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (rvInstruction == null) {
        break missingId;
      }

      id = R.id.tv_help_title;
      TextView tvHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTitle == null) {
        break missingId;
      }

      id = R.id.tv_notify_action;
      TextView tvNotifyAction = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyAction == null) {
        break missingId;
      }

      id = R.id.tv_notify_description;
      TextView tvNotifyDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyDescription == null) {
        break missingId;
      }

      id = R.id.tv_notify_title;
      TextView tvNotifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all lookups succeed; a root of another type
      // then fails with ClassCastException.
      return new SumupLayoutBluetoothHelpInstructionsBinding((ConstraintLayout) rootView,
          btnConnect, container, groupSoftwareUpdate, guidelineBtn, guidelineRight, headerBar,
          ivNotify, ivReaderIcon, rvInstruction, tvHelpTitle, tvNotifyAction, tvNotifyDescription,
          tvNotifyTitle);
    }
    // Resolves the numeric id to its resource name, for example one ending in id/rv_instruction,
    // so the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout that lacks a required view fails at bind time rather than later at
    // first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
