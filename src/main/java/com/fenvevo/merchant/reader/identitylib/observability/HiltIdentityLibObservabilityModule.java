/*
 * Binds the LoginFlowTracker interface to LoginFlowObservabilityTracker as a singleton in Hilt's
 * SingletonComponent, so injectors share one tracker.
 */
package com.fenvevo.merchant.reader.identitylib.observability;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@Module
@InstallIn({SingletonComponent.class})
public interface HiltIdentityLibObservabilityModule {
  @Singleton
  @Binds
  LoginFlowTracker bindLoginFlowTracker(LoginFlowObservabilityTracker loginFlowObservabilityTracker);
}
