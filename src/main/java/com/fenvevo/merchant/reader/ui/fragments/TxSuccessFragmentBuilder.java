/*
 * Creates a TxSuccessFragment whose arguments carry a required transaction code and an optional
 * Screen. The constructor stores the code under "transactionCode", and screenData adds the Screen
 * when chained before build. injectArguments copies both back into the fragment and enforces only
 * the transaction code.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import android.os.Bundle;

import com.fenvevo.merchant.reader.serverdriven.model.Screen;

@SuppressWarnings("all")
public final class TxSuccessFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public static com.fenvevo.merchant.reader.ui.fragments.TxSuccessFragment newTxSuccessFragment(
      String transactionCode) {
    return new TxSuccessFragmentBuilder(transactionCode)
        .build();
  }

  public TxSuccessFragmentBuilder(String transactionCode) {
    mArguments.putString("transactionCode", transactionCode);
  }

  public com.fenvevo.merchant.reader.ui.fragments.TxSuccessFragment build() {
    com.fenvevo.merchant.reader.ui.fragments.TxSuccessFragment fragment = new com.fenvevo.merchant.reader.ui.fragments.TxSuccessFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public static final void injectArguments(final com.fenvevo.merchant.reader.ui.fragments.TxSuccessFragment fragment) {
    final Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    // An absent screenData key is not an error, and mScreenData then keeps its existing value.
    if (args.containsKey("screenData")) {
      fragment.mScreenData = (Screen) args.getSerializable("screenData");
    }
    // putString with a null code still creates the key, so this check passes and mTransactionCode
    // becomes null.
    if (!args.containsKey("transactionCode")) {
      throw new IllegalStateException("required argument transactionCode is not set");
    }
    fragment.mTransactionCode = args.getString("transactionCode");
  }

  public TxSuccessFragmentBuilder screenData(Screen screenData) {
    // Returns this so the call can sit between the constructor and build.
    mArguments.putSerializable("screenData", screenData);
    return this;
  }
}
