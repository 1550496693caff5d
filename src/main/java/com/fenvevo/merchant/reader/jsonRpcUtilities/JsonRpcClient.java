/*
 * Turns an rpcAction into a JSON-RPC 2.0 request object and hands it, with the action's target
 * API, method, base URL and formatted auth token, to the transport that subclasses supply through
 * doJSONRequest. callObject never lets a JsonRpcException escape. A failed call becomes a
 * response-shaped object whose error carries the exception's message, code and IO flag, so callers
 * handle success and failure as one JSONObject.
 */
package com.fenvevo.merchant.reader.jsonRpcUtilities;

import com.fenvevo.merchant.reader.network.rpcActions.rpcAction;
import com.fenvevo.base.common.network.rpcProtocol;

import org.json.JSONObject;

public abstract class JsonRpcClient implements rpcProtocol {

    public abstract JSONObject doJSONRequest(final JSONObject jsonObject, String targetApi, String method, final String baseUrl, final String authToken) throws JsonRpcException;

    /**
     * Set a rpcAction to a JSonObject
     *
     */
    private static void setJsonRpcActionAttributes(rpcAction rpcAction, JSONObject jsonObject) {
        // Writes id and method, and always sets jsonrpc to 2.0. params is written only when the
        // action supplies a non-null object, so calls without parameters omit the key.
        jsonUtil.setString(jsonObject, "id", rpcAction.getRpcId());
        jsonUtil.setString(jsonObject, "method", rpcAction.getMethod());
        jsonUtil.setString(jsonObject, "jsonrpc", "2.0");
        JSONObject params = rpcAction.jsonObject();
        if (params != null) {
            jsonUtil.setObject(jsonObject, "params", params);
        }
    }

    /**
     * Do a rpcAction call
     *
     */
    public JSONObject callObject(rpcAction rpcAction) {
        // create an empty jsonObject to set all required parameters
        JSONObject jsonRpcAction = new JSONObject();
        setJsonRpcActionAttributes(rpcAction, jsonRpcAction);

        // Declared outside the try because the code after the catch reads it. That code runs only
        // after the catch, since a successful request returns from inside the try.
        JSONObject jsonError;
        try {
            return doJSONRequest(jsonRpcAction, rpcAction.getTargetApi(), rpcAction.getMethod(), rpcAction.getBaseUrl(), rpcAction.getFormattedAuthToken());
        } catch (JsonRpcException e) {

            // The exception message is written both at top level and under data.message, while
            // code and isIOException are copied from the exception.
            JSONObject jsonError_data = new JSONObject();
            jsonUtil.setString(jsonError_data, "message", e.getMessage());
            jsonError = new JSONObject();
            jsonUtil.setObject(jsonError, "data", jsonError_data);
            jsonUtil.setString(jsonError, "message", e.getMessage());
            jsonUtil.setInt(jsonError, "code", e.getErrorCode());
            jsonUtil.setBool(jsonError, "isIOException", e.isIOException());
        }

        // The request failed: wrap the error into a JSON-RPC response carrying the request id.
        JSONObject final_json_result = new JSONObject();
        jsonUtil.setString(final_json_result, "id", rpcAction.getRpcId());
        jsonUtil.setObject(final_json_result, "error", jsonError);
        return final_json_result;
    }
}
