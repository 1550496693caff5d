/*
 * Caches a fragment's view binding, building it from the current view on first read and clearing
 * it once the view lifecycle is destroyed. That first read registers the observer, which removes
 * itself on destroy and posts the reset to the main thread, so a later view gets a fresh binding.
 */
package com.fenvevo.base.common.extensions

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(
    private val viewBindingFactory: (View) -> T,
) {

    private var viewBinding: T? = null

    private val lifecycleObserver = BindingLifecycleObserver()

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val viewBinding = viewBinding

        return if (viewBinding == null) {
            // Throws when the binding is read while the fragment has no view.
            val view = thisRef.requireView()
            thisRef.viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
            val newBinding = viewBindingFactory(view)
            this.viewBinding = newBinding
            newBinding
        } else {
            viewBinding
        }
    }

    inner class BindingLifecycleObserver : DefaultLifecycleObserver {
        private val mainHandler = Handler(Looper.getMainLooper())

        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            mainHandler.post { viewBinding = null }
        }
    }
}
