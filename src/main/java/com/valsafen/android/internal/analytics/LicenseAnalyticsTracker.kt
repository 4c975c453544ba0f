package com.valsafen.android.internal.analytics

import com.google.gson.Gson
import com.valsafen.android.api.event.EventListener
import com.valsafen.android.api.event.player.ErrorEvent
import com.valsafen.android.api.event.player.PlayerEventTypes
import com.valsafen.android.api.event.player.SourceChangeEvent
import com.valsafen.android.internal.player2.PlayerImpl

/**
 * Reports each source the player plays as an impression, and the errors of the player.
 */
class LicenseAnalyticsTracker(private val player: PlayerImpl, private val reporter: LicenseAnalyticsReporter) {
    private val gson = Gson()

    private val sourceChangeListener = EventListener<SourceChangeEvent> { event ->
        val source = event.source?.sources?.firstOrNull() ?: return@EventListener
        // the MIME type is the serialised name of the source type
        reporter.reportImpression(source.src ?: "", source.type, source.type?.let { gson.toJson(it).removeSurrounding("\"") })
    }

    private val errorListener = EventListener<ErrorEvent> { event ->
        reporter.reportError(event.errorObject?.message ?: "", (player.currentTime * 1000).toLong())
    }

    init {
        player.addEventListener(PlayerEventTypes.SOURCECHANGE, sourceChangeListener)
        player.addEventListener(PlayerEventTypes.ERROR, errorListener)
    }
}
