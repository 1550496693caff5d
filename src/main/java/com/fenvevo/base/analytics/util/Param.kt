package com.fenvevo.base.analytics.util

import android.os.Bundle

/**
 * Assigns a String value to a key
 * @param name The name of the parameter
 * @param value The value which corresponds to that parameter
 */
fun Bundle.param(name: String, value: String) {
    putString(name, value)
}

/**
 * Assigns a Boolean value to a key
 * @param name The name of the parameter
 * @param value The value which corresponds to that parameter
 */
fun Bundle.param(name: String, value: Boolean) {
    putBoolean(name, value)
}

/**
 * Assigns an Int value to a key
 * @param name The name of the parameter
 * @param value The value which corresponds to that parameter
 */
fun Bundle.param(name: String, value: Int) {
    putInt(name, value)
}
