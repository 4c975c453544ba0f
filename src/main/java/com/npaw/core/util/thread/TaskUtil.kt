package com.npaw.core.util.thread

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

object TaskUtil {

    private const val WAIT_MS = 1000L

    /**
     * Runs [task] on the thread of [looper] (the player's thread) and waits for it, a second at
     * most; runs it at once when already on that thread or when there is no looper.
     */
    @JvmStatic
    fun runSyncIn(looper: Looper?, task: () -> Unit) {
        if (looper == null || looper.thread == Thread.currentThread()) {
            task()
            return
        }
        val done = CountDownLatch(1)
        val posted = Handler(looper).post {
            try {
                task()
            } finally {
                done.countDown()
            }
        }
        if (posted) done.await(WAIT_MS, TimeUnit.MILLISECONDS)
    }
}
