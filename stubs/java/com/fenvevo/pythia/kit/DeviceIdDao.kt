// Stand-in for the SDK maker's Pythia monitoring kit (not served): keeps this device's monitoring id in preferences.
package com.fenvevo.pythia.kit

import android.content.Context
import java.util.UUID

class DeviceIdDao(context: Context) {

    private val preferences = context.getSharedPreferences("pythia_device", Context.MODE_PRIVATE)

    fun getDeviceId(): String =
        preferences.getString(KEY, null) ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY, it).apply() }

    private companion object {
        const val KEY = "device_id"
    }
}
