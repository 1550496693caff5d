/*
 * Creates BtResetHomeFragment instances that carry two required booleans in their argument Bundle,
 * and copies those values back onto the fragment's fields. build attaches the builder's Bundle to
 * the fragment. injectArguments is then called on that fragment and throws IllegalStateException
 * if the Bundle or either key is missing.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import android.os.Bundle;

public final class BtResetHomeFragmentBuilder {
  /**
   * build hands this same Bundle to every fragment made from one builder.
   */
  private final Bundle mArguments = new Bundle();

  public BtResetHomeFragmentBuilder(boolean hasDoneAllBtResetOptions, boolean wereAllBtResetDone) {
    mArguments.putBoolean("hasDoneAllBtResetOptions", hasDoneAllBtResetOptions);
    mArguments.putBoolean("wereAllBtResetDone", wereAllBtResetDone);
  }

  public static final void injectArguments(BtResetHomeFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    // The key is checked first because getBoolean returns false for a missing key, which would
    // look the same as a real false.
    if (!args.containsKey("hasDoneAllBtResetOptions")) {
      throw new IllegalStateException("required argument hasDoneAllBtResetOptions is not set");
    }
    fragment.mHasDoneAllBtResetOptions = args.getBoolean("hasDoneAllBtResetOptions");
    if (!args.containsKey("wereAllBtResetDone")) {
      throw new IllegalStateException("required argument wereAllBtResetDone is not set");
    }
    fragment.mWereAllBtResetDone = args.getBoolean("wereAllBtResetDone");
  }

  public static BtResetHomeFragment newBtResetHomeFragment(boolean hasDoneAllBtResetOptions,
      boolean wereAllBtResetDone) {
    return new BtResetHomeFragmentBuilder(hasDoneAllBtResetOptions, wereAllBtResetDone)
    .build();
  }

  public BtResetHomeFragment build() {
    BtResetHomeFragment fragment = new BtResetHomeFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
