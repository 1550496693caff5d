/*
 * Holds HTTP/2 settings as up to ten integer values indexed by setting id, plus a bitmask that
 * records which ids were actually set. The getters fall back to defaults for ids that were never
 * set. merge copies only the set entries of another instance over this one, so entries absent
 * there never clear existing values here.
 */
package http2

internal class Settings {
    private var presentFlags = 0
    private val values = IntArray(10)

    fun merge(other: Settings) {
        for (i in 0..9) {
            if (other.isSet(i)) set(i, other[i])
        }
    }

    operator fun set(id: Int, value: Int): Settings {
        if (id < 0 || id >= values.size) {
            return this // Discard unknown settings.
        }
        // Example: set(7, 65535) sets bit 7 (value 128) in presentFlags; ids outside 0..9 leave
        // both the mask and the values unchanged.
        presentFlags = presentFlags or (1 shl id)
        values[id] = value
        return this
    }

    /**
     * Returns the stored value even for an id that was never set (initially 0), which is why merge
     * checks isSet first; ids outside 0..9 throw.
     */
    operator fun get(id: Int): Int {
        return values[id]
    }

    val enablePush: Int
        get() = if (presentFlags and (1 shl ENABLE_PUSH) != 0) values[ENABLE_PUSH] else -1
    val initialWindowSize: Int
        get() = if (presentFlags and (1 shl INITIAL_WINDOW_SIZE) != 0) values[INITIAL_WINDOW_SIZE] else 0x0000_FFFF
    val maxConcurrentStreams: Int
        get() = if (presentFlags and (1 shl MAX_CONCURRENT_STREAMS) != 0) {
            values[MAX_CONCURRENT_STREAMS]
        } else Int.MAX_VALUE

    fun getMaxFrameSize(defaultValue: Int): Int {
        return if (presentFlags and (1 shl MAX_FRAME_SIZE) != 0) {
            values[MAX_FRAME_SIZE]
        } else defaultValue
    }

    fun isSet(id: Int): Boolean {
        return presentFlags and (1 shl id) != 0
    }

    fun size(): Int {
        // Counts the set bits, so setting the same id twice still counts once.
        return Integer.bitCount(presentFlags)
    }

    companion object {
        // Indexes into the settings values.
        private const val ENABLE_PUSH = 2
        private const val MAX_CONCURRENT_STREAMS = 4
        private const val MAX_FRAME_SIZE = 5
        private const val INITIAL_WINDOW_SIZE = 7
    }
}
