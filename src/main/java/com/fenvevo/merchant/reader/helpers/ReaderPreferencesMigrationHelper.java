/*
 * Moves the reader stored under legacy preference keys into the current reader preference, then
 * clears the legacy keys. shouldDoMigration returns true while a legacy reader address is stored.
 */
package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import javax.inject.Inject;

import rb.f_2;

public class ReaderPreferencesMigrationHelper {

    private ReaderPreferencesManager mReaderPreferencesManager;

    /**
     * The injected constructor creates its own ReaderPreferencesManager, whereas the other
     * constructor uses the one the caller passes in.
     */
    @Inject
    public ReaderPreferencesMigrationHelper() {
        mReaderPreferencesManager = new ReaderPreferencesManager();
    }

    public ReaderPreferencesMigrationHelper(ReaderPreferencesManager readerPreferencesManager) {
        this.mReaderPreferencesManager = readerPreferencesManager;
    }

    /**
     *  Saves the reader read from the legacy preferences as the current reader
     *  and clears the legacy preferences.
     * */
    public void doMigration() {
        // Every legacy value is read before anything is written or cleared, because clearing first
        // would lose them.
        f_2.a_2 readerType = mReaderPreferencesManager.getReaderTypeLegacy();
        String readerAddress = mReaderPreferencesManager.getReaderAddressLegacy();
        String name = mReaderPreferencesManager.getReaderNameLegacy();
        boolean isPinPlusWuble = mReaderPreferencesManager.getPinPlusIsWubleReader();
        boolean isPinPlusPinCSR = mReaderPreferencesManager.getPinPlusIsPinCSRReader();

        // Type, address, name and the two PinPlus flags are copied from the legacy values into the
        // new reader record.
        mReaderPreferencesManager.setReader(new f_2(readerType, readerAddress, name, null, null, isPinPlusWuble, isPinPlusPinCSR));

        clearLegacyPreferences();
    }

    public boolean shouldDoMigration() {
        return mReaderPreferencesManager.getReaderAddressLegacy() != null;
    }

    private void clearLegacyPreferences() {
        mReaderPreferencesManager.clearReaderLegacyPreferences();
    }

}
