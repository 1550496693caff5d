/*
 * Toothpick factory that creates StubAuthManager through its no-argument constructor. With no
 * scope annotation and no singleton-in-scope flag, each createInstance call returns a new
 * instance, and the target scope is the requesting one.
 */
package com.fenvevo.identity.stub;

import toothpick.Factory;
import toothpick.Scope;

public final class StubAuthManager$$Factory implements Factory<com.fenvevo.identity.stub.StubAuthManager> {

  @Override
  public com.fenvevo.identity.stub.StubAuthManager createInstance(Scope scope) {
    com.fenvevo.identity.stub.StubAuthManager primaryObject;
    {
      primaryObject = new com.fenvevo.identity.stub.StubAuthManager();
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
