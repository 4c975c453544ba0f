package com.npaw.balancer.models.api

/** How the balancer picks a CDN for each request. */
enum class SwitchingMethod {
    /** The API's order, no switching but failover */
    NONE,

    /** The API's order, passing over CDNs below the minimum bandwidth */
    CDN_PRIORITY,

    /** The CDN of highest measured bandwidth first */
    BANDWIDTH,

    /** The CDN of lowest probed latency first */
    LATENCY;

    companion object {
        fun parse(value: Any?): SwitchingMethod = when (value) {
            is Boolean -> if (value) CDN_PRIORITY else NONE
            is String -> values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: NONE
            else -> NONE
        }
    }
}
