/*
 * Starts HTTP requests for the JS environment and reports each result to a callback under its
 * request id. Data URLs are answered immediately on the calling thread, using their decoded base64
 * payload. Every other URL runs as a RequestTask on an IO coroutine. The returned AbortController
 * is given to that task, so the caller can still abort a network request after makeRequest
 * returns.
 */
package com.valsafen.android.core.jsenv.http

import android.util.Base64
import com.valsafen.android.core.jsenv.AbortController
import com.valsafen.android.internal.common.TheoLog
import com.valsafen.android.internal.network.NetworkImpl
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class HttpClientBridge(private val network: NetworkImpl) {
    /**
     * Group 1 is the media type, which must contain a slash, and group 2 is the base64 payload;
     * only base64 data URLs match.
     */
    private val DATA_URL_PATTERN = "^data:(.+/.+);base64,(.*)$"
    private val COMPILED_DATA_URL_PATTERN = Pattern.compile(DATA_URL_PATTERN)

    /**
     * The result always reports 200 OK; a parse or decode failure only sets error and leaves that
     * status in place.
     */
    private fun getDataResult(requestId: String, url: String): RequestResult {
        val result = RequestResult(requestId)
        result.url = url
        result.statusCode = 200
        result.statusText = "OK"
        val matcher: Matcher = COMPILED_DATA_URL_PATTERN.matcher(url)
        try {
            if (matcher.matches()) {
                val body = matcher.toMatchResult().group(2)
                // Headers are a flat name, value array, so data:text/plain;base64,... gives
                // [Content-Type, text/plain].
                result.headers = arrayOf("Content-Type", matcher.toMatchResult().group(1))
                result.bodyStreamReaderThread = HttpStreamReaderThread(
                    url, flowOf(Base64.decode(body, Base64.DEFAULT))
                )
            } else {
                TheoLog.logWarning("THEO_HTTP", "Failed to parse data url.")
                result.error = Exception("Failed to parse data url.")
            }
        } catch (e: Exception) {
            TheoLog.logWarning("THEO_HTTP", "Failed to extract data from data url: " + e.message)
            result.error = e
        }
        return result
    }

    fun makeRequest(
        options: RequestOptions,
        requestId: String,
        callback: RequestResultCallback
    ): AbortController {
        val controller = AbortController()
        // For data URLs the callback runs before makeRequest returns, and the controller is never
        // passed on.
        if (options.url.startsWith("data:")) {
            callback.onComplete(requestId, getDataResult(requestId, options.url))
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                val task = RequestTask(options, requestId, controller, network)
                val requestResult = task.execute()
                callback.onComplete(requestId, requestResult)
            }
        }
        return controller
    }
}
