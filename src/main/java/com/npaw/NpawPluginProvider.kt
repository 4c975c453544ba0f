package com.npaw

import android.app.Application
import com.npaw.core.options.AnalyticsOptions
import com.npaw.core.util.extensions.Log

/** Holds the app's one [NpawPlugin]. */
object NpawPluginProvider {

    @Volatile
    private var instance: NpawPlugin? = null

    /**
     * Starts the plugin of [accountCode] (a plugin started before is destroyed first).
     * @param logLevel the plugin's log level
     */
    @JvmStatic
    @JvmOverloads
    fun initialize(
        accountCode: String,
        application: Application,
        analyticsOptions: AnalyticsOptions = AnalyticsOptions(),
        logLevel: Log.Level = Log.Level.ERROR,
    ) {
        Log.level = logLevel
        synchronized(this) {
            instance?.destroy()
            instance = NpawPlugin(accountCode, application, analyticsOptions)
        }
    }

    @JvmStatic
    fun getInstance(): NpawPlugin? = instance

    @JvmStatic
    fun destroy() {
        synchronized(this) {
            instance?.destroy()
            instance = null
        }
    }
}
