package com.fenvevo.merchant.reader.bluetooth;

import com.fenvevo.base.analytics.reporting.CrashTracker;

import de.e_2;

import ib.a_2;

import toothpick.Scope;

public final class BaseBtSmartScanner$$MemberInjector implements e_2<BaseBtSmartScanner> {
  @Override
  public void inject(BaseBtSmartScanner target, Scope scope) {
    target.mAnalyticsTracker = scope.a(a_2.class);
    target.mCrashTracker = scope.a(CrashTracker.class);
  }
}
