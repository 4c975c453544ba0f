package com.npaw.core.consumers.nqs.fastdata

import com.npaw.shared.extensions.Log
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Asks FastData (`GET {host}/data?system={accountCode}&pluginVersion=..&outputformat=json`) for the
 * NQS host, token and ping time of a new session. Its answer is `{"q":{"h":host,"t":token,"pt":"5","i":{"bt":"30"}}}`;
 * a host without scheme takes FastData's. With no [host] set, or when the request fails, the given
 * default configuration stands.
 *
 * @param host base URL of FastData, from the analytics options
 */
class FastDataService(
    private val httpClient: OkHttpClient,
    private val accountCode: String,
    private val host: String?,
    private val userAgent: String,
    private val pluginVersion: String,
    private val defaultConfig: FastDataConfig = FastDataConfig(),
) {

    fun requestConfig(): FastDataConfig {
        val baseUrl = host?.takeIf { it.isNotBlank() }?.trimEnd('/')?.toHttpUrlOrNull() ?: run {
            Log.core.warn("No FastData host set: NQS requests cannot be sent")
            return defaultConfig
        }
        val url = baseUrl.newBuilder()
            .addPathSegment("data")
            .addQueryParameter("system", accountCode)
            .addQueryParameter("pluginVersion", pluginVersion)
            .addQueryParameter("outputformat", "json")
            .build()
        return try {
            httpClient.newCall(Request.Builder().url(url).header("User-Agent", userAgent).build()).execute().use { response ->
                val body = response.body?.string()
                if (!response.isSuccessful || body.isNullOrBlank()) {
                    Log.core.warn("FastData answered ${response.code}")
                    return defaultConfig
                }
                val q = JSONObject(body).getJSONObject("q")
                val nqsHost = q.optString("h").trim().trimEnd('/')
                FastDataConfig(
                    host = when {
                        nqsHost.isEmpty() -> baseUrl.toString().trimEnd('/')
                        nqsHost.startsWith("http://") || nqsHost.startsWith("https://") -> nqsHost
                        else -> "${baseUrl.scheme}://$nqsHost"
                    },
                    token = q.optString("t"),
                    pingTime = q.optString("pt").toIntOrNull() ?: defaultConfig.pingTime,
                    beatTime = q.optJSONObject("i")?.optString("bt")?.toIntOrNull() ?: defaultConfig.beatTime,
                )
            }
        } catch (e: Exception) {
            Log.core.warn("FastData request failed: ${e.message}")
            defaultConfig
        }
    }
}
