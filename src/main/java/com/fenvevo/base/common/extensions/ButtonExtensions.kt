/*
 * Hides or shows a button's label by scaling the text width to zero or back to one.
 */
package com.fenvevo.base.common.extensions

import android.widget.Button

private const val TEXT_SCALE_HIDE = 0f
private const val TEXT_SCALE_VISIBLE = 1f

fun Button.hideText() {
    textScaleX = TEXT_SCALE_HIDE
}

fun Button.showText() {
    textScaleX = TEXT_SCALE_VISIBLE
}
