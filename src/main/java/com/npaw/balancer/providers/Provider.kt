/*
 * Keeps running transfer, probe and ban statistics for one delivery source and leaves the actual
 * request and probe work to subclasses. Subclasses feed measurements in through
 * addSuccessfulResponse and addSuccessfulLatencyProbe, which update totals, min/max values,
 * running means and exponential averages. For video URLs, onSuccessfulResponse stores the header
 * content length by URL, and addSuccessfulResponse later reads and removes it, so the header hook
 * has to run before the body total for the same URL. resetOnPing clears the nullable per-report
 * aggregates but keeps lifetime counters and the averaged estimates.
 */
package com.npaw.balancer.providers

import android.os.SystemClock
import androidx.annotation.CallSuper
import androidx.annotation.WorkerThread
import com.npaw.balancer.BalancerOptions
import com.npaw.balancer.models.api.Settings
import com.npaw.balancer.stats.StatsCollector
import com.npaw.balancer.utils.extensions.isVideo
import com.npaw.bolina.BolinaService
import com.npaw.shared.extensions.Log
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max
import kotlin.math.min
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.headersContentLength
import com.npaw.balancer.utils.extensions.Log as BalancerLog

/**
 * Per-source settings take precedence over options wherever a setting is non-null; settings also
 * supplies lastMeasurementWeight and minRequestSizeForBwEstimateKB for the averaging below.
 */
