package com.npaw.balancer.models.api

/**
 * A CDN of the balancer API's answer.
 * @param name the account's name for it
 * @param provider the CDN company's code
 * @param host the host that serves the content through it
 */
data class CdnInfo(
    val name: String,
    val provider: String,
    val host: String,
)
