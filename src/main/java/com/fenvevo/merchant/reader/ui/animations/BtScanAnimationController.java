package com.fenvevo.merchant.reader.ui.animations;

import android.content.Context;

/** The Bluetooth scan's animation, on the context it is made for (BtScanAnimationController_Factory). */
public class BtScanAnimationController {
    private final Context mContext;

    public BtScanAnimationController(Context context) {
        mContext = context;
    }
}
