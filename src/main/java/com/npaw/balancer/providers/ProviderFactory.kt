package com.npaw.balancer.providers

import com.npaw.balancer.models.api.Settings

/** Makes the providers (CDNs, peers) that can serve the balanced requests. */
interface ProviderFactory {

    /** The providers for [settings], in the API's order */
    fun getProviders(settings: Settings): List<Provider>

    /** The providers made so far */
    fun getCurrentProviders(): List<Provider>

    fun onManifestApiSettings(settings: Settings, manifestUrl: String)

    fun destroy()
}
