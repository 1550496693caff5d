/*
 * Implements PythiaMonitoringLogger with methods that have no effect. Setup, environment and
 * logging calls are ignored, and the query methods return fixed answers. Callers can therefore
 * call these methods in any order, with any arguments, and nothing is recorded or sent.
 */
package com.fenvevo.merchant.reader.tracking.stub

import com.fenvevo.base.analytics.monitoring.PythiaLogEvent
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger
import com.fenvevo.pythia.kit.Metric
import com.fenvevo.pythia.kit.Pythia
import java.util.UUID
import javax.inject.Inject

class PythiaMonitoringLoggerStub @Inject constructor() : PythiaMonitoringLogger {
    override fun init(
        environmentName: String,
        deviceUUID: UUID
    ) {
        // no-op
    }

    override fun setMerchantCode(merchantCode: String?) {
        // no-op
    }

    override fun setEnvironment(environment: Pythia.Environment) {
        // no-op
    }

    override fun start() {
        // no-op
    }

    override fun logEvent(event: PythiaLogEvent) {
        // no-op
    }

    override fun logReaderEvent(event: PythiaLogEvent) {
        // no-op
    }

    /**
     * Returns a new StubMetric whatever name and value are passed, so callers always get a
     * non-null Metric.
     */
    override fun createBooleanMetric(name: String, value: Boolean): Metric {
        return StubMetric()
    }

    override fun createMetricWithLabels(
        name: String,
        labels: Map<String, String>
    ): Metric {
        return StubMetric()
    }

    override fun setServerEnvironment(environment: String) {
        // no-op
    }

    /**
     * Reports sending as switched off, so callers that check this flag before logging treat
     * logging as disabled.
     */
    override fun isSendingLogsEnabled(): Boolean {
        return false
    }

    override fun getFormattedServerEnvironment(): String {
        return ""
    }

    /**
     * A Metric with an empty name and no labels. getLabels builds a new empty map on each call, so
     * entries added to one returned map never appear in the next.
     */
    class StubMetric : Metric {
        override fun getName(): String? {
            return ""
        }

        override fun getLabels(): Map<String?, String?> {
            return LinkedHashMap<String?, String?>()
        }
    }
}
