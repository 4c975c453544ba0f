package com.npaw.balancer

/** Options of the CDN balancer. */
class BalancerOptions {

    /**
     * Base URL of the balancer API (`{host}{accountCode}/decision`): the `npaw.balancer.host` system
     * property, or this machine.
     */
    var host: String = System.getProperty(HOST_PROPERTY) ?: "http://localhost/"

    /** Uses the stage API ([host] as well here) */
    var isDev: Boolean = false

    /** Asks the API at once, before any manifest is seen */
    var forceDecisionCall: Boolean = false

    /** Seconds between API reloads for the last manifest; 0 for none */
    var updateTime: Long = 0L

    var profileName: String? = null
    var bucketName: String? = null
    var isLive: Boolean = false
    var userAgent: String? = null
    var protocol: String? = null
    var token: String? = null
    var nva: Long? = null
    var nvb: Long? = null
    var dynamicRules: Map<String, String>? = null

    var noProbing: Boolean = false
    var probeOnlyOnBanned: Boolean = false

    /** Manifest URLs may carry their extension before a `;` or `,` delimiter */
    var allowSpecialDelimitersInUrl: Boolean = false

    /** Hosts balanced besides the active CDNs' */
    var domainWhitelist: List<String?>? = null
    var domainWhitelistRegex: List<String?>? = null

    companion object {
        const val HOST_PROPERTY = "npaw.balancer.host"
    }
}
