/*
 * Holds a reader type and an optional serial number. It reports whether that type has dedicated
 * troubleshooting and formats the serial for display.
 */
package com.fenvevo.merchant.reader.troubleshooting.model

import com.fenvevo.merchant.reader.models.Reader
import java.io.Serializable

class TroubleshootedReader(
    val readerType: Reader.Type,
    private val serialNumber: String? = null,
) : Serializable {
    fun hasDedicatedTroubleshooting(): Boolean {
        // This when has no else branch, so any new Reader.Type fails to compile until it is placed
        // in one of these groups.
        return when (readerType) {
            Reader.Type.AIR,
            Reader.Type.SOLO,
            Reader.Type.SOLO_UL,
            Reader.Type.THREE_G,
            -> true

            Reader.Type.AIR_LITE,
            Reader.Type.PIN_PLUS,
            Reader.Type.PIN_PLUS_LITE,
            Reader.Type.PIN_PLUS_CLESS,
            -> false
        }
    }

    val formattedSerialNumber: String
        get() = serialNumber?.let { " #$it" }.orEmpty()
    fun hasSerialNumber() = serialNumber != null
}
