/*
 * Gives typed access to the fourteen views of the tx_success_receipt_btns layout: four buttons,
 * two notification toasts, a Material card, and several layouts and text views. inflate attaches
 * the layout's views into a caller's parent and passes that parent to bind; bind may also run on a
 * tree that already exists. bind looks the views up below the root one at a time, in field order.
 * It builds an instance only after all fourteen are found, so no public field is null. The first
 * absent ID ends the search with an exception naming it.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.fenvevo.designlib.circuitui.components.SumUpButton;
import com.fenvevo.designlib.circuitui.components.SumUpNotificationToast;
import com.fenvevo.merchant.reader.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SumupLayoutTxSuccessReceiptBtnsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout autoReceiptButtonLayout;

  @NonNull
  public final LinearLayout autoReceiptDescriptionHolder;

  @NonNull
  public final TextView autoReceiptLabel;

  @NonNull
  public final TextView autoReceiptState;

  @NonNull
  public final MaterialCardView autoReceiptsDescriptionCard;

  @NonNull
  public final TextView autoReceiptsPrivacyPolicyDescription;

  @NonNull
  public final SumUpButton btnStopAutoReceipts;

  @NonNull
  public final SumUpButton receiptBtnDone;

  @NonNull
  public final SumUpButton receiptBtnSend;

  @NonNull
  public final SumUpButton receiptBtnSkip;

  @NonNull
  public final LinearLayout receiptButtonLayout;

  @NonNull
  public final FrameLayout receiptButtonLayoutHolder;

  @NonNull
  public final SumUpNotificationToast unsubscribeFailedNotificationToast;

  @NonNull
  public final SumUpNotificationToast unsubscribeSuccessNotificationToast;

  /**
   * Only bind calls this. The fourteen views share few types (four buttons, three linear layouts,
   * three text views, two toasts), so the argument order must match the call in bind exactly. A
   * swap still compiles but wires fields to the wrong views.
   */
  private SumupLayoutTxSuccessReceiptBtnsBinding(@NonNull View rootView,
      @NonNull LinearLayout autoReceiptButtonLayout,
      @NonNull LinearLayout autoReceiptDescriptionHolder, @NonNull TextView autoReceiptLabel,
      @NonNull TextView autoReceiptState, @NonNull MaterialCardView autoReceiptsDescriptionCard,
      @NonNull TextView autoReceiptsPrivacyPolicyDescription,
      @NonNull SumUpButton btnStopAutoReceipts, @NonNull SumUpButton receiptBtnDone,
      @NonNull SumUpButton receiptBtnSend, @NonNull SumUpButton receiptBtnSkip,
      @NonNull LinearLayout receiptButtonLayout, @NonNull FrameLayout receiptButtonLayoutHolder,
      @NonNull SumUpNotificationToast unsubscribeFailedNotificationToast,
      @NonNull SumUpNotificationToast unsubscribeSuccessNotificationToast) {
    this.rootView = rootView;
    this.autoReceiptButtonLayout = autoReceiptButtonLayout;
    this.autoReceiptDescriptionHolder = autoReceiptDescriptionHolder;
    this.autoReceiptLabel = autoReceiptLabel;
    this.autoReceiptState = autoReceiptState;
    this.autoReceiptsDescriptionCard = autoReceiptsDescriptionCard;
    this.autoReceiptsPrivacyPolicyDescription = autoReceiptsPrivacyPolicyDescription;
    this.btnStopAutoReceipts = btnStopAutoReceipts;
    this.receiptBtnDone = receiptBtnDone;
    this.receiptBtnSend = receiptBtnSend;
    this.receiptBtnSkip = receiptBtnSkip;
    this.receiptButtonLayout = receiptButtonLayout;
    this.receiptButtonLayoutHolder = receiptButtonLayoutHolder;
    this.unsubscribeFailedNotificationToast = unsubscribeFailedNotificationToast;
    this.unsubscribeSuccessNotificationToast = unsubscribeSuccessNotificationToast;
  }

  /**
   * Returns the root bind was given, which after inflate is the caller's own parent.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  private final View rootView;

  /**
   * Needs a non-null parent, because the views are attached straight into it and it serves as the
   * binding root.
   */
  @NonNull
  public static SumupLayoutTxSuccessReceiptBtnsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null before inflating, with a message naming the argument, because the annotation
    // alone does not enforce this.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload attaches the views to a non-null parent, so the returned view is not
    // needed and bind searches parent instead.
    inflater.inflate(R.layout.sumup_layout_tx_success_receipt_btns, parent);
    return bind(parent);
  }

  @NonNull
  public static SumupLayoutTxSuccessReceiptBtnsBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the code after the labeled block knows which ID failed.
    int id;
    // Each null result breaks out here and skips the constructor, so at most one missing view is
    // reported: the first in order. Example: if the first ten lookups succeed and
    // receipt_button_layout is absent, id is R.id.receipt_button_layout at the break and the
    // exception names it. The holder and toast lookups never run.
    missingId: {
      id = R.id.auto_receipt_button_layout;
      // findChildViewById looks below rootView, not at rootView itself. A view with this ID but a
      // different type fails the cast with ClassCastException rather than returning null.
      LinearLayout autoReceiptButtonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoReceiptButtonLayout == null) {
        break missingId;
      }

      id = R.id.auto_receipt_description_holder;
      LinearLayout autoReceiptDescriptionHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoReceiptDescriptionHolder == null) {
        break missingId;
      }

      id = R.id.auto_receipt_label;
      TextView autoReceiptLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (autoReceiptLabel == null) {
        break missingId;
      }

      id = R.id.auto_receipt_state;
      TextView autoReceiptState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (autoReceiptState == null) {
        break missingId;
      }

      id = R.id.auto_receipts_description_card;
      MaterialCardView autoReceiptsDescriptionCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (autoReceiptsDescriptionCard == null) {
        break missingId;
      }

      id = R.id.auto_receipts_privacy_policy_description;
      TextView autoReceiptsPrivacyPolicyDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (autoReceiptsPrivacyPolicyDescription == null) {
        break missingId;
      }

      id = R.id.btn_stop_auto_receipts;
      SumUpButton btnStopAutoReceipts = (SumUpButton) ViewBindings.findChildViewById(rootView, id);
      if (btnStopAutoReceipts == null) {
        break missingId;
      }

      id = R.id.receipt_btn_done;
      SumUpButton receiptBtnDone = (SumUpButton) ViewBindings.findChildViewById(rootView, id);
      if (receiptBtnDone == null) {
        break missingId;
      }

      id = R.id.receipt_btn_send;
      SumUpButton receiptBtnSend = (SumUpButton) ViewBindings.findChildViewById(rootView, id);
      if (receiptBtnSend == null) {
        break missingId;
      }

      id = R.id.receipt_btn_skip;
      SumUpButton receiptBtnSkip = (SumUpButton) ViewBindings.findChildViewById(rootView, id);
      if (receiptBtnSkip == null) {
        break missingId;
      }

      id = R.id.receipt_button_layout;
      LinearLayout receiptButtonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (receiptButtonLayout == null) {
        break missingId;
      }

      id = R.id.receipt_button_layout_holder;
      FrameLayout receiptButtonLayoutHolder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (receiptButtonLayoutHolder == null) {
        break missingId;
      }

      id = R.id.unsubscribe_failed_notification_toast;
      SumUpNotificationToast unsubscribeFailedNotificationToast = (SumUpNotificationToast) ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeFailedNotificationToast == null) {
        break missingId;
      }

      id = R.id.unsubscribe_success_notification_toast;
      SumUpNotificationToast unsubscribeSuccessNotificationToast = (SumUpNotificationToast) ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeSuccessNotificationToast == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups have returned a view.
      return new SumupLayoutTxSuccessReceiptBtnsBinding(rootView, autoReceiptButtonLayout,
          autoReceiptDescriptionHolder, autoReceiptLabel, autoReceiptState,
          autoReceiptsDescriptionCard, autoReceiptsPrivacyPolicyDescription, btnStopAutoReceipts,
          receiptBtnDone, receiptBtnSend, receiptBtnSkip, receiptButtonLayout,
          receiptButtonLayoutHolder, unsubscribeFailedNotificationToast,
          unsubscribeSuccessNotificationToast);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows a
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
