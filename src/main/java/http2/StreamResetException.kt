/*
 * Reports a stream reset as an IOException carrying the given ErrorCode.
 */
package http2

import java.io.IOException

class StreamResetException internal constructor(
    @JvmField val errorCode: ErrorCode
) : IOException("stream was reset: $errorCode")
