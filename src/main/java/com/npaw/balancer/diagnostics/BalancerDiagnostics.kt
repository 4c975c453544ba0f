package com.npaw.balancer.diagnostics

import com.npaw.balancer.models.api.Settings
import com.npaw.balancer.providers.ProviderFactory
import com.npaw.balancer.stats.BalancerStatsProvider
import com.npaw.shared.core.EventConsumer
import com.npaw.shared.diagnostics.DiagnosticOptions
import com.npaw.shared.extensions.Log
import java.util.concurrent.atomic.AtomicInteger

/**
 * Keeps the balancer's decisions and how many requests it balanced; when diagnostics are enabled,
 * [report] hands them, with the providers' state, to the [reporter] (the balancer's analytics).
 */
class BalancerDiagnostics(
    private val balancer: BalancerStatsProvider,
    private val options: DiagnosticOptions,
    private val eventConsumer: EventConsumer,
    private val providerFactories: List<ProviderFactory>,
) {

    private val decisions = mutableListOf<String>()
    private val interceptedRequests = AtomicInteger()

    /** Sends a diagnostics report */
    @Volatile
    var reporter: ((Map<String, String>) -> Unit)? = null

    fun registerManifestApiSettings(settings: Settings) {
        synchronized(decisions) {
            decisions.add(settings.toString())
            while (decisions.size > options.maxEvents) decisions.removeAt(0)
        }
    }

    fun registerRequestIntercept() {
        interceptedRequests.incrementAndGet()
    }

    fun report() {
        if (!options.enabled || eventConsumer == EventConsumer.BLACK_HOLE) return
        val report = synchronized(decisions) {
            mapOf(
                "balancerVersion" to balancer.version,
                "decisions" to decisions.joinToString("\n"),
                "interceptedRequests" to interceptedRequests.get().toString(),
                "providers" to providerFactories.flatMap { it.getCurrentProviders() }
                    .joinToString(",") { "${it.name}:${if (it.isBanned) "banned" else "active"}" },
            ).also { decisions.clear() }
        }
        Log.core.debug("Balancer diagnostics: $report")
        reporter?.invoke(report)
    }
}
