/*
 * Fills a BaseBtSmartScanner's two injected public fields, the analytics tracker and crash
 * tracker, with instances resolved from the scope passed in.
 */
package com.fenvevo.merchant.reader.bluetooth;

import com.fenvevo.base.analytics.reporting.CrashTracker;

import com.fenvevo.analyticskit.Analytics;

import toothpick.MemberInjector;

import toothpick.Scope;

public final class BaseBtSmartScanner$$MemberInjector implements MemberInjector<BaseBtSmartScanner> {
  @Override
  public void inject(BaseBtSmartScanner target, Scope scope) {
    target.mAnalyticsTracker = scope.getInstance(Analytics.class);
    target.mCrashTracker = scope.getInstance(CrashTracker.class);
  }
}
