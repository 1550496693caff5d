/*
 * Binds the card reader payment layout: a RelativeLayout root with a toolbar, text views for a
 * title, item amount and total amount, a summary LinearLayout and a FrameLayout container. bind
 * checks the six children in alphabetical ID order and throws for the first one absent. A built
 * binding therefore always carries all six as non-null references.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenvevo.merchant.reader.R;

public final class SumupActivityCarderReaderPaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView checkoutItemsAmount;

  @NonNull
  public final LinearLayout checkoutSummaryView;

  @NonNull
  public final TextView checkoutTitle;

  /**
   * The typed lookup requires the view under this ID to be a MaterialToolbar.
   */
  @NonNull
  public final MaterialToolbar checkoutToolbar;

  @NonNull
  public final TextView checkoutTotalAmount;

  /**
   * Only a typed reference; nothing in this binding places content in it.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private SumupActivityCarderReaderPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView checkoutItemsAmount, @NonNull LinearLayout checkoutSummaryView,
      @NonNull TextView checkoutTitle, @NonNull MaterialToolbar checkoutToolbar,
      @NonNull TextView checkoutTotalAmount, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.checkoutItemsAmount = checkoutItemsAmount;
    this.checkoutSummaryView = checkoutSummaryView;
    this.checkoutTitle = checkoutTitle;
    this.checkoutToolbar = checkoutToolbar;
    this.checkoutTotalAmount = checkoutTotalAmount;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupActivityCarderReaderPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupActivityCarderReaderPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sumup_activity_carder_reader_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupActivityCarderReaderPaymentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Example of the order rule: if checkout_title and fragment_container are both missing, the
    // message names checkout_title because it is checked earlier.
    missingId: {
      id = R.id.checkout_items_amount;
      TextView checkoutItemsAmount = ViewBindings.findChildViewById(rootView, id);
      if (checkoutItemsAmount == null) {
        break missingId;
      }

      id = R.id.checkout_summary_view;
      LinearLayout checkoutSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSummaryView == null) {
        break missingId;
      }

      id = R.id.checkout_title;
      TextView checkoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutTitle == null) {
        break missingId;
      }

      id = R.id.checkout_toolbar;
      MaterialToolbar checkoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (checkoutToolbar == null) {
        break missingId;
      }

      id = R.id.checkout_total_amount;
      TextView checkoutTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (checkoutTotalAmount == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new SumupActivityCarderReaderPaymentBinding((RelativeLayout) rootView,
          checkoutItemsAmount, checkoutSummaryView, checkoutTitle, checkoutToolbar,
          checkoutTotalAmount, fragmentContainer);
    }
    // Converts the numeric ID of the first missing view into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
