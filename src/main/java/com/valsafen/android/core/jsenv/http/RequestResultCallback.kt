/*
 * Receives each finished request's result under the id given to makeRequest.
 */
package com.valsafen.android.core.jsenv.http

interface RequestResultCallback {
    fun onComplete(requestId: String, result: RequestResult)
}
