package com.fenvevo.merchant.reader.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** The reader screens' name for the base kit's tinted drawable (com.fenvevo.base.common.util.DrawableUtils.kt). */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    public static Drawable getColoredDrawable(Context context, int drawableRes, int colorAttr) {
        return com.fenvevo.base.common.util.DrawableUtilsKt.getColoredDrawable(context, drawableRes, colorAttr);
    }
}
