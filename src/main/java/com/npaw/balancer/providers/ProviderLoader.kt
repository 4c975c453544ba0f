/*
 * Routes each HTTP request through a ranked list of CDN providers and returns the first response
 * one of them gives, falling back to the unmodified chain when none answers. ProviderLoader owns a
 * coroutine scope on which new manifest settings start an endless latency-probing job and apply
 * Bolina settings. The Bolina proxy sits in an AtomicReference shared with LatencyProber and each
 * provider call, with a mutex guarding its creation and teardown. intercept reads and updates
 * ActiveSwitcher's record of the provider that served the last video segment to count switches.
 * destroy tears down the proxy before cancelling the scope.
 */
package com.npaw.balancer.providers

import android.content.Context
import com.npaw.balancer.Balancer
import com.npaw.balancer.BalancerOptions
import com.npaw.balancer.diagnostics.BalancerDiagnostics
import com.npaw.balancer.models.api.Settings
import com.npaw.balancer.models.api.SwitchingMethod
import com.npaw.balancer.models.stats.CdnRequestStatus
import com.npaw.balancer.stats.StatsCollector
import com.npaw.balancer.utils.extensions.Log.balancer
import com.npaw.balancer.utils.extensions.isVideo
import com.npaw.balancer.utils.extensions.unbanAllIfAllBanned
import com.npaw.bolina.BolinaService
import com.npaw.shared.core.NpawCore
import com.npaw.shared.extensions.Log
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Interceptor
import okhttp3.Response

