package com.npaw.core.consumers.nqs.fastdata

/**
 * Where and how a session's NQS requests go, as FastData (the `data` service) answers it.
 * @param host base URL of the NQS services
 * @param token session token sent with every request
 * @param pingTime seconds between pings
 * @param beatTime seconds between app-session beats
 */
data class FastDataConfig(
    val host: String = "",
    val token: String = "",
    val pingTime: Int = 5,
    val beatTime: Int = 30,
) {
    val pingTimeMS: Long
        get() = pingTime * 1000L
}
