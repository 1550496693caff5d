/*
 * Adds custom attributes to the spans that the OkHttp telemetry creates. On start, it copies the
 * modifier-derived attributes and strips the query from URLs that carry one-time-password markers.
 * On end, it handles calls whose request and response bodies both contain "jsonrpc". It parses
 * both bodies with Gson and records the RPC system, method, version and request id, plus the error
 * code and message when present. Any failure while reading or parsing is swallowed, so the span
 * keeps whatever attributes were already set.
 */
package com.fenvevo.base.analytics.observability.exporters.otel

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.opentelemetry.api.common.AttributesBuilder
import io.opentelemetry.context.Context
import io.opentelemetry.instrumentation.api.instrumenter.AttributesExtractor
import io.opentelemetry.semconv.trace.attributes.SemanticAttributes
import javax.inject.Inject
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

internal class OtelHttpCustomAttributesExtractor @Inject constructor(
    private val otelNetworkAttributesMapper: OtelNetworkAttributesMapper,
    private val gson: Gson,
) : AttributesExtractor<Request, Response> {

    override fun onStart(
        attributes: AttributesBuilder,
        parentContext: Context,
        request: Request,
    ) {
        attributes.putAll(otelNetworkAttributesMapper.fromModifiersToAttributes())
        val requestUrl = request.url.toString()
        // URLs carrying one-time passwords are recorded without their query.
        if (requestUrl.contains("otp=") || requestUrl.contains("otp_")) {
            // For example, ".../verify?otp=1234&a=1" is recorded as ".../verify". A URL without
            // "?" stays whole.
            attributes.put(SemanticAttributes.HTTP_URL, requestUrl.substringBefore("?"))
        }
    }

    override fun onEnd(
        attributes: AttributesBuilder,
        context: Context,
        request: Request,
        response: Response?,
        error: Throwable?,
    ) {
        // Exceptions from writeTo, Gson parsing, asJsonObject or asLong are caught and dropped.
        // Attributes put before the failure remain.
        runCatching {
            val requestBuffer = Buffer()
            // The request body is copied into an in-memory buffer. A null body leaves the buffer
            // empty, so the check below returns.
            request.body?.writeTo(requestBuffer)
            val requestBodyString = requestBuffer.readUtf8()
            if (!requestBodyString.contains("jsonrpc")) {
                // This non-local return leaves onEnd from inside the inline runCatching lambda.
                return
            }

            // The request is parsed before the response is examined. A body that contains
            // "jsonrpc" but is not a JSON object throws, and the exception is swallowed.
            val requestJson: JsonObject = gson.fromJson(requestBodyString, JsonObject::class.java)

            run {
                // Calls that end without a response get no RPC attributes.
                if (response == null) return@run

                // peekBody copies the whole response body without consuming it, so the caller can
                // still read the response.
                val responseBody = response.peekBody(Long.MAX_VALUE).string()
                if (!responseBody.contains("jsonrpc")) return@run
                val jsonRpcResponse = gson.fromJson(responseBody, JsonObject::class.java)

                // These attributes are written only when both request and response mention
                // "jsonrpc".
                attributes.put(SemanticAttributes.RPC_SYSTEM, "jsonrpc")
                attributes.put(SemanticAttributes.RPC_METHOD, requestJson.optString("method"))
                attributes.put(SemanticAttributes.RPC_JSONRPC_VERSION, jsonRpcResponse.optString("jsonrpc"))
                attributes.put(SemanticAttributes.RPC_JSONRPC_REQUEST_ID, requestJson.optString("id"))

                // The error object is optional. A missing code gives 0, and a missing message
                // gives an empty string.
                jsonRpcResponse.get("error")?.asJsonObject?.let { error ->
                    attributes.put(SemanticAttributes.RPC_JSONRPC_ERROR_CODE, error.optLong("code"))
                    attributes.put(SemanticAttributes.RPC_JSONRPC_ERROR_MESSAGE, error.optString("message"))
                }
            }
        }
    }

    private fun JsonObject.optLong(key: String): Long {
        // A missing key gives 0. A value that cannot be read as a long throws into the enclosing
        // runCatching.
        return get(key)?.asLong ?: 0
    }

    private fun JsonObject.optString(key: String): String {
        // A missing key gives an empty string.
        return get(key)?.asString.orEmpty()
    }
}
