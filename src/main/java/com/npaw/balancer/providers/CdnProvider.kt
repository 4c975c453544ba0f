package com.npaw.balancer.providers

import com.npaw.balancer.BalancerOptions
import com.npaw.balancer.models.api.CdnInfo
import com.npaw.balancer.models.api.Settings
import com.npaw.balancer.stats.StatsCollector
import com.npaw.balancer.utils.extensions.Log.balancer
import com.npaw.bolina.BolinaService
import com.npaw.shared.extensions.Log
import java.io.IOException
import java.util.Collections
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * A CDN: it serves a request by sending it to its own host. A CDN that fails (an error status or a
 * network failure) is banned until a probe reaches it again or all CDNs are banned.
 */
class CdnProvider(
    options: BalancerOptions,
    settings: Settings,
    val cdnInfo: CdnInfo,
) : Provider(options, settings, cdnInfo.name, cdnInfo.provider) {

    private val servedCalls: MutableSet<Call> = Collections.synchronizedSet(HashSet())

    private fun HttpUrl.onCdnHost(): HttpUrl {
        val host = cdnInfo.host.substringBefore(':')
        val port = cdnInfo.host.substringAfter(':', "").toIntOrNull()
        return newBuilder().host(host).apply { port?.let { port(it) } }.build()
    }

    private fun countStatus(code: Int) {
        when (code / 100) {
            1 -> http1xxResponses = 1 + (http1xxResponses ?: 0)
            2 -> http2xxResponses = 1 + (http2xxResponses ?: 0)
            3 -> http3xxResponses = 1 + (http3xxResponses ?: 0)
            4 -> http4xxResponses = 1 + (http4xxResponses ?: 0)
            5 -> http5xxResponses = 1 + (http5xxResponses ?: 0)
        }
    }

    override fun getResponseOrNull(
        chain: Interceptor.Chain,
        call: Call,
        request: Request,
        bolinaProxyReference: AtomicReference<BolinaService.Proxy?>,
        lastProvider: Provider,
        statsCollector: StatsCollector,
    ): Response? {
        val cdnRequest = request.newBuilder().url(request.url.onCdnHost()).build()
        return try {
            val response = chain.proceed(cdnRequest)
            countStatus(response.code)
            if (response.isSuccessful) {
                servedCalls.add(call)
                response
            } else {
                Log.balancer.warn("CDN $name answered ${response.code} to ${cdnRequest.url}: banned")
                errors++
                isBanned = true
                response.close()
                null
            }
        } catch (e: IOException) {
            Log.balancer.warn("CDN $name failed on ${cdnRequest.url}: $e: banned")
            errors++
            isBanned = true
            null
        }
    }

    override fun onResponseBodyEnd(call: Call, request: Request, responseTimeMilliseconds: Long, responseBodyBytes: Long) {
        if (servedCalls.contains(call)) {
            addSuccessfulResponse(request.url, responseTimeMilliseconds, responseBodyBytes)
        }
    }

    override fun onCallEnd(call: Call) {
        servedCalls.remove(call)
    }

    override fun onCallFailed(call: Call, ioe: IOException) {
        if (servedCalls.remove(call)) errors++
    }

    /** Asks the CDN for the last video segment and measures how long it takes to answer. */
    override suspend fun probe(
        lastDownloadedVideoSegmentRequest: Request,
        probeHTTPClient: OkHttpClient,
        bolinaProxyReference: AtomicReference<BolinaService.Proxy?>,
        ioDispatcher: CoroutineDispatcher,
    ) {
        val probeRequest = lastDownloadedVideoSegmentRequest.newBuilder()
            .url(lastDownloadedVideoSegmentRequest.url.onCdnHost())
            .method(probeMethod, null)
            .header("Range", "bytes=0-0")
            .build()
        withContext(ioDispatcher) {
            val start = System.nanoTime()
            try {
                probeHTTPClient.newCall(probeRequest).execute().use { response ->
                    val latency = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)
                    if (response.isSuccessful) {
                        addSuccessfulLatencyProbe(latency)
                        isBanned = false
                    } else {
                        Log.balancer.debug("Latency Probe: $name answered ${response.code}")
                    }
                }
            } catch (e: IOException) {
                Log.balancer.debug("Latency Probe: $name failed: $e")
            }
        }
    }
}
