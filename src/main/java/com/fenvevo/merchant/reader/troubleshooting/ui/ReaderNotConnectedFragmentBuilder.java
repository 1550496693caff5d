/*
 * Creates ReaderNotConnectedFragment instances that carry a Caller and a Mode as Serializable
 * arguments, and restores them onto the fragment's fields. build attaches the Bundle, and
 * injectArguments later reads it back, throwing IllegalStateException when the Bundle or either
 * key is absent.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import android.os.Bundle;

public final class ReaderNotConnectedFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public ReaderNotConnectedFragmentBuilder(BtTroubleshootingActivity.Caller caller,
      BtTroubleshootingActivity.Mode mode) {
    // A null caller or mode still stores its key, so injectArguments accepts it and assigns null.
    mArguments.putSerializable("caller", caller);
    mArguments.putSerializable("mode", mode);
  }

  public static final void injectArguments(ReaderNotConnectedFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("caller")) {
      throw new IllegalStateException("required argument caller is not set");
    }
    // The cast throws ClassCastException if something other than a Caller was stored under
    // "caller".
    fragment.mCaller = (BtTroubleshootingActivity.Caller) args.getSerializable("caller");
    if (!args.containsKey("mode")) {
      throw new IllegalStateException("required argument mode is not set");
    }
    fragment.mMode = (BtTroubleshootingActivity.Mode) args.getSerializable("mode");
  }

  public static ReaderNotConnectedFragment newReaderNotConnectedFragment(BtTroubleshootingActivity.Caller caller,
      BtTroubleshootingActivity.Mode mode) {
    return new ReaderNotConnectedFragmentBuilder(caller, mode)
    .build();
  }

  public ReaderNotConnectedFragment build() {
    ReaderNotConnectedFragment fragment = new ReaderNotConnectedFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
