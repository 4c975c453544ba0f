package com.valsafen.android.api.util

import kotlinx.coroutines.CompletableDeferred

/**
 * Convert a CompletableDeferred object to a JavaCallback object
 *
 * @param deferred completed by the returned callback
 */
fun <T> deferredToCallback(deferred: CompletableDeferred<T>): JavaCallback<T> {
    // Only the first call settles the deferred; later `onSuccess` or `onError` calls leave it
    // unchanged.
    return object : JavaCallback<T> {
        override fun onSuccess(value: T) {
            deferred.complete(value)
        }

        override fun onError(exception: Throwable) {
            deferred.completeExceptionally(exception)
        }
    }
}
