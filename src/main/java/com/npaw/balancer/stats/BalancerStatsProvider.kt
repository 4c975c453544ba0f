package com.npaw.balancer.stats

import com.npaw.balancer.BalancerOptions
import com.npaw.balancer.models.api.Settings
import com.npaw.balancer.models.stats.BalancerStats

/** What the balancer tells of itself to its analytics and diagnostics. */
interface BalancerStatsProvider {
    val options: BalancerOptions
    val version: String
    val stats: BalancerStats
    val currentSettings: Settings
}
