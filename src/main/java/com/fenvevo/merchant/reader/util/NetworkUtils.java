package com.fenvevo.merchant.reader.util;

import com.fenvevo.merchant.reader.helpers.EndpointResolver;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

/**
 * The HTTP client and endpoint resolver that the payment and firmware controllers share.
 */
public class NetworkUtils {

    private final EndpointResolver mEndpointResolver;
    private final OkHttpClient mOkHttpClient;

    @Inject
    public NetworkUtils(EndpointResolver endpointResolver, OkHttpClient okHttpClient) {
        mEndpointResolver = endpointResolver;
        mOkHttpClient = okHttpClient;
    }
}
