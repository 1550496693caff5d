/*
 * Supplies ReaderTroubleshootingViewModel objects, which need no dependencies; create returns one
 * shared factory, while get and newInstance build a new view model on every call.
 */
package com.fenvevo.merchant.reader.troubleshooting;

import javax.inject.Provider;

public final class ReaderTroubleshootingViewModel_Factory implements Provider<ReaderTroubleshootingViewModel> {
  @Override
  public ReaderTroubleshootingViewModel get() {
    return newInstance();
  }

  public static ReaderTroubleshootingViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReaderTroubleshootingViewModel newInstance() {
    return new ReaderTroubleshootingViewModel();
  }

  /**
   * The holder class is initialised only on the first create call, so the single factory is built
   * lazily and without explicit locking under the JVM's class initialisation rules.
   */
  public static final class InstanceHolder {
    private static final ReaderTroubleshootingViewModel_Factory INSTANCE = new ReaderTroubleshootingViewModel_Factory();

    private InstanceHolder() {
    }
  }
}
