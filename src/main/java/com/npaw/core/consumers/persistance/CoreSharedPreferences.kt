package com.npaw.core.consumers.persistance

import android.content.Context
import java.util.UUID

/** What the core keeps across runs: the device id it made on the first run. */
class CoreSharedPreferences(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    val deviceUUID: String
        @Synchronized get() = preferences.getString(DEVICE_UUID, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(DEVICE_UUID, it).apply() }

    private companion object {
        const val PREFERENCES_NAME = "npaw_core"
        const val DEVICE_UUID = "deviceUUID"
    }
}
