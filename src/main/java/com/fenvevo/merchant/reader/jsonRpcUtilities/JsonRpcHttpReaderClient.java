/*
 * Sends JSON-RPC calls as HTTP POST requests with OkHttp and turns the replies into JSONObject
 * results or JsonRpcException errors. The constructor derives one base client from the injected
 * OkHttpClient, adding an HTTP proxy in proxy mode. Each doJSONRequest call copies that client and
 * picks a read timeout from the URL, API and method. It then adds interceptors, attaches device
 * and client headers, posts the body and checks the reply with resultIsValidJSON. Every outcome is
 * reported to the JsonRpcLogger before returning or throwing, and IO failures are split into
 * certificate errors and general network errors.
 */
package com.fenvevo.merchant.reader.jsonRpcUtilities;

import android.text.TextUtils;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.identitylib.network.LoginInterceptor;
import com.fenvevo.merchant.reader.models.OrderModel;
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLogger;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.network.ScreenAndReaderCommandsInterceptor;
import com.fenvevo.merchant.reader.tracking.AppMonitoringTracking;
import com.fenvevo.merchant.reader.util.StringUtils;
import com.fenvevo.merchant.reader.util.Utils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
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

public class JsonRpcHttpReaderClient extends JsonRpcReaderClient {

  private static final int JSON_INDENTATION_SPACES = 3;

  private static final MediaType MEDIA_TYPE_JSON = MediaType.get("application/json; charset=utf-8");

  private final Analytics mAnalyticsTracker;
  private final ReaderObservabilityAdapterApi mObservabilityAdapter;
  private final JsonRpcLogger mJsonRpcLogger;
  private final DeviceInformation mDeviceInformation;
  /**
   * Base client built once; requests copy it with newBuilder, so per-call timeouts and
   * interceptors never accumulate on this shared instance.
   */
  private final OkHttpClient mHttpClient;

  private static final String AUTHORIZATION_KEY = "Authorization";
  private static final String CONTENT_TYPE_JSON = "application/json";

  // Default timeout used when no endpoint-specific timeout applies.
  private static final int TIMEOUT_WAIT_FOR_DATA_MS_DEFAULT = 10000;

  /**
   * Computed once when the class is initialised, so ReaderModuleCoreState.Instance() must be
   * usable by then. It joins the SDK or app prefix, a slash, the fixed version, and the android
   * marker with the OS release.
   */
  private static final String USER_AGENT_NAME =
      (ReaderModuleCoreState.Instance().isSDK() ? "sumupsdk" : "sumup")
          + "/"
          + "4.2.0"
          + " android/"
          + android.os.Build.VERSION.RELEASE;

  @Inject
  public JsonRpcHttpReaderClient(
      Analytics analyticsTracker,
      ReaderObservabilityAdapterApi observabilityAdapter,
      JsonRpcLogger jsonRpcLogger,
      OkHttpClient httpClient,
      DeviceInformation deviceInformation) {
    mAnalyticsTracker = analyticsTracker;
    mObservabilityAdapter = observabilityAdapter;
    mJsonRpcLogger = jsonRpcLogger;
    mDeviceInformation = deviceInformation;

    final OkHttpClient.Builder clientBuilder = httpClient.newBuilder();
    // Proxy mode changes only the base client; the port string from getAltString is converted with
    // Utils.asInt before the proxy address is built.
    if (ReaderModuleCoreState.isProxyMode()) {
      final String port = StringUtils.getAltString("", "8888");
      clientBuilder.proxy(
          new Proxy(Proxy.Type.HTTP, new InetSocketAddress("", Utils.asInt(port))));
    }
    mHttpClient = clientBuilder.build();
  }

