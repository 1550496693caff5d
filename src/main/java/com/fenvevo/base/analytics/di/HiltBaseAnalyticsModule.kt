package com.fenvevo.base.analytics.di

import android.content.Context
import com.fenvevo.analyticskit.Analytics
import com.fenvevo.analyticskit.NoopAnalytics
import com.fenvevo.analyticskit.NoopPerformance
import com.fenvevo.analyticskit.Performance
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.analyticskit.remoteconfig.LocalRemoteConfig
import com.fenvevo.base.analytics.model.AppConfiguration
import com.fenvevo.base.analytics.monitoring.PythiaLoggerHelper
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger
import com.fenvevo.pythia.kit.DeviceIdDao
import com.fenvevo.pythia.kit.Pythia
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import org.greenrobot.eventbus.EventBus

@InstallIn(SingletonComponent::class)
@Module
interface HiltBaseAnalyticsModule {
    companion object {
        /** No analytics backend is reachable from this build: events are dropped. */
        @Singleton
        @Provides
        fun provideFirebaseTracker(context: Context): Analytics = NoopAnalytics()

        @Singleton
        @Provides
        fun providePerformance(): Performance = NoopPerformance()

        @Singleton
        @Provides
        fun provideRemoteConfig(appConfiguration: AppConfiguration, eventBus: EventBus): RemoteConfig =
            LocalRemoteConfig(eventBus)

        @Singleton
        @Provides
        fun providePythiaMonitoringLogger(context: Context, appConfiguration: AppConfiguration): PythiaMonitoringLogger =
            PythiaLoggerHelper(
                context,
                appConfiguration.applicationId,
                DeviceIdDao(context),
                true,
                appConfiguration,
                if (appConfiguration.isInternalBuild) "staging" else "production",
            )

        @Singleton
        @Provides
        fun providePythiaObservabilityLib(context: Context, appConfiguration: AppConfiguration): Pythia =
            Pythia(
                context,
                if (appConfiguration.isInternalBuild) Pythia.Environment.STAGING else Pythia.Environment.PRODUCTION,
                appConfiguration.applicationId,
                DeviceIdDao(context),
            ).apply {
                setDebugMode(appConfiguration.isInternalBuild)
                start()
            }
    }
}
