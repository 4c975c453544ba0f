package com.npaw.core.util

import android.os.SystemClock

/**
 * Measures a duration between [start] and [stop], in milliseconds of [now].
 */
class Chrono {

    var startTime: Long? = null
    var stopTime: Long? = null

    fun start() {
        startTime = now
        stopTime = null
    }

    /** Stops the chrono and returns the measured time, or -1 when it was not started. */
    fun stop(): Long {
        stopTime = now
        return getDeltaTime(false)
    }

    /**
     * Time between start and stop (or now, when not stopped), or -1 when not started.
     * @param stop whether to stop the chrono too
     */
    fun getDeltaTime(stop: Boolean = true): Long {
        val start = startTime ?: return -1L
        if (stop && stopTime == null) {
            stopTime = now
        }
        return (stopTime ?: now) - start
    }

    fun reset() {
        startTime = null
        stopTime = null
    }

    companion object {
        @JvmStatic
        val now: Long
            get() = SystemClock.elapsedRealtime()
    }
}
