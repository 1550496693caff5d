/*
 * Binds the reset-option screen of the Bluetooth flow, giving typed access to a connect button, a
 * header bar, a RecyclerView for the options, title and description text, and four guidelines.
 * inflate creates the view tree and passes its root to bind, which finds each child and either
 * returns a full binding or throws, naming the first required view it could not find. Only the
 * guideline fields can be null; every other field is set once an instance exists.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.components.SumUpButton;
import com.fenvevo.designlib.circuitui.components.SumUpHeaderBar;
import com.fenvevo.merchant.reader.R;

public final class SumupFragmentBtResetOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SumUpButton btnConnect;

  @Nullable
  public final Guideline guidelineLeftBtn;

  @Nullable
  public final Guideline guidelineLeftResetOption;

  @Nullable
  public final Guideline guidelineRightBtn;

  @Nullable
  public final Guideline guidelineRightResetOption;

  @NonNull
  public final SumUpHeaderBar headerBar;

  /**
   * This field is required: bind fails rather than return a binding without the options list.
   */
  @NonNull
  public final RecyclerView rvResetOption;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private SumupFragmentBtResetOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull SumUpButton btnConnect, @Nullable Guideline guidelineLeftBtn,
      @Nullable Guideline guidelineLeftResetOption, @Nullable Guideline guidelineRightBtn,
      @Nullable Guideline guidelineRightResetOption, @NonNull SumUpHeaderBar headerBar,
      @NonNull RecyclerView rvResetOption, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.guidelineLeftBtn = guidelineLeftBtn;
    this.guidelineLeftResetOption = guidelineLeftResetOption;
    this.guidelineRightBtn = guidelineRightBtn;
    this.guidelineRightResetOption = guidelineRightResetOption;
    this.headerBar = headerBar;
    this.rvResetOption = rvResetOption;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupFragmentBtResetOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupFragmentBtResetOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added manually when asked, so a non-null parent is
    // needed whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sumup_fragment_bt_reset_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupFragmentBtResetOptionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id; guidelines are optional.
    int id;
    missingId: {
      // btn_connect is checked first, so a root missing every required view reports this id.
      id = R.id.btn_connect;
      SumUpButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      // Guideline lookups pass their id straight in and never break, so a missing guideline leaves
      // a null field, and id still refers to btn_connect until header_bar is tried.
      Guideline guidelineLeftBtn = ViewBindings.findChildViewById(rootView, R.id.guideline_left_btn);

      Guideline guidelineLeftResetOption = ViewBindings.findChildViewById(rootView, R.id.guideline_left_reset_option);

      Guideline guidelineRightBtn = ViewBindings.findChildViewById(rootView, R.id.guideline_right_btn);

      Guideline guidelineRightResetOption = ViewBindings.findChildViewById(rootView, R.id.guideline_right_reset_option);

      id = R.id.header_bar;
      SumUpHeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.rv_reset_option;
      RecyclerView rvResetOption = ViewBindings.findChildViewById(rootView, id);
      if (rvResetOption == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every required local is non-null at this point; the cast of the root to ConstraintLayout
      // is the last step that can fail.
      return new SumupFragmentBtResetOptionBinding((ConstraintLayout) rootView, btnConnect,
          guidelineLeftBtn, guidelineLeftResetOption, guidelineRightBtn, guidelineRightResetOption,
          headerBar, rvResetOption, tvDescription, tvTitle);
    }
    // This runs only after a break. getResourceName converts the failing id to its full resource
    // name for the message, and a NullPointerException is thrown rather than a partial binding
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
