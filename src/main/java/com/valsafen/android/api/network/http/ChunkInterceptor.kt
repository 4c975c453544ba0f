package com.valsafen.android.api.network.http

/**
 * Chunk interception of a HTTP response.
 */
interface ChunkInterceptor {
    /**
     * Called per chunk. The returned array stands in for that chunk.
     */
    suspend fun onChunk(chunk: ByteArray): ByteArray
}
