/*
 * Binds a layout whose ConstraintLayout root exposes no child fields, so the binding only carries
 * the root. inflate creates the tree, and bind wraps it after a null check and cast.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvevo.merchant.reader.R;

public final class SumupCardReaderTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SumupCardReaderTileBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupCardReaderTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupCardReaderTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then optionally added to the parent, which must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.sumup_card_reader_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupCardReaderTileBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Nothing below the root is looked up, so any layout with a ConstraintLayout root binds.
    // Another root type throws ClassCastException.
    return new SumupCardReaderTileBinding((ConstraintLayout) rootView);
  }
}
