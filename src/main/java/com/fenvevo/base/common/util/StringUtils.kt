package com.fenvevo.base.common.util

object StringUtils {

    /** Null reads as an empty string. */
    @JvmStatic
    fun getSafeString(text: String?): String = text.orEmpty()
}
