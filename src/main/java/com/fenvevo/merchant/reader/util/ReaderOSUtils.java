/*
 * Gives Android helpers for the reader module: copying a Bundle into a map, finding an attached
 * USB device by vendor and product ID, and opening the phone dialer on the support number from
 * ReaderConfigurationModel. Only the dial action uses the injected model.
 */
package com.fenvevo.merchant.reader.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Bundle;

import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class ReaderOSUtils {

    /**
     * A null bundle yields an empty, non-null map. Values are copied as they are, without
     * conversion.
     */
    public Map<String, Object> convertBundleToMap(Bundle bundle) {
        Map<String, Object> map = new HashMap<>();
        if (bundle == null) {
            return map;
        }
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            map.put(key, bundle.get(key));
        }
        return map;
    }

    /**
     * Scans every attached USB device and keeps the one whose vendor and product IDs both equal
     * the constants below. If several match, the last one in map iteration order is returned; if
     * none match, the result is null.
     */
    public UsbDevice retrieveConnectedUsbDevice(Context context) {
        UsbDevice connectedUsbDevice = null;
        final UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        final HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        for (Map.Entry<String, UsbDevice> deviceEntry : deviceList.entrySet()) {
            boolean isSoloReader = (deviceEntry.getValue().getVendorId() == SOLO_VENDOR_ID) && deviceEntry.getValue().getProductId() == SOLO_PRODUCT_ID;
            if (isSoloReader) {
                connectedUsbDevice = deviceEntry.getValue();
            }
        }
        return connectedUsbDevice;
    }

    @Inject
    public ReaderOSUtils(ReaderConfigurationModel readerConfigurationModel) {
        mReaderConfigurationModel = readerConfigurationModel;
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call. The support
     * number is put into the tel: URI without escaping.
     */
    public void startIntentDialSupportAction(Activity activity) {
        String dialNumber = mReaderConfigurationModel.getSupportPhoneNumber();
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(String.format("tel:%s", dialNumber)));
        activity.startActivity(intent);
    }

    private final ReaderConfigurationModel mReaderConfigurationModel;

    private static final int SOLO_VENDOR_ID = 13403;
    private static final int SOLO_PRODUCT_ID = 2;
}
