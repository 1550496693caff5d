/*
 * Binds the views of the auto-receipt settings layout to typed fields, so callers reach each view
 * without looking it up again. Both inflate overloads hand the new root to bind. bind looks up
 * every required child by id and throws, naming the first id that is absent. The root must be a
 * RelativeLayout: bind casts it and exposes it twice, through getRoot() and as rootContainer. All
 * fields are final and set once in the private constructor, so a binding always describes one
 * fixed view tree.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.fenvevo.merchant.reader.R;

/**
 * Instances come only from bind, because the constructor is private; each public field holds one
 * view of the layout.
 */
public final class SumupLayoutAutoReceiptSettingsBinding implements ViewBinding {
  /**
   * The layout root that getRoot() returns; it is the same object as rootContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView autoReceiptsTitle;

  @NonNull
  public final SwitchCompat autoReceiptsToggle;

  @NonNull
  public final TextView autoReceiptsToggleLabel;

  @NonNull
  public final ImageView icIllustration;

  @NonNull
  public final MaterialCardView materialCardView;

  /**
   * Taken from the root itself rather than found by id, so it can never trigger the missing-view
   * error.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView tvKeypointCustomers;

  @NonNull
  public final TextView tvKeypointEmail;

  @NonNull
  public final TextView tvKeypointMarchants;

  @NonNull
  public final TextView tvKeypointShare;

  @NonNull
  public final TextView tvPrivacyPolicyLink;

  @NonNull
  public final TextView tvPrivacyPolicyRules;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the arguments is
   * null.
   */
  private SumupLayoutAutoReceiptSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView autoReceiptsTitle, @NonNull SwitchCompat autoReceiptsToggle,
      @NonNull TextView autoReceiptsToggleLabel, @NonNull ImageView icIllustration,
      @NonNull MaterialCardView materialCardView, @NonNull RelativeLayout rootContainer,
      @NonNull TextView tvKeypointCustomers, @NonNull TextView tvKeypointEmail,
      @NonNull TextView tvKeypointMarchants, @NonNull TextView tvKeypointShare,
      @NonNull TextView tvPrivacyPolicyLink, @NonNull TextView tvPrivacyPolicyRules) {
    this.rootView = rootView;
    this.autoReceiptsTitle = autoReceiptsTitle;
    this.autoReceiptsToggle = autoReceiptsToggle;
    this.autoReceiptsToggleLabel = autoReceiptsToggleLabel;
    this.icIllustration = icIllustration;
    this.materialCardView = materialCardView;
    this.rootContainer = rootContainer;
    this.tvKeypointCustomers = tvKeypointCustomers;
    this.tvKeypointEmail = tvKeypointEmail;
    this.tvKeypointMarchants = tvKeypointMarchants;
    this.tvKeypointShare = tvKeypointShare;
    this.tvPrivacyPolicyLink = tvPrivacyPolicyLink;
    this.tvPrivacyPolicyRules = tvPrivacyPolicyRules;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static SumupLayoutAutoReceiptSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupLayoutAutoReceiptSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root afterwards when asked. Parent is still passed so
    // the inflater builds layout params suited to that container.
    View root = inflater.inflate(R.layout.sumup_layout_auto_receipt_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupLayoutAutoReceiptSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned just before each lookup, so a break leaves it holding the id that failed.
    // Only a run where every view is found reaches the return inside the block.
    missingId: {
      id = R.id.auto_receipts_title;
      // findChildViewById searches below the root, not the root itself, so views nested deeper in
      // the tree, such as inside the card, still resolve.
      TextView autoReceiptsTitle = ViewBindings.findChildViewById(rootView, id);
      if (autoReceiptsTitle == null) {
        break missingId;
      }

      id = R.id.auto_receipts_toggle;
      SwitchCompat autoReceiptsToggle = ViewBindings.findChildViewById(rootView, id);
      if (autoReceiptsToggle == null) {
        break missingId;
      }

      id = R.id.auto_receipts_toggle_label;
      TextView autoReceiptsToggleLabel = ViewBindings.findChildViewById(rootView, id);
      if (autoReceiptsToggleLabel == null) {
        break missingId;
      }

      id = R.id.ic_illustration;
      ImageView icIllustration = ViewBindings.findChildViewById(rootView, id);
      if (icIllustration == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      // There is no lookup here because the container is the root. The cast throws
      // ClassCastException if a root of another type is passed to bind.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.tv_keypoint_customers;
      TextView tvKeypointCustomers = ViewBindings.findChildViewById(rootView, id);
      if (tvKeypointCustomers == null) {
        break missingId;
      }

      id = R.id.tv_keypoint_email;
      TextView tvKeypointEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvKeypointEmail == null) {
        break missingId;
      }

      id = R.id.tv_keypoint_marchants;
      TextView tvKeypointMarchants = ViewBindings.findChildViewById(rootView, id);
      if (tvKeypointMarchants == null) {
        break missingId;
      }

      id = R.id.tv_keypoint_share;
      TextView tvKeypointShare = ViewBindings.findChildViewById(rootView, id);
      if (tvKeypointShare == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy_link;
      TextView tvPrivacyPolicyLink = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicyLink == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy_rules;
      TextView tvPrivacyPolicyRules = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicyRules == null) {
        break missingId;
      }

      // The root is passed twice: once for the private field behind getRoot() and once as
      // rootContainer.
      return new SumupLayoutAutoReceiptSettingsBinding((RelativeLayout) rootView,
          autoReceiptsTitle, autoReceiptsToggle, autoReceiptsToggleLabel, icIllustration,
          materialCardView, rootContainer, tvKeypointCustomers, tvKeypointEmail,
          tvKeypointMarchants, tvKeypointShare, tvPrivacyPolicyLink, tvPrivacyPolicyRules);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, for example
    // ending in id/tv_keypoint_email, so the message points at the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers of bind or inflate are not forced to catch it;
    // the message ends with that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
