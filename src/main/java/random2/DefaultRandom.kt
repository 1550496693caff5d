/*
 * Provides a java.util.Random per thread, so threads never share a Random instance.
 */
package random2

import java.util.Random

internal class DefaultRandom : RandomSource() {
    private val implStorage = RandomStorage()

    override fun random(): Random = implStorage.get()

    private class RandomStorage : ThreadLocal<Random>() {
        // Runs lazily the first time each thread calls get.
        override fun initialValue(): Random = Random()
    }
}
