/*
 * Decides whether a solo reader is attached over USB. isEligibleToConnect first checks a feature
 * flag. It then looks in UsbManager's device list for a device with the expected vendor and
 * product IDs, and finally checks that device's interfaces for the expected interface class. Each
 * call reads the device list fresh from UsbManager, so no state is kept between calls.
 */
package com.fenvevo.merchant.reader.helpers

import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.fenvevo.base.common.featureflag.FeatureUtils
import java.util.Objects
import javax.inject.Inject

/**
 * Allows identifying if a solo device is connected via USB
 */
open class SoloUsbIdentifier @Inject constructor(
    val context: Context,
    val manager: UsbManager,
    val featureUtils: FeatureUtils,
) {

    /**
     * Determines whether to queue for a VID PID based solo
     * connection.
     */
    open fun isEligibleToConnect(): Boolean {
        val isFeatureEnabled = featureUtils.isFeatureEnabled("Solo over USB")
        // A disabled flag ends the check before any USB access, so the result is false whatever
        // hardware is attached.
        if (!isFeatureEnabled) return false
        val deviceList = manager.deviceList
        if (isNoUsbConnected()) return false
        // find returns only the first matching device, so if two matching devices are attached the
        // second is never examined.
        val soloDevice = deviceList.values.find { device ->
            isSoloVendorAndProductId(device)
        }
        return if (soloDevice != null) {
            val interfaceCount = soloDevice.interfaceCount
            if (interfaceCount > 0) {
                // Returns as soon as any interface matches. For example, with three interfaces
                // where only index 2 has SOLO_USB_INTERFACE_CLASS, indices 0 and 1 are skipped and
                // index 2 returns true.
                repeat(interfaceCount) { interfaceIndex ->
                    val interfaceInfo = soloDevice.getInterface(interfaceIndex)
                    Objects.toString(interfaceInfo)
                    val isSoloInterface = isSoloInterface(soloDevice, interfaceIndex)
                    if (isSoloInterface) { // it's a solo device
                        return true
                    }
                }
                return false
            } else {
               false
            }
        } else {
            false
        }
    }

    /**
     * Checks if there's any USB device
     * connected to the system.
     */
    open fun isNoUsbConnected(): Boolean {
        val deviceList = manager.deviceList
        return deviceList.isEmpty()
    }

    fun isSoloInterface(soloDevice: UsbDevice, interfaceIndex: Int): Boolean =
        soloDevice.getInterface(interfaceIndex).interfaceClass == SOLO_USB_INTERFACE_CLASS

    fun isSoloVendorAndProductId(device: UsbDevice): Boolean =
        device.productId == SOLO_PRODUCT_ID && device.vendorId == SOLO_VENDOR_ID

    companion object {
        const val SOLO_VENDOR_ID = 13403
        const val SOLO_PRODUCT_ID = 2
        const val SOLO_USB_INTERFACE_CLASS = 255
    }
}
