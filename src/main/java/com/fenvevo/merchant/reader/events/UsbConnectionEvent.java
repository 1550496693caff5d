package com.fenvevo.merchant.reader.events;

/**
 * Posted by UsbDiscoveryController when the USB reader's permission is granted.
 */
public class UsbConnectionEvent {
}
