package com.npaw.balancer.providers

import com.npaw.balancer.BalancerOptions
import com.npaw.balancer.models.api.Settings
import com.npaw.shared.core.NpawCore

/** Makes a [CdnProvider] for each CDN of the API's decision, keeping those it had for the same CDN. */
class CdnProviderFactory(
    private val accountCode: String,
    private val options: BalancerOptions,
    private val core: NpawCore,
) : ProviderFactory {

    private val providers = LinkedHashMap<String, CdnProvider>()

    private fun key(name: String, host: String) = "$name@$host"

    @Synchronized
    override fun getProviders(settings: Settings): List<Provider> = settings.providersCdnList.map { cdn ->
        providers.getOrPut(key(cdn.name, cdn.host)) { CdnProvider(options, settings, cdn) }
    }

    @Synchronized
    override fun getCurrentProviders(): List<Provider> = providers.values.toList()

    @Synchronized
    override fun onManifestApiSettings(settings: Settings, manifestUrl: String) {
        val keys = settings.providersCdnList.map { key(it.name, it.host) }.toSet()
        providers.keys.retainAll(keys)
        getProviders(settings)
    }

    @Synchronized
    override fun destroy() {
        providers.clear()
    }
}
