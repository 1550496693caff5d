/*
 * Reads a color attribute from the SumUp theme style by passing the fixed theme id, together with
 * the attribute and the context, to ThemeAttributes.
 */
package com.fenvevo.merchant.reader.util;

import android.content.Context;

import androidx.annotation.ColorInt;

import com.fenvevo.merchant.reader.R;

import themes.ThemeAttributes;

/**
 * Utils class allowing easy access to the Theme attributes
 */
public class ThemeUtils {

    /**
     * Get a color from the theme attribute
     *
     * @param attrId  the theme attribute Id
     * @param context the app context
     * @return the color present in the SumUp theme under the specified attrId
     */
    public static @ColorInt
    int getColorFromThemeAttribute(final int attrId, final Context context) {
        // The theme id is always the SumUp style, never the theme of the given context.
        int themeId = R.style.SumUpTheme;
        return ThemeAttributes.getColor(attrId, context, themeId);
    }
}
