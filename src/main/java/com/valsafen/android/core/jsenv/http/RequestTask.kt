/*
 * Runs one HTTP request from RequestOptions and reports the outcome in a RequestResult rather than
 * by throwing. execute registers an abort listener, turns the flat header array into a map, sets
 * or checks Content-Type, picks the body bytes and opens the request through NetworkImpl. URL,
 * status and headers are copied into the result, and the body is left as a flow inside an
 * HttpStreamReaderThread. Any exception is logged and stored on the result.
 */
package com.valsafen.android.core.jsenv.http

import com.valsafen.android.core.jsenv.AbortController
import com.valsafen.android.internal.common.TheoLog
import com.valsafen.android.internal.http.UrlHttpRequest
import com.valsafen.android.internal.network.NetworkImpl
import java.net.URL
import java.nio.charset.Charset
import java.util.Locale

class RequestTask(
    private val options: RequestOptions,
    private val requestId: String,
    private val abortController: AbortController,
    private val network: NetworkImpl,
) {
    /**
     * Used both for the text/plain charset label and for encoding bodyString, so the label and the
     * bytes agree.
     */
    private val CHARSET = Charset.defaultCharset()

    /**
     * Swallows exceptions from abort so the abort listener still goes on to close the request.
     */
    private fun abortBodyStreamReaderThread(result: RequestResult) {
        try {
            result.bodyStreamReaderThread?.abort()
        } catch (e: Exception) {
            TheoLog.logWarning("THEO_HTTP", "Aborted Stream Reader Thread: [${result.url}]")
        }
    }

    /**
     * Only a string body has an explicit Content-Type validated. An invalid one throws
     * IllegalArgumentException, which execute records as result.error. A non-empty byte buffer
     * only gets an application/octet-stream default.
     */
    private fun handleContentTypeHeader(headers: MutableMap<String, String>, contentType: String?) {
        val bodyString = options.bodyString
        if (!bodyString.isNullOrEmpty()) {
            if (contentType == null) {
                headers["Content-Type"] = "text/plain;charset=${CHARSET.name()}"
            } else {
                assertCorrectContentTypeHeader(contentType)
            }
        } else if (options.bodyByteBuffer != null && options.bodyByteBuffer!!.limit() > 0) {
            if (contentType == null) headers["Content-Type"] = "application/octet-stream"
        }
    }

    private fun headersToArray(headers: Map<String, String>): Array<String> {
        val result: MutableList<String> = mutableListOf()
        val iterator = headers.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val key = entry.key
            val value = entry.value
            result.add(key)
            result.add(value)
        }
        return result.toTypedArray()
    }

    suspend fun execute(): RequestResult {
        val result = RequestResult(requestId)
        var request: UrlHttpRequest? = null

        // Registered before the aborted check. It captures the var request, so an abort after
        // createInterceptableRequest returns also closes that request.
        abortController.addAbortListener {
            // Stops the body reader and closes the pending request on abort
            TheoLog.logWarning("THEO_HTTP", "Aborting http request: [${options.url}]")
            abortBodyStreamReaderThread(result)
            request?.close()
        }

        try {
            // The resulting IllegalStateException is caught below and stored like any other
            // failure.
            check(!abortController.isAborted) { "aborted" }

            val url = URL(options.url)
            val headers: MutableMap<String, String> = mutableMapOf()
            var contentType: String? = null
            
            run {
                var i = 0
                while (i < options.headers.size - 1) {
                    val key = options.headers[i]
                    val value = options.headers[i + 1]
                    headers[key] = value
                    if (key.equals("content-type", true)) {
                        contentType = value
                    }
                    i += 2
                }
            }

            if (options.omitCookies) {
                headers["Cookie"] = ""
            }

            handleContentTypeHeader(headers, contentType)

            // A non-empty bodyByteBuffer wins over bodyString, and get advances that buffer's
            // position.
            val bodyArray: ByteArray? =
                if (options.bodyByteBuffer != null && options.bodyByteBuffer!!.limit() > 0) {
                    ByteArray(options.bodyByteBuffer!!.limit()).also {
                        options.bodyByteBuffer?.get(it)
                    }
                } else if (!options.bodyString.isNullOrEmpty()) {
                    options.bodyString?.toByteArray(CHARSET)
                } else {
                    null
                }

            request = network.createInterceptableRequest(
                method = options.method,
                url = url,
                headers = headers,
                body = bodyArray,
                type = options.type,
                subType = options.subType,
                mediaType = options.mediaType,
                responseType = options.responseType,
                connectTimeout = options.connectTimeout,
                readTimeout = options.readTimeout
            )
            val requestResponse = request.open()

            result.url = requestResponse.url.toString()
            result.headers = headersToArray(requestResponse.headers)
            result.statusCode = requestResponse.status
            result.statusText = requestResponse.statusText
            result.bodyStreamReaderThread = HttpStreamReaderThread(
                requestResponse.url.toString(),
                requestResponse.bodyAsFlow
            )

            if (result.statusCode > 300) {
                TheoLog.logWarning(
                    "THEO_HTTP",
                    "Http request Failed: [${options.url}], code: [${result.statusCode}], text: [${result.statusText}]"
                )
            }
        } catch (e: Exception) {
            TheoLog.logWarning(
                "THEO_HTTP",
                "Http request Failed: [${options.url}], error: ${e.message}"
            )
            // request is still null if the failure came before createInterceptableRequest
            // returned.
            request?.close()
            result.error = e
            result.errorType = ErrorType.fromException(e)
        }

        return result
    }

    companion object {
        /**
         * Passes null, values without a charset, and utf-8 in any case, optionally quoted and
         * followed by ',' ';' or the end. "application/json; charset=UTF-8" passes, while
         * "text/plain;charset=iso-8859-1" and "charset=utf-8x" throw IllegalArgumentException.
         */
        fun assertCorrectContentTypeHeader(contentHeaderValue: String?) {
            if (contentHeaderValue != null) {
                // missing charset is allowed
                if (contentHeaderValue.lowercase(Locale.ROOT).contains("charset=")) {
                    if (!contentHeaderValue.lowercase(Locale.ROOT)
                            .matches(Regex(".*charset=[\"]?utf-8[\"]?([,;]|$).*"))
                    ) {
                        throw IllegalArgumentException("Invalid Content-Type header given, charset needs to be omitted or equal utf-8")
                    }
                }
            }
        }
    }
}
