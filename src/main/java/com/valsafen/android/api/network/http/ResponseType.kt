package com.valsafen.android.api.network.http

/**
 * How the player reads the response of an HTTP request.
 */
enum class ResponseType {
    UNKNOWN,
    TEXT,
    ARRAY_BUFFER
}
