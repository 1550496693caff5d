/*
 * Parses a color string into a packed ARGB int via Color.parseColor.
 */
package com.fenvevo.base.common.util

import android.graphics.Color
import javax.inject.Inject

class ColorProvider @Inject constructor() {
    fun parse(colorHex: String): Int = Color.parseColor(colorHex)
}
