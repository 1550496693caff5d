package com.fenvevo.merchant.reader.network;

import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Reports each call to the reader backend (the screens and reader commands it sends back) to observability. */
public class ScreenAndReaderCommandsInterceptor implements Interceptor {
    private final ReaderObservabilityAdapterApi mObservabilityAdapter;
    private final String mHardwareUrl;

    public ScreenAndReaderCommandsInterceptor(ReaderObservabilityAdapterApi observabilityAdapter, String hardwareUrl) {
        mObservabilityAdapter = observabilityAdapter;
        mHardwareUrl = hardwareUrl;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        String url = request.url().toString();
        if (url.startsWith(mHardwareUrl)) {
            Map<String, String> params = new HashMap<>();
            params.put("endpoint", url.substring(mHardwareUrl.length()));
            params.put("status", Integer.toString(response.code()));
            mObservabilityAdapter.logMetric("reader_backend_call", params);
        }
        return response;
    }
}
