package com.fenvevo.designlib.circuitui.components

import android.view.View

/**
 * Called when a text field's leading or trailing icon is touched.
 */
interface IconClickListener {
    fun onViewEvent(view: View)
}
