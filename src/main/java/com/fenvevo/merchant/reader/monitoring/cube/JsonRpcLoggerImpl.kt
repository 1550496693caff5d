/*
 * Reports the outcome of JSON-RPC calls to the Cube observability provider as a "cube_call"
 * metric. logCubeResultFromJsonResponse pulls the numeric error code out of a response's "error"
 * object and then hands off to logCubeResult, which builds the tag map. Both methods first drop
 * calls whose URL lies outside the triangle API prefix, so on the response path the check runs
 * twice.
 */
package com.fenvevo.merchant.reader.monitoring.cube

import com.google.gson.Gson
import com.fenvevo.base.analytics.observability.observabilityStringValueOrEmpty
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.merchant.reader.di.dagger.qualifiers.LegacyJavaCompatGson
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle
import com.fenvevo.merchant.reader.serverdriven.model.Error
import com.fenvevo.observabilitylib.ObservabilityProvider
import com.fenvevo.observabilitylib.tracking.metric.LogMetric
import javax.inject.Inject
import org.json.JSONObject

class JsonRpcLoggerImpl @Inject constructor(
    @CubeObservability private val observabilityProvider: ObservabilityProvider ,
    private val identityAuthLoginToggle: IdentityAuthLoginToggle,
    @LegacyJavaCompatGson private val gson: Gson,
    private val environmentHandler: EnvironmentHandler,
) : JsonRpcLogger {

    override fun logCubeResult(
        apiUrl: String,
        code: Int?,
        jsonRequest: JSONObject,
        exceptionType: Class<out Exception>?,
        errorCode: Int?,
    ) {
        if (!shouldLogCubeCallResult(apiUrl)) {
            return
        }

        // A null code, exception type or error code only leaves out its tag; for example, code 200
        // with no exception and no error code gives just the code and method tags.
        val tags = mutableMapOf<String, String>()
        if (code != null) {
            tags["code"] = code.toString()
        }
        // optString yields an empty string when the request has no "method" key, so the method tag
        // is always present.
        tags["method"] = jsonRequest.optString("method")
        if (exceptionType != null) {
            tags["exceptionType"] = exceptionType.simpleName
        }
        if (errorCode != null) {
            tags["errorCode"] = errorCode.toString()
        }
        // The metric name is fixed, so calls are told apart only by their tags, each value passed
        // through observabilityStringValueOrEmpty first.
        observabilityProvider.metricLogger.logMetricSupport(LogMetric("cube_call", tags.mapValues { it.value.observabilityStringValueOrEmpty() }))
    }

    override fun logCubeResultFromJsonResponse(
        apiUrl: String,
        code: Int?,
        jsonRequest: JSONObject,
        exceptionType: Class<out Exception>?,
        jsonResponse: JSONObject?,
    ) {
        if (!shouldLogCubeCallResult(apiUrl)) {
            return
        }

        var errorCode: Int? = null
        // Comparing with true also covers a null response, which leaves errorCode null.
        if (jsonResponse?.has("error") == true) {
            // runCatching absorbs an "error" field that is not an object or that Gson cannot
            // parse, so the call is still logged, just without an error code.
            runCatching {
                val errorString = jsonResponse.getJSONObject("error").toString()
                val error = gson.fromJson(errorString, Error::class.java)
                errorCode = error.code
            }
        }
        logCubeResult(apiUrl, code, jsonRequest, exceptionType, errorCode)
    }

    // Only calls against the triangle API are reported.
    private fun shouldLogCubeCallResult(api: String): Boolean {
        return api.startsWith(environmentHandler.apiTriangleUrl)
    }
}
