package com.npaw.balancer

/** What gives the CDN balancer that routes a player's requests. */
abstract class NPAWBalancer {
    internal abstract val balancer: Balancer
}
