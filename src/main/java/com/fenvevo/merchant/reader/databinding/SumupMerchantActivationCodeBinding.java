/*
 * Wraps the merchant activation code layout in a holder that exposes its root LinearLayout and the
 * text view that holds the code value. The inflate overloads build the view tree and hand it to
 * bind, and callers can also bind a view they already have. bind fails with NullPointerException
 * if the value view is absent.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.merchant.reader.R;

public final class SumupMerchantActivationCodeBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, since the root view is assigned to both.
   */
  public final LinearLayout merchantActivationCode;

  public final TextView merchantActivationCodeValue;

  private SumupMerchantActivationCodeBinding(LinearLayout rootView,
      LinearLayout merchantActivationCode,
      TextView merchantActivationCodeValue) {
    this.rootView = rootView;
    this.merchantActivationCode = merchantActivationCode;
    this.merchantActivationCodeValue = merchantActivationCodeValue;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SumupMerchantActivationCodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it directly.
   * The inflater is always told not to attach.
   */
  public static SumupMerchantActivationCodeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sumup_merchant_activation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before the lookup, so a root that is not a LinearLayout throws
   * ClassCastException first.
   */
  public static SumupMerchantActivationCodeBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    LinearLayout merchantActivationCode = (LinearLayout) rootView;

    int id;
    // A missing value view breaks out of this block with id still set to
    // R.id.merchant_activation_code_value, and that id feeds the exception message.
    missingId: {
      id = R.id.merchant_activation_code_value;
      TextView merchantActivationCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (merchantActivationCodeValue == null) {
        break missingId;
      }

      return new SumupMerchantActivationCodeBinding((LinearLayout) rootView,
          merchantActivationCode, merchantActivationCodeValue);
    }
    // The message carries the resource name in "package:id/name" form rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
