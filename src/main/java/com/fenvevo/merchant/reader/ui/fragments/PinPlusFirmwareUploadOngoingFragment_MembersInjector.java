/*
 * Gives a PinPlusFirmwareUploadOngoingFragment its ReaderPreferencesManager. The single provider
 * is stored at construction, and each injectMembers call reads it once and writes the result
 * through the static setter.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import dagger.MembersInjector;

import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import javax.inject.Provider;

public final class PinPlusFirmwareUploadOngoingFragment_MembersInjector implements MembersInjector<PinPlusFirmwareUploadOngoingFragment> {
    private final Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider;

    public PinPlusFirmwareUploadOngoingFragment_MembersInjector(Provider<ReaderPreferencesManager> provider) {
        this.mReaderPreferencesManagerProvider = provider;
    }

    public static MembersInjector<PinPlusFirmwareUploadOngoingFragment> create(Provider<ReaderPreferencesManager> provider) {
        return new PinPlusFirmwareUploadOngoingFragment_MembersInjector(provider);
    }

    /**
     * The setter can be called alone with any value, including null, since it stores the argument
     * as given.
     */
    public void injectMembers(PinPlusFirmwareUploadOngoingFragment pinPlusFirmwareUploadOngoingFragment) {
        injectMReaderPreferencesManager(pinPlusFirmwareUploadOngoingFragment, this.mReaderPreferencesManagerProvider.get());
    }

    public static void injectMReaderPreferencesManager(PinPlusFirmwareUploadOngoingFragment pinPlusFirmwareUploadOngoingFragment, ReaderPreferencesManager readerPreferencesManager) {
        pinPlusFirmwareUploadOngoingFragment.mReaderPreferencesManager = readerPreferencesManager;
    }
}
