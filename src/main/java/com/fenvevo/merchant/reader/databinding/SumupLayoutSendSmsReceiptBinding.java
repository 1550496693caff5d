/*
 * Binds the SMS receipt layout, which holds a send button, a phone text field and the layout
 * around that field, under a RelativeLayout root. The root is stored twice, privately as
 * rootLayout for getRoot() and publicly as rootView, and both refer to the same view. inflate
 * passes the new root to bind. bind throws with the resource name of whichever of the three
 * required ids is missing first.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.components.SumUpButton;
import com.fenvevo.designlib.circuitui.components.SumUpTextField;
import com.fenvevo.merchant.reader.R;

public final class SumupLayoutSendSmsReceiptBinding implements ViewBinding {
  /**
   * Returned by getRoot(); the public rootView field points at this same view.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final SumUpButton receiptBtnSend;

  @NonNull
  public final SumUpTextField receiptPhone;

  @NonNull
  public final LinearLayout receiptPhoneLayout;

  /**
   * Not found by id: it is the root itself, cast in bind and exposed publicly under this name.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The first and last arguments are the same object, because bind passes the cast root for both.
   */
  private SumupLayoutSendSmsReceiptBinding(@NonNull RelativeLayout rootLayout,
      @NonNull SumUpButton receiptBtnSend, @NonNull SumUpTextField receiptPhone,
      @NonNull LinearLayout receiptPhoneLayout, @NonNull RelativeLayout rootView) {
    this.rootLayout = rootLayout;
    this.receiptBtnSend = receiptBtnSend;
    this.receiptPhone = receiptPhone;
    this.receiptPhoneLayout = receiptPhoneLayout;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SumupLayoutSendSmsReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupLayoutSendSmsReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so attachment happens only on request; parent still supplies the layout
    // params type.
    View root = inflater.inflate(R.layout.sumup_layout_send_sms_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupLayoutSendSmsReceiptBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break reports the view that was not found.
    missingId: {
      id = R.id.receipt_btn_send;
      SumUpButton receiptBtnSend = ViewBindings.findChildViewById(rootView, id);
      if (receiptBtnSend == null) {
        break missingId;
      }

      id = R.id.receipt_phone;
      SumUpTextField receiptPhone = ViewBindings.findChildViewById(rootView, id);
      if (receiptPhone == null) {
        break missingId;
      }

      id = R.id.receipt_phone_layout;
      LinearLayout receiptPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiptPhoneLayout == null) {
        break missingId;
      }

      // Here rootView is the method parameter. The cast produces the RelativeLayout stored in the
      // public field of the same name, and it throws ClassCastException for a root of any other
      // type.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      // The root is cast again for rootLayout, so both fields end up holding the one view.
      return new SumupLayoutSendSmsReceiptBinding((RelativeLayout) rootView, receiptBtnSend,
          receiptPhone, receiptPhoneLayout, rootView1);
    }
    // Looks up the resource name of the missing id, for example one ending in id/receipt_phone.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout without these views fails as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
