package com.valsafen.android.api.network.http

/**
 * The precise kind of resource an HTTP request of the player asks for.
 */
enum class RequestSubType {
    UNKNOWN,
    WIDEVINE_CERTIFICATE,
    WIDEVINE_LICENSE
}
