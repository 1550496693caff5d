/*
 * Sends identity events, metrics and exceptions through the ObservabilityProvider injected for
 * identity. Most calls build one label map and emit it as a metric. They then emit the same map,
 * widened with error details, as an event whose level becomes ERROR when an error object is
 * passed. The auth and discovery-config failure shortcuts feed into the login-step path, which
 * fills in login version, step, auto-login flag, country and success. The two token-refresh
 * variants share a metric name but derive the error_type label differently.
 */
package com.fenvevo.identity.auth.tracking

import com.fenvevo.base.analytics.observability.observabilityStringValueOrEmpty
import com.fenvevo.base.common.util.LocaleUtils
import com.fenvevo.identity.auth.data.network.model.TokenError
import com.fenvevo.identity.auth.di.IdentityObservability
import com.fenvevo.observabilitylib.ObservabilityProvider
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.tracking.event.LogEvent
import com.fenvevo.observabilitylib.tracking.event.LogLevel
import com.fenvevo.observabilitylib.tracking.exception.LogException
import com.fenvevo.observabilitylib.tracking.metric.LogMetric

import java.util.Locale

import javax.inject.Inject

import logging.AppLog

/**
 * Holds no mutable state of its own; each call builds fresh maps, so calls may come in any order.
 */
class IdentityObservabilityLoggerImpl @Inject constructor(
    @param:IdentityObservability private val observabilityProvider: ObservabilityProvider,
    private val localeUtils: LocaleUtils,
) : IdentityObservabilityLogger {

    /**
     * Error details used for events only. Domain is the class's toString, e.g. "class
     * java.io.IOException", and reason is the cause's toString, not the throwable's own message. A
     * null throwable or a null cause hands null to observabilityStringValueOrEmpty.
     */
    private fun createErrorParameters(throwable: Throwable?) = mapOf(
        KEY_ERROR_DOMAIN to throwable?.javaClass?.toString().observabilityStringValueOrEmpty(),
        KEY_ERROR_REASON to throwable?.cause?.toString().observabilityStringValueOrEmpty()
    )

    override fun logAccessTokenCheck(success: Boolean) {
        // The same map serves as the event parameters and the metric labels, and both use one
        // name, so the two records line up.
        val params = hashMapOf<String, LogParameterValue>(
            "success" to LogParameterValue.BooleanLiteral(success)
        )

        observabilityProvider.eventLogger.logEventSupport(
            event = LogEvent(
                "ACCESSTOKEN: Check is valid when coming to foreground",
                params,
                LogLevel.INFO
            )
        )

        observabilityProvider.metricLogger.logMetricSupport(
            LogMetric(
                name = "ACCESSTOKEN: Check is valid when coming to foreground",
                labels = params,
            )
        )
    }

    override fun logException(name: String, throwable: Throwable) {
        observabilityProvider.exceptionLogger.logExceptionSupport(
            exception = LogException(
                name = name,
                error = throwable,
            )
        )
    }

    /**
     * Records a failed auth step on the new flow with no country, so logLoginMobileSteps fills the
     * country from localeUtils; AppLog receives the throwable's toString.
     */
    override fun logFailedAuth(e: Throwable?) {
        AppLog.log("logFailedAuth() called with: errorDomain = $e")
        logLoginMobileSteps(
            isAutoLogin = false,
            step = "auth",
            country = null,
            isSuccess = false,
            isNewAuthLogin = true,
            e = e
        )
    }

    /**
     * Same shape as logFailedAuth, differing only in the step label.
     */
    override fun logFailedGetDiscoveryConfig(e: Throwable?) {
        AppLog.log("logFailedGetDiscoveryConfig() called with: errorDomain = $e")
        logLoginMobileSteps(
            isAutoLogin = false,
            step = "getDiscoveryConfig",
            country = null,
            isSuccess = false,
            isNewAuthLogin = true,
            e = e
        )
    }

    private fun createMobileLoginStepMetricLabels(
        isAutoLogin: Boolean,
        step: String,
        country: String?,
        isSuccess: Boolean,
        isNewAuthLogin: Boolean
    ): Map<String, LogParameterValue> = buildMap {
        // isNewAuthLogin true gives "app_auth", false gives "cube".
        val loginVersion = if (isNewAuthLogin) "app_auth" else "cube"
        val countryCode = country ?: Locale.getDefault().country
        put(KEY_LOGIN_VERSION, LogParameterValue.StringLiteral(loginVersion))
        // The step goes under failed_step even when isSuccess is true.
        put(KEY_FAILED_STEP, LogParameterValue.StringLiteral(step))
        put(KEY_AUTO_LOGIN, LogParameterValue.BooleanLiteral(isAutoLogin))
        put(KEY_COUNTRY_CODE, LogParameterValue.StringLiteral(countryCode))
        put(KEY_SUCCESS, LogParameterValue.BooleanLiteral(isSuccess))
        // A fixed marker label that only the login-step path adds.
        put(KEY_LOGGER, LogParameterValue.StringLiteral("observabilitykit"))
    }

    override fun logLoginMobileSteps(
        isAutoLogin: Boolean,
        step: String,
        country: String?,
        isSuccess: Boolean,
        isNewAuthLogin: Boolean,
        e: Throwable?
    ) {
        AppLog.log("logLoginMobileSteps() called with: isAutoLogin = $isAutoLogin, step = $step, country = $country, isSuccess = $isSuccess, isNewAuthLogin = $isNewAuthLogin")
        val labels = createMobileLoginStepMetricLabels(
            isAutoLogin = isAutoLogin,
            step = step,
            country = country ?: localeUtils.currentLocale().country,
            isSuccess = isSuccess,
            isNewAuthLogin = isNewAuthLogin
        )

        observabilityProvider.metricLogger.logMetricSupport(
            metric = LogMetric(
                name = EVENT_LOGIN_STEPS,
                labels = labels,
            )
        )

        // Error parameters go to the event only, so the metric keeps its fixed label set. Their
        // keys differ from the labels, so map plus adds entries rather than overwriting any.
        val additionalParams = e?.let { createErrorParameters(it) }
        val params = labels + (additionalParams.orEmpty())

        observabilityProvider.eventLogger.logEventSupport(
            event = LogEvent(
                name = EVENT_LOGIN_STEPS,
                parameters = params,
                level = if (e == null) LogLevel.INFO else LogLevel.ERROR
            )
        )
    }

    /**
     * Emits only a metric, with no matching event.
     */
    override fun logLoginResult(success: Boolean) {
        observabilityProvider.metricLogger.logMetricSupport(
            metric = LogMetric(
                name = "mobile_login",
                labels = mapOf(
                    "success" to LogParameterValue.BooleanLiteral(success)
                )
            )
        )
    }

    override fun logTokenRefreshResult(success: Boolean, tokenError: TokenError?) {
        // Exhaustive mapping, e.g. NetworkError to "network"; a null tokenError becomes "n/a".
        val tokenErrorType = when (tokenError) {
            TokenError.NetworkError -> "network"
            TokenError.UnrecoverableError -> "invalid_token"
            TokenError.GenericError -> "other"
            null -> "n/a"
        }
        val labels = mutableMapOf<String, LogParameterValue>(
            "success" to LogParameterValue.BooleanLiteral(success),
            "error_type" to if (!success) {
                LogParameterValue.StringLiteral(tokenErrorType)
            } else {
                LogParameterValue.Empty
            }
        )

        observabilityProvider.metricLogger.logMetricSupport(
            metric = LogMetric(
                name = EVENT_TOKEN_REFRESH,
                labels = labels.toMap()
            )
        )

        // The reason key is always present on the event and is taken from tokenError's message.
        val additionalParams = labels + mapOf(
            KEY_REASON to tokenError?.message.observabilityStringValueOrEmpty()
        )
        observabilityProvider.eventLogger.logEventSupport(
            event = LogEvent(
                name = EVENT_TOKEN_REFRESH,
                parameters = additionalParams,
                level = if (tokenError == null) LogLevel.INFO else LogLevel.ERROR
            )
        )
    }

    override fun logTokenRefreshResult(success: Boolean, throwable: Throwable?) {
        val labels = mapOf<String, LogParameterValue>(
            "success" to LogParameterValue.BooleanLiteral(success),
            "error_type" to if (!success) {
                // Any failure is labelled "invalid_token", whatever the throwable.
                LogParameterValue.StringLiteral("invalid_token")
            } else {
                LogParameterValue.Empty
            }
        )

        observabilityProvider.metricLogger.logMetricSupport(
            metric = LogMetric(
                name = EVENT_TOKEN_REFRESH,
                labels = labels
            )
        )

        // As in logLoginMobileSteps, error details reach only the event.
        val additionalParams = throwable?.let { createErrorParameters(it) }
        val params = labels + (additionalParams.orEmpty())

        observabilityProvider.eventLogger.logEventSupport(
            event = LogEvent(
                name = EVENT_TOKEN_REFRESH,
                parameters = params,
                level = if (throwable == null) LogLevel.INFO else LogLevel.ERROR
            )
        )
    }

    /**
     * Names and label keys shared by the metrics and events above; KEY_SUCCESS matches the literal
     * "success" used in the other maps.
     */
    companion object EventConstants {
        const val EVENT_TOKEN_REFRESH = "mobile_identity_token_refresh"

        const val EVENT_LOGIN_STEPS = "mobile_login_steps"

        const val KEY_COUNTRY_CODE = "country_code"
        const val KEY_ERROR_DOMAIN = "error_domain"
        const val KEY_ERROR_REASON = "error_reason"
        const val KEY_FAILED_STEP = "failed_step"
        const val KEY_AUTO_LOGIN = "auto_login"
        const val KEY_LOGIN_VERSION = "login_version"
        const val KEY_SUCCESS = "success"
        const val KEY_REASON = "reason"
        const val KEY_LOGGER = "logger" // metric
    }
}
