/*
 * Stand-in for the design kit's theme-attribute reader: resolves an attribute in the given theme style
 * (not the context's own theme), through the tree's theme.resolveColor.
 */
package themes

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import theme.resolveColor

object ThemeAttributes {

    @JvmStatic
    @ColorInt
    fun getColor(@AttrRes attr: Int, context: Context, @StyleRes themeId: Int): Int =
        ContextThemeWrapper(context, themeId).resolveColor(attr)

    @JvmStatic
    fun getDrawable(@AttrRes attr: Int, context: Context, @StyleRes themeId: Int): Drawable {
        val themed = ContextThemeWrapper(context, themeId)
        val value = TypedValue()
        themed.theme.resolveAttribute(attr, value, true)
        return AppCompatResources.getDrawable(themed, value.resourceId)!!
    }
}
