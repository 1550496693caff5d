/*
 * Records the outcome of a JSON-RPC call by endpoint, status code, params and exception class.
 */
package com.fenvevo.merchant.reader.monitoring.cube;

import org.json.JSONObject;

public interface JsonRpcLogger {

    /**
     * This variant takes the RPC error code directly.
     */
    void logCubeResult(String endpoint, Integer code, JSONObject params,
                       Class<? extends Exception> exception,
                       Integer rpcErrorCode);

    /**
     * This variant takes the full response object instead of an extracted error code.
     */
    void logCubeResultFromJsonResponse(String endpoint, Integer code, JSONObject params,
                                       Class<? extends Exception> exception,
                                       JSONObject response);

}
