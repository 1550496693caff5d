/*
 * Declares four navigation callbacks with no arguments or return values.
 */
package com.fenvevo.merchant.reader.ui.interfaces;

public interface Navigation {
    void startBtTroubleShooting();
    void requestEnableBt();
    void scanReaders();
    void updateFirmware();
}
