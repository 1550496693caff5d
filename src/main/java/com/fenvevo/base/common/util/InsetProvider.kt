/*
 * Finds an InsetProvider by checking the host activity, then this fragment, then each parent
 * fragment in turn; returns null when none match.
 */
package com.fenvevo.base.common.util

import androidx.fragment.app.Fragment

fun Fragment.findInsetProvider(): InsetProvider? {
    val fragmentActivity = requireActivity()
    return if (fragmentActivity is InsetProvider) {
        fragmentActivity
    } else if (this is InsetProvider) {
        this
    } else {
        parentFragment?.findInsetProvider()
    }
}
