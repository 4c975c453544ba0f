/*
 * Pumps an input stream into a shared buffer that a reader drains elsewhere. Each chunk is written
 * under outputLock, then a Unit is offered on readerChannel to wake the reader. End of stream
 * closes the channel normally, while an exception closes it with that exception as the cause. The
 * owner's connection is disconnected in every outcome.
 */
package com.valsafen.android.internal.http

import java.io.ByteArrayOutputStream
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Copies [inputStream] into [output] and signals [readerChannel] after each chunk.
 * Disconnects the owner's connection when done.
 */
internal class StreamCopier(
    private val inputStream: InputStream,
    private val readerChannel: Channel<Unit>,
    private val owner: UrlHttpRequest,
    private val outputLock: Mutex,
    private val output: ByteArrayOutputStream
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            inputStream.use { input ->
                val buffer = ByteArray(65536)
                scope.ensureActive()
                var read = input.read(buffer)
                // read returns -1 only at end of stream, which ends the loop.
                while (read >= 0) {
                    scope.ensureActive()
                    outputLock.withLock {
                        output.write(buffer, 0, read)
                    }

                    // notify output loop that data is available
                    readerChannel.trySend(Unit)
                    read = input.read(buffer)
                }
                scope.ensureActive()
                readerChannel.close()
            }
        } catch (e: Exception) {
            // Cancellation raised by ensureActive is also an Exception, so it too reaches the
            // reader as the close cause.
            readerChannel.close(e)
        } finally {
            owner.connection?.disconnect()
        }
    }
}
