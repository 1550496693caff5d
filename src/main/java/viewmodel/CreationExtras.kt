/*
 * Holds a typed key-to-value map of extras; subclasses decide how lookups work, and Empty always
 * answers null.
 */
package viewmodel

abstract class CreationExtras  {

    private val values = mutableMapOf<Key<*>, Any?>()
    /** Key for the CreationExtras */
    interface Key<T>

    abstract operator fun <T> get(key: Key<T>): T?
    fun getExtras(): MutableMap<Key<*>, Any?> = values
    /** Empty instance of the CreationExtras */
    object Empty : CreationExtras() {
        override fun <T> get(key: Key<T>): T? = null
    }
}
