/*
 * Passes two required values, a CardReaderPaymentFlowState and a Screen, to a new ReadCardFragment
 * through one arguments Bundle. The keys are "cardReaderPaymentFlowState" and "screenData".
 * injectArguments copies them into mCardReaderPaymentFlowState and mScreenData and throws
 * IllegalStateException for a missing Bundle or either missing key. Both values must be
 * Serializable to fit in the Bundle.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import android.os.Bundle;

import com.fenvevo.merchant.reader.serverdriven.CardReaderPaymentFlowState;
import com.fenvevo.merchant.reader.serverdriven.model.Screen;

@SuppressWarnings("all")
public final class ReadCardFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public static com.fenvevo.merchant.reader.ui.fragments.ReadCardFragment newReadCardFragment(
      CardReaderPaymentFlowState cardReaderPaymentFlowState, Screen screenData) {
    return new ReadCardFragmentBuilder(cardReaderPaymentFlowState, screenData)
        .build();
  }

  public ReadCardFragmentBuilder(CardReaderPaymentFlowState cardReaderPaymentFlowState,
      Screen screenData) {
    mArguments.putSerializable("cardReaderPaymentFlowState", cardReaderPaymentFlowState);
    mArguments.putSerializable("screenData", screenData);
  }

  public com.fenvevo.merchant.reader.ui.fragments.ReadCardFragment build() {
    com.fenvevo.merchant.reader.ui.fragments.ReadCardFragment fragment = new com.fenvevo.merchant.reader.ui.fragments.ReadCardFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public static final void injectArguments(final com.fenvevo.merchant.reader.ui.fragments.ReadCardFragment fragment) {
    final Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("cardReaderPaymentFlowState")) {
      throw new IllegalStateException("required argument cardReaderPaymentFlowState is not set");
    }
    fragment.mCardReaderPaymentFlowState = (CardReaderPaymentFlowState) args.getSerializable("cardReaderPaymentFlowState");
    // The checks run one at a time. If only screenData is missing, mCardReaderPaymentFlowState has
    // already been assigned when the exception is thrown.
    if (!args.containsKey("screenData")) {
      throw new IllegalStateException("required argument screenData is not set");
    }
    fragment.mScreenData = (Screen) args.getSerializable("screenData");
  }
}
