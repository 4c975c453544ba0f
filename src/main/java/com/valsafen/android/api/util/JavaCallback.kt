package com.valsafen.android.api.util

/**
 * Callback interface equivalent to kotlin continuation but easier to use from Java
 *
 * @param T The type of result returned.
 */
interface JavaCallback<in T> {
    /**
     * Called when a result was successfully received.
     *
     * @param value result optionally returned
     */
    fun onSuccess(value: T)

    /**
     * Called when an error occurred while attempting to get a result.
     *
     * @param exception occurred
     */
    fun onError(exception: Throwable)
}
