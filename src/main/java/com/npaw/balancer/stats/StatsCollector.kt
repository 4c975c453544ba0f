package com.npaw.balancer.stats

import com.npaw.balancer.models.api.CdnInfo
import com.npaw.balancer.models.api.P2pInfo
import com.npaw.balancer.models.api.SwitchingMethod
import com.npaw.balancer.models.stats.BalancerStats
import com.npaw.balancer.models.stats.CdnRequestStatus
import com.npaw.balancer.providers.Provider

/** Gathers what the balancer does into [BalancerStats]. */
class StatsCollector {

    private var stats = BalancerStats()
    private val lock = Any()

    private fun update(change: (BalancerStats) -> BalancerStats) {
        synchronized(lock) { stats = change(stats) }
    }

    fun getStats(): BalancerStats = synchronized(lock) { stats }

    fun setResponseUUID(uuid: String?) = update { it.copy(responseUUID = uuid) }

    fun setActiveSwitching(method: SwitchingMethod) = update { it.copy(activeSwitching = method.name) }

    fun setCdnPriority(name: String) = update { it.copy(cdnPriority = name) }

    fun setAnnouncedCdns(count: Int) = update { it.copy(announcedCdns = count) }

    fun onSucessfullApiResponse(responseTimeMilliseconds: Long) =
        update { it.copy(apiResponses = it.apiResponses + 1, lastApiResponseTimeMilliseconds = responseTimeMilliseconds) }

    fun onNewManifest(manifestContent: String) = update { it.copy(manifests = it.manifests + 1) }

    fun onCdnListUpdated(cdnLoaderFailures: Int, providers: List<Provider>, inactiveCdnList: List<CdnInfo>) = update { current ->
        current.copy(
            cdnLoaderFailures = cdnLoaderFailures,
            inactiveCdns = inactiveCdnList.size,
            cdns = providers.map {
                BalancerStats.CdnStats(
                    name = it.name,
                    provider = it.provider,
                    downloadedBytes = it.downloadedBytes,
                    downloadedChunks = it.downloadedChunks,
                    errors = it.errors,
                    isBanned = it.isBanned,
                    switches = it.switches ?: 0,
                    bandwidthBitsPerSecond = it.emaBandwidthBitsPerSecond,
                    latencyMilliseconds = it.emaLatencyMilliseconds,
                )
            },
        )
    }

    fun onCodavelSucessfullResponse() = update { it.copy(codavelSuccessfulResponses = it.codavelSuccessfulResponses + 1) }

    fun onCodavelFailedResponse(status: CdnRequestStatus) = update {
        it.copy(codavelFailedResponses = it.codavelFailedResponses + (status to (it.codavelFailedResponses[status] ?: 0) + 1))
    }

    fun onCodavelSwitched() = update { it.copy(codavelSwitches = it.codavelSwitches + 1) }

    fun setP2pSettings(p2pInfo: P2pInfo?) = update { it.copy(p2pEnabled = p2pInfo?.enabled == true) }

    fun onConnected(connectTime: Long?) = update { it.copy(p2pConnectTimeMilliseconds = connectTime) }

    fun onPeerConnected(peerId: String, connectedPeers: Int) = update { it.copy(connectedPeers = connectedPeers) }

    fun onPeerDisconnected(peerId: String, connectedPeers: Int) = update { it.copy(connectedPeers = connectedPeers) }

    /** Starts the counts of a new P2P session. */
    fun resetValues() = update { it.copy(connectedPeers = 0, p2pConnectTimeMilliseconds = null) }

    fun shutdown() = update { BalancerStats() }
}
