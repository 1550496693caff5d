/*
 * Toothpick factory for PythiaReaderHelper that resolves its two dependencies, the labels-and-tags
 * helper and the monitoring logger, from the requesting scope and passes them to the constructor.
 * It declares no scope annotation, so each call builds a new helper.
 */
package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.base.analytics.monitoring.PythiaLabelsAndTagsHelper;

import toothpick.Factory;
import toothpick.Scope;

public final class PythiaReaderHelper$$Factory implements Factory<PythiaReaderHelper> {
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
  public PythiaReaderHelper createInstance(Scope scope) {
    // The target scope is the scope passed in, so both dependencies come from the caller's scope.
    Scope targetScope = getTargetScope(scope);
    PythiaLabelsAndTagsHelper mPythiaTagsHelper = targetScope.getInstance(PythiaLabelsAndTagsHelper.class);
    PythiaMonitoringLogger mPythiaMonitoringLogger = targetScope.getInstance(PythiaMonitoringLogger.class);
    return new PythiaReaderHelper(mPythiaTagsHelper, mPythiaMonitoringLogger);
  }
}
