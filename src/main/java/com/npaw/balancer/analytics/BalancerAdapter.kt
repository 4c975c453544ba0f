package com.npaw.balancer.analytics

import com.npaw.balancer.diagnostics.BalancerDiagnostics
import com.npaw.balancer.stats.BalancerStatsProvider
import com.npaw.balancer.stats.StatsCollector
import com.npaw.shared.core.EventConsumer
import com.npaw.shared.core.HttpMethod
import com.npaw.shared.core.NpawCore
import org.json.JSONObject

/**
 * The balancer's analytics: once the balancer has seen a manifest, its stats go to
 * `infinity/balancer/stats` every ping time; its diagnostics reports go to `infinity/balancer/pluginLogs`.
 */
internal class BalancerAdapter(
    private val balancer: BalancerStatsProvider,
    private val eventConsumer: EventConsumer,
    private val httpMethod: HttpMethod,
    private val core: NpawCore,
    private val diagnostics: BalancerDiagnostics,
    private val statsCollector: StatsCollector,
) {
    init {
        diagnostics.reporter = { report ->
            core.pushData(eventConsumer, "infinity/balancer/pluginLogs", httpMethod, report, null, null)
        }
        core.pushPeriodicDataFromCallback(
            "balancer-stats",
            eventConsumer,
            "infinity/balancer/stats",
            core.pingTime * 1000L,
            httpMethod,
            {
                val stats = statsCollector.getStats()
                if (stats.manifests == 0) {
                    null
                } else {
                    mapOf(
                        "balancerVersion" to balancer.version,
                        "profileName" to (balancer.options.profileName ?: ""),
                        "stats" to JSONObject()
                            .put("responseUUID", stats.responseUUID)
                            .put("activeSwitching", stats.activeSwitching)
                            .put("cdnPriority", stats.cdnPriority)
                            .put("announcedCdns", stats.announcedCdns)
                            .put("manifests", stats.manifests)
                            .put("cdnLoaderFailures", stats.cdnLoaderFailures)
                            .put("cdns", stats.cdns.map { JSONObject().put("name", it.name).put("bytes", it.downloadedBytes).put("chunks", it.downloadedChunks).put("errors", it.errors).put("banned", it.isBanned) })
                            .toString(),
                    )
                }
            },
        )
    }
}
