package com.valsafen.android.api.network.http

import java.net.URL

/**
 * HTTP response class.
 */
interface HTTPResponse {

    /**
     * The corresponding HTTP request if the HTTP response.
     */
    val request: HTTPRequest

    /**
     * The final URL of the HTTP response (i.e. after following any potential HTTP redirections).
     */
    val url: URL?

    /**
     * A map of HTTP header values of the HTTP response.
     */
    val headers: Map<String, String>?

    /**
     * HTTP status code of the HTTP response.
     */
    val status: Int

    /**
     * HTTP status text of the HTTP response.
     */
    val statusText: String?

}
