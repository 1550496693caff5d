/*
 * Gives typed access to the seven views of the tx_success_receipt_form layout: two text fields,
 * two text views, an image and two containers. inflate attaches the layout to a caller's parent
 * and delegates to bind. bind finds each view below the root and creates an instance only once all
 * seven are present; otherwise it throws for the first missing ID.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvevo.designlib.circuitui.components.SumUpTextField;
import com.fenvevo.merchant.reader.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SumupLayoutTxSuccessReceiptFormBinding implements ViewBinding {
  @NonNull
  public final TextView autoReceiptDescription;

  @NonNull
  public final LinearLayout autoReceiptInfoHolder;

  @NonNull
  public final ImageView autoReceiptSentImage;

  @NonNull
  public final TextView autoReceiptSentLabel;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final SumUpTextField receiptEmail;

  @NonNull
  public final SumUpTextField receiptPhone;

  /**
   * Called only from bind. receiptEmail and receiptPhone share a type, as do the two text views,
   * so swapped arguments would compile but mix up the fields.
   */
  private SumupLayoutTxSuccessReceiptFormBinding(@NonNull View rootView,
      @NonNull TextView autoReceiptDescription, @NonNull LinearLayout autoReceiptInfoHolder,
      @NonNull ImageView autoReceiptSentImage, @NonNull TextView autoReceiptSentLabel,
      @NonNull FrameLayout contentContainer, @NonNull SumUpTextField receiptEmail,
      @NonNull SumUpTextField receiptPhone) {
    this.rootView = rootView;
    this.autoReceiptDescription = autoReceiptDescription;
    this.autoReceiptInfoHolder = autoReceiptInfoHolder;
    this.autoReceiptSentImage = autoReceiptSentImage;
    this.autoReceiptSentLabel = autoReceiptSentLabel;
    this.contentContainer = contentContainer;
    this.receiptEmail = receiptEmail;
    this.receiptPhone = receiptPhone;
  }

  /**
   * After inflate the root is the parent that was passed in, since the layout's views were added
   * into it.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  private final View rootView;

  @NonNull
  public static SumupLayoutTxSuccessReceiptFormBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected early, with a message naming the argument, because the layout is attached to parent
    // and parent becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.sumup_layout_tx_success_receipt_form, parent);
    return bind(parent);
  }

  @NonNull
  public static SumupLayoutTxSuccessReceiptFormBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and any null breaks out of this block. Example: if the four
    // auto-receipt views and content_container are found but receipt_email is missing, id is
    // R.id.receipt_email at the break. The message names it, and receipt_phone is never checked.
    missingId: {
      id = R.id.auto_receipt_description;
      // A view with this ID but a different type throws ClassCastException at the cast instead of
      // reaching the null check.
      TextView autoReceiptDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (autoReceiptDescription == null) {
        break missingId;
      }

      id = R.id.auto_receipt_info_holder;
      LinearLayout autoReceiptInfoHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoReceiptInfoHolder == null) {
        break missingId;
      }

      id = R.id.auto_receipt_sent_image;
      ImageView autoReceiptSentImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (autoReceiptSentImage == null) {
        break missingId;
      }

      id = R.id.auto_receipt_sent_label;
      TextView autoReceiptSentLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (autoReceiptSentLabel == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.receipt_email;
      SumUpTextField receiptEmail = (SumUpTextField) ViewBindings.findChildViewById(rootView, id);
      if (receiptEmail == null) {
        break missingId;
      }

      id = R.id.receipt_phone;
      SumUpTextField receiptPhone = (SumUpTextField) ViewBindings.findChildViewById(rootView, id);
      if (receiptPhone == null) {
        break missingId;
      }

      return new SumupLayoutTxSuccessReceiptFormBinding(rootView, autoReceiptDescription,
          autoReceiptInfoHolder, autoReceiptSentImage, autoReceiptSentLabel, contentContainer,
          receiptEmail, receiptPhone);
    }
    // The numeric ID is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
