/*
 * Binds the manual card entry form: a ScrollView root holding edit fields for the card number, the
 * CVV and the expiry month and year, their title labels, a card icon, a LinearLayout, a spacer
 * view, a pay button and a card container. Either inflate overload ends in bind, which checks all
 * twelve children in a fixed order and throws on the first one missing, so an instance never holds
 * a null field.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.fenvevo.designlib.circuitui.components.SumUpButton;
import com.fenvevo.merchant.reader.R;

public final class SumupFragmentManualEntryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText cardCvvField;

  @NonNull
  public final TextView cardCvvTitle;

  @NonNull
  public final TextView cardExpireTitle;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final EditText cardNumberField;

  @NonNull
  public final TextView cardNumberTitle;

  @NonNull
  public final EditText expireMonthField;

  @NonNull
  public final EditText expireYearField;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * This field is typed as a plain View, so only generic View methods are available on it without
   * a cast.
   */
  @NonNull
  public final View marginView;

  @NonNull
  public final SumUpButton payButton;

  @NonNull
  public final MaterialCardView topContainer;

  private SumupFragmentManualEntryBinding(@NonNull ScrollView rootView,
      @NonNull EditText cardCvvField, @NonNull TextView cardCvvTitle,
      @NonNull TextView cardExpireTitle, @NonNull ImageView cardIcon,
      @NonNull EditText cardNumberField, @NonNull TextView cardNumberTitle,
      @NonNull EditText expireMonthField, @NonNull EditText expireYearField,
      @NonNull LinearLayout linearLayout, @NonNull View marginView,
      @NonNull SumUpButton payButton, @NonNull MaterialCardView topContainer) {
    this.rootView = rootView;
    this.cardCvvField = cardCvvField;
    this.cardCvvTitle = cardCvvTitle;
    this.cardExpireTitle = cardExpireTitle;
    this.cardIcon = cardIcon;
    this.cardNumberField = cardNumberField;
    this.cardNumberTitle = cardNumberTitle;
    this.expireMonthField = expireMonthField;
    this.expireYearField = expireYearField;
    this.linearLayout = linearLayout;
    this.marginView = marginView;
    this.payButton = payButton;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupFragmentManualEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupFragmentManualEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses attach set to false, and the root is added to parent afterwards only on
    // request; a null parent with attachToParent set to true throws at addView.
    View root = inflater.inflate(R.layout.sumup_fragment_manual_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupFragmentManualEntryBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      // The twelve lookups run in this order. If the CVV field is present but its title is
      // missing, for example, bind stops at card_cvv_title and the message names that id.
      id = R.id.card_cvv_field;
      EditText cardCvvField = ViewBindings.findChildViewById(rootView, id);
      if (cardCvvField == null) {
        break missingId;
      }

      id = R.id.card_cvv_title;
      TextView cardCvvTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardCvvTitle == null) {
        break missingId;
      }

      id = R.id.card_expire_title;
      TextView cardExpireTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardExpireTitle == null) {
        break missingId;
      }

      id = R.id.card_icon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.card_number_field;
      EditText cardNumberField = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberField == null) {
        break missingId;
      }

      id = R.id.card_number_title;
      TextView cardNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberTitle == null) {
        break missingId;
      }

      // Month and year are separate EditText views, each required, so losing either one makes bind
      // throw with that view's id.
      id = R.id.expire_month_field;
      EditText expireMonthField = ViewBindings.findChildViewById(rootView, id);
      if (expireMonthField == null) {
        break missingId;
      }

      id = R.id.expire_year_field;
      EditText expireYearField = ViewBindings.findChildViewById(rootView, id);
      if (expireYearField == null) {
        break missingId;
      }

      // The id is spelled linearLayout, in camel case unlike its neighbours; the lookup uses that
      // exact id, and this view is required like the rest.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.margin_view;
      View marginView = ViewBindings.findChildViewById(rootView, id);
      if (marginView == null) {
        break missingId;
      }

      id = R.id.pay_button;
      SumUpButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.top_container;
      // top_container is the last check, so its absence is reported only if the other eleven views
      // were all found.
      MaterialCardView topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // All twelve views are non-null here; the root is cast to ScrollView, which throws
      // ClassCastException if the layout root is of another type.
      return new SumupFragmentManualEntryBinding((ScrollView) rootView, cardCvvField, cardCvvTitle,
          cardExpireTitle, cardIcon, cardNumberField, cardNumberTitle, expireMonthField,
          expireYearField, linearLayout, marginView, payButton, topContainer);
    }
    // This is reached only through a break, with id holding the view that was missing; its
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
