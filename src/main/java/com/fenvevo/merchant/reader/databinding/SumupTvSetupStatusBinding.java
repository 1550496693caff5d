/*
 * Wraps a status layout whose contents are inflated straight into a caller-supplied parent. The
 * parent itself becomes the binding's root view. bind requires the status text view among the
 * parent's descendants and throws if it is absent.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.merchant.reader.R;

public final class SumupTvSetupStatusBinding implements ViewBinding {
  private final View rootView;

  public final TextView tvStatus;

  private SumupTvSetupStatusBinding(View rootView, TextView tvStatus) {
    this.rootView = rootView;
    this.tvStatus = tvStatus;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * This has no attach flag. The two-argument inflate attaches the inflated views to the non-null
   * parent, and the parent, not a new view, is then bound as the root.
   */
  public static SumupTvSetupStatusBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The check rejects a null parent before any inflation, with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.sumup_tv_setup_status, parent);
    return bind(parent);
  }

  public static SumupTvSetupStatusBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new SumupTvSetupStatusBinding(rootView, tvStatus);
    }
    // Here id is R.id.tv_status, so the message names that view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
