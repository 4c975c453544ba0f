/*
 * Holds an HTTP response that interceptors may rewrite until finish() freezes it into an
 * HttpResponseImpl. Every setter and both body hooks call ensureUnlocked, so any change after
 * finish throws IllegalStateException. Each body hook wraps the current bodyFlow in a new lazy
 * flow. Nothing runs until the final flow is collected, and then the interceptors apply in the
 * order they were registered.
 */
package com.valsafen.android.internal.http

import com.valsafen.android.api.network.http.BodyInterceptor
import com.valsafen.android.api.network.http.ChunkInterceptor
import com.valsafen.android.api.network.http.HTTPRequest
import com.valsafen.android.api.network.http.InterceptableHTTPResponse
import java.net.URL
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class InterceptableHttpResponseImpl(
    override val request: HTTPRequest,
    url: URL,
    headers: Map<String, String>,
    status: Int,
    statusText: String?,
    private var bodyFlow: Flow<ByteArray>,
) : InterceptableHTTPResponse {

    override var url: URL = url
        set(value) {
            ensureUnlocked()
            field = value
        }

    override var headers: Map<String, String> = headers
        set(value) {
            ensureUnlocked()
            field = value
        }

    override var status: Int = status
        set(value) {
            ensureUnlocked()
            field = value
        }

    override var statusText: String? = statusText
        set(value) {
            ensureUnlocked()
            field = value
        }

    override fun onBody(bodyInterceptor: BodyInterceptor) {
        ensureUnlocked()
        val previousBody = bodyFlow
        // Emits exactly one value, built by passing the whole preceding flow through
        // flowToByteArray. An onChunk hook added later therefore receives the entire body as a
        // single chunk.
        bodyFlow = flow {
            val body = flowToByteArray(previousBody)
            emit(
                bodyInterceptor.onBody(body)
            )
        }
    }

    override fun onChunk(chunkInterceptor: ChunkInterceptor) {
        ensureUnlocked()
        // Does no buffering: each array from upstream goes through the interceptor on its own, as
        // it arrives.
        bodyFlow = ChunkInterceptFlow(bodyFlow, chunkInterceptor)
    }


    private var locked = false

    fun ensureUnlocked() {
        check(!locked) { "Cannot modify response after response interceptor has returned" }
    }

    internal fun finish(): HttpResponseImpl {
        // A second call throws, so at most one HttpResponseImpl is built per response.
        check(!locked) { "Response has already been consumed" }
        // Set before building the result, so setter or hook calls made afterwards fail.
        locked = true

        return HttpResponseImpl(
            request,
            url,
            headers,
            status,
            statusText,
            bodyFlow
        )
    }

    private class ChunkInterceptFlow(
        private val previousBody: Flow<ByteArray>,
        private val chunkInterceptor: ChunkInterceptor,
    ) : Flow<ByteArray> {
        override suspend fun collect(collector: FlowCollector<ByteArray>) {
            return previousBody.collect {
                collector.emit(chunkInterceptor.onChunk(it))
            }
        }
    }
}
