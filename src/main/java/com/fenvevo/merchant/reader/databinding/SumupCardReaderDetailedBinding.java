/*
 * Binds a ConstraintLayout-rooted layout with two buttons, a card, three LinearLayout containers,
 * a divider, a constraint Group, two images, a progress view and seven text views. inflate builds
 * the tree, and bind resolves all eighteen children by id one after another. A binding is returned
 * only when every lookup succeeds. The first missing id aborts the rest and is reported by
 * resource name in a NullPointerException. So a layout edit that drops or renames a view shows up
 * as soon as the binding is created.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.fenvevo.designlib.circuitui.components.SumUpButton;
import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.ui.views.IndeterminateCircularProgress;

public final class SumupCardReaderDetailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SumUpButton btnFwUpdate;

  @NonNull
  public final SumUpButton btnPrimary;

  @NonNull
  public final MaterialCardView cardDetailed;

  @NonNull
  public final LinearLayout containerAttributeFive;

  @NonNull
  public final LinearLayout containerInfo;

  @NonNull
  public final LinearLayout containerState;

  /**
   * Exposed as a plain View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View dividerDetails;

  /**
   * A ConstraintLayout Group is a helper that sets the visibility of its referenced views
   * together. It is found by id like any other child.
   */
  @NonNull
  public final Group groupReaderFwUpdate;

  @NonNull
  public final ImageView ivReaderIcon;

  @NonNull
  public final ImageView ivState;

  /**
   * A custom progress view. The lookup casts to this class, so the layout must declare exactly
   * this type or a subclass.
   */
  @NonNull
  public final IndeterminateCircularProgress loadingConnect;

  @NonNull
  public final TextView tvAttributeFive;

  @NonNull
  public final TextView tvAttributeFour;

  @NonNull
  public final TextView tvAttributeOne;

  @NonNull
  public final TextView tvAttributeThree;

  @NonNull
  public final TextView tvAttributeTwo;

  @NonNull
  public final TextView tvReaderTitle;

  @NonNull
  public final TextView tvState;

  /**
   * Receives every resolved view from bind. The parameters follow the alphabetical order of the
   * view ids.
   */
  private SumupCardReaderDetailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull SumUpButton btnFwUpdate, @NonNull SumUpButton btnPrimary,
      @NonNull MaterialCardView cardDetailed, @NonNull LinearLayout containerAttributeFive,
      @NonNull LinearLayout containerInfo, @NonNull LinearLayout containerState,
      @NonNull View dividerDetails, @NonNull Group groupReaderFwUpdate,
      @NonNull ImageView ivReaderIcon, @NonNull ImageView ivState,
      @NonNull IndeterminateCircularProgress loadingConnect, @NonNull TextView tvAttributeFive,
      @NonNull TextView tvAttributeFour, @NonNull TextView tvAttributeOne,
      @NonNull TextView tvAttributeThree, @NonNull TextView tvAttributeTwo,
      @NonNull TextView tvReaderTitle, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.btnFwUpdate = btnFwUpdate;
    this.btnPrimary = btnPrimary;
    this.cardDetailed = cardDetailed;
    this.containerAttributeFive = containerAttributeFive;
    this.containerInfo = containerInfo;
    this.containerState = containerState;
    this.dividerDetails = dividerDetails;
    this.groupReaderFwUpdate = groupReaderFwUpdate;
    this.ivReaderIcon = ivReaderIcon;
    this.ivState = ivState;
    this.loadingConnect = loadingConnect;
    this.tvAttributeFive = tvAttributeFive;
    this.tvAttributeFour = tvAttributeFour;
    this.tvAttributeOne = tvAttributeOne;
    this.tvAttributeThree = tvAttributeThree;
    this.tvAttributeTwo = tvAttributeTwo;
    this.tvReaderTitle = tvReaderTitle;
    this.tvState = tvState;
  }

  /**
   * Returns the root that holds all eighteen bound children, typed as ConstraintLayout rather than
   * View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupCardReaderDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupCardReaderDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets this layout's ConstraintLayout root, with the parent used
    // only for layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sumup_card_reader_detailed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupCardReaderDetailedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups run in the same order as the fields, and id is set before each one, so breaking out
    // leaves id on the first view not found. Example: with container_info and tv_state both
    // absent, the block exits after the fifth lookup and only container_info is reported.
    missingId: {
      id = R.id.btn_fw_update;
      // findChildViewById is generic, so the result is cast to the variable's type. A view of a
      // different class here throws ClassCastException rather than breaking out.
      SumUpButton btnFwUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnFwUpdate == null) {
        break missingId;
      }

      id = R.id.btn_primary;
      SumUpButton btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.card_detailed;
      MaterialCardView cardDetailed = ViewBindings.findChildViewById(rootView, id);
      if (cardDetailed == null) {
        break missingId;
      }

      id = R.id.container_attribute_five;
      LinearLayout containerAttributeFive = ViewBindings.findChildViewById(rootView, id);
      if (containerAttributeFive == null) {
        break missingId;
      }

      id = R.id.container_info;
      LinearLayout containerInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerInfo == null) {
        break missingId;
      }

      id = R.id.container_state;
      LinearLayout containerState = ViewBindings.findChildViewById(rootView, id);
      if (containerState == null) {
        break missingId;
      }

      id = R.id.divider_details;
      // Any View subclass satisfies this lookup, so only absence, never type, can fail it.
      View dividerDetails = ViewBindings.findChildViewById(rootView, id);
      if (dividerDetails == null) {
        break missingId;
      }

      id = R.id.group_reader_fw_update;
      Group groupReaderFwUpdate = ViewBindings.findChildViewById(rootView, id);
      if (groupReaderFwUpdate == null) {
        break missingId;
      }

      id = R.id.iv_reader_icon;
      ImageView ivReaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivReaderIcon == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.loading_connect;
      IndeterminateCircularProgress loadingConnect = ViewBindings.findChildViewById(rootView, id);
      if (loadingConnect == null) {
        break missingId;
      }

      id = R.id.tv_attribute_five;
      TextView tvAttributeFive = ViewBindings.findChildViewById(rootView, id);
      if (tvAttributeFive == null) {
        break missingId;
      }

      id = R.id.tv_attribute_four;
      TextView tvAttributeFour = ViewBindings.findChildViewById(rootView, id);
      if (tvAttributeFour == null) {
        break missingId;
      }

      id = R.id.tv_attribute_one;
      TextView tvAttributeOne = ViewBindings.findChildViewById(rootView, id);
      if (tvAttributeOne == null) {
        break missingId;
      }

      id = R.id.tv_attribute_three;
      TextView tvAttributeThree = ViewBindings.findChildViewById(rootView, id);
      if (tvAttributeThree == null) {
        break missingId;
      }

      id = R.id.tv_attribute_two;
      TextView tvAttributeTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvAttributeTwo == null) {
        break missingId;
      }

      id = R.id.tv_reader_title;
      TextView tvReaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_state;
      // This is the last check. Reaching the constructor below means all eighteen lookups returned
      // non-null views.
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a wrong root type surfaces as
      // ClassCastException, not as a missing-id error.
      return new SumupCardReaderDetailedBinding((ConstraintLayout) rootView, btnFwUpdate, btnPrimary,
          cardDetailed, containerAttributeFive, containerInfo, containerState, dividerDetails,
          groupReaderFwUpdate, ivReaderIcon, ivState, loadingConnect, tvAttributeFive,
          tvAttributeFour, tvAttributeOne, tvAttributeThree, tvAttributeTwo, tvReaderTitle, tvState);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the layout
    // view directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
