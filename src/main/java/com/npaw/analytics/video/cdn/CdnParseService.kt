package com.npaw.analytics.video.cdn

import com.npaw.analytics.video.VideoAdapter
import com.npaw.core.options.AnalyticsOptions
import com.npaw.shared.core.params.Param
import com.npaw.shared.extensions.Log
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Finds which CDN node serves the view's resource, from the cache headers of a HEAD request to it
 * (`X-Cache`, `X-Served-By`, `Via`). The view's start waits until it is [isDone].
 */
class CdnParseService(
    private val videoAdapter: VideoAdapter,
    private val analyticsOptions: AnalyticsOptions,
    httpClient: OkHttpClient,
) {

    private val httpClient = httpClient.newBuilder().callTimeout(PARSE_TIMEOUT_SECONDS, TimeUnit.SECONDS).build()

    @Volatile
    var isDone: Boolean = false
        private set

    @Volatile
    private var started = false

    @get:Param(key = "nodeHost", priority = 5)
    @Volatile
    var nodeHost: String? = null
        private set

    @get:Param(key = "nodeType", priority = 5)
    @Volatile
    var nodeType: String? = null
        private set

    @get:Param(key = "nodeTypeString", priority = 5)
    val nodeTypeString: String?
        get() = when (nodeType) {
            "1" -> "HIT"
            "2" -> "MISS"
            else -> null
        }

    @Synchronized
    fun execute() {
        if (started) return
        started = true
        val url = (videoAdapter.getParam("resource") as? String)?.toHttpUrlOrNull()
        if (url == null) {
            isDone = true
            return
        }
        thread(name = "npaw-cdn-parse", isDaemon = true) {
            try {
                httpClient.newCall(Request.Builder().url(url).head().build()).execute().use { response ->
                    val cache = response.header("X-Cache")
                    nodeHost = response.header("X-Served-By") ?: response.header("Via")
                    nodeType = when {
                        cache == null -> null
                        cache.contains("HIT", ignoreCase = true) -> "1"
                        cache.contains("MISS", ignoreCase = true) -> "2"
                        else -> null
                    }
                }
            } catch (e: Exception) {
                Log.core.debug("CDN parse of $url failed: ${e.message}")
            } finally {
                isDone = true
            }
        }
    }

    private companion object {
        const val PARSE_TIMEOUT_SECONDS = 3L
    }
}
