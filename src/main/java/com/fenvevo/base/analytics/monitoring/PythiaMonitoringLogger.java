/*
 * Contract for sending Pythia log events and building counter metrics. In PythiaLoggerHelper,
 * init() or setEnvironment() must create the client before start() or any send, since both use it.
 */
package com.fenvevo.base.analytics.monitoring;

import com.fenvevo.pythia.kit.Metric;
import com.fenvevo.pythia.kit.Pythia;

import java.util.Map;
import java.util.UUID;

public interface PythiaMonitoringLogger {

    Metric createMetricWithLabels(String metricName, Map<String, String> labels);

    String getFormattedServerEnvironment();

    void init(String pythiaEnv, UUID deviceUUID);

    void logEvent(PythiaLogEvent event);

    void logReaderEvent(PythiaLogEvent event);

    void setMerchantCode(String merchantCode);

    void start();

    Metric createBooleanMetric(final String metricName, final boolean success);

    boolean isSendingLogsEnabled();

    void setEnvironment(Pythia.Environment environment);

    void setServerEnvironment(String serverEnvironment);
}
