/*
 * Holds latency-probe timing settings in milliseconds; Moshi generates its adapter, and absent
 * fields take these defaults.
 */
package com.npaw.balancer.models.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LatencyProbe(
    val callTimeoutMilliseconds: Long = 500L,
    val timeBetweenCallsMilliseconds: Long = 1000L,
    val timeBetweenBurstsMilliseconds: Long = 5000L,
)
