/*
 * Supplies BluetoothStateChangeHelper objects, which take no arguments, so create() hands out one
 * shared factory while get() still builds a new helper per call.
 */
package com.fenvevo.merchant.reader.helpers;

import javax.inject.Provider;

public final class BluetoothStateChangeHelper_Factory implements Provider<BluetoothStateChangeHelper> {
  @Override
  public BluetoothStateChangeHelper get() {
    return newInstance();
  }

  public static BluetoothStateChangeHelper_Factory create() {
    return BluetoothStateChangeHelper_Factory.InstanceHolder.INSTANCE;
  }

  public static BluetoothStateChangeHelper newInstance() {
    return new BluetoothStateChangeHelper();
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first loaded, which the JVM does once and thread-safely.
     */
    private static final BluetoothStateChangeHelper_Factory INSTANCE = new BluetoothStateChangeHelper_Factory();

    private InstanceHolder() {}
  }
}
