package com.valsafen.android.api.network.http

import java.net.URL

/**
 * Interceptable HTTP response.
 */
interface InterceptableHTTPResponse: HTTPResponse {

    /**
     * The final URL of the HTTP response (i.e. after following any potential HTTP redirections).
     */
    override var url: URL

    /**
     * HTTP status code of the HTTP response.
     */
    override var status: Int

    /**
     * A map of HTTP header values of the HTTP response.
     */
    override var headers: Map<String, String>

    /**
     * HTTP status text of the HTTP response.
     */
    override var statusText: String?

    /**
     * Intercept the response body via a [BodyInterceptor].
     * @param bodyInterceptor Interceptor that can modify the response body.
     */
    fun onBody(bodyInterceptor: BodyInterceptor)

    /**
     * Intercept the response (potentially chunked) via a [ChunkInterceptor].
     * @param chunkInterceptor Interceptor that can modify the response chunks.
     */
    fun onChunk(chunkInterceptor: ChunkInterceptor)

}
