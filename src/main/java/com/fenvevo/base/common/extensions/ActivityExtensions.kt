/*
 * Small activity helpers: a lazily read intent extra, the NavController held by a NavHostFragment,
 * and a shorter LiveData observe call bound to the owner's lifecycle.
 */
package com.fenvevo.base.common.extensions

import android.app.Activity
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

inline fun <reified T> Activity.extra(key: String): Lazy<T> = lazy {
    val value = intent.extras?.get(key)
    // Runs on first access only; a value of another type throws, and so does a missing key unless
    // T is nullable.
    if (value is T) value else throw IllegalArgumentException("didn't find extra with key $key")
}

// this is the way to access NavController outside of fragment
fun AppCompatActivity.getNavController(@IdRes id: Int) =
    (supportFragmentManager.findFragmentById(id) as NavHostFragment).navController

fun <T> LifecycleOwner.observe(liveData: LiveData<T>, callback: (T) -> Unit) {
    liveData.observe(this, Observer(callback))
}
