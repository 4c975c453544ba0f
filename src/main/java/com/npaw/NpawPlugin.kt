package com.npaw

import android.app.Application
import com.npaw.analytics.app.AppAnalytics
import com.npaw.analytics.video.VideoAdapter
import com.npaw.analytics.video.VideoOptions
import com.npaw.analytics.video.ads.AdAdapter
import com.npaw.analytics.video.player.PlayerAdapter
import com.npaw.balancer.Balancer
import com.npaw.balancer.BalancerOptions
import com.npaw.balancer.NPAWBalancer
import com.npaw.core.CoreAnalytics
import com.npaw.core.consumers.nqs.fastdata.FastDataConfig
import com.npaw.core.consumers.nqs.fastdata.FastDataService
import com.npaw.core.options.AnalyticsOptions
import com.npaw.core.options.CoreOptions
import com.npaw.shared.core.EventConsumer
import com.npaw.shared.core.HttpMethod
import com.npaw.shared.diagnostics.DiagnosticOptions
import com.npaw.shared.extensions.Log
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import okhttp3.OkHttpClient

/**
 * The NPAW plugin of an account: app analytics, the views of its players ([videoBuilder]) and the
 * CDN balancer, over one core that sends their events.
 */
class NpawPlugin internal constructor(
    val accountCode: String,
    val application: Application,
    val analyticsOptions: AnalyticsOptions,
) : NPAWBalancer() {

    val balancerOptions: BalancerOptions = BalancerOptions()

    val diagnosticOptions: DiagnosticOptions = DiagnosticOptions()

    private val httpClient = OkHttpClient()

    private val eventConsumer: EventConsumer
        get() = if (analyticsOptions.isOffline) EventConsumer.OFFLINE else EventConsumer.NQS

    internal val core: CoreAnalytics = CoreAnalytics(
        accountCode = accountCode,
        defaultFastDataConfig = FastDataConfig(),
        userAgent = USER_AGENT,
        httpClient = httpClient,
        coreOptions = CoreOptions(),
        application = application,
        fastDataService = FastDataService(httpClient, accountCode, analyticsOptions.host, USER_AGENT, PLUGIN_VERSION),
    )

    override internal val balancer: Balancer = Balancer(
        accountCode = accountCode,
        options = balancerOptions,
        context = application,
        defaultDiagnosticOptions = diagnosticOptions,
        okHttpClient = httpClient,
        coreAnalytics = core,
        eventConsumer = eventConsumer,
        httpMethod = HttpMethod.GET,
    )

    val appAnalytics: AppAnalytics = AppAnalytics(core, analyticsOptions, application, eventConsumer, HttpMethod.GET)

    private val videos = ConcurrentHashMap<String, VideoAdapter>()

    /** Builds the analytics of one view of a player. */
    fun videoBuilder(): VideoBuilder = VideoBuilder()

    internal fun removeVideo(identifier: String) {
        videos.remove(identifier)
    }

    fun destroy() {
        videos.values.forEach { it.destroy() }
        appAnalytics.end()
        balancer.destroy()
        core.destroy()
    }

    inner class VideoBuilder internal constructor() {
        private var playerAdapter: PlayerAdapter<*>? = null
        private var adAdapter: AdAdapter<*>? = null
        private var options: VideoOptions? = null

        fun setPlayerAdapter(playerAdapter: PlayerAdapter<*>?) = apply { this.playerAdapter = playerAdapter }

        /** The ad player's adapter; without one, the view reports no ads. */
        fun setAdAdapter(adAdapter: AdAdapter<*>?) = apply { this.adAdapter = adAdapter }

        fun setOptions(options: VideoOptions?) = apply { this.options = options }

        fun build(): VideoAdapter {
            val player = requireNotNull(playerAdapter) { "A player adapter is needed to build a view" }
            val identifier = UUID.randomUUID().toString()
            Log.core.verbose("New video adapter $identifier")
            return VideoAdapter(
                this@NpawPlugin,
                eventConsumer,
                HttpMethod.GET,
                options ?: VideoOptions.Builder().build(),
                identifier,
                player,
                adAdapter ?: AdAdapter<Any>(null),
                httpClient,
                core.getCurrentActivity(),
            ).also { videos[identifier] = it }
        }
    }

    companion object {
        const val PLUGIN_VERSION = "7.2.22-android-sdk"
        private val USER_AGENT = "NPAW/$PLUGIN_VERSION (Android ${android.os.Build.VERSION.RELEASE})"
    }
}
