package com.npaw.balancer.utils.extensions

import com.npaw.balancer.models.api.Settings
import com.npaw.balancer.models.api.SettingsJsonAdapter
import com.npaw.balancer.providers.Provider
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

private val MANIFEST_EXTENSIONS = listOf("m3u8", "mpd", "ism/manifest", "isml/manifest")
private val VIDEO_EXTENSIONS = listOf("ts", "m4s", "mp4", "m4v", "m4a", "aac", "cmfv", "cmfa", "fmp4", "webm")

/** The Moshi of the balancer API's models. */
val MOSHI: Moshi = Moshi.Builder()
    .add { type, _, moshi -> if (type == Settings::class.java) SettingsJsonAdapter(moshi) else null }
    .build()

private fun HttpUrl.pathEndsWith(extensions: List<String>): Boolean {
    val path = encodedPath.lowercase()
    return extensions.any { path.endsWith(".$it") || path.endsWith("/$it") }
}

/** Whether the URL is an HLS, DASH or Smooth Streaming manifest. */
fun HttpUrl.isManifest(): Boolean = pathEndsWith(MANIFEST_EXTENSIONS)

/** [isManifest], where the extension may be followed by `;` or `,` parameters in the path. */
fun HttpUrl.isManifestSpecialDelimiters(): Boolean {
    val path = encodedPath.lowercase().substringBefore(';').substringBefore(',')
    return MANIFEST_EXTENSIONS.any { path.endsWith(".$it") || path.endsWith("/$it") }
}

/** Whether the URL is a media segment. */
@get:JvmName("isVideoSegment")
val HttpUrl.isVideo: Boolean
    get() = pathEndsWith(VIDEO_EXTENSIONS)

fun HttpUrl.isVideo(): Boolean = pathEndsWith(VIDEO_EXTENSIONS)

/** A client for the balancer API: the player's client with the API's own timeouts. */
fun OkHttpClient.createBalancerApiOkHttpClient(): OkHttpClient = newBuilder()
    .connectTimeout(5, TimeUnit.SECONDS)
    .readTimeout(5, TimeUnit.SECONDS)
    .callTimeout(10, TimeUnit.SECONDS)
    .build()

/** Lets every CDN be tried again once they are all banned. */
fun unbanAllIfAllBanned(providers: List<Provider>) {
    if (providers.isNotEmpty() && providers.all { it.isBanned }) {
        providers.forEach { it.isBanned = false }
    }
}
