/*
 * Toothpick factory that builds AirUsbDiscoveryController with its no-argument constructor and
 * runs no member injection. It declares no scope or singleton annotation, so it creates the
 * instance in the scope passed in.
 */
package com.fenvevo.merchant.reader.controllers;

import de.Factory;

import toothpick.Scope;

public final class AirUsbDiscoveryController$$Factory implements Factory<AirUsbDiscoveryController> {
  @Override public AirUsbDiscoveryController createInstance(Scope scope) {
    AirUsbDiscoveryController airUsbDiscoveryController = new AirUsbDiscoveryController();
    return airUsbDiscoveryController;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
