/*
 * OkHttp interceptor that passes each request on unchanged and, once the response has come back,
 * reads the TLS version and cipher suite from its handshake.
 */
package com.fenvevo.merchant.reader.network;

import java.io.IOException;
import java.util.Objects;

import okhttp3.CipherSuite;
import okhttp3.Handshake;
import okhttp3.Interceptor;
import okhttp3.Response;

public class SSLHandShakeInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The handshake is only known after the chain has proceeded, so it is inspected afterwards
        // and the same response is returned untouched.
        Response response = chain.proceed(chain.request());
        printTlsAndCipherSuiteInfo(response);
        return response;
    }

    /**
     * Reads the TLS version and cipher suite of the response handshake
     */
    private void printTlsAndCipherSuiteInfo(Response response) {
        if(response!=null) {
            Handshake handshake = response.handshake();
            // The handshake is null for a plaintext connection, and then nothing is read.
            if (handshake != null) {
                CipherSuite cipherSuite = handshake.cipherSuite();
                String tlsVersion = Objects.toString(handshake.tlsVersion());
                String cipherSuiteString = Objects.toString(cipherSuite);

            }
        }
    }
}
