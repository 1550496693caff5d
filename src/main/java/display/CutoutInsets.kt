/*
 * Reads each of a DisplayCutout's four safe insets straight from its properties, unchanged.
 */
package display

import android.os.Build
import android.view.DisplayCutout
import androidx.annotation.RequiresApi

/**
 * Callers must confirm API 28 or later before use.
 */
@RequiresApi(Build.VERSION_CODES.P)
internal object CutoutInsets {

    fun getSafeInsetBottom(displayCutout: DisplayCutout) = displayCutout.safeInsetBottom

    fun getSafeInsetLeft(displayCutout: DisplayCutout) = displayCutout.safeInsetLeft

    fun getSafeInsetRight(displayCutout: DisplayCutout) = displayCutout.safeInsetRight

    fun getSafeInsetTop(displayCutout: DisplayCutout) = displayCutout.safeInsetTop
}
