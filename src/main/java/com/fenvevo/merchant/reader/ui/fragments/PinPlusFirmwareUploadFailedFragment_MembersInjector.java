/*
 * Gives a PinPlusFirmwareUploadFailedFragment its ReaderPreferencesManager. The single provider is
 * stored at construction, and each injectMembers call reads it once and writes the result through
 * the static setter.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import dagger.MembersInjector;

import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import javax.inject.Provider;

public final class PinPlusFirmwareUploadFailedFragment_MembersInjector implements MembersInjector<PinPlusFirmwareUploadFailedFragment> {
    private final Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider;

    public PinPlusFirmwareUploadFailedFragment_MembersInjector(Provider<ReaderPreferencesManager> provider) {
        this.mReaderPreferencesManagerProvider = provider;
    }

    public static MembersInjector<PinPlusFirmwareUploadFailedFragment> create(Provider<ReaderPreferencesManager> provider) {
        return new PinPlusFirmwareUploadFailedFragment_MembersInjector(provider);
    }

    /**
     * Reads the provider afresh per call, so repeat injection replaces the field with the
     * provider's current value, which may or may not be the same object.
     */
    public void injectMembers(PinPlusFirmwareUploadFailedFragment pinPlusFirmwareUploadFailedFragment) {
        injectMReaderPreferencesManager(pinPlusFirmwareUploadFailedFragment, this.mReaderPreferencesManagerProvider.get());
    }

    public static void injectMReaderPreferencesManager(PinPlusFirmwareUploadFailedFragment pinPlusFirmwareUploadFailedFragment, ReaderPreferencesManager readerPreferencesManager) {
        pinPlusFirmwareUploadFailedFragment.mReaderPreferencesManager = readerPreferencesManager;
    }
}
