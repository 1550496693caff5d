/*
 * Builds an AndroidLocationManager for toothpick by taking the platform LocationManager from the
 * scope, passing it to the constructor, and then running the member injector on the new object
 * with the same scope. The scope is used unchanged, and both annotation queries return false.
 */
package com.fenvevo.merchant.reader.location;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AndroidLocationManager$$Factory implements Factory<AndroidLocationManager> {
  private MemberInjector<AndroidLocationManager> memberInjector = new AndroidLocationManager$$MemberInjector();

  @Override public AndroidLocationManager createInstance(Scope scope) {
    scope = getTargetScope(scope);
    android.location.LocationManager locationManager = scope.getInstance(android.location.LocationManager.class);
    AndroidLocationManager androidLocationManager = new AndroidLocationManager(locationManager);
    // This runs after the constructor has returned, so the constructor cannot rely on the field
    // values set by this step.
    memberInjector.inject(androidLocationManager, scope);
    return androidLocationManager;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
