package com.npaw.balancer.providers

import com.npaw.balancer.Balancer
import com.npaw.balancer.models.api.Settings
import com.npaw.balancer.utils.extensions.Log.balancer
import com.npaw.bolina.BolinaService
import com.npaw.shared.extensions.Log
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.currentCoroutineContext

/**
 * Probes the latency of the CDNs in bursts, with the last video segment the player asked for:
 * one CDN after another, then a pause, for as long as the decision stands.
 */
internal class LatencyProber(
    private val providerFactories: List<ProviderFactory>,
    private val okHttpClientProvider: Balancer.OkHttpClientProvider,
    private val bolinaProxyReference: AtomicReference<BolinaService.Proxy?>,
    private val ioDispatcher: CoroutineDispatcher,
) {

    @Volatile
    var lastDownloadedVideoSegmentRequest: okhttp3.Request? = null

    suspend fun probeCdnsEndlessly(settings: Settings, probeOnlyOnBanned: Boolean) {
        val probe = settings.latencyProbe
        val client = okHttpClientProvider.okHttpClient.newBuilder()
            .callTimeout(probe.callTimeoutMilliseconds, TimeUnit.MILLISECONDS)
            .build()
        while (currentCoroutineContext().isActive) {
            val request = lastDownloadedVideoSegmentRequest
            if (request != null) {
                providerFactories.flatMap { it.getProviders(settings) }
                    .filter { it.probingEnabled && it.isValidForTesting() && (!probeOnlyOnBanned || it.isBanned) }
                    .forEach { provider ->
                        Log.balancer.verbose("Latency Probe: probing ${provider.name}")
                        provider.probe(request, client, bolinaProxyReference, ioDispatcher)
                        delay(probe.timeBetweenCallsMilliseconds)
                    }
            }
            delay(probe.timeBetweenBurstsMilliseconds)
        }
    }
}
