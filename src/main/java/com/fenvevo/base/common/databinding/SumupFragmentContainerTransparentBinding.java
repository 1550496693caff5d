/*
 * Wraps the transparent fragment-container layout in the same shape as
 * SumupFragmentContainerBinding: a FrameLayout root that is also exposed as fragmentContainer.
 * inflate builds the view from its own layout resource, attaches it if asked, and delegates to
 * bind.
 */
package com.fenvevo.base.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.fenvevo.base.common.R;

public final class SumupFragmentContainerTransparentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout fragmentContainer;

  private SumupFragmentContainerTransparentBinding(FrameLayout rootView,
      FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static SumupFragmentContainerTransparentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SumupFragmentContainerTransparentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false sizes the root from parent's layout params without adding it. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.sumup_fragment_container_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SumupFragmentContainerTransparentBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the container itself, so no ID lookup can fail here.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    return new SumupFragmentContainerTransparentBinding((FrameLayout) rootView, fragmentContainer);
  }
}