abstract class Provider(
    private val options: BalancerOptions,
    private val settings: Settings,
    val name: String,
    val provider: String
) {

    /**
     * Cumulative response time in milliseconds across every successful response; resetOnPing never
     * clears it.
     */
    var time: Long = 0
        private set

    /**
     * Null means no response has been counted since construction or the last resetOnPing, which
     * keeps it distinct from a real zero.
     */
    var sumResponseBytes: Long? = null
        private set

    var downloadedBytes: Long = 0
        private set

    var downloadedChunks: Int = 0
        private set

    // Counts every transition between banned and unbanned
    var isBanned: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            // Only real changes count. For example, setting false, true, true, false leaves
            // bannedCount at 1 and unbannedCount at 1.
            if (newValue) bannedCount++ else unbannedCount++
        }
    }

    /**
     * Publicly writable and never updated in this class apart from being zeroed in resetOnPing.
     */
    var bannedTime: Long = 0

    var bannedCount: Int = 0
        private set

    var unbannedTime: Long = 0

    var unbannedCount: Int = 0
        private set

    var http2xxResponses: Int? = null
    var http3xxResponses: Int? = null
    var http4xxResponses: Int? = null
    var http5xxResponses: Int? = null
    var http1xxResponses: Int? = null

    var cacheHitResponseCount: Int = 0
    var cacheMissResponseCount: Int = 0

    var errors: Int = 0

    /**
     * Counts the same responses as downloadedChunks, but resetOnPing sets it back to null.
     */
    var requestCountRef: Int? = null
        private set
    var minimumResponseBytes: Long? = null
        private set
    var maximumResponseBytes: Long? = null
        private set
    var minimumResponseTime: Long? = null
        private set
    var maximumResponseTime: Long? = null
        private set
    var sumResponseTime: Long? = null
        private set

    var probingEnabled: Boolean = true
    var probeMethod: String = "GET"

    /**
     * Neither exponential average is cleared by resetOnPing, so each estimate carries over between
     * reports.
     */
    var emaLatencyMilliseconds : Double? = null
        private set
    var emaBandwidthBitsPerSecond: Double? = null
        private set
    /**
     * Captured when the object is constructed and captured again on each resetOnPing.
     */
    var bannedRefTicToc: Long = SystemClock.elapsedRealtime()

    var probeCountRef: Int? = null
        private set
    /**
     * Never reset, and used as the divisor for avgPingTime, so that mean covers every probe since
     * construction.
     */
    var probeTotalCount: Int = 0
        private set

    var minPingTime: Long? = null
        private set
    var avgPingTime: Double? = null
        private set
    var maxPingTime: Long? = null
        private set
    var minThroughput: Long? = null
        private set
    var minNetworkLatency: Long? = null
        private set
    var sumThroughput: Long? = null
        private set
    var sumNetworkLatency: Long? = null
        private set
    var maxThroughput: Long? = null
        private set
    var maxNetworkLatency: Long? = null
        private set
    var sumVideoBytes: Long? = null
        private set
    var sumVideoTime: Long? = null
        private set
    /**
     * Running mean over videoDownloadedChunks. Neither value is reset, so the mean covers all
     * video responses.
     */
    var avgBandwidth: Double? = null
        private set
    var maxBandwidth: Double? = null
        private set
    var minBandwidth: Double? = null
        private set
    var videoRequestCountRef: Int? = null
        private set
    var switches: Int? = null
    var switchesDueToQuality: Int? = null
        private set
    var switchesDueToErrors: Int? = null
        private set
    var switchesDueToConnectivity: Int? = null
        private set

    var videoTime: Long = 0
        private set
    var videoDownloadedBytes: Long = 0
        private set
    var videoDownloadedChunks: Int = 0
        private set
    var videoCompressedBytes: Long? = null
        private set
    var videoUncompressedBytes: Long? = null
        private set

    /**
     * Keyed by URL, so a second request for the same URL replaces the stored length. Entries are
     * removed only when addSuccessfulResponse counts that URL.
     */
    private val requestToLength = mutableMapOf<HttpUrl, Long>()

    var lastDownloadedVideoElapsedTimeMilliseconds: Long = 0
        private set
    var lastDownloadedVideoSegmentRequest: Request? = null
        private set

    /**
     * Only the ban flag decides validity here; subclasses may add more conditions.
     */
    open fun isValid(): Boolean =
        !isBanned

    open fun isValidForTesting() : Boolean {
        val providerProbeOnlyOnBanned = settings.probeOnlyOnBanned
        val defaultProbeOnlyOnBanned = providerProbeOnlyOnBanned ?: options.probeOnlyOnBanned
        val providerNoProbing = settings.noProbing
        val defaultNoProbing = providerNoProbing ?: options.noProbing
        // If noProbing is true, the result is always true. Otherwise, with probeOnlyOnBanned true
        // it is true only while banned, and with it false it is true only while not banned.
        return defaultNoProbing || (defaultProbeOnlyOnBanned && isBanned) || (!defaultProbeOnlyOnBanned && !isBanned)
    }

    /**
     * Overrides must call super because this is where the latest video segment request and its
     * time are recorded. The content length is whatever headersContentLength returns, which is -1
     * when the header is absent.
     */
    @CallSuper
    open fun onSuccessfulResponse(originalRequest: Request, response: Response) {
        if (originalRequest.url.isVideo) {
            val contentLength = response.headersContentLength()

            lastDownloadedVideoElapsedTimeMilliseconds = SystemClock.elapsedRealtime()
            lastDownloadedVideoSegmentRequest = originalRequest
            requestToLength[originalRequest.url] = contentLength
        }
    }

    /**
     * Running inside with(settings) gives access to lastMeasurementWeight and
     * minRequestSizeForBwEstimateKB without qualification.
     */
    protected fun addSuccessfulResponse(requestUrl: HttpUrl, responseTimeMilliseconds: Long, responseBodyBytes: Long) = with(settings) {
        downloadedChunks++
        requestCountRef = 1 + (requestCountRef ?: 0)
        downloadedBytes += responseBodyBytes

        time += responseTimeMilliseconds
        sumResponseBytes = responseBodyBytes + (sumResponseBytes ?: 0)
        minimumResponseBytes = minimumResponseBytes?.let { min(responseBodyBytes, it) } ?: responseBodyBytes
        maximumResponseBytes = maximumResponseBytes?.let { max(responseBodyBytes, it) } ?: responseBodyBytes
        sumResponseTime = responseTimeMilliseconds + (sumResponseTime ?: 0)
        minimumResponseTime = minimumResponseTime?.let { min(responseTimeMilliseconds, it) } ?: responseTimeMilliseconds
        maximumResponseTime = maximumResponseTime?.let { max(responseTimeMilliseconds, it) } ?: responseTimeMilliseconds

        if (requestUrl.isVideo) {
            videoDownloadedChunks++
            videoRequestCountRef = 1 + (videoRequestCountRef ?: 0)
            videoDownloadedBytes += responseBodyBytes
            // A missing entry or a stored -1 skips both sums, so compressed and uncompressed bytes
            // always cover the same set of responses.
            val contentLength: Long = requestToLength[requestUrl] ?: 0L
            if (contentLength > 0) {
                videoCompressedBytes = contentLength + (videoCompressedBytes ?: 0)
                videoUncompressedBytes = responseBodyBytes + (videoUncompressedBytes ?: 0)
            }
            requestToLength.remove(requestUrl)

            videoTime += responseTimeMilliseconds
            sumVideoBytes = responseBodyBytes + (sumVideoBytes ?: 0)
            sumVideoTime = responseTimeMilliseconds + (sumVideoTime ?: 0)
            // Throughput in bits per second, computed with integer arithmetic. For example,
            // 500,000 bytes in 400 ms gives 8*500000*1000/400 = 10,000,000. A 0 ms response is
            // treated as 1 ms to avoid dividing by zero.
            val throughput: Long = 8 * responseBodyBytes * 1000L / max(responseTimeMilliseconds, 1L)
            minBandwidth = minBandwidth?.let { min(throughput * 1.0, it) } ?: (throughput * 1.0)
            avgBandwidth = avgBandwidth?.let {
                // videoDownloadedChunks has already been incremented, so the n-th sample gets
                // weight 1/n. For example, a mean of 8e6 followed by a sample of 10e6 with n=2
                // gives 9e6.
                it + (throughput * 1.0 - it) / videoDownloadedChunks
            } ?: (throughput * 1.0)
            maxBandwidth = maxBandwidth?.let { max(throughput * 1.0, it) } ?: (throughput * 1.0)
            sumThroughput = sumThroughput?.let { it + throughput }?: throughput
            minThroughput = minThroughput?.let { min(throughput, it) } ?: throughput
            maxThroughput = maxThroughput?.let { max(throughput, it) } ?: throughput

            // The threshold is in thousands of bytes and the comparison is strict. With a setting
            // of 100, only bodies larger than 100,000 bytes affect the exponential average.
            if(responseBodyBytes > minRequestSizeForBwEstimateKB * 1000){
                emaBandwidthBitsPerSecond = emaBandwidthBitsPerSecond?.let{
                    // The first qualifying sample seeds the average directly. After that, with
                    // weight 0.3, an estimate of 10 Mbps followed by a 20 Mbps sample becomes 13
                    // Mbps.
                    it * (1.0 - lastMeasurementWeight) + (throughput * 1.0 * lastMeasurementWeight)
                } ?: throughput * 1.0
                // Dividing by 10000, truncating and then dividing by 100 shows megabits with two
                // decimals. For example, 12,345,678 becomes 12.34.
                with(BalancerLog) { Log.getBalancer() }.debug("[QA] Updated bandwidth for $name to ${((emaBandwidthBitsPerSecond ?: 0.0) / 10000).toInt() / 100.0}Mbps (after ${requestUrl} at ${(throughput / 10000).toInt() / 100.0}Mbps / ${(8 * responseBodyBytes) / 1000}kb in ${responseTimeMilliseconds}ms)")
            }else{
                with(BalancerLog) { Log.getBalancer() }.debug("[QA] Ignoring response for bandwidth estimate purposes, response bytes: $responseBodyBytes, minimum required bytes: ${minRequestSizeForBwEstimateKB * 1000}")
            }
        }
    }


    /**
     * Applies the same seeding and weighting as the bandwidth average, but to a latency sample in
     * milliseconds.
     */
    protected fun addSuccessfulLatencyProbe(latencyMilliseconds: Long) = with(settings) {
        probeCountRef = 1 + (probeCountRef ?: 0)

        probeTotalCount++
        emaLatencyMilliseconds = emaLatencyMilliseconds?.let {
            it * (1.0 - lastMeasurementWeight) + (latencyMilliseconds * lastMeasurementWeight)
        } ?: latencyMilliseconds.toDouble()
        minPingTime = minPingTime?.let { min(latencyMilliseconds, it) } ?: latencyMilliseconds
        avgPingTime = avgPingTime?.let {
            // probeTotalCount is incremented before this line, so the divisor is the count
            // including the current sample.
            it + (latencyMilliseconds.toDouble() - it) / probeTotalCount
        } ?: latencyMilliseconds.toDouble()
        maxPingTime = maxPingTime?.let { max(latencyMilliseconds, it) } ?: latencyMilliseconds
        minNetworkLatency = minNetworkLatency?.let { min(latencyMilliseconds, it) } ?: latencyMilliseconds
        sumNetworkLatency = sumNetworkLatency?.let { it + latencyMilliseconds } ?: latencyMilliseconds
        maxNetworkLatency = maxNetworkLatency?.let { max(latencyMilliseconds, it) } ?: latencyMilliseconds

        with(BalancerLog) { Log.getBalancer() }.debug("Latency Probe: Updated latency for $name to ${"%.2f".format(emaLatencyMilliseconds ?: 0)}ms (after a successful probe of ${latencyMilliseconds}ms)")
    }

    /**
     * The default network hooks do nothing; subclasses override the ones they need.
     */
    open fun onCallFailed(call: Call, ioe: IOException) {}

    open fun onResponseBodyStart(chain: Interceptor.Chain, call: Call, response: Response) {
    }

    open fun onResponseBodyEnd(
        call: Call,
        request: Request,
        responseTimeMilliseconds: Long,
        responseBodyBytes: Long
    ) {
    }

    open fun onCallEnd(call: Call) {
    }

    /**
     * Switch counters start as null and become 1 on their first increment. resetOnPing does not
     * clear them.
     */
    internal fun incrementSwitches() {
        switches = 1 + (switches ?: 0)
    }

    internal fun incrementSwitchesDueToQuality() {
        switchesDueToQuality = 1 + (switchesDueToQuality ?: 0)
    }

    internal fun incrementSwitchesDueToError() {
        switchesDueToErrors = 1 + (switchesDueToErrors ?: 0)
    }

    internal fun incrementSwitchesDueToConnectivity() {
        switchesDueToConnectivity = 1 + (switchesDueToConnectivity ?: 0)
    }

    /**
     * Exact, case-sensitive match against three provider codes.
     */
    internal val isCodavel: Boolean get() =
        provider in listOf("CODAVEL", "STREBOOS", "STREBOPX")

    /**
     * Clears only the nullable sums, minimums, maximums and reference counters, zeroes the ban
     * times, and restarts bannedRefTicToc. Lifetime totals, ping and bandwidth averages, video
     * totals, switch counters and ban counts are left as they are.
     */
    fun resetOnPing() {
        probeCountRef = null
        requestCountRef = null
        videoRequestCountRef = null
        minimumResponseBytes = null
        minimumResponseTime = null
        minThroughput = null
        minNetworkLatency = null
        sumResponseBytes = null
        sumResponseTime = null
        sumThroughput = null
        sumNetworkLatency = null
        maximumResponseBytes = null
        maximumResponseTime = null
        maxThroughput = null
        maxNetworkLatency = null

        unbannedTime = 0
        bannedTime = 0
        bannedRefTicToc = SystemClock.elapsedRealtime()

        sumVideoBytes = null
        sumVideoTime = null
    }

    /**
     * Annotated for worker-thread use. Implementations receive the last video segment request, a
     * client and dispatcher for probing, and the shared proxy reference.
     */
    @WorkerThread
    abstract suspend fun probe(
        lastDownloadedVideoSegmentRequest: Request,
        probeHTTPClient: OkHttpClient,
        bolinaProxyReference: AtomicReference<BolinaService.Proxy?>,
        ioDispatcher: CoroutineDispatcher
    )

    /**
     * Implementations return a response for the intercepted request, or null. They also receive
     * the previously used provider and the stats collector.
     */
    abstract fun getResponseOrNull(
        chain: Interceptor.Chain,
        call: Call,
        request: Request,
        bolinaProxyReference: AtomicReference<BolinaService.Proxy?>,
        lastProvider: Provider,
        statsCollector: StatsCollector
    ): Response?
}
