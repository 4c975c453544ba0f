package com.valsafen.android.api.network.http

import java.net.URL

/**
 * Interceptable HTTP request class.
 */
interface InterceptableHTTPRequest: HTTPRequest {
    /**
     * Fully qualified URL of the HTTP request.
     */
    override var url: URL

    /**
     * A map of HTTP request headers that will be used for the HTTP request.
     */
    override var headers: Map<String, String>

    /**
     * The HTTP method that will be used for the request.
     */
    override var method: String

    /**
     * The HTTP request body. If the HTTP method does not allow for a body, this is ignored.
     */
    override var body: ByteArray?

    /**
     * Connection timeout of the original HTTP request in seconds.
     */
    override var connectTimeout: Int

    /**
     * Read timeout of the original HTTP request in seconds.
     */
    override var readTimeout: Int

    /**
     * Respond with the provided HTTPResponse, bypassing actual network logic.
     * @param response HTTP response to intercept the network.
     */
    @Throws(IllegalStateException::class)
    fun respondWith(response: CompleteHTTPResponse)
}
