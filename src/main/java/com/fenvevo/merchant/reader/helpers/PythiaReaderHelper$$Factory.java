package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.base.analytics.monitoring.PythiaTagsHelper;

import de.a_2;

import toothpick.Scope;

public final class PythiaReaderHelper$$Factory implements a_2<PythiaReaderHelper> {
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
    Scope targetScope = getTargetScope(scope);
    PythiaTagsHelper mPythiaTagsHelper = targetScope.a(PythiaTagsHelper.class);
    PythiaMonitoringLogger mPythiaMonitoringLogger = targetScope.a(PythiaMonitoringLogger.class);
    return new PythiaReaderHelper(mPythiaTagsHelper, mPythiaMonitoringLogger);
  }
}
