/*
 * Defines callbacks for HTTP/2 stream frames (response and request header blocks, data, and stream
 * resets), each keyed by stream id. The Boolean results let a handler say whether it accepts the
 * frame. NOOP accepts every frame and drains data from the source.
 */
package http2

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okio.BufferedSource

/** Receives stream frames; [NOOP] accepts all of them and skips incoming data.  */
internal interface FrameHandler {
    fun onResponseHeaders(streamId: Int, responseHeaders: List<Header>, inFinished: Boolean): Boolean
    fun onData(streamId: Int, source: BufferedSource, byteCount: Int, inFinished: Boolean): Boolean
    fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean
    fun onRstStream(streamId: Int, errorCode: ErrorCode)

    companion object {
        @JvmField
        val NOOP: FrameHandler = object : FrameHandler {
            override fun onResponseHeaders(
                streamId: Int,
                responseHeaders: List<Header>,
                inFinished: Boolean
            ): Boolean {
                return true
            }

            override fun onData(
                streamId: Int,
                source: BufferedSource,
                byteCount: Int,
                inFinished: Boolean
            ): Boolean {
                // Skipping exactly byteCount bytes consumes this frame's payload from the source
                // even though nothing reads it.
                source.skip(byteCount.toLong())
                return true
            }

            override fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean {
                return true
            }

            override fun onRstStream(streamId: Int, errorCode: ErrorCode) {
            }
        }
    }
}
