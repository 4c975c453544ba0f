package com.valsafen.android.core.jsenv

/**
 * Lets the player's JavaScript core abort an HTTP request it made through
 * [com.valsafen.android.core.jsenv.http.HttpClientBridge], as the web AbortController does.
 */
class AbortController {
    private val listeners = mutableListOf<() -> Unit>()

    @Volatile
    var isAborted = false
        private set

    /**
     * Runs [listener] when the request is aborted (at once when it already is).
     */
    fun addAbortListener(listener: () -> Unit) {
        val abortedAlready = synchronized(listeners) {
            if (!isAborted) listeners.add(listener)
            isAborted
        }
        if (abortedAlready) listener()
    }

    fun abort() {
        val toRun = synchronized(listeners) {
            if (isAborted) return
            isAborted = true
            listeners.toList().also { listeners.clear() }
        }
        toRun.forEach { it() }
    }
}
