package com.npaw.balancer.models.api

/** Peer-to-peer settings of the balancer API. */
data class P2pInfo(
    val enabled: Boolean = false,
    val consumeOnly: Boolean = false,
    val cachedSegmentsCount: Int? = null,
    /** Milliseconds a cached segment is kept */
    val cachedSegmentExpiration: Int? = null,
    val signalingUrl: String? = null,
)
