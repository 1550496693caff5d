/*
 * Declares three reader logging calls: metrics and events take a map of string parameters, while
 * exceptions take only a message.
 */
package com.fenvevo.merchant.reader.monitoring.reader;

import java.util.Map;

public abstract interface ReaderObservabilityAdapterApi {
  public abstract void logMetric(String eventName, Map<String, String> params);

  public abstract void logEvent(String message, Map<String, String> params);

  public abstract void logException(String message);
}
