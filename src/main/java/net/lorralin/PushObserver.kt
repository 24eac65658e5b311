/*
 * Declares the callbacks for data, request headers, response headers and resets on a pushed
 * stream. Each callback receives the stream id. NONE is a shared default that accepts every
 * callback.
 */
package net.lorralin

import okhttp3.internal.http2.ErrorCode
import okio.BufferedSource

interface PushObserver {
    fun onData(streamId: Int, source: BufferedSource, byteCount: Int, inFinished: Boolean): Boolean

    fun onRequest(streamId: Int, requestHeaders: List<*>): Boolean

    fun onHeaders(streamId: Int, responseHeaders: List<*>, inFinished: Boolean): Boolean

    fun onReset(streamId: Int, errorCode: ErrorCode)

    companion object {
        @JvmField
        val NONE: PushObserver = NoOpPushObserver()

        private class NoOpPushObserver : PushObserver {
            override fun onData(streamId: Int, source: BufferedSource, byteCount: Int, inFinished: Boolean): Boolean {
                // Skips exactly byteCount bytes so the shared source stays lined up with the next
                // frame. Like the other callbacks here, it then returns true.
                source.skip(byteCount.toLong())
                return true
            }

            override fun onRequest(streamId: Int, requestHeaders: List<*>): Boolean {
                return true
            }

            override fun onHeaders(streamId: Int, responseHeaders: List<*>, inFinished: Boolean): Boolean {
                return true
            }

            override fun onReset(streamId: Int, errorCode: ErrorCode) {
            }
        }
    }
}
