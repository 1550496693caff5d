/*
 * Fragment helpers: a coroutine scope tied to the view lifecycle, up navigation that can close the
 * activity, and a view binding delegate.
 */
package com.fenvevo.base.common.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding

val Fragment.viewScope: LifecycleCoroutineScope
    get() = viewLifecycleOwner.lifecycleScope

fun Fragment.navigateUpOrFinish() {
    // navigateUp returns false when there is nothing to pop, and then the activity is finished.
    if (!findNavController().navigateUp()) {
        requireActivity().finish()
    }
}

fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T) =
    FragmentViewBindingDelegate(viewBindingFactory)
