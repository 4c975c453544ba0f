package com.valsafen.android.api.network

import com.valsafen.android.api.network.http.HTTPInterceptor

/**
 * Interceptors have no defined order and outlive the player, so each one should be written to work
 * independently and be removed by whoever added it.
 */
interface Network {
    /**
     * Add a HTTP interceptor to the internal ValsaFen network stack. Note that more than one
     * HTTP interceptor can be added, but the order in which they are eventually called is
     * undefined. In addition, HTTP interceptors are currently not removed from the internal
     * networking stack when the player is destroyed.
     *
     * @param interceptor HTTP interceptor to be added.
     */
    fun addHTTPInterceptor(interceptor: HTTPInterceptor)

    /**
     * Remove a HTTP interceptor from the internal ValsaFen network stack. Note that this is
     * a no-op if the requested HTTP interceptor is not currently registered as an interceptor.
     *
     * @param interceptor HTTP interceptor to be removed.
     */
    fun removeHTTPInterceptor(interceptor: HTTPInterceptor)
}
