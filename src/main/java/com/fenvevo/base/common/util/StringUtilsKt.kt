package com.fenvevo.base.common.util

/**
 * Masks the intermediate String with the given maskCharacter.
 * the first visibleStart and last visibleEnd characters won't be masked.
 */
fun String.mask(visibleStart: Int, visibleEnd: Int, maskCharacter: Char): String {
    if (visibleStart < 0) return this
    if (visibleEnd < 0) return this

    if (visibleStart > length) return this
    if (visibleEnd > length) return this

    if (visibleStart + visibleEnd > length) return this

    val stringBuilder = StringBuilder()
    stringBuilder.append(this, 0, visibleStart)
    for (i in visibleStart until length - visibleEnd) {
        stringBuilder.append(maskCharacter)
    }
    stringBuilder.append(this, length - visibleEnd, length)
    return stringBuilder.toString()
}
