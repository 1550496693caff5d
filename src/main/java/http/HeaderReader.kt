/*
 * Reads lines from a source until an empty line and builds OkHttp Headers from them, shrinking a
 * budget by each line's length.
 */
package http

import okhttp3.Headers
import okio.BufferedSource

internal class HeaderReader(private val source: BufferedSource) {
    /**
     * Starts at 262144 and falls by each line's length. The budget carries over between calls on
     * the same instance.
     */
    private var remaining = headerLimit.toLong()

    fun readHeaders(): Headers {
        val result = Headers.Builder()
        while (true) {
            val line = readLine()
            // An empty line ends the header block and is not added to the result.
            if (line.length == 0) break
            result.add(line)
        }
        return result.build()
    }

    fun readLine(): String {
        val line = source.readUtf8LineStrict(remaining)
        remaining -= line.length.toLong()
        return line
    }

    companion object {
        private const val headerLimit = 256 * 1024
    }
}
