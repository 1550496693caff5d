/*
 * Toothpick factory that creates StubTokenProvider through its no-argument constructor. It has no
 * scope annotation and no singleton-in-scope flag, so each createInstance call returns a new
 * instance, and the target scope is the requesting one.
 */
package com.fenvevo.identity.stub;

import toothpick.Factory;
import toothpick.Scope;

public final class StubTokenProvider$$Factory implements Factory<com.fenvevo.identity.stub.StubTokenProvider> {

  @Override
  public com.fenvevo.identity.stub.StubTokenProvider createInstance(Scope scope) {
    com.fenvevo.identity.stub.StubTokenProvider primaryObject;
    {
      primaryObject = new com.fenvevo.identity.stub.StubTokenProvider();
    }

    return primaryObject;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
