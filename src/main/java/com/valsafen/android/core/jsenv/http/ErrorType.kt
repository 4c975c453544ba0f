/*
 * Classifies an exception for the JS side: cancellation becomes ABORT, a socket timeout becomes
 * TIMEOUT, and anything else becomes UNKNOWN.
 */
package com.valsafen.android.core.jsenv.http

import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

enum class ErrorType {
    ABORT,
    TIMEOUT,
    UNKNOWN;

    companion object {
        fun fromException(e: Exception): ErrorType {
            return when (e) {
                is CancellationException -> ABORT
                is SocketTimeoutException -> TIMEOUT
                else -> UNKNOWN
            }
        }
    }
}
