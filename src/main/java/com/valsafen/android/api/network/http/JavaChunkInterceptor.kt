/*
 * Lets Java code intercept response chunks through a callback: onChunk passes onChunkAsync a
 * callback from deferredToCallback and suspends on await until that deferred completes.
 */
package com.valsafen.android.api.network.http

import com.valsafen.android.api.util.JavaCallback
import com.valsafen.android.api.util.deferredToCallback

import kotlinx.coroutines.CompletableDeferred

/**
 * Chunk interception of a HTTP response.
 */
interface JavaChunkInterceptor : ChunkInterceptor {
    override suspend fun onChunk(chunk: ByteArray): ByteArray {
        val deferred = CompletableDeferred<ByteArray>()
        onChunkAsync(chunk, deferredToCallback(deferred))
        return deferred.await()
    }
    
    fun onChunkAsync(chunk: ByteArray, callback: JavaCallback<ByteArray>)
}
