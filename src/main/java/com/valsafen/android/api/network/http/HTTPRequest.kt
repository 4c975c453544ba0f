package com.valsafen.android.api.network.http

import java.net.URL

/**
 * HTTP request class.
 */
interface HTTPRequest {
    /**
     * Fully qualified URL of the HTTP request.
     */
    val url: URL

    /**
     * A map of HTTP request headers that will be used for the HTTP request.
     */
    val headers: Map<String, String>

    /**
     * The HTTP method that will be used for the request.
     */
    val method: String

    /**
     * The HTTP request body. If the HTTP method does not allow for a body, this is ignored.
     */
    val body: ByteArray?

    /**
     * The request type of the HTTP request. The request type is POST for all requests that provide a payload.
     */
    val type: RequestType

    /**
     * The HTTP response type that the HTTP stack will try to provide. If a specific type cannot be provided, a different type might be chosen internally.
     */
    val responseType: ResponseType

    /**
     * Describes the expected media type of the HTTP request.
     */
    val mediaType: RequestMediaType

    /**
     * Describes the expected sub-type of the HTTP request.
     */
    val subType: RequestSubType

    /**
     * Connection timeout of the original HTTP request in seconds.
     */
    val connectTimeout: Int

    /**
     * Read timeout of the original HTTP request in seconds.
     */
    val readTimeout: Int
}
