/*
 * Sets the three @Inject fields of SumUpBtSmartScanner from Dagger providers. Each call to
 * injectMembers takes one value from every provider through get().
 */
package com.fenvevo.merchant.reader.bluetooth;

import dagger.MembersInjector;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;

import javax.inject.Provider;

public final class SumUpBtSmartScanner_MembersInjector implements MembersInjector<SumUpBtSmartScanner> {
    /**
     * Each provider supplies the value for the field of the same name on every instance that this
     * injector fills.
     */
    private final Provider<BluetoothStateChangeHelper> mBluetoothStateChangeHelperProvider;

    private final Provider<ReaderObservabilityAdapterApi> mObservabilityAdapterProvider;

    private final Provider<Analytics> mAnalyticsTrackerProvider;

    public SumUpBtSmartScanner_MembersInjector(
            Provider<BluetoothStateChangeHelper> mBluetoothStateChangeHelperProvider,
            Provider<ReaderObservabilityAdapterApi> mObservabilityAdapterProvider,
            Provider<Analytics> mAnalyticsTrackerProvider) {
        this.mBluetoothStateChangeHelperProvider = mBluetoothStateChangeHelperProvider;
        this.mObservabilityAdapterProvider = mObservabilityAdapterProvider;
        this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    }

    /**
     * Static factory that wraps the constructor and passes the same three providers on to it.
     */
    public static MembersInjector<SumUpBtSmartScanner> create(
            Provider<BluetoothStateChangeHelper> mBluetoothStateChangeHelperProvider,
            Provider<ReaderObservabilityAdapterApi> mObservabilityAdapterProvider,
            Provider<Analytics> mAnalyticsTrackerProvider) {
        return new SumUpBtSmartScanner_MembersInjector(
                mBluetoothStateChangeHelperProvider,
                mObservabilityAdapterProvider,
                mAnalyticsTrackerProvider);
    }

    /**
     * Fills the fields of one scanner in a fixed order: state-change helper, then observability
     * adapter, then analytics.
     */
    @Override
    public void injectMembers(SumUpBtSmartScanner instance) {
        injectMBluetoothStateChangeHelper(instance, mBluetoothStateChangeHelperProvider.get());
        injectMObservabilityAdapter(instance, mObservabilityAdapterProvider.get());
        injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    }

    /**
     * Assigns the field directly, so the value can be set without creating an injector.
     */
    public static void injectMObservabilityAdapter(
            SumUpBtSmartScanner instance, ReaderObservabilityAdapterApi mObservabilityAdapter) {
        instance.mObservabilityAdapter = mObservabilityAdapter;
    }

    public static void injectMAnalyticsTracker(
            SumUpBtSmartScanner instance, Analytics mAnalyticsTracker) {
        instance.mAnalyticsTracker = mAnalyticsTracker;
    }

    public static void injectMBluetoothStateChangeHelper(
            SumUpBtSmartScanner instance, BluetoothStateChangeHelper mBluetoothStateChangeHelper) {
        instance.mBluetoothStateChangeHelper = mBluetoothStateChangeHelper;
    }
}
