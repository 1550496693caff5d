/*
 * LiveData that hands each set value to an observer at most once. setValue raises a pending flag,
 * and the wrapping observer forwards only if its compare-and-set clears that flag. With several
 * observers, only the first one notified gets the value.
 */
package com.fenvevo.base.common.util

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

open class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending: AtomicBoolean = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        // The flag must be set before super.setValue dispatches, or the wrapper would drop the
        // value.
        pending.set(true)
        super.setValue(t)
    }

    /**
     * Use this to set an "empty" value. Equivalent to calling `setValue(null)`.
     */
    @MainThread
    fun call() {
        value = null
    }
}
