/*
 * Builds the shared Retrofit instance on top of the singleton OkHttpClient, so its requests use
 * that client's configuration.
 */
package com.fenvevo.base.network.di

import com.fenvevo.base.common.environment.EnvironmentHandler
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@InstallIn(SingletonComponent::class)
@Module
interface HiltBaseRetrofitModule {
    companion object {
        /**
         * The base URL is read from EnvironmentHandler only once, when the singleton is first
         * created, and Retrofit rejects it unless it ends with a slash.
         */
        @Singleton
        @Provides
        fun provideBaseRetrofit(
            okHttpClient: OkHttpClient,
            environmentHandler: EnvironmentHandler,
        ): Retrofit = Retrofit.Builder()
            .baseUrl(environmentHandler.apiGatewayUrl)
            .client(okHttpClient)
            .build()
    }
}
