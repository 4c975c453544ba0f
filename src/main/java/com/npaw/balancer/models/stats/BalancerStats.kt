package com.npaw.balancer.models.stats

/** What the balancer did, as reported with the views. */
data class BalancerStats(
    val responseUUID: String? = null,
    val activeSwitching: String? = null,
    val cdnPriority: String? = null,
    val announcedCdns: Int = 0,
    val apiResponses: Int = 0,
    val lastApiResponseTimeMilliseconds: Long? = null,
    val manifests: Int = 0,
    val cdnLoaderFailures: Int = 0,
    val inactiveCdns: Int = 0,
    val cdns: List<CdnStats> = emptyList(),
    val codavelSuccessfulResponses: Int = 0,
    val codavelFailedResponses: Map<CdnRequestStatus, Int> = emptyMap(),
    val codavelSwitches: Int = 0,
    val p2pEnabled: Boolean = false,
    val p2pConnectTimeMilliseconds: Long? = null,
    val connectedPeers: Int = 0,
) {
    data class CdnStats(
        val name: String,
        val provider: String,
        val downloadedBytes: Long,
        val downloadedChunks: Int,
        val errors: Int,
        val isBanned: Boolean,
        val switches: Int,
        val bandwidthBitsPerSecond: Double?,
        val latencyMilliseconds: Double?,
    )
}
