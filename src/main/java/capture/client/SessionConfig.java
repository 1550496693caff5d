/*
 * Collects session options through chained setters. build() copies the current field values into a
 * ConfigSnapshot, which CaptureSession reads once at construction.
 */
package capture.client;

import java.util.Collections;
import java.util.Map;
import java.util.logging.Level;

import app.event.AppInfo;

/** Configuration for a CaptureSession. */
public final class SessionConfig {
  private AppInfo appInfo;
  /**
   * Stays the empty map unless changed inside this class, and an empty map makes CaptureSession
   * lower one fixed package logger to SEVERE.
   */
  private Map<String, Level> logLevels;
  private Object context;

  public SessionConfig() {
    appInfo = AppInfo.EMPTY;
    logLevels = Collections.emptyMap();
    context = null;
  }

  public SessionConfig setAppInfo(AppInfo newAppInfo) {
    appInfo = newAppInfo;
    return this;
  }

  ConfigSnapshot build() {
    return new ConfigSnapshot(this);
  }

  public SessionConfig setContext(Object newContext) {
    context = newContext;
    return this;
  }

  /** Read-only snapshot of the SessionConfig. */
  static final class ConfigSnapshot {
    final AppInfo appInfo;
    final Map<String, Level> logLevels;
    final Object context;

    /**
     * References are copied at build time, so later setter calls on the SessionConfig don't change
     * a snapshot that was already built.
     */
    ConfigSnapshot(SessionConfig config) {
      appInfo = config.appInfo;
      logLevels = config.logLevels;
      context = config.context;
    }
  }
}
