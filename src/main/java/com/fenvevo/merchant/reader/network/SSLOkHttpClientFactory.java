/*
 * Builds the OkHttpClient used for reader networking. When ReaderModuleCoreState reports the SSL
 * bypass, it returns a plain client with connection retry turned off. Otherwise it pins the client
 * to TLS 1.2 in two places: a MODERN_TLS connection spec and a TLSSocketFactory wrapper. It also
 * uses the platform's default trust store and logs each handshake through SSLHandShakeInterceptor.
 */
package com.fenvevo.merchant.reader.network;

import android.content.Context;

import com.fenvevo.merchant.reader.ReaderModuleCoreState;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

public class SSLOkHttpClientFactory {
    public static OkHttpClient get(Context context) throws KeyStoreException, NoSuchAlgorithmException {
        //Skip the TLS 1.2 setup when SSL bypass is enabled
        if(ReaderModuleCoreState.byPassSSL()){
            return new OkHttpClient.Builder()
                    .socketFactory(new OkHttpClient().socketFactory())
                    .retryOnConnectionFailure(false)
                    .build();
        }
        ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_2).build();
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the system's default trust anchors, and the first
        // trust manager is cast to X509TrustManager as the sslSocketFactory overload requires.
        trustManagerFactory.init((KeyStore) null);
        return new OkHttpClient.Builder().sslSocketFactory(new TLSSocketFactory(new OkHttpClient().sslSocketFactory()), (X509TrustManager) trustManagerFactory.getTrustManagers()[0])
                .connectionSpecs(Collections.singletonList(cs))
                .addInterceptor(new SSLHandShakeInterceptor())
                .retryOnConnectionFailure(false).build();
    }
}
