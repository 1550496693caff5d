/*
 * Shared no-op text callback that accepts any nullable Editable and ignores it.
 */
package com.fenvevo.designlib.circuitui.components

import android.text.Editable

internal object EmptyEditableCallback : (Editable?) -> Unit {
    override fun invoke(editable: Editable?) = Unit
}
