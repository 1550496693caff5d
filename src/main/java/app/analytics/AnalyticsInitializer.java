/*
 * Enables optional analytics features once settings are available. Unless CrashGuard reports this
 * class as blocked, initialize() starts an asynchronous settings load. Its success callback asks
 * FeatureManager about six features in turn and passes each answer to a matching apply method.
 * Each apply method acts only when its flag is true, so a false flag or a failed load switches
 * nothing on. Any Throwable thrown inside the try is handed to CrashGuard with this class rather
 * than reaching the caller.
 */
package app.analytics;

import aam.AamManager;
import crashguard.CrashGuard;
import deactivation.EventDeactivationManager;
import iap.IapLoggingManager;
import privacy.PrivacyProtectionManager;
import restrictive.RestrictiveDataManager;
import settings.AppSettings;
import settings.FeatureManager;
import settings.SettingsLoader;

public final class AnalyticsInitializer  {
  /**
   * Shared instance; all behaviour lives in static methods, and the private constructor stops
   * further instances from being made.
   */
  public static final AnalyticsInitializer INSTANCE = new AnalyticsInitializer();

  private AnalyticsInitializer() {}
  public static final void initialize() {
    // A blocked class returns before any settings load starts, so this call enables no feature.
    if (CrashGuard.isBlocked(AnalyticsInitializer.class)) {
      return;
    } else {
      try {
        SettingsLoader sdkInstance = SettingsLoader.INSTANCE;
        SettingsLoader.loadAsync(new SettingsLoader.Callback() {
          @Override
          public void onInitialized(AppSettings settings) {
            FeatureManager featureManager = FeatureManager.INSTANCE;
            // Each feature gets its own check and its own callback, requested in the order written
            // here.
            FeatureManager.checkFeature(FeatureManager.Feature.AAM, enabled -> applyAam(enabled));
            FeatureManager.checkFeature(FeatureManager.Feature.RestrictiveDataFiltering, enabled -> applyRestrictiveDataFiltering(enabled));
            FeatureManager.checkFeature(FeatureManager.Feature.PrivacyProtection, enabled -> applyPrivacyProtection(enabled));
            FeatureManager.checkFeature(FeatureManager.Feature.EventDeactivation, enabled -> applyEventDeactivation(enabled));
            FeatureManager.checkFeature(FeatureManager.Feature.IapLogging, enabled -> applyIapLogging(enabled));
            FeatureManager.checkFeature(FeatureManager.Feature.CloudBridge, enabled -> applyCloudBridge(enabled));
          }

          private static final void applyAam(boolean enabled) {
            if (enabled) {
              AamManager.enable();
            }
          }

          private static final void applyRestrictiveDataFiltering(boolean enabled) {
            if (enabled) {
              RestrictiveDataManager.enable();
            }
          }

          private static final void applyPrivacyProtection(boolean enabled) {
            if (enabled) {
              PrivacyProtectionManager.enable();
            }
          }

          private static final void applyEventDeactivation(boolean enabled) {
            if (enabled) {
              EventDeactivationManager.enable();
            }
          }

          private static final void applyIapLogging(boolean enabled) {
            if (enabled) {
              IapLoggingManager.enable();
            }
          }

          private static final void applyCloudBridge(boolean enabled) {
            if (enabled) {
              com.facebook.appevents.cloudbridge.d_2.b();
            }
          }

          // A failed settings load is ignored: no feature is enabled and nothing is reported.
          @Override
          public void onFailure() {
          }
        });
      } catch (Throwable e) {
        CrashGuard.handleThrowable(e, AnalyticsInitializer.class);
      }

    }
  }
}
