/*
 * Routes an app's OkHttp traffic through CDN/P2P providers chosen from server-side settings. Each
 * client handed out wraps the caller's OkHttp client with an interceptor that calls intercept.
 * Manifest requests start a non-blocking settings fetch and pass straight through. Other requests
 * are checked against the active CDN hosts and whitelists, then handed to ProviderLoader. Fetched
 * settings live in a state flow that intercept reads. The flow is refreshed on demand and,
 * optionally, on a timer. destroy sets a flag that turns intercept into a pass-through and tears
 * down providers on the API scope.
 */
package com.npaw.balancer

import android.content.Context
import android.os.SystemClock
import com.npaw.balancer.analytics.BalancerAdapter
import com.npaw.balancer.diagnostics.BalancerDiagnostics
import com.npaw.balancer.models.api.ApiInterface
import com.npaw.balancer.models.api.Settings
import com.npaw.balancer.models.api.SwitchingMethod
import com.npaw.balancer.models.stats.BalancerStats
import com.npaw.balancer.providers.CdnProviderFactory
import com.npaw.balancer.providers.P2pProviderFactory
import com.npaw.balancer.providers.ProviderFactory
import com.npaw.balancer.providers.ProviderLoader
import com.npaw.balancer.stats.BalancerOkHttpEventListener
import com.npaw.balancer.stats.BalancerStatsProvider
import com.npaw.balancer.stats.StatsCollector
import com.npaw.balancer.utils.extensions.Log.balancer
import com.npaw.balancer.utils.extensions.createBalancerApiOkHttpClient
import com.npaw.balancer.utils.extensions.isManifest
import com.npaw.balancer.utils.extensions.isManifestSpecialDelimiters
import com.npaw.balancer.utils.extensions.MOSHI
import com.npaw.balancer.utils.network.CompositeEventListener
import com.npaw.shared.core.EventConsumer
import com.npaw.shared.core.HttpMethod
import com.npaw.shared.core.NpawCore
import com.npaw.shared.diagnostics.DiagnosticOptions
import com.npaw.shared.extensions.Log
import java.util.regex.PatternSyntaxException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds the provider factories, diagnostics, adapter and settings API, and optionally starts the
 * periodic settings loop. Everything hangs off the wrapped client returned by client.
 */
