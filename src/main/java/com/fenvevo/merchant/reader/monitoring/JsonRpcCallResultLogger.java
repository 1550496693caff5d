/*
 * Reports the outcome of a JSON-RPC call to the Pythia monitoring logger as an INFO event named
 * "Cube Call Result" with six string attributes. Both public entry points first pass through the
 * same gate, which needs a remote-config flag and a URL match. The JSON-response variant pulls an
 * error code out of the response body and then hands everything to logCubeResult. The remote
 * config and the monitoring logger are fetched once, at construction, from the
 * ReaderModuleCoreState singleton.
 */
package com.fenvevo.merchant.reader.monitoring;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.analytics.monitoring.LogType;
import com.fenvevo.base.analytics.monitoring.PythiaLogEvent;
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginFeatureFlag;
import com.fenvevo.merchant.reader.network.parser.JsonHelperFactory;

import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONObject;

public class JsonRpcCallResultLogger {

    private final RemoteConfig mRemoteConfiguration;
    private final PythiaMonitoringLogger mPythiaMonitoringLogger;

    @Inject
    public JsonRpcCallResultLogger() {
        this.mRemoteConfiguration = ReaderModuleCoreState.Instance().get(RemoteConfig.class);
        this.mPythiaMonitoringLogger = ReaderModuleCoreState.Instance().get(PythiaMonitoringLogger.class);
    }

    /**
     * Both the "cube_metric_collection_enabled" flag and a URL containing the API triangle URL are
     * required, and url is only dereferenced once the flag is on.
     */
    private boolean shouldLogCubeCallResult(String url) {
        return mRemoteConfiguration.boolForIdentifier("cube_metric_collection_enabled") &&
                url.contains(ReaderModuleCoreState.getApiTriangleUrl());

    }

    public void logCubeResult(String url, Integer httpStatusCode, JSONObject jsonRpcRequest, Class<? extends Exception> errorClass, Integer errorCode) {

        if (!shouldLogCubeCallResult(url)) {
            return;
        }

        // A call counts as a success only with HTTP 200 and neither an exception class nor an
        // error code, so 200 with errorCode 5 is still reported as "false".
        boolean success = httpStatusCode != null && httpStatusCode == 200 && errorClass == null && errorCode == null;

        // jsonRpcRequest must be non-null; when "method" is absent or cannot be read, the
        // attribute stays "n/a" and the read failure is swallowed.
        String method = "n/a";
        if (jsonRpcRequest.has("method")) {
            try {
                method = jsonRpcRequest.getString("method");
            } catch (Exception e) {
                // ignored
            }
        }

        HashMap<String, String> attributes = new HashMap<>();

        attributes.put("method", method);
        attributes.put("success", success ? "true" : "false");
        // Each absent value is written as "n/a", so every event carries the same keys.
        attributes.put("http_status_code", httpStatusCode == null ? "n/a" : String.valueOf(httpStatusCode));
        attributes.put("error_domain", errorClass == null ? "n/a" : errorClass.getSimpleName());
        attributes.put("error_reason", errorCode == null ? "n/a" : errorCode.toString());
        // The feature flag is read on each call, so the login_version attribute follows the flag's
        // current state.
        attributes.put("login_version",
                ReaderModuleCoreState.Instance().get(IdentityAuthLoginFeatureFlag.class).isEnabled() ? "app_auth" : "cube"
        );

        mPythiaMonitoringLogger.logReaderEvent(new PythiaLogEvent(LogType.INFO, "Cube Call Result", attributes));
    }

    public void logCubeResultFromJsonResponse(String url, Integer httpStatusCode, JSONObject jsonRpcRequest, Class<? extends Exception> errorClass, JSONObject jsonResponse) {

        if (!shouldLogCubeCallResult(url)) {
            return;
        }

        // errorCode stays null when there is no response, no "error" member, or parsing fails, and
        // success is then decided from the status code and errorClass alone.
        Integer errorCode = null;
        if (jsonResponse != null) {
            if (jsonResponse.has("error")) {
                try {
                    JSONObject error = jsonResponse.getJSONObject("error");
                    com.fenvevo.merchant.reader.serverdriven.model.Error parsedError = JsonHelperFactory.getParser().parse(error, com.fenvevo.merchant.reader.serverdriven.model.Error.class);
                    errorCode = parsedError.getCode();
                } catch (Exception e) {
                    // ignored
                }
            }
        }

        logCubeResult(url, httpStatusCode, jsonRpcRequest, errorClass, errorCode);
    }

}
