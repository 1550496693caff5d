/*
 * Binds a layout made of a single TextView, which is exposed both as the root and as
 * applicationName. Inflation builds the view, and bind wraps it without any child lookups.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvevo.merchant.reader.R;

public final class SumupAdapterApplicationBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView applicationName;

  private SumupAdapterApplicationBinding(@NonNull TextView rootView,
      @NonNull TextView applicationName) {
    this.rootView = rootView;
    this.applicationName = applicationName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupAdapterApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupAdapterApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the TextView itself. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.sumup_adapter_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupAdapterApplicationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the bound field, so both references point at one view. A root that is
    // not a TextView throws ClassCastException here.
    TextView applicationName = (TextView) rootView;

    return new SumupAdapterApplicationBinding((TextView) rootView, applicationName);
  }
}
