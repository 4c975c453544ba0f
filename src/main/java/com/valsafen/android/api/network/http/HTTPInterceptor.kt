package com.valsafen.android.api.network.http

/**
 * Provides callbacks for intercepting both a HTTP request, and the corresponding HTTP response.
 * Both callbacks are co-routines callbacks, thus have a suspending nature, which allows to implement
 * them via synchronous or asynchronous code without performance impact on the HTTP stack itself.
 */
interface HTTPInterceptor {

    /**
     * Intercepting the given HTTP request before it is send over network.
     * @param request Interceptable HTTP request that holds the actual request.
     */
    suspend fun onRequest(request: InterceptableHTTPRequest) {
        //intentionally left empty for implementors (method not abstract!)
    }

    /**
     * Intercepting the given HTTP response before it is returned for consumption
     *
     * @param response Interceptable HTTP response that holds the actual response.
     */
    suspend fun onResponse(response: InterceptableHTTPResponse) {
        //intentionally left empty for implementors (method not abstract!)
    }

}
