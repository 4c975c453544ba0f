/*
 * Wraps a received response whose body flow can be taken only once. Reading bodyAsFlow returns the
 * flow and clears it, so a later getBody, toInterceptable or bodyAsFlow read throws
 * IllegalStateException.
 */
package com.valsafen.android.internal.http

import com.valsafen.android.api.network.http.HTTPRequest
import com.valsafen.android.api.network.http.HTTPResponse
import java.net.URL
import kotlinx.coroutines.flow.Flow

class HttpResponseImpl(
    override val request: HTTPRequest,
    override val url: URL,
    override val headers: Map<String, String>,
    override val status: Int,
    override val statusText: String?,
    body: Flow<ByteArray>
) : HTTPResponse {

    private var bodyFlow: Flow<ByteArray>? = body

    suspend fun getBody(): ByteArray = flowToByteArray(bodyAsFlow)

    val bodyAsFlow: Flow<ByteArray>
        get() {
            return bodyFlow?.also {
                bodyFlow = null
            } ?: throw IllegalStateException("Response body already consumed")
        }

    fun toInterceptable(): InterceptableHttpResponseImpl {
        // Copies headers into a mutable map and moves the body flow over, which consumes this
        // response's body.
        return InterceptableHttpResponseImpl(request, url, headers.toMutableMap(), status, statusText, bodyAsFlow)
    }
}
