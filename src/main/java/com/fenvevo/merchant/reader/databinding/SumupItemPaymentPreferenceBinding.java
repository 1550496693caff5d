/*
 * Binds a payment preference card to a holder with the type image, item layout, name text and two
 * selection markers. bind looks up the type image and the configurable marker without checks, so
 * those two fields may be null, while the item layout, name and overlay are required and a missing
 * one throws with its resource name. The inflate overloads build the card and defer to bind, and
 * the root is exposed as a MaterialCardView.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.fenvevo.merchant.reader.R;

public final class SumupItemPaymentPreferenceBinding implements ViewBinding {
  /**
   * getRoot returns this as a MaterialCardView, so the layout root must be one for bind to
   * succeed.
   */
  private final MaterialCardView rootView;

  public final ImageView paymentTypeImage;

  public final LinearLayout paymentTypeItem;

  public final TextView paymentTypeName;

  /**
   * Can be null, like paymentTypeImage, because its lookup is never checked.
   */
  public final ImageView selectedReaderConfigurable;

  public final ImageView selectedReaderOverlay;

  private SumupItemPaymentPreferenceBinding(MaterialCardView rootView,
      ImageView paymentTypeImage, LinearLayout paymentTypeItem,
      TextView paymentTypeName, ImageView selectedReaderConfigurable,
      ImageView selectedReaderOverlay) {
    this.rootView = rootView;
    this.paymentTypeImage = paymentTypeImage;
    this.paymentTypeItem = paymentTypeItem;
    this.paymentTypeName = paymentTypeName;
    this.selectedReaderConfigurable = selectedReaderConfigurable;
    this.selectedReaderOverlay = selectedReaderOverlay;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static SumupItemPaymentPreferenceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false; the parent only lends layout parameters and gets the view added
   * afterwards when attachToParent is true, which then needs a non-null parent.
   */
  public static SumupItemPaymentPreferenceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sumup_item_payment_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SumupItemPaymentPreferenceBinding bind(View rootView) {
    // The type image and the configurable marker are optional; the other children are required.
    ImageView paymentTypeImage = ViewBindings.findChildViewById(rootView, R.id.payment_type_image);

    int id;
    missingId: {
      // id is assigned only before required lookups, so the reported name always belongs to a
      // required child.
      id = R.id.payment_type_item;
      LinearLayout paymentTypeItem = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeItem == null) {
        break missingId;
      }

      id = R.id.payment_type_name;
      TextView paymentTypeName = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeName == null) {
        break missingId;
      }

      // This optional lookup leaves id untouched; id still holds payment_type_name here, but
      // nothing breaks at this step, and the next assignment replaces it.
      ImageView selectedReaderConfigurable =
          ViewBindings.findChildViewById(rootView, R.id.selected_reader_configurable);

      // The overlay is required even though the configurable marker before it is not; a missing
      // overlay reports selected_reader_overlay.
      id = R.id.selected_reader_overlay;
      ImageView selectedReaderOverlay = ViewBindings.findChildViewById(rootView, id);
      if (selectedReaderOverlay == null) {
        break missingId;
      }

      // The cast to MaterialCardView runs only after the three required children were found;
      // another root type then throws ClassCastException.
      return new SumupItemPaymentPreferenceBinding((MaterialCardView) rootView, paymentTypeImage,
          paymentTypeItem, paymentTypeName, selectedReaderConfigurable, selectedReaderOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
