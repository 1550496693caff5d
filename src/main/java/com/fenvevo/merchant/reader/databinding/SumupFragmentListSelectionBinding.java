/*
 * Binds a list selection screen made of a LinearLayout root that holds an info label and a
 * RecyclerView of options. inflate produces the root and calls bind, which requires both children
 * and throws naming the first one that is missing, so an instance always has both fields set.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.merchant.reader.R;

public final class SumupFragmentListSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final RecyclerView listOptions;

  private SumupFragmentListSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView infoLabel, @NonNull RecyclerView listOptions) {
    this.rootView = rootView;
    this.infoLabel = infoLabel;
    this.listOptions = listOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupFragmentListSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupFragmentListSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added only when attachToParent is true, in
    // which case parent must be non-null.
    View root = inflater.inflate(R.layout.sumup_fragment_list_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupFragmentListSelectionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      // info_label is tried before list_options, so when both are absent the exception names
      // info_label.
      id = R.id.info_label;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.list_options;
      RecyclerView listOptions = ViewBindings.findChildViewById(rootView, id);
      if (listOptions == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails with ClassCastException even when
      // both children were found.
      return new SumupFragmentListSelectionBinding((LinearLayout) rootView, infoLabel, listOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
