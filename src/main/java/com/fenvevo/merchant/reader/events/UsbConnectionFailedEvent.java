package com.fenvevo.merchant.reader.events;

/**
 * Posted by UsbDiscoveryController when no USB reader can be used, with the reason.
 */
public class UsbConnectionFailedEvent {

    public enum Reason {
        NO_USB_DEVICE,
        NO_SOLO_USB_DEVICE,
        PERMISSION_DENIED
    }

    private final Reason mReason;

    public UsbConnectionFailedEvent(Reason reason) {
        mReason = reason;
    }
}
