/*
 * Reports whether the given activity is currently shown in multi-window mode.
 */
package display

import android.app.Activity

internal object WindowModeHelper {

    fun isInMultiWindow(activity: Activity): Boolean = activity.isInMultiWindowMode
}
