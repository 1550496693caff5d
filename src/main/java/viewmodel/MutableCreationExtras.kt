/*
 * Copies another extras object's entries at construction, then reads and writes them by key, with
 * unchecked casts tying each value to its key's type.
 */
package viewmodel

class MutableCreationExtras(
    initialExtras: CreationExtras = CreationExtras.Empty
) : CreationExtras() {

    init {
        super.getExtras().putAll(initialExtras.getExtras())
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: Key<T>): T? = super.getExtras()[key] as T?

    operator fun <T> set(key: Key<T>, t: T) {
        super.getExtras()[key] = t
    }
}
