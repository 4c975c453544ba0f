package com.valsafen.android.api.network.http

import java.net.URL

/**
 * @param request HTTP request that provoked this HTTP response.
 * @param url The final URL of the HTTP response (i.e. after following any potential HTTP redirections).
 * @param headers A map of HTTP header values of the HTTP response.
 * @param status HTTP status code of the HTTP response.
 * @param statusText HTTP status text of the HTTP response.
 * @param body HTTP 'body' content itself as an array of bytes.
 */
class CompleteHTTPResponse(
        override val request: HTTPRequest,
        override val url : URL,
        override val headers: Map<String, String>,
        override val status: Int,
        override val statusText: String?,
        val body: ByteArray

) : HTTPResponse
