/*
 * Supplies BtTroubleshootingModel objects, which need no dependencies; one lazily created factory
 * is shared, and each get or newInstance call constructs a new model.
 */
package com.fenvevo.merchant.reader.troubleshooting.model;

import javax.inject.Provider;

public final class BtTroubleshootingModel_Factory implements Provider<BtTroubleshootingModel> {
  @Override
  public BtTroubleshootingModel get() {
    // Nothing is cached in this class, so two get calls yield two distinct models.
    return newInstance();
  }

  public static BtTroubleshootingModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BtTroubleshootingModel newInstance() {
    return new BtTroubleshootingModel();
  }

  public static final class InstanceHolder {
    private static final BtTroubleshootingModel_Factory INSTANCE = new BtTroubleshootingModel_Factory();

    private InstanceHolder() {
    }
  }
}
