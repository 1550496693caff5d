/*
 * Loads a drawable resource, wraps it with DrawableCompat, and tints it with the color resolved
 * from a theme attribute in the given context.
 */
package com.fenvevo.base.common.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat

fun getColoredDrawable(context: Context, drawableRes: Int, colorAttr: Int): Drawable {
    val drawable = DrawableCompat.wrap(AppCompatResources.getDrawable(context, drawableRes)!!)
    DrawableCompat.setTint(drawable, ThemeUtils.getColorFromThemeAttribute(colorAttr, context))
    return drawable
}
