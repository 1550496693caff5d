/*
 * Writes the display's real size, system bars included, into the caller's Point.
 */
package display

import android.graphics.Point
import android.view.Display

internal object DisplayHelper {

    fun readRealSize(display: Display, point: Point) {
        display.getRealSize(point)
    }
}
