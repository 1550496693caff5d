/*
 * An IconClickListener whose view events do nothing; only code in this module can construct it.
 */
package com.fenvevo.designlib.circuitui.components

import android.view.View

class EmptyViewListener internal constructor() : IconClickListener {
    override fun onViewEvent(view: View) = Unit
}
