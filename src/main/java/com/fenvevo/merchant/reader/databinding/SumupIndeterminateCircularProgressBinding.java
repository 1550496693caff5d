/*
 * Binds a layout whose root is itself the progress ImageView, so bind performs no child lookups.
 * Both the root and indeterminateProgress refer to that single view.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.fenvevo.merchant.reader.R;

public final class SumupIndeterminateCircularProgressBinding implements ViewBinding {
  private final ImageView rootView;

  public final ImageView indeterminateProgress;

  private SumupIndeterminateCircularProgressBinding(ImageView rootView,
      ImageView indeterminateProgress) {
    this.rootView = rootView;
    this.indeterminateProgress = indeterminateProgress;
  }

  @Override
  public ImageView getRoot() {
    return rootView;
  }

  public static SumupIndeterminateCircularProgressBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SumupIndeterminateCircularProgressBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ImageView itself is returned, which bind needs for its cast.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sumup_indeterminate_circular_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SumupIndeterminateCircularProgressBinding bind(View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored silently.
    // The check makes bind fail immediately instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The progress view is the root, so both fields end up holding the same ImageView. A root of
    // any other type makes this cast throw ClassCastException.
    ImageView indeterminateProgress = (ImageView) rootView;
    return new SumupIndeterminateCircularProgressBinding((ImageView) rootView, indeterminateProgress);
  }
}
