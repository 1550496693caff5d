/*
 * Builds a TxFailedFragment from one required ScreenType plus optional error details and screen
 * data, all stored in a single arguments Bundle. The static factory sets only the type. Chained
 * setters add each optional value before build. injectArguments restores every value into the
 * fragment's matching m-prefixed field.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import android.os.Bundle;

import com.fenvevo.merchant.reader.serverdriven.model.Screen;

@SuppressWarnings("all")
public final class TxFailedFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public static com.fenvevo.merchant.reader.ui.fragments.TxFailedFragment newTxFailedFragment(
      TxFailedFragment.ScreenType type) {
    return new TxFailedFragmentBuilder(type)
        .build();
  }

  public TxFailedFragmentBuilder(TxFailedFragment.ScreenType type) {
    mArguments.putSerializable("type", type);
  }

  public com.fenvevo.merchant.reader.ui.fragments.TxFailedFragment build() {
    com.fenvevo.merchant.reader.ui.fragments.TxFailedFragment fragment = new com.fenvevo.merchant.reader.ui.fragments.TxFailedFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Optional keys are copied only when present, so a field whose key was never set keeps whatever
   * value the fragment already holds. For example, with only type and errorCode 5 set, mErrorCode
   * becomes 5 and mErrorMessage is left untouched.
   */
  public static final void injectArguments(final com.fenvevo.merchant.reader.ui.fragments.TxFailedFragment fragment) {
    final Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (args.containsKey("errorCode")) {
      fragment.mErrorCode = args.getInt("errorCode");
    }
    if (args.containsKey("errorMessage")) {
      fragment.mErrorMessage = args.getString("errorMessage");
    }
    if (args.containsKey("firstErrorMessageRes")) {
      fragment.mFirstErrorMessageRes = args.getInt("firstErrorMessageRes");
    }
    if (args.containsKey("screenData")) {
      fragment.mScreenData = (Screen) args.getSerializable("screenData");
    }
    if (args.containsKey("screenTitleRes")) {
      fragment.mScreenTitleRes = args.getInt("screenTitleRes");
    }
    if (args.containsKey("secondErrorMessageRes")) {
      fragment.mSecondErrorMessageRes = args.getInt("secondErrorMessageRes");
    }
    // The required type is checked last. If it is missing, the optional fields above have already
    // been assigned when the exception is thrown.
    if (!args.containsKey("type")) {
      throw new IllegalStateException("required argument type is not set");
    }
    fragment.mType = (TxFailedFragment.ScreenType) args.getSerializable("type");
  }

  /**
   * Optional error code
   */
  public TxFailedFragmentBuilder errorCode(int errorCode) {
    // Each setter writes its key and returns this, so calls chain as in new
    // TxFailedFragmentBuilder(type).errorCode(5).errorMessage(msg).build(). Setting the same key
    // twice keeps the last value.
    mArguments.putInt("errorCode", errorCode);
    return this;
  }

  /**
   * Optional error message
   */
  public TxFailedFragmentBuilder errorMessage(String errorMessage) {
    mArguments.putString("errorMessage", errorMessage);
    return this;
  }

  /**
   * Optional first error message resource
   */
  public TxFailedFragmentBuilder firstErrorMessageRes(int firstErrorMessageRes) {
    mArguments.putInt("firstErrorMessageRes", firstErrorMessageRes);
    return this;
  }

  /**
   * Optional screen data
   */
  public TxFailedFragmentBuilder screenData(Screen screenData) {
    // Screen data is optional here, unlike the builders where screenData is a constructor
    // argument.
    mArguments.putSerializable("screenData", screenData);
    return this;
  }

  /**
   * Optional screen title resource
   */
  public TxFailedFragmentBuilder screenTitleRes(int screenTitleRes) {
    mArguments.putInt("screenTitleRes", screenTitleRes);
    return this;
  }

  /**
   * Optional second error message resource
   */
  public TxFailedFragmentBuilder secondErrorMessageRes(int secondErrorMessageRes) {
    mArguments.putInt("secondErrorMessageRes", secondErrorMessageRes);
    return this;
  }
}
