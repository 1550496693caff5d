package com.fenvevo.merchant.reader.network;

import java.io.IOException;
import java.util.Objects;

import okhttp3.e0_2;
import okhttp3.i_2;
import okhttp3.v_2;
import okhttp3.y_2;

public class SSLHandShakeInterceptor implements y_2 {
    @Override
    public e0_2 intercept(y_2.a_2 chain) throws IOException {
        e0_2 response = chain.a(chain.g());
        printTlsAndCipherSuiteInfo(response);
        return response;
    }

    /**
     * Reads the TLS version and cipher suite of the response handshake
     */
    private void printTlsAndCipherSuiteInfo(e0_2 response) {
        if(response!=null) {
            v_2 handshake = response.h();
            if (handshake != null) {
                i_2 cipherSuite = handshake.a();
                String tlsVersion = Objects.toString(handshake.e());
                String cipherSuiteString = Objects.toString(cipherSuite);

            }
        }
    }
}
