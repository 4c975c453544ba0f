package com.npaw.core.params

import com.npaw.core.consumers.persistance.CoreSharedPreferences
import com.npaw.core.options.CoreOptions
import com.npaw.shared.core.params.Param

/** The parameters the core gives every product's requests. */
class CoreParams(
    private val coreOptions: CoreOptions,
    private val coreSharedPreferences: CoreSharedPreferences,
) {

    /** The device id set in the options, or the one stored on this device */
    @get:Param(key = "deviceUUID", priority = 10)
    val deviceId: String
        get() = coreOptions.deviceUUID ?: coreSharedPreferences.deviceUUID
}
