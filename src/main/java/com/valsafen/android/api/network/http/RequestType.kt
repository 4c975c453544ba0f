package com.valsafen.android.api.network.http

/**
 * The kind of resource an HTTP request of the player asks for.
 */
enum class RequestType {
    UNKNOWN,
    MANIFEST,
    SEGMENT,
    CONTENT_PROTECTION
}
