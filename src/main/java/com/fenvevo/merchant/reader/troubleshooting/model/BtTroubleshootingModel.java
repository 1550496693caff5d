package com.fenvevo.merchant.reader.troubleshooting.model;

import javax.inject.Inject;

/**
 * What the user has done so far in the legacy Bluetooth troubleshooting.
 */
public class BtTroubleshootingModel {
    private boolean mBtToggled;

    @Inject
    public BtTroubleshootingModel() {
    }

    public boolean isBtToggled() {
        return mBtToggled;
    }

    public void setBtToggled(boolean btToggled) {
        mBtToggled = btToggled;
    }
}
