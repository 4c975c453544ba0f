package com.valsafen.android.api.network.http

/**
 * Body interception of a HTTP response.
 */
interface BodyInterceptor {
    /**
     * The returned array is the body passed on, so returning the input unchanged leaves the
     * response as it was.
     */
    suspend fun onBody(body: ByteArray): ByteArray
}
