package com.fenvevo.base.network

import logging.AppLog
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Logs each request line and the response status of a client, for testing builds.
 */
object LoggingInterceptor : Interceptor {

    @JvmStatic
    fun addToBuilder(builder: OkHttpClient.Builder) {
        builder.addInterceptor(this)
    }

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val request = chain.request()
        AppLog.debug("--> ${request.method} ${request.url}")
        val response = chain.proceed(request)
        AppLog.debug("<-- ${response.code} ${request.url}")
        return response
    }
}
