/*
 * Loads a drawable resource through AppCompat, so vector and state-list drawables work on every API.
 */
package xb

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

object DrawableUtils {
    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes drawableRes: Int): Drawable = AppCompatResources.getDrawable(context, drawableRes)!!
}
