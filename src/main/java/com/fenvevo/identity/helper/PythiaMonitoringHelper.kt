/*
 * Reports identity events to the Pythia monitoring logger. Each method builds a label map, turns
 * it into a metric through the logger, wraps that metric in an INFO PythiaLogEvent and logs it.
 * The two login-step failures share the metric name mobile_login_steps and the message Mobile
 * Login Steps, and differ only in the step label. Token refresh outcomes use their own metric name
 * and message from the companion constants.
 */
package com.fenvevo.identity.helper

import com.fenvevo.base.analytics.monitoring.LogType
import com.fenvevo.base.analytics.monitoring.PythiaLogEvent
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger
import com.fenvevo.base.analytics.monitoring.PythiaLabelsAndTagsHelper
import javax.inject.Inject

open class PythiaMonitoringHelper @Inject constructor(
    private val pythiaLogger: PythiaMonitoringLogger,
    private val pythiaTagsHelper: PythiaLabelsAndTagsHelper,
) : MonitoringHelper {

    override fun logFailedAuth(e: Throwable?) {
        // The auth step's labels are joined with the tags derived from the throwable, so the
        // failure details go out on the same metric.
        val tags = pythiaTagsHelper.createMobileLoginStepMetricLabels(false, "auth", null, false, true) +
            pythiaTagsHelper.createErrorTags(e)

        val metrics =
            pythiaLogger.createMetricWithLabels("mobile_login_steps", tags)
        val logEvent = PythiaLogEvent(
            LogType.INFO,
            "Mobile Login Steps",
            emptyMap(),
            metrics
        )
        pythiaLogger.logEvent(logEvent)
    }

    override fun logFailedGetDiscoveryConfig(e: Throwable?) {
        val tags = pythiaTagsHelper.createMobileLoginStepMetricLabels(false, "getDiscoveryConfig", null, false, true) +
            pythiaTagsHelper.createErrorTags(e)

        val metrics =
            pythiaLogger.createMetricWithLabels("mobile_login_steps", tags)
        val logEvent = PythiaLogEvent(
            LogType.INFO,
            "Mobile Login Steps",
            emptyMap(),
            metrics
        )
        pythiaLogger.logEvent(logEvent)
    }

    override fun logTokenRefreshResult(success: Boolean, e: Throwable?) {
        // These labels are built directly, without the tags helper, and error_type is
        // invalid_token for any failure whatever e is. AppAuthTokenProvider passes an Exception
        // that wraps the real failure, so error_domain reads class java.lang.Exception and
        // error_reason holds the wrapped cause's toString. A null e gives n/a for both.
        val tags = hashMapOf(
            "success" to if (success) "true" else "false",
            PYTHIA_LOG_ERROR_TYPE to if (success) "n/a" else PYTHIA_LOG_INVALID_TOKEN,
            "error_domain" to (e?.javaClass?.toString() ?: "n/a"),
            "error_reason" to (e?.cause?.toString() ?: "n/a")
        )

        val metrics =
            pythiaLogger.createMetricWithLabels(PYTHIA_NAME_MOBILE_IDENTITY_TOKEN_REFRESH, tags)
        val logEvent = PythiaLogEvent(
            LogType.INFO,
            PYTHIA_MESSAGE_MOBILE_IDENTITY_TOKEN_REFRESH,
            emptyMap(),
            metrics
        )
        pythiaLogger.logEvent(logEvent)
    }

    companion object {
        const val PYTHIA_MESSAGE_MOBILE_IDENTITY_TOKEN_REFRESH =
            "Mobile Identity Token Refresh"
        const val PYTHIA_NAME_MOBILE_IDENTITY_TOKEN_REFRESH =
            "mobile_identity_token_refresh"
        const val PYTHIA_LOG_ERROR_TYPE = "error_type"
        const val PYTHIA_LOG_INVALID_TOKEN = "invalid_token"
    }
}
