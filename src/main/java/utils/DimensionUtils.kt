/*
 * Converts a dimension resource to pixels, truncating any fraction toward zero.
 */
package utils

import android.content.Context
import androidx.annotation.DimenRes

fun Context.getDimensionPixels(@DimenRes resId: Int): Int {
    return resources.getDimension(resId)
        .toInt()
}
