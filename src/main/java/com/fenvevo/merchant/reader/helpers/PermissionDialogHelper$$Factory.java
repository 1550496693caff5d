/*
 * Toothpick factory that builds PermissionDialogHelper with no dependencies. It has no scope
 * annotation and returns the caller's scope unchanged, so each createInstance call yields a new
 * helper.
 */
package com.fenvevo.merchant.reader.helpers;

import toothpick.Factory;

import toothpick.Scope;

public final class PermissionDialogHelper$$Factory implements Factory<PermissionDialogHelper> {
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public PermissionDialogHelper createInstance(Scope scope) {
    return new PermissionDialogHelper();
  }
}
