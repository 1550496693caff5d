/*
 * Static helpers over Android system services: flattening a Bundle into a map, checking whether an
 * intent or the contact picker can be handled, fetching an attached USB device and opening the
 * dialer with the support number. The contact picker check and the dialer action read state from
 * the ReaderModuleCoreState singleton, so it must be set up before they are called.
 */
package com.fenvevo.merchant.reader.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;

import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class OSUtils {

    public static Map<String, Object> convertBundleToMap(final Bundle bundle) {
        final Map<String, Object> map = new HashMap<String, Object>();
        // A null bundle yields an empty, mutable map, never null.
        if (bundle == null) {
            return map;
        }
        for (final String key : bundle.keySet()) {
            map.put(key, bundle.get(key));
        }
        return map;
    }

    public static boolean isContactPickerAvailable(final Context context) {
        // Register apps never get the picker, and this is decided before any package query is
        // made.
        if (ReaderModuleCoreState.Instance().isRegisterApp()) {
            return false;
        }
        final Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
                ContactsContract.CommonDataKinds.Email.CONTENT_URI);
        final boolean contactPickerAvailable = context.getPackageManager().resolveActivity
                (contactPickerIntent, 0) != null;
        final String manufacturer = Build.MANUFACTURER;
        // Exact, case-sensitive comparison against Build.MANUFACTURER; on these two manufacturers
        // the picker is reported unavailable even when an activity resolves.
        final boolean problematicManufacturer = manufacturer.equals("Sony") || manufacturer.equals("HTC");
        return contactPickerAvailable && !problematicManufacturer;
    }

    public static boolean isIntentTypeSupported(final Context context, final Intent intent) {
        // MATCH_DEFAULT_ONLY limits the result to activities that accept the default category,
        // which are the ones an implicit startActivity call can reach.
        return context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    public static UsbDevice retrieveConnectedUsbDevice(Context context) {
        try {
            UsbManager usbManager =
                    (UsbManager) context.getSystemService(Context.USB_SERVICE);
            // Takes whichever device the map's iterator yields first; an empty device list makes
            // next() throw NoSuchElementException, which is turned into a null return.
            return usbManager.getDeviceList().values().iterator().next();
        } catch (NoSuchElementException e) {
            return null;
        }
    }

    public static void startIntentDialSupportAction(final Activity activity) {
        final ReaderConfigurationModel readerConfigurationModel = ReaderModuleCoreState.Instance()
                .get(ReaderConfigurationModel.class);
        final String phoneNumber = readerConfigurationModel.getSupportPhoneNumber();
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(String.format("tel:%s", phoneNumber)));
        activity.startActivity(intent);
    }

}
