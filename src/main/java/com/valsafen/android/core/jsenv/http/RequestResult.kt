/*
 * Outcome of one request, handed to RequestResultCallback; any body is read later through
 * bodyStreamReaderThread.
 */
package com.valsafen.android.core.jsenv.http

class RequestResult(val requestId: String) {
    var headers: Array<String> = arrayOf()
    var url: String? = null
    var statusCode = 0
    var statusText: String? = null
    var error: Exception? = null
    var errorType: ErrorType = ErrorType.UNKNOWN

    @Volatile
    var bodyStreamReaderThread: HttpStreamReaderThread? = null
}