internal class Balancer(
    val accountCode: String,
    override val options: BalancerOptions,
    val context: Context,
    defaultDiagnosticOptions: DiagnosticOptions,
    okHttpClient: OkHttpClient = OkHttpClient(),
    coreAnalytics: NpawCore,
    eventConsumer: EventConsumer,
    httpMethod: HttpMethod,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val statsCollector: StatsCollector = StatsCollector(),
    private val providerFactories: List<ProviderFactory> = mutableListOf<ProviderFactory>().apply {
        /**
         * The P2P factory is added only when that class can be loaded; the CDN factory is always
         * added after it, so the list holds one or two factories, with P2P first when present.
         */
        try {
            Class.forName("com.npaw.p2p.P2PPluginInfo")

            add(
                P2pProviderFactory(
                    accountCode,
                    options,
                    context,
                    statsCollector,
                    coreAnalytics
                )
            )
            Log.balancer.debug("Adding P2P provider factory")
        } catch (_: ClassNotFoundException) {
            Log.balancer.debug("Skipping P2P provider factory creation because of missing P2P addon dependency")
        }

        Log.balancer.debug("Adding CDN provider factory")
        add(
            CdnProviderFactory(
                accountCode,
                options,
                coreAnalytics
            )
        )
    }.toList(),
) : BalancerStatsProvider {
    // The settings request sends its own "7.2.22" literal as the v parameter rather than reading
    // this field.
    override val version = "7.2.22"

    // Built from the constructor's client; diagnostics and the adapter below receive this instance
    // before the init block has assigned api, manifestSettingsState and providerLoader.
    private val okHttpClientProvider: OkHttpClientProvider = OkHttpClientProvider(okHttpClient)

    val diagnostics = BalancerDiagnostics(
        this,
        options = defaultDiagnosticOptions,
        eventConsumer = eventConsumer,
        providerFactories,
    )

    private val balancerAdapter = BalancerAdapter(
        balancer = this,
        eventConsumer = eventConsumer,
        httpMethod = httpMethod,
        core = coreAnalytics,
        diagnostics = diagnostics,
        statsCollector = statsCollector,
    )

    // Core to access by the balancer
    private var core = coreAnalytics

    // The getter reads the provider each time, so it reflects setCustomOkHttpClient; a reference
    // taken earlier keeps the old wrapped client.
    val client: OkHttpClient
        get() = okHttpClientProvider.balancerClient

    override val stats: BalancerStats
        get() = statsCollector.getStats()

    // Written only by reloadManifestApiSettings; the periodic loop refreshes whatever URL is
    // current.
    private var currentManifestUrlString: String? = null
    // Holds the URL seen on the call before the current one; the duplicate-reload check compares
    // against it.
    private var previousManifestUrlString: String? = null

    // Once true, intercept forwards every request untouched and destroy returns early.
    private var destroyed = false

    // The SupervisorJob keeps one failed settings fetch from cancelling the periodic loop or other
    // launches; the handler logs only the throwable's cause.
    private val apiScope: CoroutineScope = run {
        val decisionHandler =
            CoroutineExceptionHandler { _, throwable -> Log.balancer.error("Uncaught exception in API scope: ${throwable.cause}") }
        CoroutineScope(SupervisorJob() + defaultDispatcher + decisionHandler)
    }

    // Time of the last successful API Settings call per manifest URL
    private var manifestCallTimestamps: MutableMap<String, Long> = mutableMapOf()

    // Eviction in reloadManifestApiSettings keeps the timestamp map at this many entries or fewer.
    private val maxManifestsInMap = 10

    private val api: ApiInterface
    // Starts at a default Settings(), which intercept uses until the first fetch succeeds.
    private val manifestSettingsState: MutableStateFlow<Settings>

    override val currentSettings: Settings
        get() = manifestSettingsState.value

    private val providerLoader: ProviderLoader

    init {
        @Suppress("JoinDeclarationAndAssignment")
        val host: String
        val devHost: String
        val npawEndpoint: String

        // Both hosts come from options.host, so npawEndpoint is the same whether or not isDev is
        // set.
        host = options.host
        devHost = options.host

        npawEndpoint = if (options.isDev) devHost else host

        // The API client is derived from the constructor's client rather than from balancerClient.
        val client = okHttpClient.createBalancerApiOkHttpClient()

        val retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(npawEndpoint)
            .addConverterFactory(MoshiConverterFactory.create(MOSHI))
            .build()

        api = retrofit.create(ApiInterface::class.java)
        manifestSettingsState = MutableStateFlow(Settings())

        providerLoader =
            ProviderLoader(
                accountCode,
                options,
                context,
                providerFactories,
                statsCollector,
                diagnostics,
                coreAnalytics,
                okHttpClientProvider,
                defaultDispatcher,
                ioDispatcher
            )

        // Using "/" makes it the current URL, so the periodic loop keeps refreshing "/" until a
        // real manifest is intercepted.
        if (options.forceDecisionCall) {
            reloadManifestApiSettings("/", SystemClock.elapsedRealtime())
        }

        // Starting periodic API Settings updates for the last manifest seen (api/settings)
        if (options.updateTime > 0) {
            // The first pass runs at once and the delay follows. With updateTime = 30, a seen
            // manifest is refreshed about every 30 s; with no manifest yet, each pass only waits.
            apiScope.launch {
                while (isActive) {
                    val manifestUrltoUpdate = currentManifestUrlString
                    if (manifestUrltoUpdate != null) {
                        reloadManifestApiSettings(
                            manifestUrltoUpdate,
                            SystemClock.elapsedRealtime()
                        )
                    }
                    delay(options.updateTime.toDuration(DurationUnit.SECONDS))
                }
            }
        }
    }

    // Keys for the common variables registered with core under the "balancer" product.
    companion object {
        const val PRODUCT_KEY = "balancer"
        const val PROFILE_NAME = "profileName"
        const val BUCKET_NAME = "bucketName"
        const val AS_ENABLED = "activeSwitching"
        const val DECISION_FINISHED = "decisionFinished"
        const val LAST_USED_CDN = "lastUsedCDN"
    }

    /**
     * Provides a directly usable [OkHttpClient] instance on demand that can be used to make network requests.
     * Replace this [OkHttpClient] to alter the Balancer interceptor and Balancer loading headers if needed.
     */
    inner class OkHttpClientProvider(initialClient: OkHttpClient) {
        /**
         * The setter rebuilds balancerClient before storing the new base, so the wrapped client
         * always derives from the latest base.
         */
        var okHttpClient: OkHttpClient = initialClient
            set(value) {
                balancerClient = buildBalancerClient(value)
                field = value
            }

        var balancerClient: OkHttpClient
            private set

        init {
            balancerClient = buildBalancerClient(initialClient)
        }

        private fun buildBalancerClient(client: OkHttpClient): OkHttpClient {
            // newBuilder keeps the base client's configuration. The composite listener keeps the
            // base client's own event listener factory alongside the stats listener, so replacing
            // the client does not drop the caller's listener.
            return client.newBuilder()
                .addInterceptor(Interceptor { chain -> this@Balancer.intercept(chain) })
                .eventListenerFactory(
                    CompositeEventListener.Factory(
                        listOf(
                            client.eventListenerFactory,
                            BalancerOkHttpEventListener.Factory(providerFactories),
                        )
                    )
                )
                .build()
        }

    }

    /**
     * Replace this [OkHttpClient] to alter the Balancer interceptor and Balancer loading headers if needed.
     */
    fun setCustomOkHttpClient(okHttpClient: OkHttpClient) {
        // Only clients obtained after this call use the new base.
        okHttpClientProvider.okHttpClient = okHttpClient
    }

    // Null options are left out of the query; extraData, npawPluginInfo, live and v are always
    // sent. The call runs on ioDispatcher, and any exception propagates to the launching
    // coroutine.
    private suspend fun fetchManifestApiSettings(manifestUrlString: String): Settings = coroutineScope {
        Log.balancer.debug("Fetching API Settings (profile=${options.profileName}) for $manifestUrlString")

        // Calling the api/settings endpoint
        val settingsMap = listOfNotNull(
            options.bucketName?.let { "originCode" to it },
            "live" to options.isLive.toString(),
            options.userAgent?.let { "userAgent" to it },
            options.protocol?.let { "protocol" to it },
            options.token?.let { "token" to it },
            options.nva?.toString()?.let { "nva" to it },
            options.nvb?.toString()?.let { "nvb" to it },
            options.dynamicRules?.toString()?.let { "dynamicRules" to it },
            "extraData" to "true",
            "npawPluginInfo" to "true",
            "v" to "7.2.22",
        ).toMap()
        val settings = withContext(ioDispatcher) {
            api.getSettings(
                accountCode,
                manifestUrlString,
                settingsMap
            )
        }

        Log.balancer.debug("Fetched API Settings (profile=${options.profileName}): $settings")
        settings
    }

    // Synchronous gate plus an asynchronous fetch. It returns immediately and does not wait for
    // the new settings.
    private fun reloadManifestApiSettings(manifestUrltoUpdate: String, startTime: Long) {
        // Setting the last URL to update if the period API Settings update is activated
        previousManifestUrlString = currentManifestUrlString
        currentManifestUrlString = manifestUrltoUpdate

        // if the given manifestUrlString was already fetched a while ago, ignore new request.
        // checking "options.updateTime == 0": don't cancel decision call if we are using periodic API Settings updates
        if (manifestUrltoUpdate == previousManifestUrlString && currentSettings.withinDecisionCallWaitTime && options.updateTime == 0L) {
            Log.balancer.info { "Ignoring API Settings reload for $currentManifestUrlString due to same API Settings fetched ${currentSettings.durationSinceInitMilliseconds / 1000.0} seconds ago, with a wait time until next API Settings of ${currentSettings.decisionCallWaitTime / 1000.0} seconds" }
            return
        }

        // Reads the reload interval from the settings in force before this fetch.
        apiScope.launch {
            val decisionCallMaxIntervalPerManifestMilliseconds = currentSettings.decisionReloadIntervalPerManifestMilliseconds

            // check the last call
            val lastCall = manifestCallTimestamps[manifestUrltoUpdate]
            // Second guard, keyed per URL. Example: last success at 10_000, startTime 14_000,
            // interval 5_000, so 4_000 < 5_000 and the call is skipped. Timestamps are stored only
            // after a successful fetch, so a failed fetch does not block a retry.
            if (lastCall != null) {
                val timeSinceLastCall = startTime - lastCall
                if (timeSinceLastCall < decisionCallMaxIntervalPerManifestMilliseconds) {
                    Log.balancer.debug("[Decision] Skipping API call (decision) for $manifestUrltoUpdate as it was successfully called ${timeSinceLastCall}ms ago (minimum reload interval: ${decisionCallMaxIntervalPerManifestMilliseconds}ms)")
                    return@launch
                }
            }

            // Marks the decision as pending and clears profile, bucket and active-switching
            // variables, so they are absent while the fetch runs.
            core.registerCommonVariable(
                product = PRODUCT_KEY,
                key = DECISION_FINISHED,
                value = false,
            )
            core.unregisterCommonVariable(
                product = PRODUCT_KEY,
                key = PROFILE_NAME,
            )
            core.unregisterCommonVariable(
                product = PRODUCT_KEY,
                key = BUCKET_NAME,
            )
            core.unregisterCommonVariable(
                product = PRODUCT_KEY,
                key = AS_ENABLED,
            )

            // If this throws, the coroutine ends here. DECISION_FINISHED stays false, the state
            // and timestamps are unchanged, and the exception handler logs it.
            val settings = fetchManifestApiSettings(manifestUrltoUpdate)
            manifestSettingsState.value = settings

            diagnostics.registerManifestApiSettings(settings)

            // Raises the shared log level to VERBOSE; nothing in this class lowers it again.
            if (settings.debug == true) {
                com.npaw.core.util.extensions.Log.level = com.npaw.core.util.extensions.Log.Level.VERBOSE
            }

            options.profileName?.let {
                core.registerCommonVariable(
                    product = PRODUCT_KEY,
                    key = PROFILE_NAME,
                    value = it,
                )
            }
            options.bucketName?.let {
                core.registerCommonVariable(
                    product = PRODUCT_KEY,
                    key = BUCKET_NAME,
                    value = it,
                )
            }
            // True for any switching method other than NONE.
            core.registerCommonVariable(
                product = PRODUCT_KEY,
                key = AS_ENABLED,
                value = if (settings.activeSwitching != SwitchingMethod.NONE) true else false,
            )
            core.registerCommonVariable(
                product = PRODUCT_KEY,
                key = DECISION_FINISHED,
                value = true,
            )

            // Naive clean up of old entries based on interval and maxManifestsInMap
            val now = SystemClock.elapsedRealtime()
            // Example: interval 60_000 and now 100_000 give a threshold of 40_000, so an entry
            // stamped 30_000 is dropped.
            val expirationThreshold = now - decisionCallMaxIntervalPerManifestMilliseconds
            val oldKeys = manifestCallTimestamps.keys.toSet()
            // Reassigns rather than mutates, producing a new map that the size loop then trims.
            manifestCallTimestamps = manifestCallTimestamps.filterValues { it > expirationThreshold }.toMutableMap()
            // Enforce max size by removing oldest entries (linear-scan, simple and OK for small sizes max size though)
            while (manifestCallTimestamps.size >= maxManifestsInMap) {
                val oldest = manifestCallTimestamps.entries.minByOrNull { it.value }
                if (oldest != null) {
                    manifestCallTimestamps.remove(oldest.key)
                } else break
            }
            // Update timestamp for current manifest
            manifestCallTimestamps[manifestUrltoUpdate] = now

            // Logging clean up
            val newKeys = manifestCallTimestamps.keys.toSet()
            // Compares key sets from before and after the trim; these are used only for logging.
            val removedKeys = oldKeys.subtract(newKeys)
            removedKeys.forEach {
                Log.balancer.verbose("[Decision] Removed $it from reload limit map due to expiration or size limit (decision)")
            }
            Log.balancer.verbose("[Decision] Added / updated $manifestUrltoUpdate to reload limit map")

            statsCollector.setResponseUUID(settings.UUID)
            statsCollector.setActiveSwitching(settings.activeSwitching)
            // CDN priority is set only when the list is non-empty, and it is the first provider's
            // name.
            settings.providersCdnList.firstOrNull()?.let { statsCollector.setCdnPriority(it.name) }
            statsCollector.setAnnouncedCdns(settings.providersCdnList.size)
            val finish = SystemClock.elapsedRealtime()
            // Measured from the interception time passed in, so it includes queueing before the
            // launch. Example: 5_000 to 5_800 records 800 ms.
            statsCollector.onSucessfullApiResponse(finish - startTime)

            // Providers are notified after the state flow update, so they and intercept see the
            // same new settings.
            providerLoader.onManifestAPISettings(settings)
            providerFactories.onEach {
                it.onManifestApiSettings(settings, manifestUrltoUpdate)
            }

            Log.balancer.debug("[Decision] Reloaded API Settings for $manifestUrltoUpdate: $settings")
        }
    }

    // Runs on OkHttp's calling thread for every request made through a balancer client.
    internal fun intercept(chain: Interceptor.Chain): Response {

        val request: Request = chain.request()

        if (destroyed) {
            return chain.proceed(request)
        }

        val maybeManifestUrl = request.url
        // Special-delimiter detection applies only when allowSpecialDelimitersInUrl is set; the
        // plain manifest check always applies.
        if ((options.allowSpecialDelimitersInUrl && maybeManifestUrl.isManifestSpecialDelimiters()) ||
            maybeManifestUrl.isManifest()) {
            val manifestUrlString = maybeManifestUrl.toString()

            val startTime = SystemClock.elapsedRealtime()
            // Non-blocking, so the manifest itself is fetched directly and never goes through
            // providerLoader.
            reloadManifestApiSettings(manifestUrlString, startTime)

            val response = chain.proceed(request)
            try {
                // peekBody does not consume the response body
                val manifestContent = response.peekBody(Long.MAX_VALUE).string()
                statsCollector.onNewManifest(manifestContent)
            } catch (e: Throwable) {
                Log.balancer.warn("Could not parse manifest content : $e")
            }

            return response
        }

        // A single snapshot, so the whitelist check and providerLoader use the same settings even
        // if a fetch completes meanwhile.
        val settings = currentSettings

        // check if url is whitelisted. if not, bypass!
        val configWhitelistedDomains = options.domainWhitelist?.filterNotNull() ?: emptyList()
        // Hosts in the active CDN set or the configured domain list go through. Others need a
        // regex that matches the entire host, e.g. "cdn\\d+\\.example\\.com" matches
        // "cdn3.example.com".
        if (maybeManifestUrl.host !in (settings.activeCdnHostSet + configWhitelistedDomains)) {
            val whiteListRegexList = options.domainWhitelistRegex?.filterNotNull() ?: emptyList()
            // With an empty regex list, none() is true and the request is bypassed. An invalid
            // pattern counts as no match.
            val shouldBypass = whiteListRegexList.none { wl ->
                try {
                    Regex(wl).matches(maybeManifestUrl.host)
                } catch (e: PatternSyntaxException) {
                    Log.balancer.verbose("Ignoring invalid regex pattern: $wl")
                    false
                }
            }
            if (shouldBypass) {
                Log.balancer.warn(
                    "Bypassed ${maybeManifestUrl} " +
                            "because its host is not one of the currently active CDN hosts: ${settings.activeCdnHostSet}, " +
                            "nor one of the whitelisted domains $configWhitelistedDomains, " +
                            "nor matches the whitelist regex patterns $whiteListRegexList")
                return chain.proceed(request)
            }
        }

        Log.balancer.debug("Intercepted - $maybeManifestUrl")
        diagnostics.registerRequestIntercept()

        // Only requests that pass the checks reach the providers.
        return providerLoader.intercept(chain, settings)
    }

    /**
     * To be called when CDN Balancer' SDK diagnostics are either finished or when CDN Balancer is not needed anymore.
     *
     * This method:
     * - Destroys all providers
     * - Cancels decision calls coroutine scope
     */
    fun destroy() {
        if (destroyed) {
            return
        }

        Log.balancer.warn("CDN Balancer instance destroyed through destroy()")
        destroyed = true

        // Teardown runs on the API scope. The scope, including the periodic loop, is cancelled
        // only when teardown completes.
        apiScope
            .launch {
                providerLoader.destroy()
                providerFactories.forEach { it.destroy() }
                statsCollector.shutdown()
            }
            .invokeOnCompletion {
                // cancel the API scope once destroying is done
                try {
                    apiScope.cancel("CDN Balancer instance destroyed through destroy()")
                } catch (e: Exception) {
                    Log.balancer.error("CDN Balancer instance error on destroy(): $e")
                }
            }

        // Called immediately, without waiting for the teardown coroutine.
        diagnostics.report()
    }

}
