/*
 * Stores one Screen in a Bundle under the key "screenData", attaches that Bundle to a new
 * ApplicationSelectionFragment, and later copies the value back into the fragment's mScreenData
 * field. Create the fragment with newApplicationSelectionFragment, or with the constructor
 * followed by build. The fragment then calls injectArguments once its arguments are in place. The
 * same literal key links the writing side and the reading side, so both must change together.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import android.os.Bundle;

import com.fenvevo.merchant.reader.serverdriven.model.Screen;

@SuppressWarnings("all")
public final class ApplicationSelectionFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public static com.fenvevo.merchant.reader.ui.fragments.ApplicationSelectionFragment newApplicationSelectionFragment(
      Screen screenData) {
    return new ApplicationSelectionFragmentBuilder(screenData)
        .build();
  }

  public ApplicationSelectionFragmentBuilder(Screen screenData) {
    mArguments.putSerializable("screenData", screenData);
  }

  public com.fenvevo.merchant.reader.ui.fragments.ApplicationSelectionFragment build() {
    com.fenvevo.merchant.reader.ui.fragments.ApplicationSelectionFragment fragment = new com.fenvevo.merchant.reader.ui.fragments.ApplicationSelectionFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Throws IllegalStateException when the fragment has no arguments or the key is absent. A Screen
   * stored as null still passes containsKey and leaves mScreenData null.
   */
  public static final void injectArguments(final com.fenvevo.merchant.reader.ui.fragments.ApplicationSelectionFragment fragment) {
    final Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("screenData")) {
      throw new IllegalStateException("required argument screenData is not set");
    }
    fragment.mScreenData = (Screen) args.getSerializable("screenData");
  }
}
