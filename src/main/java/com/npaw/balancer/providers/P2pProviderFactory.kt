package com.npaw.balancer.providers

import android.content.Context
import com.npaw.balancer.BalancerOptions
import com.npaw.balancer.models.api.Settings
import com.npaw.balancer.providers.p2p.PeersManager
import com.npaw.balancer.stats.StatsCollector
import com.npaw.p2p.webrtc.PeerSwarm
import com.npaw.shared.core.NpawCore

/**
 * Peer sharing (with the P2P addon): joins the swarm of each manifest whose decision enables it, and
 * keeps the peers and their segments in a [PeersManager]. Peers serve no request by themselves here:
 * the CDN providers do.
 */
class P2pProviderFactory(
    private val accountCode: String,
    private val options: BalancerOptions,
    private val context: Context,
    private val statsCollector: StatsCollector,
    private val core: NpawCore,
) : ProviderFactory {

    val peersManager = PeersManager(statsCollector)
    private var swarm: PeerSwarm? = null

    override fun getProviders(settings: Settings): List<Provider> = emptyList()

    override fun getCurrentProviders(): List<Provider> = emptyList()

    @Synchronized
    override fun onManifestApiSettings(settings: Settings, manifestUrl: String) {
        peersManager.setSettings(settings.p2p)
        swarm?.leave()
        swarm = null
        val p2p = settings.p2p ?: return
        val signalingUrl = p2p.signalingUrl
        if (p2p.enabled && signalingUrl != null) {
            swarm = PeerSwarm(signalingUrl, "$accountCode:$manifestUrl", peersManager).also { it.join() }
        }
    }

    @Synchronized
    override fun destroy() {
        swarm?.leave()
        swarm = null
        peersManager.shutdown()
    }
}
