/*
 * Binds the pagination error row layout, a LinearLayout holding a SumUpButton and a message
 * TextView, to typed fields. Both inflate overloads build the view and end in bind. bind looks up
 * each child by ID in order and returns a binding only when all are present; otherwise it throws a
 * NullPointerException that names the first missing ID.
 */
package com.fenvevo.base.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.base.common.R;
import com.fenvevo.designlib.circuitui.components.SumUpButton;

public final class PaginationLoadingErrorViewHolderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SumUpButton button;

  public final TextView message;

  private PaginationLoadingErrorViewHolderBinding(LinearLayout rootView,
      SumUpButton button, TextView message) {
    this.rootView = rootView;
    this.button = button;
    this.message = message;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PaginationLoadingErrorViewHolderBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PaginationLoadingErrorViewHolderBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params without adding the view; adding
    // happens below. A true flag with a null parent would throw NullPointerException at addView.
    View root = inflater.inflate(R.layout.pagination_loading_error_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PaginationLoadingErrorViewHolderBinding bind(View rootView) {
    int id;
    // id holds the ID currently being checked, so after a break it names the view that was not
    // found.
    missingId: {
      id = R.id.button;
      SumUpButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new PaginationLoadingErrorViewHolderBinding((LinearLayout) rootView, button, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
