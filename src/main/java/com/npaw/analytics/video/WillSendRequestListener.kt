package com.npaw.analytics.video

/** Told of each NQS request of a view before it is sent; it may change its [params]. */
fun interface WillSendRequestListener {
    fun willSendRequest(serviceName: String, videoAdapter: VideoAdapter, params: MutableMap<String, String>)
}
