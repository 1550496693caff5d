package com.fenvevo.merchant.reader.helpers;

import javax.inject.Inject;

/** Which card reader can be reached, and how. */
public class CardReaderHelper {
    private final SoloUsbIdentifier mSoloUsbIdentifier;

    @Inject
    public CardReaderHelper(SoloUsbIdentifier soloUsbIdentifier) {
        mSoloUsbIdentifier = soloUsbIdentifier;
    }
}
