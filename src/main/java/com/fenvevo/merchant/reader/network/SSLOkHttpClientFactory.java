package com.fenvevo.merchant.reader.network;

import android.content.Context;

import com.fenvevo.merchant.reader.ReaderModuleCoreState;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.a0_2;
import okhttp3.h0_2;
import okhttp3.l_2;

public class SSLOkHttpClientFactory {
    public static a0_2 get(Context context) throws KeyStoreException, NoSuchAlgorithmException {
        //Skip the TLS 1.2 setup when SSL bypass is enabled
        if(ReaderModuleCoreState.byPassSSL()){
            return new a0_2.a_2()
                    .P(new a0_2().K())
                    .g(false)
                    .c();
        }
        l_2 cs = new l_2.a_2(l_2.h).f(h0_2.TLS_1_2).a();
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(KeyStore.getInstance(KeyStore.getDefaultType()));
        return new a0_2.a_2().Q(new TLSSocketFactory(new a0_2().L()), (X509TrustManager) trustManagerFactory.getTrustManagers()[0])
                .e(Collections.singletonList(cs))
                .a(new SSLHandShakeInterceptor())
                .g(false).c();
    }
}
