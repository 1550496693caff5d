/*
 * Binds the card reader page layout: a ConstraintLayout root with a header, tile containers, a
 * payments switch, a Group, a loading indicator, a footer button and an included activation code
 * section. bind resolves children in a fixed order and binds the included section through
 * SumupActivationCodeBinding.bind, so that section's six children are checked partway through the
 * sequence. The two guidelines are optional and stay null when absent, while any other missing
 * child stops construction with an exception that names it. Only guidelineLeft and guidelineRight
 * need null checks by callers.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.fenvevo.designlib.circuitui.components.SumUpButton;
import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.ui.views.IndeterminateCircularProgress;

public final class SumupActivityCardReaderPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SumUpButton btnFooter;

  /**
   * Nested binding rather than a View: its getRoot() returns the included container, and its
   * public fields reach the views inside it.
   */
  @NonNull
  public final SumupActivationCodeBinding containerActivationCode;

  @NonNull
  public final ConstraintLayout containerHeader;

  /**
   * Null when the inflated layout has no view with this ID; check before use.
   */
  @Nullable
  public final Guideline guidelineLeft;

  @Nullable
  public final Guideline guidelineRight;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final IndeterminateCircularProgress loadingIndicator;

  @NonNull
  public final ConstraintLayout primaryTileContainer;

  @NonNull
  public final FrameLayout secondaryTileContainer;

  @NonNull
  public final Group toggleGroup;

  @NonNull
  public final SwitchMaterial toggleReaderPayments;

  @NonNull
  public final TextView tvHeaderPrimary;

  @NonNull
  public final TextView tvHeaderSecondary;

  private SumupActivityCardReaderPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull SumUpButton btnFooter, @NonNull SumupActivationCodeBinding containerActivationCode,
      @NonNull ConstraintLayout containerHeader, @Nullable Guideline guidelineLeft,
      @Nullable Guideline guidelineRight, @NonNull LinearLayout linearLayout2,
      @NonNull IndeterminateCircularProgress loadingIndicator,
      @NonNull ConstraintLayout primaryTileContainer,
      @NonNull FrameLayout secondaryTileContainer, @NonNull Group toggleGroup,
      @NonNull SwitchMaterial toggleReaderPayments, @NonNull TextView tvHeaderPrimary,
      @NonNull TextView tvHeaderSecondary) {
    this.rootView = rootView;
    this.btnFooter = btnFooter;
    this.containerActivationCode = containerActivationCode;
    this.containerHeader = containerHeader;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.linearLayout2 = linearLayout2;
    this.loadingIndicator = loadingIndicator;
    this.primaryTileContainer = primaryTileContainer;
    this.secondaryTileContainer = secondaryTileContainer;
    this.toggleGroup = toggleGroup;
    this.toggleReaderPayments = toggleReaderPayments;
    this.tvHeaderPrimary = tvHeaderPrimary;
    this.tvHeaderSecondary = tvHeaderSecondary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupActivityCardReaderPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupActivityCardReaderPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sumup_activity_card_reader_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupActivityCardReaderPageBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Resolution order decides which ID the exception names when several views are missing, and
    // the nested bind runs before container_header is checked.
    missingId: {
      id = R.id.btn_footer;
      SumUpButton btnFooter = ViewBindings.findChildViewById(rootView, id);
      if (btnFooter == null) {
        break missingId;
      }

      id = R.id.container_activation_code;
      View containerActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (containerActivationCode == null) {
        break missingId;
      }
      // If a child of the included section is missing, this call throws its own exception naming
      // that inner ID, and the lookups below never run.
      SumupActivationCodeBinding binding_containerActivationCode = SumupActivationCodeBinding.bind(containerActivationCode);

      id = R.id.container_header;
      ConstraintLayout containerHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerHeader == null) {
        break missingId;
      }

      // The guidelines are optional and may be absent in some layout variants.
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, R.id.guideline_left);

      // Neither guideline lookup assigns id, so a missing guideline never stops bind and is never
      // named in the exception.
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, R.id.guideline_right);

      // Required lookups resume here, each again setting id first so the exception names the right
      // view.
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      IndeterminateCircularProgress loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.primary_tile_container;
      ConstraintLayout primaryTileContainer = ViewBindings.findChildViewById(rootView, id);
      if (primaryTileContainer == null) {
        break missingId;
      }

      id = R.id.secondary_tile_container;
      FrameLayout secondaryTileContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTileContainer == null) {
        break missingId;
      }

      id = R.id.toggle_group;
      Group toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.toggle_reader_payments;
      SwitchMaterial toggleReaderPayments = ViewBindings.findChildViewById(rootView, id);
      if (toggleReaderPayments == null) {
        break missingId;
      }

      id = R.id.tv_header_primary;
      TextView tvHeaderPrimary = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderPrimary == null) {
        break missingId;
      }

      id = R.id.tv_header_secondary;
      TextView tvHeaderSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSecondary == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the guidelines are passed through even when null.
      return new SumupActivityCardReaderPageBinding((ConstraintLayout) rootView, btnFooter,
          binding_containerActivationCode, containerHeader, guidelineLeft, guidelineRight,
          linearLayout2, loadingIndicator, primaryTileContainer, secondaryTileContainer, toggleGroup,
          toggleReaderPayments, tvHeaderPrimary, tvHeaderSecondary);
    }
    // Reached only through a break, when id holds the required ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
