package com.fenvevo.merchant.reader.location;

import de.a_2;
import de.e_2;

import toothpick.Scope;

public final class AndroidLocationManager$$Factory implements a_2<AndroidLocationManager> {
  private e_2<AndroidLocationManager> memberInjector = new AndroidLocationManager$$MemberInjector();

  @Override public AndroidLocationManager createInstance(Scope scope) {
    scope = getTargetScope(scope);
    android.location.LocationManager locationManager = scope.a(android.location.LocationManager.class);
    AndroidLocationManager androidLocationManager = new AndroidLocationManager(locationManager);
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
