/*
 * Wraps the tx_success_receipt_share layout, whose only looked-up view is a ViewPager. inflate
 * attaches the layout to a caller's parent, and bind requires the pager to be present below that
 * root.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.fenvevo.merchant.reader.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SumupLayoutTxSuccessReceiptShareBinding implements ViewBinding {
  @NonNull
  public final ViewPager viewPager;

  private SumupLayoutTxSuccessReceiptShareBinding(@NonNull View rootView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  /**
   * After inflate this is the caller's parent.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  private final View rootView;

  @NonNull
  public static SumupLayoutTxSuccessReceiptShareBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is added into it and it becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.sumup_layout_tx_success_receipt_share, parent);
    return bind(parent);
  }

  @NonNull
  public static SumupLayoutTxSuccessReceiptShareBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so reaching the code after this block always means view_pager was
    // not found below rootView.
    missingId: {
      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new SumupLayoutTxSuccessReceiptShareBinding(rootView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
