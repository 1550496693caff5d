/*
 * Exposes string, string array and color resources from the injected context behind an injectable
 * class. getSafeString passes the loaded string through StringUtils.getSafeString, and the vararg
 * overload spreads params into the format arguments.
 */
package com.fenvevo.base.common.util

import android.content.Context
import javax.inject.Inject

class ResourceProvider @Inject constructor(private val context: Context) {
    fun getArrayString(stringArrayResId: Int): Array<String> = context.resources.getStringArray(stringArrayResId)

    fun getColor(colorResId: Int): Int = context.getColor(colorResId)

    fun getSafeString(stringResId: Int): String = StringUtils.getSafeString(context.getString(stringResId))

    fun getString(stringResId: Int): String = context.getString(stringResId)

    fun getString(stringResId: Int, vararg params: Any): String = context.getString(stringResId, *params)
}
