/*
 * Creates a GoogleLocationServicesManager. It calls a on the scope for the settings client, the
 * fused location client and the platform LocationManager, and passes the three values to the
 * constructor in that order. It then runs the GoogleLocationServicesManager$$MemberInjector on the
 * new object with the same scope. The scope is used as given, and both annotation queries answer
 * false.
 */
package com.fenvevo.merchant.reader.location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.SettingsClient;

import de.a_2;
import de.e_2;

import toothpick.Scope;

public final class GoogleLocationServicesManager$$Factory implements a_2<GoogleLocationServicesManager> {
  private e_2<GoogleLocationServicesManager> memberInjector = new GoogleLocationServicesManager$$MemberInjector();

  @Override public GoogleLocationServicesManager createInstance(Scope scope) {
    scope = getTargetScope(scope);
    SettingsClient settingsClient = scope.a(SettingsClient.class);
    FusedLocationProviderClient fusedLocationProviderClient = scope.a(FusedLocationProviderClient.class);
    android.location.LocationManager locationManager = scope.a(android.location.LocationManager.class);
    GoogleLocationServicesManager googleLocationServicesManager = new GoogleLocationServicesManager(settingsClient, fusedLocationProviderClient, locationManager);
    // This runs after the constructor has returned, so the constructor cannot rely on the field
    // values set by this step.
    memberInjector.inject(googleLocationServicesManager, scope);
    return googleLocationServicesManager;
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
