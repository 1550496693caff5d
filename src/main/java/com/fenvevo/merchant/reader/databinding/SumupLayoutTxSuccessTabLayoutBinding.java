/*
 * Wraps the tx_success_tab_layout layout and exposes its tab layout view. inflate attaches the
 * layout into a caller's parent, and bind throws if the tab layout is not found below the root.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenvevo.designlib.circuitui.components.SumUpTabLayout;
import com.fenvevo.merchant.reader.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SumupLayoutTxSuccessTabLayoutBinding implements ViewBinding {
  @NonNull
  public final SumUpTabLayout tabLayout;

  private SumupLayoutTxSuccessTabLayoutBinding(@NonNull View rootView,
      @NonNull SumUpTabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  private final View rootView;

  @NonNull
  public static SumupLayoutTxSuccessTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused because the layout is attached into it and parent becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.sumup_layout_tx_success_tab_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SumupLayoutTxSuccessTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup runs, so reaching the code after this block always means tab_layout is
    // absent.
    missingId: {
      id = R.id.tab_layout;
      // A view with this ID but another type fails the cast instead of returning null.
      SumUpTabLayout tabLayout = (SumUpTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new SumupLayoutTxSuccessTabLayoutBinding(rootView, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
