/*
 * No-op JsonRpcLogger whose two methods ignore their arguments. Binding it in place of
 * JsonRpcLoggerImpl drops every Cube call metric without any change to callers.
 */
package com.fenvevo.merchant.reader.monitoring.cube

import javax.inject.Inject
import org.json.JSONObject

class JsonRpcLoggerStub @Inject constructor() : JsonRpcLogger {

    override fun logCubeResult(
        apiUrl: String,
        code: Int?,
        jsonRequest: JSONObject,
        exceptionType: Class<out Exception>?,
        errorCode: Int?,
    ) {
    }

    override fun logCubeResultFromJsonResponse(
        apiUrl: String,
        code: Int?,
        jsonRequest: JSONObject,
        exceptionType: Class<out Exception>?,
        jsonResponse: JSONObject?,
    ) {
    }
}
