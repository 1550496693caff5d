/*
 * Fills the readerPreferencesManager field of an existing SoloFirmwareUpdateDialog rather than
 * constructing the dialog. injectMembers resolves the manager from the provider and delegates to
 * the static setter, which does the actual field write.
 */
package com.fenvevo.merchant.reader.ui.views;

import dagger.MembersInjector;

import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import javax.inject.Provider;

public final class SoloFirmwareUpdateDialog_MembersInjector implements MembersInjector<SoloFirmwareUpdateDialog> {
    private final Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

    public SoloFirmwareUpdateDialog_MembersInjector(Provider<ReaderPreferencesManager> readerPreferencesManagerProvider) {
        this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
    }

    public static MembersInjector<SoloFirmwareUpdateDialog> create(Provider<ReaderPreferencesManager> readerPreferencesManagerProvider) {
        return new SoloFirmwareUpdateDialog_MembersInjector(readerPreferencesManagerProvider);
    }

    /**
     * Call this on a constructed dialog before anything in it reads readerPreferencesManager;
     * until then the field is not set by this class.
     */
    @Override
    public void injectMembers(SoloFirmwareUpdateDialog instance) {
        injectReaderPreferencesManager(instance, this.readerPreferencesManagerProvider.get());
    }

    /**
     * Writes the field directly, so the field must be visible from this package, and a null
     * argument is stored as is.
     */
    public static void injectReaderPreferencesManager(SoloFirmwareUpdateDialog instance, ReaderPreferencesManager readerPreferencesManager) {
        instance.readerPreferencesManager = readerPreferencesManager;
    }
}
