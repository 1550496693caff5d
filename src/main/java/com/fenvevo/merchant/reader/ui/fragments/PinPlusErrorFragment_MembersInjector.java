/*
 * Injects the configuration model and ReaderOSUtils into a PinPlusErrorFragment. The two providers
 * are captured at construction, and injectMembers asks each for a value once per call before
 * handing it to its static setter, configuration model first.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import dagger.MembersInjector;

import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.util.ReaderOSUtils;

import javax.inject.Provider;

public final class PinPlusErrorFragment_MembersInjector implements MembersInjector<PinPlusErrorFragment> {
    private final Provider<ReaderOSUtils> mOSUtilsReaderProvider;
    private final Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider;

    /**
     * The first argument feeds mReaderConfigurationModel and the second mOSUtilsReader, the
     * reverse of the field declaration order above.
     */
    public PinPlusErrorFragment_MembersInjector(Provider<ReaderConfigurationModel> provider, Provider<ReaderOSUtils> provider2) {
        this.mReaderConfigurationModelProvider = provider;
        this.mOSUtilsReaderProvider = provider2;
    }

    public static MembersInjector<PinPlusErrorFragment> create(Provider<ReaderConfigurationModel> provider, Provider<ReaderOSUtils> provider2) {
        return new PinPlusErrorFragment_MembersInjector(provider, provider2);
    }

    /**
     * If the first provider's get throws, mOSUtilsReader is never written on this fragment.
     */
    public void injectMembers(PinPlusErrorFragment pinPlusErrorFragment) {
        injectMReaderConfigurationModel(pinPlusErrorFragment, this.mReaderConfigurationModelProvider.get());
        injectMOSUtilsReader(pinPlusErrorFragment, this.mOSUtilsReaderProvider.get());
    }

    public static void injectMOSUtilsReader(PinPlusErrorFragment pinPlusErrorFragment, ReaderOSUtils readerOSUtils) {
        pinPlusErrorFragment.mOSUtilsReader = readerOSUtils;
    }

    public static void injectMReaderConfigurationModel(PinPlusErrorFragment pinPlusErrorFragment, ReaderConfigurationModel readerConfigurationModel) {
        pinPlusErrorFragment.mReaderConfigurationModel = readerConfigurationModel;
    }
}
