/*
 * hide removes a view from layout with GONE; show makes it VISIBLE again.
 */
package utils

import android.view.View

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}
