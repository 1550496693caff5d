/*
 * Toothpick factory for PythiaMonitoringHelper. It uses the requesting scope as the target and
 * pulls a PythiaMonitoringLogger and a PythiaLabelsAndTagsHelper from it, then passes both to the
 * constructor. It sets no scope or singleton flags, so every call builds a fresh helper, while the
 * two dependencies are whatever that scope's bindings return.
 */
package com.fenvevo.identity.helper;

import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.base.analytics.monitoring.PythiaLabelsAndTagsHelper;
import toothpick.Factory;
import toothpick.Scope;

public final class PythiaMonitoringHelper$$Factory implements Factory<com.fenvevo.identity.helper.PythiaMonitoringHelper> {

  @Override
  public com.fenvevo.identity.helper.PythiaMonitoringHelper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PythiaMonitoringLogger pythiaMonitoringLogger = targetScope.getInstance(PythiaMonitoringLogger.class);
    PythiaLabelsAndTagsHelper pythiaTagsHelper = targetScope.getInstance(PythiaLabelsAndTagsHelper.class);
    com.fenvevo.identity.helper.PythiaMonitoringHelper primaryObject = new com.fenvevo.identity.helper.PythiaMonitoringHelper(pythiaMonitoringLogger, pythiaTagsHelper);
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
