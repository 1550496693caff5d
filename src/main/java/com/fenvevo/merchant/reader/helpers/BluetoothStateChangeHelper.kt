package com.fenvevo.merchant.reader.helpers

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import javax.inject.Inject

/**
 * Resets the device's Bluetooth for the troubleshooting steps: turns it off and on again, then
 * calls back.
 */
class BluetoothStateChangeHelper @Inject constructor() {

    @SuppressLint("MissingPermission")
    @Suppress("DEPRECATION")
    fun toggleBluetooth(bluetoothHelper: BluetoothHelper, onToggled: () -> Unit) {
        val adapter = BluetoothAdapter.getDefaultAdapter() ?: return
        if (bluetoothHelper.isBluetoothEnabled) {
            adapter.disable()
        }
        adapter.enable()
        onToggled()
    }

    /** The Bluetooth scanners' form: the callback is told once the toggle is done. */
    fun toggleBluetooth(bluetoothHelper: BluetoothHelper, callback: Callback) =
        toggleBluetooth(bluetoothHelper, onToggled = { callback.onComplete() })

    fun interface Callback {
        fun onComplete()
    }
}
