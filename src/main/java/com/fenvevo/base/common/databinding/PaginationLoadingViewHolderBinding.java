/*
 * Wraps the pagination loading row, whose layout root is a single ProgressBar with no child views
 * to look up. inflate builds the view from the layout and delegates to bind, which only checks for
 * null and casts the root.
 */
package com.fenvevo.base.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.fenvevo.base.common.R;

public final class PaginationLoadingViewHolderBinding implements ViewBinding {
  private final ProgressBar rootView;

  private PaginationLoadingViewHolderBinding(ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  public ProgressBar getRoot() {
    return rootView;
  }

  public static PaginationLoadingViewHolderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PaginationLoadingViewHolderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pagination_loading_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PaginationLoadingViewHolderBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ProgressBar fails here with ClassCastException instead of a missing-ID
    // error.
    return new PaginationLoadingViewHolderBinding((ProgressBar) rootView);
  }
}
