/*
 * Supplies CardReaderHelper instances that depend on a SoloUsbIdentifier. get() resolves that
 * provider on each call and passes the result to newInstance, which callers can also use directly
 * when they already hold an identifier.
 */
package com.fenvevo.merchant.reader.helpers;

import javax.inject.Provider;

public final class CardReaderHelper_Factory implements Provider<CardReaderHelper> {
  private final Provider<SoloUsbIdentifier> soloUsbIdentifierProvider;

  public CardReaderHelper_Factory(Provider<SoloUsbIdentifier> soloUsbIdentifierProvider) {
    this.soloUsbIdentifierProvider = soloUsbIdentifierProvider;
  }

  @Override
  public CardReaderHelper get() {
    return newInstance(soloUsbIdentifierProvider.get());
  }

  public static CardReaderHelper_Factory create(
      Provider<SoloUsbIdentifier> soloUsbIdentifierProvider) {
    return new CardReaderHelper_Factory(soloUsbIdentifierProvider);
  }

  public static CardReaderHelper newInstance(SoloUsbIdentifier soloUsbIdentifier) {
    return new CardReaderHelper(soloUsbIdentifier);
  }
}
