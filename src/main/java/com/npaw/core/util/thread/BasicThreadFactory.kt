package com.npaw.core.util.thread

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicLong

/** Makes daemon threads named after a pattern (`String.format` with the thread count). */
class BasicThreadFactory private constructor(private val namingPattern: String?) : ThreadFactory {

    private val count = AtomicLong()
    private val wrapped = Executors.defaultThreadFactory()

    override fun newThread(runnable: Runnable): Thread = wrapped.newThread(runnable).apply {
        namingPattern?.let { name = String.format(it, count.incrementAndGet()) }
        isDaemon = true
    }

    class Builder {
        private var namingPattern: String? = null

        fun namingPattern(pattern: String): Builder = apply { namingPattern = pattern }

        fun build(): BasicThreadFactory = BasicThreadFactory(namingPattern)
    }
}
