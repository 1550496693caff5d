package com.fenvevo.merchant.reader.helpers;

import app.cardreader.AppSession;
import cardreader.ConnectionMode;
import device.PinPlusDevice;

import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.Reader;

import javax.inject.Inject;

/** Which card reader can be reached, and how. */
public class CardReaderHelper {
    private final SoloUsbIdentifier mSoloUsbIdentifier;

    @Inject
    public CardReaderHelper(SoloUsbIdentifier soloUsbIdentifier) {
        mSoloUsbIdentifier = soloUsbIdentifier;
    }

    /** How the attached reader is connected, null when none is. */
    public ConnectionMode getConnectionMode() {
        AppSession session = AppSession.getInstance();
        if (session == null || !(session.getDevice() instanceof PinPlusDevice)) {
            return null;
        }
        return ((PinPlusDevice) session.getDevice()).config.getConnectionMode();
    }

    /** Whether the saved reader is one of the Solo family (Solo, Solo UL). */
    public boolean isSoloFamilyReaderSaved(ReaderPreferencesManager readerPreferencesManager) {
        Reader.Type type = readerPreferencesManager.getSavedReaderType();
        return type == Reader.Type.SOLO || type == Reader.Type.SOLO_UL;
    }

    /** The last three characters of a serial number (the whole of a shorter one). */
    public String getSerialSuffix(String serialNumber) {
        return serialNumber.substring(Math.max(0, serialNumber.length() - 3));
    }
}
