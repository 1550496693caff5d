/*
 * Finds a connected USB device, checks whether it is a Solo reader, and obtains USB permission for
 * it, reporting each outcome as an event on the ReaderModuleCoreState bus. discover() refreshes
 * mDevice, then either posts a failure event with a reason or moves on to handleUsbPermission. If
 * permission is already held, a UsbConnectionEvent is posted at once. Otherwise a broadcast
 * receiver is registered and the system permission request is made; the receiver posts the granted
 * or denied event and then unregisters itself.
 */
package com.fenvevo.merchant.reader.controllers;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.events.UsbConnectionEvent;
import com.fenvevo.merchant.reader.events.UsbConnectionFailedEvent;
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier;
import com.fenvevo.merchant.reader.util.ReaderOSUtils;

import javax.inject.Inject;

import logging.AppLog;

/**
 * Controller that handles USB connection, triggering the respective events
 * upon each operation:
 * - UsbConnectionEvent -> Permission for the device is granted.
 * - UsbConnectionFailedEvent -> No USB device is connected, the device is not a Solo type one
 * or permission was denied.
 */
public class UsbDiscoveryController {

    /**
     * The PendingIntent and the receiver's IntentFilter must use this same string for the
     * permission result to reach mUsbReceiver.
     */
    private static final String ACTION_USB_PERMISSION = "com.fenvevo.merchant.USB_PERMISSION";

    private SoloUsbIdentifier mSoloUsbIdentifier;
    private ReaderOSUtils mReaderOSUtils;

    /** Last plugged USB device information. */
    public UsbDevice mDevice;

    /**
     * Field initializers run before the constructor body, so mContext and mUsbManager are already
     * set when the constructor reads mContext.
     */
    private Context mContext = ReaderModuleCoreState.Instance().getContext();
    public UsbManager mUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);

    @Inject
    public UsbDiscoveryController(ReaderOSUtils readerOSUtils, SoloUsbIdentifier soloUsbIdentifier) {
        mSoloUsbIdentifier = soloUsbIdentifier;
        mReaderOSUtils = readerOSUtils;
        mDevice = mReaderOSUtils.retrieveConnectedUsbDevice(mContext);
    }

    /**
     * Attempts to discover a Solo USB device, performing the necessary permission checks in case of
     * any problem, an event is thrown to communicate the connection status to the App.
     */
    public void discover() {
        // Re-read on each call so a device plugged or unplugged since construction is picked up;
        // the eligibility checks below are asked of SoloUsbIdentifier, not of this value.
        mDevice = mReaderOSUtils.retrieveConnectedUsbDevice(mContext);
        if (mSoloUsbIdentifier.isNoUsbConnected()) {
            ReaderModuleCoreState.getBus().post(new UsbConnectionFailedEvent(UsbConnectionFailedEvent.Reason.NO_USB_DEVICE));
        } else if (!mSoloUsbIdentifier.isEligibleToConnect()) {
            AppLog.log("UsbDevice plugged in is not Solo");
            ReaderModuleCoreState.getBus().post(
                new UsbConnectionFailedEvent(UsbConnectionFailedEvent.Reason.NO_SOLO_USB_DEVICE));
        } else {
            handleUsbPermission();
        }
    }

    /**
     * Broadcast Receiver, depending on confirmation permission.
     */
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                // Defaults to false, so a result intent without the extra counts as a denial.
                boolean isPermissionAllowed = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);

                if (isPermissionAllowed) {
                    unregister();
                    ReaderModuleCoreState.getBus().post(new UsbConnectionEvent());
                } else {
                    AppLog.log("Permission denied");
                    unregister();
                    ReaderModuleCoreState.getBus().post(
                        new UsbConnectionFailedEvent(UsbConnectionFailedEvent.Reason.PERMISSION_DENIED));
                }
            }
        }
    };

    private void handleUsbPermission() {
        if (mUsbManager.hasPermission(mDevice)) {
            ReaderModuleCoreState.getBus().post(new UsbConnectionEvent());
        } else {
            // The intent is limited to this app's package, and FLAG_MUTABLE lets the system add
            // EXTRA_PERMISSION_GRANTED and the device before broadcasting it.
            PendingIntent permissionIntent = PendingIntent.getBroadcast(mContext, 0, new Intent(ACTION_USB_PERMISSION).setPackage(mContext.getPackageName()), PendingIntent.FLAG_MUTABLE);
            IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
            // Registered before requestPermission, so a receiver is already listening when the
            // result broadcast arrives.
            mContext.registerReceiver(mUsbReceiver, filter);
            mUsbManager.requestPermission(mDevice, permissionIntent);
        }
    }

    private void unregister() {
        mContext.unregisterReceiver(mUsbReceiver);
    }

    public boolean isPermissionGranted() {
        return mUsbManager.hasPermission(mDevice);
    }
}
