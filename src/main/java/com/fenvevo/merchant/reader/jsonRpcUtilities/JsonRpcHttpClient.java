/*
 * Sends JSON-RPC requests over HTTP with OkHttp and validates the replies. The constructor builds
 * a stored client once, adding an HTTP proxy in proxy mode. Each doJSONRequest call copies that
 * client to set a read timeout chosen by endpoint and to add interceptors, then posts the JSON
 * body with fixed headers and parses the reply. Every outcome is reported through the injected
 * result logger, and every failure surfaces as a JsonRpcException, which the base class turns into
 * an error response. The injected fields are set after construction, so requests must wait for
 * injection.
 */
package com.fenvevo.merchant.reader.jsonRpcUtilities;

import android.os.Build;
import android.text.TextUtils;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.identitylib.network.LoginInterceptor;
import com.fenvevo.merchant.reader.models.OrderModel;
import com.fenvevo.merchant.reader.monitoring.JsonRpcCallResultLogger;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.network.ScreenAndReaderCommandsInterceptor;
import com.fenvevo.merchant.reader.tracking.AppMonitoringTracking;
import com.fenvevo.merchant.reader.util.StringUtils;
import com.fenvevo.merchant.reader.util.Utils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.security.cert.CertificateException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.net.ssl.SSLException;

