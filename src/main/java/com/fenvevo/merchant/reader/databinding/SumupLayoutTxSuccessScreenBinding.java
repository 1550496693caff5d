/*
 * Wraps the tx_success_screen layout and exposes two of its views, a RelativeLayout and a
 * LinearLayout. inflate attaches the layout into a caller's parent and delegates to bind, which
 * finds both views below the root and throws for the first one missing.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.fenvevo.merchant.reader.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SumupLayoutTxSuccessScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout layoutSuccessOverlay;

  @NonNull
  public final LinearLayout share;

  private SumupLayoutTxSuccessScreenBinding(@NonNull View rootView,
      @NonNull RelativeLayout layoutSuccessOverlay, @NonNull LinearLayout share) {
    this.rootView = rootView;
    this.layoutSuccessOverlay = layoutSuccessOverlay;
    this.share = share;
  }

  /**
   * Returns the parent after inflate, since no separate root view is created.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  private final View rootView;

  @NonNull
  public static SumupLayoutTxSuccessScreenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, because the layout's views are attached to this parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.sumup_layout_tx_success_screen, parent);
    return bind(parent);
  }

  @NonNull
  public static SumupLayoutTxSuccessScreenBinding bind(@NonNull View rootView) {
    int id;
    // layout_success_overlay is checked first, so if both views are missing only that ID is named
    // in the exception.
    missingId: {
      id = R.id.layout_success_overlay;
      RelativeLayout layoutSuccessOverlay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccessOverlay == null) {
        break missingId;
      }

      id = R.id.share;
      // A view with the share ID but another type fails the cast with ClassCastException.
      LinearLayout share = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      return new SumupLayoutTxSuccessScreenBinding(rootView, layoutSuccessOverlay, share);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
