/*
 * Sends the device serial number to analytics once. trackRegisterSerialNumber checks a preference
 * flag, reads the serial, sends a register_serial_number event and then sets the flag, so later
 * calls return early.
 */
package com.fenvevo.merchant.reader.identitylib.observability

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import com.fenvevo.analyticskit.Analytics
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager
import javax.inject.Inject
import javax.inject.Singleton
import logging.AppLog

@Singleton
class RegisterSerialNumberTracking @Inject constructor(
    private val analyticsTracker: Analytics,
    private val identityPreferencesManager: IdentityPreferencesManager,
) {

    @SuppressLint("MissingPermission")
    private fun getSerialNumber(): String {
        // If reading the serial throws SecurityException, the empty default is kept and the event
        // is still sent with an empty value.
        var serial = ""
        try {
            serial = Build.getSerial()
        } catch (e: SecurityException) {
            AppLog.warn("getSerial(): " + e.message + ")")
        }
        return serial
    }

    fun trackRegisterSerialNumber() {
        if (identityPreferencesManager.getIsRegisterSerialNumberBeenTracked()) {
            return
        }
        val bundle = Bundle().apply {
            putString(PARAM_SERIAL_NUMBER, getSerialNumber())
        }
        bundle.toString()
        analyticsTracker.trackEvent(EVENT_REGISTER_SERIAL_NUMBER, bundle)
        // The flag is set only after trackEvent returns, so an exception thrown there leaves the
        // flag unset and a later call tries again.
        identityPreferencesManager.setIsRegisterSerialNumberBeenTracked(true)
    }

    companion object {
        const val EVENT_REGISTER_SERIAL_NUMBER = "register_serial_number"
        const val PARAM_SERIAL_NUMBER = "serial_number"
    }
}
