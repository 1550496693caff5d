/*
 * Toothpick factory that builds AuthErrorHelper with its no-argument constructor. It declares no
 * scope annotation and no singleton-in-scope provision, so each createInstance call returns a new
 * instance, and the target scope is the requesting scope unchanged.
 */
package com.fenvevo.identity.helper;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthErrorHelper$$Factory implements Factory<com.fenvevo.identity.helper.AuthErrorHelper> {

  @Override
  public com.fenvevo.identity.helper.AuthErrorHelper createInstance(Scope scope) {
    com.fenvevo.identity.helper.AuthErrorHelper primaryObject;
    {
      primaryObject = new com.fenvevo.identity.helper.AuthErrorHelper();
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
