/*
 * Keeps a list of HTTP interceptors and builds UrlHttpRequest objects that carry it. Interceptors
 * are added and removed through the Network interface. createInterceptableRequest hands this
 * instance's interceptors list to every request it creates, with all other settings taken from its
 * arguments.
 */
package com.valsafen.android.internal.network

import com.valsafen.android.api.network.Network
import com.valsafen.android.api.network.http.HTTPInterceptor
import com.valsafen.android.api.network.http.RequestMediaType
import com.valsafen.android.api.network.http.RequestSubType
import com.valsafen.android.api.network.http.RequestType
import com.valsafen.android.api.network.http.ResponseType
import com.valsafen.android.internal.http.UrlHttpRequest

import java.net.URL

class NetworkImpl : Network {
    /**
     * The list keeps insertion order. Adding the same interceptor twice stores it twice, and
     * remove deletes only its first occurrence.
     */
    private val interceptors = ArrayList<HTTPInterceptor>()

    override fun addHTTPInterceptor(interceptor: HTTPInterceptor) {
        interceptors.add(interceptor)
    }

    override fun removeHTTPInterceptor(interceptor: HTTPInterceptor) {
        interceptors.remove(interceptor)
    }

    @JvmOverloads
    fun createInterceptableRequest(
        method: String,
        url: URL,
        headers: Map<String, String>,
        body: ByteArray? = null,
        type: RequestType = RequestType.UNKNOWN,
        subType: RequestSubType = RequestSubType.UNKNOWN,
        mediaType: RequestMediaType = RequestMediaType.UNKNOWN,
        responseType: ResponseType = ResponseType.UNKNOWN,
        connectTimeout: Int = 30_000,
        readTimeout: Int = 30_000,
    ): UrlHttpRequest {
        return UrlHttpRequest(
            method,
            url,
            headers,
            body,
            type,
            subType,
            mediaType,
            responseType,
            connectTimeout,
            readTimeout,
            interceptors,
        )
    }
}
