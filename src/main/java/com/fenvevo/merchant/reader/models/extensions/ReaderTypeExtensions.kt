/*
 * Extension functions that map each reader Type to whether its Bluetooth can be reset or turned
 * off. Both use exhaustive when expressions with no else branch, so a new Type value will not
 * compile until it is placed in each. AIR can be reset but not turned off.
 */
package com.fenvevo.merchant.reader.models.extensions

import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.models.Reader.Type

fun Reader.Type.canBluetoothBeReset(): Boolean {
    return when (this) {
        Type.SOLO,
        Type.THREE_G,
        Type.AIR ->
            true

        Type.PIN_PLUS,
        Type.PIN_PLUS_LITE,
        Type.AIR_LITE,
        Type.PIN_PLUS_CLESS,
        Type.SOLO_UL ->
            false
    }
}

fun Reader.Type.canBluetoothBeTurnedOff(): Boolean {
    return when (this) {
        Type.SOLO,
        Type.THREE_G ->
            true

        Type.PIN_PLUS,
        Type.PIN_PLUS_LITE,
        Type.AIR,
        Type.AIR_LITE,
        Type.PIN_PLUS_CLESS,
        Type.SOLO_UL ->
            false
    }
}
