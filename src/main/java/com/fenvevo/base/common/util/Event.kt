package com.fenvevo.base.common.util

/**
 * A value that a LiveData hands out once: contentIfNotHandled gives it the first time and null after,
 * peekContent gives it always.
 */
open class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    val contentIfNotHandled: T?
        get() = if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }

    fun peekContent(): T = content
}
