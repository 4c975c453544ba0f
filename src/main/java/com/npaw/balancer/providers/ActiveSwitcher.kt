package com.npaw.balancer.providers

import com.npaw.balancer.BalancerOptions
import com.npaw.balancer.diagnostics.BalancerDiagnostics
import com.npaw.balancer.models.api.CdnInfo
import com.npaw.balancer.models.api.Settings
import com.npaw.balancer.models.api.SwitchingMethod
import okhttp3.Call

/**
 * Orders the CDNs that are not banned for a request, by the decision's switching method:
 * - NONE: the API's order;
 * - CDN_PRIORITY: the API's order, those measured below the minimum bandwidth last;
 * - BANDWIDTH: highest measured bandwidth first (unmeasured ones after, in the API's order);
 * - LATENCY: lowest probed latency first (unprobed ones after, in the API's order).
 */
internal class ActiveSwitcher(
    private val providerFactories: List<ProviderFactory>,
    private val diagnostics: BalancerDiagnostics,
    private val options: BalancerOptions,
) {

    /** The provider that served the last video segment: at first, the origin the player asked */
    @Volatile
    var providerUsedForLastVideoSegment: Provider = CdnProvider(options, Settings(), CdnInfo(ORIGIN, ORIGIN, ""))

    fun sortedValidProviders(settings: Settings, call: Call): List<Provider> {
        val providers = providerFactories.flatMap { it.getProviders(settings) }.filter { it.isValid() }
        return when (settings.activeSwitching) {
            SwitchingMethod.NONE -> providers
            SwitchingMethod.CDN_PRIORITY -> providers.sortedBy { provider ->
                provider.emaBandwidthBitsPerSecond?.let { it < settings.minimumBandwidthBitsPerSecond } ?: false
            }
            SwitchingMethod.BANDWIDTH -> providers.sortedByDescending { it.emaBandwidthBitsPerSecond ?: -1.0 }
            SwitchingMethod.LATENCY -> providers.sortedBy { it.emaLatencyMilliseconds ?: Double.MAX_VALUE }
        }
    }

    private companion object {
        const val ORIGIN = "ORIGIN"
    }
}