  /**
   * Accepts the reply's result field when it parses as a JSON object or array, equals ok in any
   * letter case, or reads as a boolean through jsonUtil.getBool. Anything else, or a
   * ClassCastException during the checks, yields false. For example, a result of [1,2] passes at
   * the array step, and ok passes at the string step.
   */
  public static boolean resultIsValidJSON(JSONObject result) {
    String resultField = jsonUtil.getString(result, "result");

    // return true if it's a json object
    try {
      new JSONObject(resultField);
      return true;
    } catch (JSONException ex) {
      // this is expected just try if its a JSONArray instead
    }
    try {
      new JSONArray(resultField);
      return true;
    } catch (JSONException ex) {
      // this is expected just continue
    }
    // return true for an "ok" string or a boolean result, false otherwise
    try {
      if (resultField.equalsIgnoreCase("ok")) {
        return true;
      } else if (jsonUtil.getBool(result, "result", null) == null) {
        return false;
      } else {
        return true;
      }
    } catch (ClassCastException ex) {
      return false;
    }
  }

  @Override
  public JSONObject doJSONRequest(final JSONObject jsonRequest,
      final String targetApi, final String method,
      final String baseUrl, final String formattedAuthToken) {

    // Fresh builder from the base client, so the settings below affect this call only.
    OkHttpClient.Builder clientBuilder = mHttpClient.newBuilder();

    // The URL is plain concatenation, so baseUrl and targetApi together must supply any slash
    // between them.
    Request.Builder request = new Request.Builder()
        .url(baseUrl + targetApi)
        .addHeader("Content-Type", CONTENT_TYPE_JSON)
        .addHeader("Accept", CONTENT_TYPE_JSON)
        .addHeader("User-Agent", USER_AGENT_NAME)
        .addHeader("x-sumup-device-id", mDeviceInformation.getDeviceId())
        .addHeader("x-sumup-device-model", mDeviceInformation.getDeviceModel())
        .addHeader("x-sumup-device-manufacturer", mDeviceInformation.getDeviceManufacturer())
        .addHeader("x-sumup-device-system-name", mDeviceInformation.getSystemName())
        .addHeader("x-sumup-device-system-version", mDeviceInformation.getSystemVersion())
        .addHeader(
            "x-sumup-client-id",
            ReaderModuleCoreState.Instance().isSDK()
                ? "com.fenvevo.merchant.reader.sdk"
                : mDeviceInformation.getBundleIdentifier())
        .addHeader("x-sumup-client-version-code", Integer.toString(mDeviceInformation.getAppVersionCode()))
        .addHeader(
            "x-sumup-client-version-name",
            ReaderModuleCoreState.Instance().isSDK()
                ? "4.2.0"
                : mDeviceInformation.getAppVersionName())
        .addHeader("Accept-Language", java.util.Locale.getDefault().toString());

    // A null token means the request goes without an Authorization header.
    if (formattedAuthToken != null) {
      request.addHeader(AUTHORIZATION_KEY, formattedAuthToken);
    }

    String uniqueTransactionId = OrderModel.Instance().getClientUniqueTransactionId();
    if (!TextUtils.isEmpty(uniqueTransactionId)) {
      request = request.addHeader("X-Transaction-Id", uniqueTransactionId);
    }

    // Holds an IOException past the try block so certificate and network failures are classified
    // after it.
    IOException lException = null;
    // Branches are checked in order. Any URL containing the hardware URL gets 60 s even if
    // targetApi is payment. Otherwise payment or checkout get 160 s, auth gets 20 s, and
    // everything else gets the 10000 ms default.
    if (baseUrl.contains(ReaderModuleCoreState.getHardwareUrl())) {
      clientBuilder.readTimeout(60, TimeUnit.SECONDS);
    } else if (targetApi.equals("payment") || method.equals("checkout")) {
      clientBuilder.readTimeout(160, TimeUnit.SECONDS);
    } else if (targetApi.equals("auth")) {
      clientBuilder.readTimeout(20, TimeUnit.SECONDS);
    } else {
      clientBuilder.readTimeout(TIMEOUT_WAIT_FOR_DATA_MS_DEFAULT, TimeUnit.MILLISECONDS);
    }

    // Interceptors go on the per-call builder, so the login interceptor is present only on calls
    // whose method is login.
    clientBuilder.addInterceptor(new ScreenAndReaderCommandsInterceptor(mObservabilityAdapter, ReaderModuleCoreState.getHardwareUrl()));
    if (method.equals("login")) {
      clientBuilder.addInterceptor(new LoginInterceptor());
    }
    OkHttpClient client = clientBuilder.build();

    //create a request with the json string data and the appropriate media type
    final String jsonRequestString = jsonRequest.toString();
    // The Request built here is discarded; post only sets the body on the builder, which is built
    // again for the call below.
    request.post(RequestBody.create(MEDIA_TYPE_JSON, jsonRequestString)).build();
    //execute the request and get the response
    JSONObject jsonResult = null;
    Response response = null;
    try {
      // execute blocks the calling thread until the reply or a failure arrives, so this must not
      // run on Android's main thread.
      response = client.newCall(request.build()).execute();

      final int errorCode = response.code();
      // Maintenance replies are logged with the status and error code and the response is closed.
      // The exception is then rethrown unchanged by the catch below.
      if (errorCode == ERR_SERVER_MAINTENANCE) {
        final JsonRpcException ex = new JsonRpcException("Server Maintenance");
        ex.setErrorCode(errorCode);
        mJsonRpcLogger.logCubeResult(baseUrl, response.code(), jsonRequest, null, ex.getErrorCode());
        response.close();
        throw ex;
      }
      final String resultString = response.body().string();
      Class<? extends Exception> resultException = null;
      // A parse failure is not thrown; its class is kept for the log and jsonResult stays null.
      try {
        jsonResult = new JSONObject(resultString);
      } catch (Exception ex) {
        resultException = ex.getClass();
      }
      // && binds tighter than ||, so this fails on an unparsable reply or on a result field that
      // resultIsValidJSON rejects. A reply with no result field, such as an error object, passes
      // through unchecked.
      if (jsonResult == null || jsonResult.has("result") && !resultIsValidJSON(jsonResult)) {
        //unparsable reply, or a "result" field that is not a json object, array, "ok" or boolean
        mJsonRpcLogger.logCubeResultFromJsonResponse(baseUrl, response.code(), jsonRequest,
            resultException == null ? JSONException.class : resultException, jsonResult);
        final JsonRpcException exception = new JsonRpcException(
            Utils.getString(R.string.sumup_error_unexpected_response));
        throw exception;
      }
      mJsonRpcLogger.logCubeResultFromJsonResponse(baseUrl, response.code(), jsonRequest, null, jsonResult);
      return jsonResult;
    } catch (IOException e) {
      lException = e;
    } catch (Exception e) {
      // JsonRpcExceptions thrown above were already logged, so they are rethrown without a second
      // log entry.
      if (e instanceof JsonRpcException) {
        throw (JsonRpcException) e;
      }
      // Any other exception, such as a runtime error in the checks, is logged without a status
      // code and wrapped with the unexpected-response message.
      mJsonRpcLogger.logCubeResult(baseUrl, null, jsonRequest, e.getClass(), null);
      String errString = Utils.getString(R.string.sumup_error_unexpected_response);
      throw new JsonRpcException(errString, e);
    }

    if (lException != null) {
      String errString;
      JsonRpcException exception;
      // A certificate problem is recognised either as the IOException's cause or as an
      // SSLException itself. Both lead to the certificate error message and an analytics event.
      if (lException.getCause() instanceof java.security.cert.CertificateException
          || lException instanceof SSLException) {
        AppLog.d("Certificate exception!", lException.getClass().getSimpleName());
        final String name = lException.getClass().getSimpleName() + ": " + lException.getMessage();
        AppMonitoringTracking.trackCertificateExceptionCaught(mAnalyticsTracker, name);
        errString = Utils.getString(R.string.sumup_app_certificate_error);
        exception = new JsonRpcException(errString, lException);
        mJsonRpcLogger.logCubeResult(baseUrl, null, jsonRequest, lException.getClass(), exception.getErrorCode());
        throw exception;
      } else {
        errString = Utils.getString(R.string.sumup_error_io);
        exception = new JsonRpcException(errString, lException);
        // The IO flag lets callers tell network failures apart from server or parsing errors.
        exception.setIOException(true);
        mJsonRpcLogger.logCubeResult(baseUrl, null, jsonRequest, IOException.class, null);
        throw exception;
      }
    }

    return jsonResult;
  }
}
