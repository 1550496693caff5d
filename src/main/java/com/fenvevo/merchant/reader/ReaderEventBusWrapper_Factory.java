/*
 * Supplies ReaderEventBusWrapper objects to javax.inject consumers through one shared factory held
 * in a nested holder class. The factory holds no state, and each get call builds a new wrapper.
 */
package com.fenvevo.merchant.reader;

import javax.inject.Provider;

public final class ReaderEventBusWrapper_Factory implements Provider {
  @Override
  public ReaderEventBusWrapper get() {
    // There is no caching here, so two get calls return two distinct wrappers and any sharing must
    // come from the caller's scope.
    return newInstance();
  }

  public static ReaderEventBusWrapper_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static ReaderEventBusWrapper newInstance() {
    return new ReaderEventBusWrapper();
  }

  public static final class InstanceHolder {
    private static final ReaderEventBusWrapper_Factory INSTANCE = new ReaderEventBusWrapper_Factory();

    private InstanceHolder() {}

    static ReaderEventBusWrapper_Factory getInstance() {
      return INSTANCE;
    }
  }
}
