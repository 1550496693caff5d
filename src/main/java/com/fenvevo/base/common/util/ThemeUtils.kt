/*
 * Resolves a drawable or a color from a theme attribute. Both helpers delegate to ThemeAttributes
 * and always pass the R.style.SumUpTheme style.
 */
package com.fenvevo.base.common.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import com.fenvevo.base.common.R
import themes.ThemeAttributes

object ThemeUtils {

    @JvmStatic
    fun getDrawableFromThemeAttribute(@AttrRes attributeId: Int, context: Context): Drawable {
        return ThemeAttributes.getDrawable(attributeId, context, R.style.SumUpTheme)
    }

    @JvmStatic
    @ColorInt
    fun getColorFromThemeAttribute(@AttrRes attributeId: Int, context: Context): Int {
        return ThemeAttributes.getColor(attributeId, context, R.style.SumUpTheme)
    }
}
