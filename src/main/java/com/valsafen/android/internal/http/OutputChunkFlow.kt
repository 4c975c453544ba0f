package com.valsafen.android.internal.http

import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Emits the bytes collected in [output] as chunks, waiting on [readerChannel] while nothing is buffered.
 * Cancels [job] once the reader channel is closed or collection fails.
 */
internal class OutputChunkFlow(
    private val outputLock: Mutex,
    private val readerChannel: Channel<Unit>,
    private val job: Job,
    private val output: ByteArrayOutputStream
) : suspend (FlowCollector<ByteArray>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ByteArray>) {
        try {
            while (true) {
                val bytes: ByteArray
                // The buffer is copied and cleared under the same lock the copier writes under, so
                // each written byte is emitted once.
                outputLock.withLock {
                    bytes = output.toByteArray()
                    output.reset()
                }

                if (bytes.isNotEmpty()) {
                    collector.emit(bytes)
                } else {
                    // Waits for the copier when nothing is buffered. Bytes written before the
                    // close are drained first, because the buffer is checked before waiting.
                    readerChannel.receive()
                }
            }
        } catch (e: ClosedReceiveChannelException) {
            // The copier closed the channel without a cause, so the body ended normally.
            job.cancel()
        } catch (e: Throwable) {
            job.cancel()
            throw e
        }
    }
}
