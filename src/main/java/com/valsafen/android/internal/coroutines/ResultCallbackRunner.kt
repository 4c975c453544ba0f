/*
 * Launches block in the receiver scope and delivers its result to the callback on the main
 * dispatcher; the returned Job can cancel the whole run.
 */
package com.valsafen.android.internal.coroutines

import com.valsafen.android.internal.util.ResultCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun <T> CoroutineScope.runWithResultCallback(callback: ResultCallback<T>, block: suspend CoroutineScope.() -> T): Job =
    launch {
        val result: T = block()
        // If block throws or the job is cancelled first, onResult is never invoked.
        withContext(Dispatchers.Main) {
            callback.onResult(result)
        }
    }
