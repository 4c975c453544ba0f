package com.valsafen.android.api.network.http

/**
 * The media an HTTP request of the player is for.
 */
enum class RequestMediaType {
    UNKNOWN,
    AUDIO,
    VIDEO,
    TEXT
}
