/*
 * Shared predicate that accepts every View by always returning true.
 */
package com.fenvevo.designlib.circuitui.components

import android.view.View

internal object TrueViewPredicate : (View) -> Boolean {
    override fun invoke(v: View) = true
}
