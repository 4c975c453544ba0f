package com.npaw.balancer.providers

import com.npaw.balancer.models.api.Settings

/** Starts or reconfigures the Bolina proxy when the decision carries its configuration. */
internal suspend fun Settings.applyBolina(providerLoader: ProviderLoader) {
    val config = bolinaConfig ?: return
    providerLoader.updateBolinaSettings(providerLoader.accountCode, providerLoader.deviceId, config)
}
