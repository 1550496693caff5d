/*
 * Encodes a string's UTF-8 bytes as Base64 without the trailing padding characters.
 */
package com.fenvevo.base.common.extensions

import android.util.Base64

fun String.encodeToBase64(): String {
    val data = this.toByteArray(charset = Charsets.UTF_8)
    return Base64.encodeToString(data, Base64.NO_PADDING)
}
