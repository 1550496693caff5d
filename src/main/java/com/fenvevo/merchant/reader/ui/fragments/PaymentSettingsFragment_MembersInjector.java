/*
 * Fills the injectable fields of a PaymentSettingsFragment from six javax.inject providers, as
 * Dagger's MembersInjector contract requires. The providers are fixed once at construction, either
 * directly or through create. Each injectMembers call then pulls one value from every provider and
 * hands it to the matching static setter, which writes it straight onto the fragment. The fragment
 * holds no injected values until injectMembers or the individual setters have run on it.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import dagger.MembersInjector;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.usecase.GetCardReaderSetupActivityIntentUseCase;

import javax.inject.Provider;

/**
 * Holds no state but the six providers, so one instance can inject any number of fragments; every
 * fragment gets whatever its providers return at that moment.
 */
public final class PaymentSettingsFragment_MembersInjector implements MembersInjector<PaymentSettingsFragment> {
    /**
     * Fields are listed alphabetically, but the constructor takes them in a different order, so
     * the field order says nothing about the argument order.
     */
    private final Provider<ConfigProvider> mConfigProvider;
    private final Provider<GetCardReaderSetupActivityIntentUseCase> mGetCardReaderSetupActivityIntentUseCaseProvider;
    private final Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider;
    private final Provider<ReaderCoreManager> mReaderCoreManagerProvider;
    private final Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider;
    private final Provider<rpcReaderManager> mRpcReaderManagerProvider;

    /**
     * Callers must pass providers in this exact order (configuration model, preferences manager,
     * setup-intent use case, core manager, config provider, rpcReaderManager); all six types
     * differ, so a misordered call fails to compile rather than crossing wires.
     */
    public PaymentSettingsFragment_MembersInjector(Provider<ReaderConfigurationModel> provider, Provider<ReaderPreferencesManager> provider2, Provider<GetCardReaderSetupActivityIntentUseCase> provider3, Provider<ReaderCoreManager> provider4, Provider<ConfigProvider> provider5, Provider<rpcReaderManager> provider6) {
        this.mReaderConfigurationModelProvider = provider;
        this.mReaderPreferencesManagerProvider = provider2;
        this.mGetCardReaderSetupActivityIntentUseCaseProvider = provider3;
        this.mReaderCoreManagerProvider = provider4;
        this.mConfigProvider = provider5;
        this.mRpcReaderManagerProvider = provider6;
    }

    /**
     * Static factory that only forwards to the constructor with the same argument order, returning
     * the instance typed as the MembersInjector interface.
     */
    public static MembersInjector<PaymentSettingsFragment> create(Provider<ReaderConfigurationModel> provider, Provider<ReaderPreferencesManager> provider2, Provider<GetCardReaderSetupActivityIntentUseCase> provider3, Provider<ReaderCoreManager> provider4, Provider<ConfigProvider> provider5, Provider<rpcReaderManager> provider6) {
        return new PaymentSettingsFragment_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Calls get on every provider per injection, so whether two fragments share an instance
     * depends only on how each provider is scoped. The setters run in constructor-argument order;
     * if a provider's get throws, the fields after it stay unset.
     */
    public void injectMembers(PaymentSettingsFragment paymentSettingsFragment) {
        injectMReaderConfigurationModel(paymentSettingsFragment, this.mReaderConfigurationModelProvider.get());
        injectMReaderPreferencesManager(paymentSettingsFragment, this.mReaderPreferencesManagerProvider.get());
        injectMGetCardReaderSetupActivityIntentUseCase(paymentSettingsFragment, this.mGetCardReaderSetupActivityIntentUseCaseProvider.get());
        injectMReaderCoreManager(paymentSettingsFragment, this.mReaderCoreManagerProvider.get());
        injectMConfigProvider(paymentSettingsFragment, this.mConfigProvider.get());
        injectMRpcReaderManager(paymentSettingsFragment, this.mRpcReaderManagerProvider.get());
    }

    /**
     * Assigns without any null check, so a null argument leaves the field null; the field must be
     * visible to this class, so it cannot be private in the fragment.
     */
    public static void injectMConfigProvider(PaymentSettingsFragment paymentSettingsFragment, ConfigProvider configProvider) {
        paymentSettingsFragment.mConfigProvider = configProvider;
    }

    public static void injectMGetCardReaderSetupActivityIntentUseCase(PaymentSettingsFragment paymentSettingsFragment, GetCardReaderSetupActivityIntentUseCase getCardReaderSetupActivityIntentUseCase) {
        paymentSettingsFragment.mGetCardReaderSetupActivityIntentUseCase = getCardReaderSetupActivityIntentUseCase;
    }

    public static void injectMReaderConfigurationModel(PaymentSettingsFragment paymentSettingsFragment, ReaderConfigurationModel readerConfigurationModel) {
        paymentSettingsFragment.mReaderConfigurationModel = readerConfigurationModel;
    }

    public static void injectMReaderCoreManager(PaymentSettingsFragment paymentSettingsFragment, ReaderCoreManager readerCoreManager) {
        paymentSettingsFragment.mReaderCoreManager = readerCoreManager;
    }

    public static void injectMReaderPreferencesManager(PaymentSettingsFragment paymentSettingsFragment, ReaderPreferencesManager readerPreferencesManager) {
        paymentSettingsFragment.mReaderPreferencesManager = readerPreferencesManager;
    }

    public static void injectMRpcReaderManager(PaymentSettingsFragment paymentSettingsFragment, rpcReaderManager rpcreadermanager) {
        paymentSettingsFragment.mRpcReaderManager = rpcreadermanager;
    }
}
