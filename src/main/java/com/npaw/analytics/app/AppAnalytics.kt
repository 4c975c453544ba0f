package com.npaw.analytics.app

import android.content.Context
import com.npaw.analytics.app.params.AppParams
import com.npaw.analytics.app.params.AppParamsProvider
import com.npaw.core.CoreAnalytics
import com.npaw.core.options.AnalyticsOptions
import com.npaw.shared.core.EventConsumer
import com.npaw.shared.core.HttpMethod
import com.npaw.shared.core.params.repository.ParamsRepository
import com.npaw.shared.extensions.Log

/**
 * The app session: [begin] sends `infinity/session/start` and then a beat every beat time,
 * [end] sends `infinity/session/stop`.
 */
class AppAnalytics internal constructor(
    private val core: CoreAnalytics,
    private val analyticsOptions: AnalyticsOptions,
    context: Context,
    private val eventConsumer: EventConsumer,
    private val httpMethod: HttpMethod,
) {

    internal val appParams = AppParams(analyticsOptions, context)

    private val params = ParamsRepository(AppParamsProvider(analyticsOptions, core, this)).apply { refresh() }

    @Volatile
    var isStarted = false
        private set

    fun begin() {
        if (isStarted) return
        isStarted = true
        Log.core.verbose("App session begins")
        core.pushData(eventConsumer, SESSION_START, httpMethod, params.getParams(SESSION_PARAMS, emptyMap()), null, null)
        core.pushPeriodicDataFromCallback(
            BEAT_KEY,
            eventConsumer,
            SESSION_BEAT,
            core.fastDataConfig.beatTime * 1000L,
            httpMethod,
            { params.getParams(listOf("deviceUUID"), emptyMap()) },
        )
    }

    fun end() {
        if (!isStarted) return
        isStarted = false
        Log.core.verbose("App session ends")
        core.unregisterPeriodicPush(BEAT_KEY)
        core.pushData(eventConsumer, SESSION_STOP, httpMethod, params.getParams(listOf("deviceUUID"), emptyMap()), null, null)
    }

    private companion object {
        const val SESSION_START = "infinity/session/start"
        const val SESSION_BEAT = "infinity/session/beat"
        const val SESSION_STOP = "infinity/session/stop"
        const val BEAT_KEY = "app-session-beat"
        val SESSION_PARAMS = listOf(
            "appName", "appReleaseVersion", "navContext", "deviceInfo", "deviceUUID", "username", "userType",
            "param1", "param2"
        )
    }
}
