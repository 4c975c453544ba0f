/*
 * JS-side receiver of a streamed body, fed through its shared buffer.
 */
package com.valsafen.android.core.jsenv.http

import java.nio.ByteBuffer

interface JsStreamSourceBridge {

    val buffer: ByteBuffer

    fun onBytes(nbBytes: Int)

    fun onClose()

    fun onError(error: ErrorType, message: String?)
}
