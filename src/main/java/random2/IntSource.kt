/*
 * Defines an abstract integer source whose companion is a shared default instance that forwards
 * every call to another source.
 */
package random2

import java.io.Serializable

/**
 * A generator of integers.
 */
public abstract class IntSource {
    /**
     * Returns the next random [Int] value from this [IntSource].
     */
    public abstract fun nextInt(): Int

    public companion object Default : IntSource(), Serializable {
        /**
         * Created once when the companion is initialized; every nextInt call on the companion goes
         * through it.
         */
        private val source: IntSource = ld.b_2.a.b()

        // Keeps the companion a singleton across serialization
        private object Serialized : Serializable {
            private const val serialVersionUID = 0L

            private fun readResolve(): Any = IntSource
        }

        /**
         * Serialization writes the Serialized marker in place of the companion, and its
         * readResolve hands the companion back on reading.
         */
        private fun writeReplace(): Any = Serialized

        override fun nextInt(): Int = source.nextInt()
    }
}
