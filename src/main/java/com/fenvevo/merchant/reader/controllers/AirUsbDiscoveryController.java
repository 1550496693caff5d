/*
 * Checks whether the USB device attached at construction is an Air reader, obtains permission to
 * use it and reports the outcome on the module event bus. discover posts a failure event when
 * there is no device or it is not an Air. Otherwise it posts a connection event if permission is
 * already held, or registers a broadcast receiver and asks UsbManager for permission. The receiver
 * unregisters itself on either answer and posts success or a permission-denied failure. The device
 * is read once in the constructor.
 */
package com.fenvevo.merchant.reader.controllers;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;

import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.events.AirUsbConnectionEvent;
import com.fenvevo.merchant.reader.events.AirUsbConnectionFailedEvent;
import com.fenvevo.merchant.reader.util.OSUtils;

import javax.inject.Inject;

import kb.Logger;
import pb.AirUsbDevices;

public class AirUsbDiscoveryController {

    /**
     * The same action string is used for the PendingIntent and the IntentFilter, so the permission
     * reply reaches mUsbReceiver.
     */
    private static final String ACTION_USB_PERMISSION = "com.fenvevo.merchant.USB_PERMISSION";

    private Context mContext;

    public UsbManager mUsbManager;
    public UsbDevice  mDevice;

    /**
     * Registered only while a permission request is pending, and unregistered before posting on
     * both the granted and the denied paths.
     */
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    unregister();
                    ReaderModuleCoreState.getBus().post(new AirUsbConnectionEvent());
                } else { // user clicked "Reject" in the permission prompt dialog.
                    Logger.warn("Permission denied");
                    unregister();
                    ReaderModuleCoreState.getBus().post(
                        new AirUsbConnectionFailedEvent(AirUsbConnectionFailedEvent.Reason.PERMISSION_DENIED)
                    );
                }
            }
        }
    };

    @Inject
    public AirUsbDiscoveryController() {
        mContext    = ReaderModuleCoreState.Instance().getContext();
        mUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        // Snapshot taken once, so a device plugged in later is not seen by this instance; null
        // means no device attached.
        mDevice     = OSUtils.retrieveConnectedUsbDevice(mContext);
    }

    private void handlePermission() {
        if (mUsbManager.hasPermission(mDevice)) {
            // we have permission to access this usb device. POST event
            ReaderModuleCoreState.getBus().post(new AirUsbConnectionEvent());
        } else { // we don't have it yet so we request it
            // setPackage limits the broadcast to this app. From Android 12 an explicit mutability
            // flag is required, and FLAG_MUTABLE lets the system add EXTRA_PERMISSION_GRANTED to
            // the intent.
            PendingIntent mPermissionIntent = PendingIntent.getBroadcast(mContext,
                                                                         0,
                                                                         new Intent(ACTION_USB_PERMISSION).setPackage(mContext.getPackageName()),
                                                                         Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
            IntentFilter intentFilter = new IntentFilter(ACTION_USB_PERMISSION);
            // Registered before the request so the reply cannot arrive with no receiver listening.
            mContext.registerReceiver(mUsbReceiver, intentFilter);
            mUsbManager.requestPermission(mDevice, mPermissionIntent);
        }
    }

    /**
     * Every path ends in an event: two immediate failure events, an immediate connection event, or
     * one posted later by the receiver.
     */
    public void discover() {
        if (mDevice == null) { // no Usb device attached
            ReaderModuleCoreState.getBus().post(
                new AirUsbConnectionFailedEvent(AirUsbConnectionFailedEvent.Reason.NO_USB_DEVICE)
            );
        } else if (!AirUsbDevices.isAir(mDevice)) {
            Logger.warn("UsbDevice plugged in is not an Air");
            ReaderModuleCoreState.getBus().post(
                new AirUsbConnectionFailedEvent(AirUsbConnectionFailedEvent.Reason.NO_AIR_USB_DEVICE)
            );
        } else {
            handlePermission();
        }
    }

    /**
     * Only called from the receiver, which is registered only in handlePermission.
     */
    private void unregister() {
        mContext.unregisterReceiver(mUsbReceiver);
    }
}
