/*
 * Exposes one OkHttp client to code that depends on this component.
 */
package com.fenvevo.base.analytics.di.dagger;

import okhttp3.OkHttpClient;

public interface BaseNetworkComponent {

    OkHttpClient okHttpClient();

}
