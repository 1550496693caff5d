/*
 * Factory that builds ReaderPreferencesMigrationHelper through its no-argument constructor. It
 * declares no scope annotation and returns the given scope, so each createInstance call gives a
 * new helper.
 */
package com.fenvevo.merchant.reader.helpers;

import de.a_2;

import toothpick.Scope;

public final class ReaderPreferencesMigrationHelper$$Factory implements a_2<ReaderPreferencesMigrationHelper> {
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
  public ReaderPreferencesMigrationHelper createInstance(Scope scope) {
    return new ReaderPreferencesMigrationHelper();
  }
}
