/*
 * Wraps the troubleshooting action bar item layout, whose root is a single image view; with no
 * children to resolve, bind only rejects null and casts.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvevo.merchant.reader.R;

public final class SumupActionBarItemTroubleshootingBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private SumupActionBarItemTroubleshootingBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupActionBarItemTroubleshootingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupActionBarItemTroubleshootingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sumup_action_bar_item_troubleshooting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupActionBarItemTroubleshootingBinding bind(@NonNull View rootView) {
    // Null is rejected with an exception naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The view must be an ImageView, otherwise a ClassCastException is thrown.
    return new SumupActionBarItemTroubleshootingBinding((ImageView) rootView);
  }
}
