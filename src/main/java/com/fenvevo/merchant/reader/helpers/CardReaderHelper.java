package com.fenvevo.merchant.reader.helpers;

import app.cardreader.AppSession;
import cardreader.ConnectionMode;
import device.PinPlusDevice;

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
}
