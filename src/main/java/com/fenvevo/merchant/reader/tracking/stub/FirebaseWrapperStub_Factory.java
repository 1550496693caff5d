/*
 * Provides FirebaseWrapperStub objects. Every create call returns the same factory from the holder
 * class, and every get call constructs a separate stub through newInstance.
 */
package com.fenvevo.merchant.reader.tracking.stub;

import javax.inject.Provider;

public final class FirebaseWrapperStub_Factory implements Provider<FirebaseWrapperStub> {
  @Override
  public FirebaseWrapperStub get() {
    return newInstance();
  }

  public static FirebaseWrapperStub_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseWrapperStub newInstance() {
    return new FirebaseWrapperStub();
  }

  private static final class InstanceHolder {
    static final FirebaseWrapperStub_Factory INSTANCE = new FirebaseWrapperStub_Factory();
  }
}
