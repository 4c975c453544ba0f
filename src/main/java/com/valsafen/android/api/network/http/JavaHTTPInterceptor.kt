package com.valsafen.android.api.network.http

import com.valsafen.android.api.util.JavaCallback
import com.valsafen.android.api.util.deferredToCallback

import kotlinx.coroutines.CompletableDeferred

/**
 * Provides callbacks for intercepting both a HTTP request, and the corresponding HTTP response.
 * Both callbacks are co-routines callbacks, thus have a suspending nature, which allows to implement
 * them via synchronous or asynchronous code without performance impact on the HTTP stack itself.
 */
interface JavaHTTPInterceptor : HTTPInterceptor {

    /**
     * Suspends until onRequestAsync invokes its callback. An implementation that never calls back
     * stalls this request.
     */
    override suspend fun onRequest(request: InterceptableHTTPRequest) {
        // The type is Void? because java.lang.Void has no instances, so the callback completes
        // with null.
        val deferred = CompletableDeferred<Void?>()
        onRequestAsync(request, deferredToCallback(deferred))
        deferred.await()
    }
    
    fun onRequestAsync(request: InterceptableHTTPRequest, callback: JavaCallback<Void>)

    /**
     * Unlike the Kotlin interface, both async methods here have no default, so Java implementors
     * must provide both even if they only need one.
     */
    override suspend fun onResponse(response: InterceptableHTTPResponse) {
        val deferred = CompletableDeferred<Void?>()
        onResponseAsync(response, deferredToCallback(deferred))
        deferred.await()
    }
    
    fun onResponseAsync(response: InterceptableHTTPResponse, callback: JavaCallback<Void>)
}
