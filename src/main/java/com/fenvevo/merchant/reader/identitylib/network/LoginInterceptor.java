/*
 * OkHttp interceptor that reads each response body into a string and checks a successful JSON
 * reply for an "error" object. It blocks the calling thread for ten seconds when the call failed
 * or the error code equals CUBE_API_ERROR_CODE. It then returns the response with a body rebuilt
 * from that string.
 */
package com.fenvevo.merchant.reader.identitylib.network;

import android.os.SystemClock;

import com.fenvevo.merchant.reader.network.parser.JsonHelperFactory;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class LoginInterceptor implements Interceptor {

    private static final int DELAY_LOGIN_ERROR_TIME_IN_MILLIS = 10000;
    public static final int CUBE_API_ERROR_CODE = -32003;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        String responseString = response.body() != null ? response.body().string() : null;
        Integer errorCode = null;
        if (response.isSuccessful() && responseString != null) {
            try {
                JSONObject json = new JSONObject(responseString);
                if (json.has("error")) {
                    // Any exception while parsing leaves errorCode null, for example when the body
                    // is not JSON. In that case a successful response is never delayed.
                    errorCode = JsonHelperFactory.getParser().parse(json.getJSONObject("error"), com.fenvevo.merchant.reader.serverdriven.model.Error.class).getCode();
                }
            } catch (Exception e) {
                // Ignore
            }
        }

        if (shouldDelayErrorResponse(response.isSuccessful(), errorCode)) {
            SystemClock.sleep(DELAY_LOGIN_ERROR_TIME_IN_MILLIS);
        }

        // The body was consumed above, so it is rebuilt from the read string
        return response.newBuilder()
                .body(responseString != null ? ResponseBody.create(response.body().contentType(), responseString) : null)
                .build();
    }

    /**
     * An HTTP 500 delays whatever the code is. A 200 with code -32003 also delays. A 200 with code
     * -32000 or a null code does not.
     */
    public boolean shouldDelayErrorResponse(boolean isSuccessful, Integer code) {
        return !isSuccessful || (code != null && code.equals(CUBE_API_ERROR_CODE));
    }
}
