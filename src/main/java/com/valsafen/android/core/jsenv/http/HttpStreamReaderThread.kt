/*
 * Streams a response body into a buffer owned by the JS side. start binds a JsStreamSourceBridge
 * and collects the body flow on an IO coroutine. Each chunk is copied through the bridge's shared
 * buffer in buffer-sized pieces, each piece is reported with onBytes, and onClose follows at the
 * end. abort and cancelFromJs only set flags; the copy loop checks them before each piece and
 * throws, and the catch turns that into onError unless JS cancelled.
 */
package com.valsafen.android.core.jsenv.http

import com.valsafen.android.core.jsenv.AppContextHelper
import com.valsafen.android.internal.common.TheoLog
import com.valsafen.mediacodec.metrics.HespMetricsCollector
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class HttpStreamReaderThread internal constructor(
    private val url: String,
    private val body: Flow<ByteArray>
) {
    private var sharedByteBuffer: ByteBuffer? = null
    private var jsStreamSourceBridge: JsStreamSourceBridge? = null
    private var started = false

    private var aborted = false

    private var canceledFromJs = false

    private val ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO)


    /**
     * Needs start to have set the shared buffer. Each pass rewinds and overwrites the buffer from
     * position 0, so JS must take the bytes before the next pass. For example, 10000 bytes with
     * 4096 remaining after rewind go out as 4096, 4096, 1808.
     */
    internal fun sendData(data: ByteArray) {
        AppContextHelper.getSingleTon().getNetworkHelper().onConnect()
        var startRead = System.currentTimeMillis()
        try {
            val sharedByteBuffer = sharedByteBuffer!!

            var byteBufferIndex = 0
            while (byteBufferIndex < data.size) {
                if (aborted) {
                    TheoLog.logWarning("THEO_HTTP", "Http StreamReader aborted: [$url]")
                    throw InterruptedException("aborted")
                }
                if (canceledFromJs || this.jsStreamSourceBridge == null) {
                    TheoLog.logWarning("THEO_HTTP", "Http StreamReader cancelled: [$url]")
                    throw InterruptedException("cancelled")
                }

                sharedByteBuffer.rewind()
                val toCopy = (data.size - byteBufferIndex).coerceAtMost(sharedByteBuffer.remaining())
                sharedByteBuffer.put(data, byteBufferIndex, toCopy)
                byteBufferIndex += toCopy

                jsStreamSourceBridge?.onBytes(toCopy)

                val endRead = System.currentTimeMillis()
                // Each piece is timed from the end of the previous piece, or from method entry for
                // the first.
                HespMetricsCollector.getCollector().updateReadTimeMs(endRead - startRead)
                startRead = endRead
            }
        } finally {
            AppContextHelper.getSingleTon().getNetworkHelper().onDisconnect()
        }
    }


    @Synchronized
    fun abort() {
        aborted = true
    }

    @Synchronized
    fun cancelFromJs() {
        canceledFromJs = true
    }

    @Synchronized
    fun start(jsStreamSourceBridge: JsStreamSourceBridge) {

        if (aborted) {
            TheoLog.logWarning(
                "THEO_HTTP",
                "Http StreamReader error: [" + url + "] - " + "Fetch already aborted"
            )
            jsStreamSourceBridge.onError(
                ErrorType.ABORT,
                "Fetch already aborted"
            )
        }

        // Calls after the first do nothing beyond the abort check above.
        if (started) return

        this.jsStreamSourceBridge = jsStreamSourceBridge
        sharedByteBuffer = jsStreamSourceBridge.buffer
        started = true

        ioScope.launch {
            try {
                body.collect { value -> this@HttpStreamReaderThread.sendData(value) }

                // Signal the end of the stream to the JS side
                jsStreamSourceBridge.onClose()

            } catch (e: Exception) {
                // Abort and JS cancellation are expected, so only other errors are logged; after a
                // JS cancel no onError is sent.
                if (!aborted && !canceledFromJs) TheoLog.logWarning(
                    "THEO_HTTP",
                    "Http StreamReader error: [" + url + "] - " + e.message
                )
                if (!canceledFromJs) {
                    // An abort reports ABORT whatever exception the loop threw.
                    val type = if (aborted) ErrorType.ABORT else ErrorType.fromException(e)
                    jsStreamSourceBridge.onError(type, e.message)
                }
            }
        }
    }
}