import logging.AppLog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonRpcHttpClient extends JsonRpcClient {
    private static final String AUTHORIZATION_KEY = "Authorization";
    private static final String CONTENT_TYPE_JSON = "application/json";
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse(CONTENT_TYPE_JSON + "; charset=utf-8");
    /**
     * Built once in the static block from whether the module runs as an SDK, a client version and
     * the Android release, and sent as the User-Agent header on every request.
     */
    private static final String USER_AGENT_NAME;
    private static final int TIMEOUT_WAIT_FOR_DATA_MS_DEFAULT = 10000;
    private static final int JSON_INDENTATION_SPACES = 3;
    private final OkHttpClient mHttpClient;

    @Inject
    public Analytics mAnalyticsTracker;
    @Inject
    public ReaderObservabilityAdapterApi mObservabilityAdapter;
    @Inject
    public JsonRpcCallResultLogger mJsonRpcCallResultLogger;

    static {
        USER_AGENT_NAME = (
                ReaderModuleCoreState.Instance().isSDK() ? "sumupsdk" : "sumup") + "/" + "3.4.0" + " android/" + Build.VERSION.RELEASE;
    }

    @Inject
    public JsonRpcHttpClient(
            OkHttpClient httpClient
    ) {
        OkHttpClient.Builder builder = httpClient.newBuilder();

        if (ReaderModuleCoreState.isProxyMode()) {
            String proxyHost = "";
            String proxyPortValue = StringUtils.getAltString(proxyHost, "8888");
            int proxyPort = Utils.asInt(proxyPortValue);

            builder.proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort)));
        }

        // Memorize the request OkHttp Client
        mHttpClient = builder.build();
    }

    /**
     * Accepts the result when its string form parses as a JSON object or array, or equals ok
     * ignoring case. Otherwise it is accepted only if getBool returns a non-null Boolean, and a
     * ClassCastException there counts as invalid. For example, the string [1,2] fails as an object
     * but is accepted as an array.
     */
    public static boolean resultIsValidJSON(JSONObject jsonObject) {
        String result = jsonUtil.getString(jsonObject, "result");

        try {
            new JSONObject(result);
            return true;
        } catch (JSONException e1) {
            try {
                new JSONArray(result);

                return true;
            } catch (JSONException e2) {
                // Skip exception on purpose
            }

            if (result.equalsIgnoreCase("ok")) {
                return true;
            } else {
                try {
                    Boolean resultAsBoolean = jsonUtil.getBool(jsonObject, "result", null);
                    return !(resultAsBoolean == null);
                } catch (java.lang.ClassCastException cce) {
                    return false;
                }
            }
        }
    }

    /**
     * Sends the JSON-RPC request and returns the parsed response.
     * Failures are logged and thrown as JsonRpcException.
     */
    @Override
    public JSONObject doJSONRequest(final JSONObject jsonObject, final String targetApi,
                                    final String method, final String baseUrl,
                                    final String authToken) throws JsonRpcException {

        Exception exception = null;
        JSONObject jsonResponse = null;
        Response requestResponse = null;

        // Each call works on a fresh builder copied from the stored client, so the timeout and
        // interceptors set below apply to this request only and do not pile up on mHttpClient.
        OkHttpClient.Builder httpClientBuilder = mHttpClient.newBuilder();
        Request.Builder httpRequestBuilder =
                new Request.Builder()
                        .url(baseUrl + targetApi)
                        .addHeader("Content-Type", CONTENT_TYPE_JSON)
                        .addHeader("Accept", CONTENT_TYPE_JSON)
                        .addHeader("User-Agent", USER_AGENT_NAME)
                        .addHeader("Accept-Language", Locale.getDefault().toString());

        if (null != authToken) {
            httpRequestBuilder.addHeader(AUTHORIZATION_KEY, authToken);
        }

        // A non-empty client transaction id from the order model is sent as X-Transaction-Id,
        // while a null or empty id adds no header.
        String transactionId = OrderModel.Instance().getClientUniqueTransactionId();

        if (!TextUtils.isEmpty(transactionId)) {
            httpRequestBuilder = httpRequestBuilder
                    .addHeader("X-Transaction-Id", transactionId);
        }

        // Rules are checked in order and the first match wins. A URL containing the transaction
        // gateway URL gets 300 s, a payment target or checkout method gets 160 s, and the auth
        // target gets 20 s. Anything else gets the 10000 ms default, which is 10 s. A payment call
        // to the gateway therefore gets 300 s, not 160 s.
        if (baseUrl.contains(ReaderModuleCoreState.getApiTransactionGatewayUrl())) {
            httpClientBuilder.readTimeout(300L, TimeUnit.SECONDS);
        } else if (targetApi.equals("payment") || method.equals("checkout")) {
            httpClientBuilder.readTimeout(160L, TimeUnit.SECONDS);
        } else if (targetApi.equals("auth")) {
            httpClientBuilder.readTimeout(20L, TimeUnit.SECONDS);
        } else {
            httpClientBuilder.readTimeout(TIMEOUT_WAIT_FOR_DATA_MS_DEFAULT, TimeUnit.MILLISECONDS);
        }

        // Every request gets the screen and reader commands interceptor, and login calls also get
        // a LoginInterceptor.
        httpClientBuilder.addInterceptor(new ScreenAndReaderCommandsInterceptor(mObservabilityAdapter,
                ReaderModuleCoreState.getApiTransactionGatewayUrl()));

        if (method.equals("login")) {
            httpClientBuilder.addInterceptor(new LoginInterceptor());
        }

        OkHttpClient httpClient = httpClientBuilder.build();
        String jsonString = jsonObject.toString();
        httpRequestBuilder.post(RequestBody.create(MEDIA_TYPE_JSON, jsonString));
        Request httpRequest = httpRequestBuilder.build();

        try {
            requestResponse = httpClient.newCall(httpRequest).execute();
            // A maintenance status is handled before the body is read. It is logged, the response
            // is closed, and a JsonRpcException carrying that code is thrown, which the last catch
            // rethrows unchanged.
            if (ERR_SERVER_MAINTENANCE == requestResponse.code()) {
                JsonRpcException jsonException = new JsonRpcException("Server Maintenance");
                jsonException.setErrorCode(ERR_SERVER_MAINTENANCE);
                mJsonRpcCallResultLogger.logCubeResult(baseUrl, requestResponse.code(), jsonObject, null, jsonException.getErrorCode());
                requestResponse.close();
                throw jsonException;
            }

            // OkHttp closes the body after string() reads it, so this path needs no explicit
            // close.
            String strResponse = requestResponse.body().string();

            // A body that is not a JSON object leaves jsonResponse null, and the parse exception
            // is kept so its class can be logged.
            try {
                jsonResponse = new JSONObject(strResponse);
            } catch (Exception e) {
                exception = e;
            }

            // Rejects the reply if parsing failed, or if a result key exists and fails
            // resultIsValidJSON. Replies without result pass through. When parsing succeeded but
            // the result was invalid, JSONException is logged as the cause class.
            if (jsonResponse == null
                    || (jsonResponse.has("result") && !resultIsValidJSON(jsonResponse))) {

                mJsonRpcCallResultLogger.logCubeResultFromJsonResponse(baseUrl, requestResponse.code(), jsonObject, exception == null ? JSONException.class : exception.getClass(), jsonResponse);

                throw new JsonRpcException(Utils.getString(R.string.sumup_error_unexpected_response));
            }
            mJsonRpcCallResultLogger.logCubeResultFromJsonResponse(baseUrl, requestResponse.code(), jsonObject, null, jsonResponse);

            return jsonResponse;
        } catch (IOException e) {
            // TLS failures are recognized as an SSLException itself or as an IOException caused by
            // a CertificateException. They are tracked in analytics, logged with error code 8 and
            // reported with the app outdated message rather than the generic IO error.
            Throwable cause = e.getCause();
            if (cause instanceof CertificateException || e instanceof SSLException) {
                AppLog.d("Certificate exception!", e.getClass().getSimpleName());
                //Track this failure
                AppMonitoringTracking.trackCertificateExceptionCaught(mAnalyticsTracker, e.getClass().getSimpleName());
                JsonRpcException jsonException = new JsonRpcException(Utils.getString(R.string.sumup_app_outdated), e);
                jsonException.setErrorCode(8);
                mJsonRpcCallResultLogger.logCubeResult(baseUrl, null, jsonObject, e.getClass(), jsonException.getErrorCode());
                throw jsonException;
            }
            // Other IO failures are marked as IO exceptions so callObject can set isIOException,
            // and they are logged without an error code.
            JsonRpcException jsonException = new JsonRpcException(Utils.getString(R.string.sumup_error_io), e);
            jsonException.setIOException(true);
            mJsonRpcCallResultLogger.logCubeResult(baseUrl, null, jsonObject, IOException.class, null);
            throw jsonException;
        } catch (Exception e) {

            // JsonRpcExceptions thrown inside the try are rethrown as they are, keeping their
            // message and code. Any other exception is logged by class and wrapped as an
            // unexpected response.
            if (e instanceof JsonRpcException) {
                throw (JsonRpcException) e;
            }

            mJsonRpcCallResultLogger.logCubeResult(baseUrl, null, jsonObject, e.getClass(), null);
            throw new JsonRpcException(Utils.getString(R.string.sumup_error_unexpected_response), e);
        }
    }
}
