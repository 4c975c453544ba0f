package com.npaw.core.util.extensions

import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

/** A [Future] of a coroutine started in [scope], for platforms without `CompletableFuture`. */
class CoroutineFuture<T>(scope: CoroutineScope, block: suspend CoroutineScope.() -> T) : Future<T> {

    private val deferred = scope.async(block = block)

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        if (deferred.isCompleted) return false
        deferred.cancel()
        return true
    }

    override fun isCancelled(): Boolean = deferred.isCancelled

    override fun isDone(): Boolean = deferred.isCompleted

    override fun get(): T = try {
        runBlocking { deferred.await() }
    } catch (e: Exception) {
        throw ExecutionException(e)
    }

    override fun get(timeout: Long, unit: TimeUnit): T = try {
        runBlocking { withTimeout(unit.toMillis(timeout)) { deferred.await() } }
    } catch (e: kotlinx.coroutines.TimeoutCancellationException) {
        throw TimeoutException(e.message)
    } catch (e: Exception) {
        throw ExecutionException(e)
    }
}
