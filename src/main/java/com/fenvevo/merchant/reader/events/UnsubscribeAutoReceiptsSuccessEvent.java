/*
 * The event carries its own success flag, so receivers should check isSuccessful() rather than
 * assume success.
 */
package com.fenvevo.merchant.reader.events;

public class UnsubscribeAutoReceiptsSuccessEvent {
    private boolean mIsSuccessful;

    public UnsubscribeAutoReceiptsSuccessEvent(boolean isSuccessful) {
        mIsSuccessful = isSuccessful;
    }

    public boolean isSuccessful() {
        return mIsSuccessful;
    }
}
