/*
 * Reports a stream reset as an IOException carrying the given ErrorCode.
 */
package http2

import java.io.IOException
import okhttp3.internal.http2.ErrorCode

class StreamResetException internal constructor(
    @JvmField val errorCode: ErrorCode
) : IOException("stream was reset: $errorCode")
