package com.fenvevo.base.analytics.di;

import com.fenvevo.base.analytics.observability.FirebaseWrapper;
import com.fenvevo.base.analytics.observability.FirebaseWrapperImpl;
import com.fenvevo.base.analytics.observability.ObservabilityWrapper;
import com.fenvevo.base.analytics.observability.ObservabilityWrapperImpl;
import com.fenvevo.base.analytics.observability.exporters.OtelExporter;
import com.fenvevo.base.analytics.observability.exporters.PythiaExporter;
import com.fenvevo.base.analytics.observability.modifiers.AppExceptionModifier;
import com.fenvevo.base.analytics.observability.modifiers.AppMetricModifier;
import com.fenvevo.base.analytics.observability.modifiers.AppModifier;
import com.fenvevo.base.analytics.observability.modifiers.DeviceMetricModifier;
import com.fenvevo.base.analytics.observability.modifiers.DeviceModifier;
import com.fenvevo.base.analytics.observability.modifiers.LocaleModifier;
import com.fenvevo.base.analytics.observability.modifiers.MerchantEnvironmentMetricModifier;
import com.fenvevo.base.analytics.observability.modifiers.MerchantEnvironmentModifier;
import com.fenvevo.base.analytics.observability.modifiers.NetworkModifier;
import com.fenvevo.base.analytics.observability.modifiers.RemoteConfigModifier;
import com.fenvevo.observabilitylib.core.exporter.Exporter;
import com.fenvevo.observabilitylib.core.modifier.Modifier;

import javax.inject.Singleton;

/**
 * Hilt module for Observability
 */
public interface HiltBaseAnalyticsObservabilityModule {
    /**
     * binds the observability wrapper
     *
     * @param observabilityWrapper the wrapper
     * @return the observability wrapper
     */
    @Singleton
    ObservabilityWrapper bindObservabilityWrapper(ObservabilityWrapperImpl observabilityWrapper);

    /**
     * binds firebase wrapper
     */
    @Singleton
    FirebaseWrapper bindFirebaseWrapper(FirebaseWrapperImpl firebaseWrapper);

    /**
     * binds the Modifier used to log App info
     *
     * @param appModifier the Modifier to put the App info to an event
     * @return the Modifier
     */
    Modifier bindAppModifier(AppModifier appModifier);

    /**
     * binds the Modifier used to log device info
     *
     * @param deviceModifier the Modifier to put the device info to an event
     * @return the Modifier
     */
    Modifier bindDeviceModifier(DeviceModifier deviceModifier);

    /**
     * binds the Modifier used to log remote config info
     *
     * @param remoteConfigModifier the Modifier to put the remote config info to an event
     * @return the Modifier
     */
    Modifier bindRemoteConfigModifier(RemoteConfigModifier remoteConfigModifier);

    /**
     * binds the Modifier used to log Network info
     *
     * @param networkModifier the Modifier to put Network info to an event
     * @return the Modifier
     */
    Modifier bindNetworkModifier(NetworkModifier networkModifier);

    /**
     * binds the Modifier to log Locale info
     *
     * @param localeModifier the Modifier to put the Locale info to an event
     * @return the Modifier
     */
    Modifier bindLocaleModifier(LocaleModifier localeModifier);

    /**
     * binds the Modifier used to log MerchantEnvironment info
     *
     * @param merchantEnvironmentModifier the Modifier to put the MerchantEnvironment info to an event
     * @return the Modifier
     */
    Modifier bindMerchantEnvironmentModifier(
            MerchantEnvironmentModifier merchantEnvironmentModifier);

    /**
     * binds the Modifier used to log device info to metrics
     *
     * @param deviceMetricModifier the Modifier to put the device info to a metric
     * @return the Modifier
     */
    Modifier bindDeviceMetricModifier(DeviceMetricModifier deviceMetricModifier);

    /**
     * binds the Modifier used to log app info to metrics
     *
     * @param appMetricModifier the Modifier to put the app info to a metric
     * @return the Modifier
     */
    Modifier bindAppMetricModifier(AppMetricModifier appMetricModifier);

    /**
     * binds the Modifier used to log merchant environment info to metrics
     *
     * @param merchantEnvironmentMetricModifier Modifier to put the merchant environment info to a metric
     * @return the Modifier
     */
    Modifier bindMerchantEnvironmentMetricModifier(
            MerchantEnvironmentMetricModifier merchantEnvironmentMetricModifier);

    /**
     * binds the Modifier to log exceptions
     *
     * @param appExceptionModifier the Modifier to put the app info to the event
     * @return the Modifier
     */
    Modifier bindAppExceptionModifier(AppExceptionModifier appExceptionModifier);

    Exporter bindOtelExporter(OtelExporter exporter);

    Exporter bindPythiaExporter(PythiaExporter exporter);
}
