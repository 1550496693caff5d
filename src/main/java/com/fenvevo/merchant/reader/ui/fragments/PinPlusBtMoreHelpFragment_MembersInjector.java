/*
 * Sets three fields on a PinPlusBtMoreHelpFragment from providers fixed at construction. The
 * constructor takes the configuration model, preferences manager and ReaderOSUtils providers in
 * that order, and injectMembers reads each provider once per call and passes the result to a
 * static setter. The setters are public and static, so a fragment can also be filled one field at
 * a time without an instance of this class.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import dagger.MembersInjector;

import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.util.ReaderOSUtils;

import javax.inject.Provider;

public final class PinPlusBtMoreHelpFragment_MembersInjector implements MembersInjector<PinPlusBtMoreHelpFragment> {
    private final Provider<ReaderOSUtils> mOSUtilsReaderProvider;
    private final Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider;
    private final Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider;

    /**
     * Argument order, not field order, decides which provider feeds which field; the three types
     * differ, so a misordered call fails to compile.
     */
    public PinPlusBtMoreHelpFragment_MembersInjector(Provider<ReaderConfigurationModel> provider, Provider<ReaderPreferencesManager> provider2, Provider<ReaderOSUtils> provider3) {
        this.mReaderConfigurationModelProvider = provider;
        this.mReaderPreferencesManagerProvider = provider2;
        this.mOSUtilsReaderProvider = provider3;
    }

    public static MembersInjector<PinPlusBtMoreHelpFragment> create(Provider<ReaderConfigurationModel> provider, Provider<ReaderPreferencesManager> provider2, Provider<ReaderOSUtils> provider3) {
        return new PinPlusBtMoreHelpFragment_MembersInjector(provider, provider2, provider3);
    }

    /**
     * Each call pulls fresh values from the providers, so injecting the same fragment twice
     * overwrites all three fields with whatever the providers return then.
     */
    public void injectMembers(PinPlusBtMoreHelpFragment pinPlusBtMoreHelpFragment) {
        injectMReaderConfigurationModel(pinPlusBtMoreHelpFragment, this.mReaderConfigurationModelProvider.get());
        injectMReaderPreferencesManager(pinPlusBtMoreHelpFragment, this.mReaderPreferencesManagerProvider.get());
        injectMOSUtilsReader(pinPlusBtMoreHelpFragment, this.mOSUtilsReaderProvider.get());
    }

    /**
     * Direct field write with no check; a null argument simply stores null.
     */
    public static void injectMOSUtilsReader(PinPlusBtMoreHelpFragment pinPlusBtMoreHelpFragment, ReaderOSUtils readerOSUtils) {
        pinPlusBtMoreHelpFragment.mOSUtilsReader = readerOSUtils;
    }

    public static void injectMReaderConfigurationModel(PinPlusBtMoreHelpFragment pinPlusBtMoreHelpFragment, ReaderConfigurationModel readerConfigurationModel) {
        pinPlusBtMoreHelpFragment.mReaderConfigurationModel = readerConfigurationModel;
    }

    public static void injectMReaderPreferencesManager(PinPlusBtMoreHelpFragment pinPlusBtMoreHelpFragment, ReaderPreferencesManager readerPreferencesManager) {
        pinPlusBtMoreHelpFragment.mReaderPreferencesManager = readerPreferencesManager;
    }
}
