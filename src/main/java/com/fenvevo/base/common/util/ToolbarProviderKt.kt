/*
 * Finds a fragment's toolbar by looking for a ToolbarProvider: first the activity, then the
 * fragment itself, then its parent fragments recursively.
 */
package com.fenvevo.base.common.util

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

fun <T : Toolbar> Fragment.findToolbar(): T? {
    return findToolbarProvider()?.getToolbarConfiguration()?.toolbar as? T
}

fun Fragment.findToolbarProvider(): ToolbarProvider? = when {
    // requireActivity throws IllegalStateException when the fragment is not attached.
    requireActivity() is ToolbarProvider -> requireActivity() as ToolbarProvider
    this is ToolbarProvider -> this
    else -> this.parentFragment?.findToolbarProvider()
}
