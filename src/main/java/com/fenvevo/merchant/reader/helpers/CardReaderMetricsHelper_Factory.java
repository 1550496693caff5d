/*
 * Supplies CardReaderMetricsHelper objects, which take no arguments, so create() returns one
 * factory shared through InstanceHolder and get() just builds a new helper.
 */
package com.fenvevo.merchant.reader.helpers;

import javax.inject.Provider;

public final class CardReaderMetricsHelper_Factory implements Provider<CardReaderMetricsHelper> {
  @Override
  public CardReaderMetricsHelper get() {
    return newInstance();
  }

  public static CardReaderMetricsHelper_Factory create() {
    return CardReaderMetricsHelper_Factory.InstanceHolder.INSTANCE;
  }

  public static CardReaderMetricsHelper newInstance() {
    return new CardReaderMetricsHelper();
  }

  public static final class InstanceHolder {
    /**
     * Holder idiom: set once, on first access to InstanceHolder.
     */
    private static final CardReaderMetricsHelper_Factory INSTANCE = new CardReaderMetricsHelper_Factory();

    private InstanceHolder() {}
  }
}
