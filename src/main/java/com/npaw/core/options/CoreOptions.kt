package com.npaw.core.options

/** Options of the core: the device id to report instead of the stored one. */
class CoreOptions(
    var deviceUUID: String? = null,
)
