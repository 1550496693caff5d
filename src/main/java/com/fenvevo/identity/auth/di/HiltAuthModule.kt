/*
 * Hilt bindings for the auth layer, installed in the singleton component. AppAuthRepository is
 * bound as both AuthRepository and MigrationTrialRepository, and IdentityPrefManager backs
 * IdentityStorage. The companion builds the AppAuth AuthorizationService and a per-injection
 * TaskScheduler. It also derives an @AuthRetrofit instance from the shared Retrofit and
 * OkHttpClient, pointed at the environment's auth URL. LoginMigrationHintApi is created from that
 * qualified Retrofit, so its calls carry the JSON Content-Type interceptor.
 */
package com.fenvevo.identity.auth.di

import android.content.Context
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.base.network.LoggingInterceptor
import com.fenvevo.identity.auth.data.AppAuthRepository
import com.fenvevo.identity.auth.data.AuthRepository
import com.fenvevo.identity.auth.data.migration.LoginMigrationHintApi
import com.fenvevo.identity.auth.data.storage.IdentityPrefManager
import com.fenvevo.identity.auth.data.storage.IdentityStorage
import com.fenvevo.identity.auth.helper.TaskScheduler
import com.fenvevo.identity.auth.token.AppAuthForceRefreshTokenProvider
import com.fenvevo.identity.auth.token.AppRefreshTokenProvider
import com.fenvevo.identity.auth.token.RefreshTokenProvider
import com.fenvevo.identity.auth.token.TokenProvider
import com.fenvevo.migration.MigrationTrialRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import javax.inject.Singleton
import net.openid.appauth.AuthorizationService
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Dagger module for provide the [AuthRepository]
 */
@Module
@InstallIn(SingletonComponent::class)
internal interface HiltAuthModule {

    /**
     * Bind the force refresh token provider
     * @param appAuthForceRefreshTokenProvider the force refresh token provider
     */
    @Binds
    @ForceRefreshAuthTokenProvider
    fun provideForceRefreshAuthTokenProvider(appAuthForceRefreshTokenProvider: AppAuthForceRefreshTokenProvider): TokenProvider

    /**
     * One RefreshTokenProvider, backed by AppRefreshTokenProvider, is kept for the whole singleton
     * component.
     */
    @Binds
    @Singleton
    fun bindTokenRefreshProvider(appRefreshTokenProvider: AppRefreshTokenProvider): RefreshTokenProvider

    /**
     * Bind the repository for migration trial
     * @param appAuthRepository the auth repository
     */
    @Binds
    @Singleton
    fun bindsMigrationTrialRepository(appAuthRepository: AppAuthRepository): MigrationTrialRepository

    /**
     * Consumers of AuthRepository receive the AppAuthRepository implementation.
     */
    @Binds
    @Singleton
    fun bindAuthRepository(appAuthRepository: AppAuthRepository): AuthRepository

    /**
     * Any IdentityStorage injection is satisfied by the SharedPreferences-backed
     * IdentityPrefManager.
     */
    @Binds
    @Singleton
    fun bindIdentityStorage(identityPrefManager: IdentityPrefManager): IdentityStorage

    companion object {
        /**
         * Provides the authorization service used to communicate with the login service
         */
        @Provides
        @Singleton
        fun provideAuthorizationService(context: Context): AuthorizationService = AuthorizationService(context)

        /**
         * Provides the task scheduler
         */
        @Provides
        fun provideTaskScheduler(): TaskScheduler {
            // This provider has no scope, so each injection of TaskScheduler gets its own new
            // single-thread scheduled executor.
            val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
            return TaskScheduler(executor)
        }

        /**
         * Provides the retrofit used to communicate with the login service
         */
        @Provides
        @Singleton
        @AuthRetrofit
        fun provideIdentityRetrofit(
            okHttpClient: OkHttpClient,
            environmentHandler: EnvironmentHandler,
            retrofit: Retrofit
        ): Retrofit {
            // newBuilder on the shared Retrofit keeps its existing settings. This instance then
            // adds a Gson converter, the auth base URL and a client with extra interceptors, and
            // the shared Retrofit is left unchanged.
            val httpClient: OkHttpClient = getHttpClient(okHttpClient)
            return retrofit
                .newBuilder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(environmentHandler.authUrl)
                .client(httpClient)
                .build()
        }

        /**
         * Provides the login migration hint API
         */
        @Provides
        @Singleton
        fun provideLoginMigrationHintApi(@AuthRetrofit retrofit: Retrofit): LoginMigrationHintApi =
            retrofit.create(
                LoginMigrationHintApi::class.java
            )

        /**
         * Derives a client from the injected OkHttpClient via newBuilder. The result keeps the
         * base client's configuration, and the base client is not modified.
         */
        private fun getHttpClient(okHttpClient: OkHttpClient): OkHttpClient {

            return okHttpClient
                .newBuilder()
                .apply {
                    // Whatever LoggingInterceptor registers is added before the Content-Type
                    // interceptor below.
                    LoggingInterceptor.addToBuilder(this)
                    // header() replaces any existing Content-Type value, so every request sent
                    // through the auth Retrofit carries application/json.
                    addInterceptor { chain ->
                        val original: Request = chain.request()
                        val requestBuilder = original.newBuilder()
                            .header("Content-Type", "application/json")

                        val request: Request = requestBuilder.build()
                        // Only the rebuilt request with the forced header is passed down the
                        // chain.
                        chain.proceed(request)
                    }
                }.build()
        }
    }
}
