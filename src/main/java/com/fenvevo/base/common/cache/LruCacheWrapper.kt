/*
 * Gives subclasses a fixed-capacity least-recently-used map keyed by non-null keys, with a default
 * capacity of ten entries.
 */
package com.fenvevo.base.common.cache

import android.util.LruCache

abstract class LruCacheWrapper<Key : Any, Value>(maxSize: Int = 10) {

    private val cache = LruCache<Key, Value>(maxSize)

    fun evictAll() {
        cache.evictAll()
    }

    /**
     * A hit also marks the entry as recently used, so reads as well as writes decide which entry
     * is evicted next.
     */
    fun get(key: Key): Value? {
        return cache.get(key)
    }

    val snapshot: Map<Key, Value>
        get() = cache.snapshot()

    fun set(key: Key, value: Value) {
        cache.put(key, value)
    }
}
