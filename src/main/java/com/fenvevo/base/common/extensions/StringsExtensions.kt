/*
 * Helpers on String that hash to SHA-256 hex, test link schemes by prefix, parse JSON with Moshi
 * and replace non-breaking spaces; they share no state.
 */
package com.fenvevo.base.common.extensions

import com.squareup.moshi.Moshi
import logging.AppLog
import java.io.IOException
import java.security.MessageDigest

fun String.getSHA256Digest(): String {
    val bytes = this.toByteArray()
    val md = MessageDigest.getInstance("SHA-256")
    val digest = md.digest(bytes)

    // Each byte becomes two lowercase hex digits, so the 32 digest bytes give 64 characters.
    return digest.fold("", { str, it -> str + "%02x".format(it) })
}

fun String.isHttpUrl(): Boolean {
    val pattern = Regex("^http[s]*://")

    return pattern.containsMatchIn(this)
}

fun String.isMailtoUrl(): Boolean {
    return this.startsWith("mailto:")
}

fun String.isSmsUrl(): Boolean {
    return this.startsWith("sms:")
}

inline fun <reified T> String?.parseJson(moshi: Moshi): T? {
    return try {
        moshi.newBuilder()
            .build()
            .adapter(T::class.java)
            .fromJson(this)
    }
    catch(e: IOException) {
        // Only IOException is caught; it is logged and null is returned.
        AppLog.e(e.message)
        null
    }
}

/**
 * Replaces non-breaking spaces with simple spaces
 */
fun String.replaceNonBreakingSpaceForSpaceString(): String {
    return this.replace("\u00A0", " ")
}
