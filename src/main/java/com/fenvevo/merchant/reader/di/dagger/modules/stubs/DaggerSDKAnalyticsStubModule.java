/*
 * Wires analytics, monitoring, crash reporting, remote config, OpenTelemetry and login flow
 * tracking types to stub classes for Dagger. The interface's abstract methods are @Binds aliases
 * that hand out each stub class as its interface type. The nested Companion module builds three
 * objects directly with @Provides. The factory classes reach those @Provides methods through the
 * COMPANION field, so that field and Companion's single static instance must stay in place. Most
 * bindings are @Singleton, but the two OpenTelemetry bindings are not.
 */
package com.fenvevo.merchant.reader.di.dagger.modules.stubs;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.analytics.monitoring.PythiaLabelsAndTagsHelper;
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.base.analytics.observability.FirebaseWrapper;
import com.fenvevo.base.analytics.observability.ObservabilityWrapper;
import com.fenvevo.base.analytics.observability.exporters.otel.OtelConfigurator;
import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactory;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.analytics.tracking.MixpanelAnalyticsFlag;
import com.fenvevo.base.analytics.tracking.MixpanelAnalyticsProvider;
import com.fenvevo.merchant.reader.identitylib.observability.LoginFlowTracker;
import com.fenvevo.merchant.reader.identitylib.stub.StubLoginFlowTracker;
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLogger;
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLoggerStub;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.monitoring.reader.stub.ReaderObservabilityAdapterStub;
import com.fenvevo.merchant.reader.tracking.stub.AnalyticsTrackerStub;
import com.fenvevo.merchant.reader.tracking.stub.CrashTrackerStub;
import com.fenvevo.merchant.reader.tracking.stub.FirebaseWrapperStub;
import com.fenvevo.merchant.reader.tracking.stub.MixpanelAnalyticsFlagStub;
import com.fenvevo.merchant.reader.tracking.stub.ObservabilityWrapperStub;
import com.fenvevo.merchant.reader.tracking.stub.OtelConfiguratorStub;
import com.fenvevo.merchant.reader.tracking.stub.OtelOkhttpFactoryStub;
import com.fenvevo.merchant.reader.tracking.stub.PythiaMonitoringLoggerStub;
import com.fenvevo.base.analytics.remoteconfig.RemoteConfigurationStub;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public interface DaggerSDKAnalyticsStubModule {

    Companion COMPANION = Companion.$$INSTANCE;

    @Binds
    @Singleton
    FirebaseWrapper bindFirebaseWrapper(FirebaseWrapperStub impl);

    @Binds
    @Singleton
    ObservabilityWrapper bindObservabilityWrapper(ObservabilityWrapperStub impl);

    @Binds
    @Singleton
    PythiaMonitoringLogger bindPythiaMonitoringLogger(PythiaMonitoringLoggerStub impl);

    @Binds
    @Singleton
    Analytics bindAnalytics(AnalyticsTrackerStub analytics);

    @Binds
    @Singleton
    RemoteConfig bindRemoteConfig(RemoteConfigurationStub analytics);

    @Binds
    @Singleton
    CrashTracker bindCrashTracker(CrashTrackerStub analytics);

    @Binds
    @Singleton
    ReaderObservabilityAdapterApi bindReaderObservabilityAdapterStub(ReaderObservabilityAdapterStub analytics);

    @Binds
    OtelConfigurator bindOtelConfiguration(OtelConfiguratorStub analytics);

    @Binds
    OtelOkhttpFactory bindOtelOkhttpFactory(OtelOkhttpFactoryStub impl);

    @Binds
    @Singleton
    JsonRpcLogger bindJsonRpcLoggerStub(JsonRpcLoggerStub logger);

    @Binds
    @Singleton
    LoginFlowTracker bindLoginFlowTracker(StubLoginFlowTracker tracker);


    @Module
    final class Companion {

        public static final Companion $$INSTANCE = new Companion();

        private Companion() {}

        @Provides
        @Singleton
        public final MixpanelAnalyticsFlag provideMixpanelAnalyticsFlag() {
            // The flag interface gets a stub object, while the two methods below construct the
            // named classes themselves. Each returns a new object, and @Singleton on the method
            // keeps one per component.
            return new MixpanelAnalyticsFlagStub();
        }

        @Provides
        @Singleton
        public final MixpanelAnalyticsProvider provideMixpanelAnalyticsProvider() {
            return new MixpanelAnalyticsProvider();
        }

        @Provides
        @Singleton
        public final PythiaLabelsAndTagsHelper providePythiaLabelsAndTagsHelper() {
            return new PythiaLabelsAndTagsHelper();
        }
    }

}
