/*
 * Sets the Analytics field on a StopAutoReceiptsNotificationModal that already exists, following
 * Dagger's MembersInjector contract. The single Provider is resolved in injectMembers and its
 * value is written by the static injectAnalytics.
 */
package com.fenvevo.merchant.reader.autoreceipt;

import dagger.MembersInjector;

import com.fenvevo.analyticskit.Analytics;

import javax.inject.Provider;

public final class StopAutoReceiptsNotificationModal_MembersInjector implements MembersInjector<StopAutoReceiptsNotificationModal> {
  private final Provider<Analytics> analyticsProvider;

  public StopAutoReceiptsNotificationModal_MembersInjector(
      Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }


  /**
   * A null instance throws NullPointerException in the setter, after the provider has already been
   * queried.
   */
  public void injectMembers(StopAutoReceiptsNotificationModal instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static MembersInjector<StopAutoReceiptsNotificationModal> create(
      Provider<Analytics> analyticsProvider) {
    return new StopAutoReceiptsNotificationModal_MembersInjector(analyticsProvider);
  }

  public static void injectAnalytics(StopAutoReceiptsNotificationModal instance,
      Analytics analytics) {
    instance.analytics = analytics;
  }
}
