package com.npaw.core.util

import com.npaw.core.util.thread.BasicThreadFactory
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Calls its listeners every [intervalMS] milliseconds from [start] to [stop], with the
 * milliseconds that passed since the previous tick.
 */
class Timer(var intervalMS: Long) {

    interface TimerEventListener {
        fun onTimerEvent(delta: Long)
    }

    private val listeners = CopyOnWriteArrayList<TimerEventListener>()
    private val chrono = Chrono()
    private var future: ScheduledFuture<*>? = null

    @Volatile
    var isRunning = false
        private set

    fun addTimerCallback(listener: TimerEventListener) {
        listeners.add(listener)
    }

    @Synchronized
    fun start() {
        if (isRunning || executor.isShutdown) return
        isRunning = true
        chrono.start()
        future = executor.scheduleWithFixedDelay({
            val delta = chrono.getDeltaTime(false)
            chrono.start()
            listeners.forEach { runCatching { it.onTimerEvent(delta) } }
        }, intervalMS, intervalMS, TimeUnit.MILLISECONDS)
    }

    @Synchronized
    fun stop() {
        isRunning = false
        future?.cancel(false)
        future = null
    }

    fun destroy() {
        stop()
        listeners.clear()
    }

    private companion object {
        val executor = ScheduledThreadPoolExecutor(
            1,
            BasicThreadFactory.Builder().namingPattern("npaw-timer").build()
        ).apply { removeOnCancelPolicy = true }
    }
}
