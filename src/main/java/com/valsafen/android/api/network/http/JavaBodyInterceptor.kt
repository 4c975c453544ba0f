/*
 * Lets Java code intercept a response body through a callback: onBody passes onBodyAsync a
 * callback from deferredToCallback and suspends on await until that deferred completes.
 */
package com.valsafen.android.api.network.http

import com.valsafen.android.api.util.JavaCallback
import com.valsafen.android.api.util.deferredToCallback

import kotlinx.coroutines.CompletableDeferred

/**
 * Body interception of a HTTP response.
 */
interface JavaBodyInterceptor : BodyInterceptor {
    override suspend fun onBody(body: ByteArray): ByteArray {
        val deferred = CompletableDeferred<ByteArray>()
        onBodyAsync(body, deferredToCallback(deferred))
        return deferred.await()
    }
    
    fun onBodyAsync(body: ByteArray, callback: JavaCallback<ByteArray>)
}