internal class ProviderLoader(
        internal val accountCode: String,
        private val options: BalancerOptions,

        private val context: Context,
        private val providerFactories: List<ProviderFactory>,
        private val statsCollector: StatsCollector,
        private val diagnostics: BalancerDiagnostics,
        private val core: NpawCore,

        okHttpClientProvider: Balancer.OkHttpClientProvider,
        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher
) {
    /**
     * Counts intercept calls where no provider in the sorted list returned a response; it only
     * grows and is reported on each stats update.
     */
    private var cdnLoaderFailures: Int = 0

    /**
     * Shared by reference with LatencyProber and every provider call, so a proxy set here reaches
     * them without reassignment; null means no proxy exists.
     */
    private var bolinaProxyReference: AtomicReference<BolinaService.Proxy?> = AtomicReference(null)
    /**
     * Serialises updateBolinaSettings and destroy so a proxy is never created and torn down at the
     * same time.
     */
    private val bolinaProxyMutex = Mutex()

    /**
     * SupervisorJob stops one failing child, such as a probe, from cancelling its siblings; the
     * handler only logs.
     */
    private val scope = CoroutineScope(SupervisorJob() +
        defaultDispatcher + CoroutineExceptionHandler { _, throwable ->
            Log.balancer.error("CDN Loader coroutine error: $throwable")
        }
    )

    private val latencyProber = LatencyProber(providerFactories, okHttpClientProvider, bolinaProxyReference, ioDispatcher)
    private val activeSwitcher = ActiveSwitcher(providerFactories, diagnostics, options)

    /**
     * Kept so the next settings refresh can cancel the previous endless probing loop.
     */
    private var probeJob: Job? = null

    val deviceId = core.coreParams.deviceId

    fun onManifestAPISettings(manifestSettings: Settings) {
        // Cancelling first and clearing the stored segment request stops probes for the old CDN
        // list from running or reusing that request.
        probeJob?.cancel("CDN List has been refreshed")
        latencyProber.lastDownloadedVideoSegmentRequest = null

        probeJob = scope.launch {
            val activeSwitching = manifestSettings.activeSwitching != SwitchingMethod.NONE
            // Manifest values override local options only when they are not null.
            val noProbing = manifestSettings.noProbing ?: options.noProbing
            val probeOnlyOnBanned = manifestSettings.probeOnlyOnBanned ?: options.probeOnlyOnBanned

            // Probing runs only when switching is active and probing is not disabled; otherwise
            // the job ends at once.
            if (!noProbing && activeSwitching) {
                latencyProber.probeCdnsEndlessly(manifestSettings, probeOnlyOnBanned)
            }
        }

        // Launched apart from probeJob so that cancelling probes on the next refresh does not
        // cancel Bolina setup.
        scope.launch {
            manifestSettings.applyBolina(this@ProviderLoader)
        }
    }

    @Throws(IOException::class)
    fun intercept(chain: Interceptor.Chain, settings: Settings): Response {
        val call = chain.call()
        val request = chain.request()
        // The manifest timeouts apply to every attempt made through this chain, including the
        // final fallback proceed.
        val bandwidthCalculatedChain = chain.withConnectTimeout(settings.connectTimeoutMilliseconds, TimeUnit.MILLISECONDS)
                .withReadTimeout(settings.readTimeoutMilliseconds, TimeUnit.MILLISECONDS)
        // cdnList is the ordered set actually tried, while providers gathers every factory's
        // providers for stats and the unban step.
        val cdnList: List<Provider> = activeSwitcher.sortedValidProviders(settings, call)
        val providers = providerFactories.fold(mutableListOf<Provider>()) { acc, providerFactory ->
            acc.addAll(providerFactory.getProviders(settings))
            acc
        }

        for (provider in cdnList) {
            // A null response means this provider failed, and the loop moves on to the next one.
            val response = provider.getResponseOrNull(bandwidthCalculatedChain, call, request, bolinaProxyReference, activeSwitcher.providerUsedForLastVideoSegment, statsCollector)
            if (response != null) {
                // Do after success
                provider.onSuccessfulResponse(request, response)
                // Switch accounting and the last-used provider change only for video segments.
                if (request.url.isVideo()) {
                    // A switch counts only when a previous provider exists and its provider field
                    // differs, so the first video segment never increments switches.
                    if (provider != activeSwitcher.providerUsedForLastVideoSegment && activeSwitcher.providerUsedForLastVideoSegment?.provider != null && provider.provider != activeSwitcher.providerUsedForLastVideoSegment?.provider) {
                        Log.balancer.debug("Changed CDN provider: ${activeSwitcher.providerUsedForLastVideoSegment?.provider} to ${provider.provider}")

                        Log.balancer.debug("Incrementing switches of ${activeSwitcher.providerUsedForLastVideoSegment?.provider}")
                        activeSwitcher.providerUsedForLastVideoSegment?.incrementSwitches()

                        if (settings.activeSwitching == SwitchingMethod.CDN_PRIORITY) {
                            // With a minimum of 2,000,000 bps and a previous provider averaging
                            // 1,500,000, the switch is also counted as due to quality.
                            activeSwitcher.providerUsedForLastVideoSegment?.emaBandwidthBitsPerSecond?.let {
                                if (it < settings.minimumBandwidthBitsPerSecond) {
                                    Log.balancer.debug("CDN provider ${activeSwitcher.providerUsedForLastVideoSegment?.provider} did not meet the minimum bandwidth criteria... Incrementing switches due to quality")

                                    activeSwitcher.providerUsedForLastVideoSegment?.incrementSwitchesDueToQuality()

                                    if (activeSwitcher.providerUsedForLastVideoSegment?.isCodavel == true) {
                                        Log.balancer.debug("Setting quality as a reason for switching for ${activeSwitcher.providerUsedForLastVideoSegment?.provider}")
                                        statsCollector.onCodavelFailedResponse(CdnRequestStatus.FAILED_DUE_TO_QUALITY)
                                    }
                                }
                            }
                        }

                        if (activeSwitcher.providerUsedForLastVideoSegment?.isCodavel == true && !provider.isCodavel)
                            statsCollector.onCodavelSwitched()

                        if (provider.isCodavel)
                            statsCollector.onCodavelSucessfullResponse()
                    }
                    latencyProber.lastDownloadedVideoSegmentRequest = request

                    activeSwitcher.providerUsedForLastVideoSegment = provider
                }
                core.registerCommonVariable("balancer", "lastUsedCDN", provider.name)
                statsCollector.onCdnListUpdated(cdnLoaderFailures, providers, settings.inactiveCdnList)
                // Every provider in the list is told the body started, not only the one that
                // answered.
                for (p in cdnList) { p.onResponseBodyStart(bandwidthCalculatedChain, call, response) }
                return response
            }
            // Called after each failed attempt with the full provider list rather than cdnList.
            unbanAllIfAllBanned(providers)
        }

        // Reached only when every provider in cdnList returned null or the list was empty.
        cdnLoaderFailures++
        statsCollector.onCdnListUpdated(cdnLoaderFailures, providers, settings.inactiveCdnList)
        // An IOException thrown here reaches the caller, as declared.
        val response = bandwidthCalculatedChain.proceed(request)
        if (request.url.isVideo()) latencyProber.lastDownloadedVideoSegmentRequest = request
        for (provider in cdnList) { provider.onResponseBodyStart(bandwidthCalculatedChain, call, response) }
        return response
    }

    internal suspend fun updateBolinaSettings(accountCode: String, uuid: String, config: String): Unit = coroutineScope {
        bolinaProxyMutex.withLock {
            try {
                val bolinaProxy = bolinaProxyReference.get()

                // The first call creates the proxy; later calls only push the new config, so
                // accountCode and uuid are used just once.
                if (bolinaProxy == null) {
                    val proxy: BolinaService.Proxy? = BolinaService.Proxy.Factory.createOrNull(context, accountCode, uuid)
                    // If another writer set the reference first, the new proxy is destroyed so
                    // only one stays alive.
                    if (proxy != null && !bolinaProxyReference.compareAndSet(null, proxy)) proxy.destroy()
                } else {
                    bolinaProxy.updateConfig(config)
                }
            } catch (e: NoClassDefFoundError) {
                Log.balancer.debug("Ignoring Bolina setup because of missing Bolina addon dependency")
            }
        }
    }

    fun destroy() {
        // Shutdown coroutineScope
        scope.launch {
            // Taking the same mutex makes teardown wait for any Bolina update in progress.
            bolinaProxyMutex.withLock {
                try {
                    bolinaProxyReference.get()?.destroy()
                    bolinaProxyReference.set(null)
                } catch (e: NoClassDefFoundError) {
                    Log.balancer.debug("Ignoring Bolina setup because of missing Bolina addon dependency")
                }
            }
        }.invokeOnCompletion {
            // Cancelling only on completion lets the proxy teardown finish before the scope, which
            // runs it, is cancelled.
            try {
                scope.cancel("CDN Loader has been destroyed through destroy()")

            } catch (e: Exception) {
                Log.balancer.error("CDN Balancer instance error on destroy(): $e")
            }
        }
    }
}
