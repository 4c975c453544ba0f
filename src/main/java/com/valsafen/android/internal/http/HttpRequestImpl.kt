/*
 * Holds an HTTP request that an interceptor may edit until finish locks it. Every setter and
 * respondWith calls ensureNotLocked first, so any edit after locking throws IllegalStateException.
 * finish sets the lock once and hands the final method, URL, headers, body, timeouts and any
 * response set through respondWith to UrlHttpRequest.update.
 */
package com.valsafen.android.internal.http

import com.valsafen.android.api.network.http.CompleteHTTPResponse
import com.valsafen.android.api.network.http.InterceptableHTTPRequest
import com.valsafen.android.api.network.http.RequestMediaType
import com.valsafen.android.api.network.http.RequestSubType
import com.valsafen.android.api.network.http.RequestType
import com.valsafen.android.api.network.http.ResponseType
import java.net.URL

class HttpRequestImpl(
    method: String,
    url: URL,
    headers: Map<String, String>,
    body: ByteArray? = null,
    override val type: RequestType = RequestType.UNKNOWN,
    override val subType: RequestSubType = RequestSubType.UNKNOWN,
    override val mediaType: RequestMediaType = RequestMediaType.UNKNOWN,
    override val responseType: ResponseType = ResponseType.UNKNOWN,
    connectTimeout: Int = 30_000,
    readTimeout: Int = 30_000
): InterceptableHTTPRequest {
    override var method: String = method
        set(value) {
            ensureNotLocked()
            field = value
        }
    override var url: URL = url
        set(value) {
            ensureNotLocked()
            field = value
        }
    override var headers: Map<String, String> = headers
        set(value) {
            ensureNotLocked()
            field = value
        }
    override var body: ByteArray? = body
        set(value) {
            ensureNotLocked()
            field = value
        }
    override var connectTimeout: Int = connectTimeout
        set(value) {
            ensureNotLocked()
            field = value
        }
    override var readTimeout: Int = readTimeout
        set(value) {
            ensureNotLocked()
            field = value
        }

    /**
     * Only finish sets this, and nothing clears it, so each instance can be finished once.
     */
    private var locked = false
    /**
     * Stays null unless respondWith ran before finish, and is passed to update either way.
     */
    private var response: CompleteHTTPResponse? = null

    internal fun finish(request: UrlHttpRequest) {
        // The check runs before the flag is set, so a second finish throws instead of calling
        // update again.
        check(!locked) { "Request has already been consumed" }
        locked = true
        request.update(method, url, headers, body, response, connectTimeout, readTimeout)
    }

    override fun respondWith(response: CompleteHTTPResponse) {
        ensureNotLocked()
        this.response = response
    }

    fun ensureNotLocked() {
        check(!locked) { "Cannot modify request after request interceptor has returned" }
    }
}
