package com.npaw.balancer.models.api

import android.os.SystemClock

/**
 * The balancer API's decision for a manifest: its CDNs in priority order and how to switch among them.
 * The default settings have no CDN, so that every request passes through.
 */
class Settings(
    val UUID: String? = null,
    val providersCdnList: List<CdnInfo> = emptyList(),
    val inactiveCdnList: List<CdnInfo> = emptyList(),
    val activeSwitching: SwitchingMethod = SwitchingMethod.NONE,
    val noProbing: Boolean? = null,
    val probeOnlyOnBanned: Boolean? = null,
    val debug: Boolean? = null,
    val connectTimeoutMilliseconds: Int = 10_000,
    val readTimeoutMilliseconds: Int = 10_000,
    val minimumBandwidthBitsPerSecond: Double = 0.0,
    /** Weight of the last measure in the moving averages of bandwidth and latency */
    val lastMeasurementWeight: Double = 0.5,
    /** Smaller responses are not used to measure bandwidth */
    val minRequestSizeForBwEstimateKB: Long = 50L,
    /** Milliseconds during which a new decision for the same manifest is not asked */
    val decisionCallWaitTime: Long = 0L,
    val decisionReloadIntervalPerManifestMilliseconds: Long = 0L,
    val latencyProbe: LatencyProbe = LatencyProbe(),
    val p2p: P2pInfo? = null,
    /** Configuration of the Bolina proxy, when the account uses it */
    val bolinaConfig: String? = null,
) {
    private val initElapsedRealtime = SystemClock.elapsedRealtime()

    val durationSinceInitMilliseconds: Long
        get() = SystemClock.elapsedRealtime() - initElapsedRealtime

    val withinDecisionCallWaitTime: Boolean
        get() = durationSinceInitMilliseconds < decisionCallWaitTime

    /** The hosts (without port) of the active CDNs, whose requests are balanced */
    val activeCdnHostSet: Set<String> = providersCdnList.map { it.host.substringBefore(':') }.toSet()

    override fun toString(): String =
        "Settings(UUID=$UUID, providers=$providersCdnList, inactive=$inactiveCdnList, activeSwitching=$activeSwitching)"
}
