package com.npaw.analytics.video.ads

import com.npaw.analytics.video.VideoAdapter
import com.npaw.core.util.Chrono
import com.npaw.core.util.extensions.addTriggeredEvents
import com.npaw.shared.core.params.Param
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Follows an ad player and fires the events of the ads of a view: ad breaks, each ad's init, start,
 * join, pause and resume, buffer, quartiles, clicks, errors and stop. Each event is fired once for its
 * state change. This base class reports no ads by itself: a view without an ad player uses it as is.
 */
open class AdAdapter<PlayerT>(player: PlayerT?) {

    /** Where the ads are put into the content */
    enum class InsertionType(val value: String) {
        CLIENT_SIDE("csai"),
        SERVER_SIDE("ssai")
    }

    /** Where an ad break stands in the content */
    enum class AdPosition {
        PRE,
        MID,
        POST,
        UNKNOWN
    }

    var player: PlayerT? = player
        protected set

    /** The view this adapter reports to, set by the view */
    var videoAdapter: VideoAdapter? = null

    class Flags {
        @Volatile var isInitialized = false
        @Volatile var isStarted = false
        @Volatile var isJoined = false
        @Volatile var isPaused = false
        @Volatile var isBuffering = false

        fun reset() {
            isInitialized = false
            isStarted = false
            isJoined = false
            isPaused = false
            isBuffering = false
        }
    }

    class AdFlags {
        /** The ad break start waits until its first ad tells its position */
        @Volatile var shouldDelayAdBreakStart = false
    }

    class Chronos {
        val join = Chrono()
        val pause = Chrono()
        val buffer = Chrono()
        val total = Chrono()
    }

    class AdChronos {
        val adViewability = Chrono()
        val adViewDuration = Chrono()
    }

    private val flags = Flags()
    val flagsState: Flags
        get() = flags

    val adFlagsState = AdFlags()
    val chronos = Chronos()
    val adChronos = AdChronos()

    private val eventListeners = CopyOnWriteArrayList<AdAdapterEventListener>()

    open val version: String
        get() = "7.2.22-generic"

    open val position: AdPosition
        get() = AdPosition.UNKNOWN

    @get:Param(key = "adTitle", priority = 5)
    open val title: String?
        get() = null

    @get:Param(key = "adResource", priority = 5)
    open val resource: String?
        get() = null

    @get:Param(key = "adDuration", priority = 5)
    open val duration: Double?
        get() = null

    @get:Param(key = "adPlayhead", priority = 5)
    open val playhead: Double?
        get() = null

    @get:Param(key = "adInsertionType", priority = 5)
    open val insertionType: String?
        get() = null

    @get:Param(key = "adJoinDuration", priority = 5)
    val joinDuration: Long?
        get() = chronos.join.getDeltaTime(false).takeIf { it >= 0 }

    @get:Param(key = "adPauseDuration", priority = 5)
    val pauseDuration: Long?
        get() = chronos.pause.getDeltaTime(false).takeIf { it >= 0 }

    @get:Param(key = "adBufferDuration", priority = 5)
    val bufferDuration: Long?
        get() = chronos.buffer.getDeltaTime(false).takeIf { it >= 0 }

    @get:Param(key = "adTotalDuration", priority = 5)
    val totalDuration: Long?
        get() = chronos.total.getDeltaTime(false).takeIf { it >= 0 }

    @get:Param(key = "adViewedDuration", priority = 5)
    val viewedDuration: Long?
        get() = adChronos.adViewDuration.getDeltaTime(false).takeIf { it >= 0 }

    @get:Param(key = "adViewability", priority = 5)
    val viewability: Long?
        get() = adChronos.adViewability.getDeltaTime(false).takeIf { it >= 0 }

    fun addEventListener(listener: AdAdapterEventListener) {
        eventListeners.addIfAbsent(listener)
    }

    /** Stops following the ad player; subclasses remove their player listeners too. */
    open fun unregisterListeners() {
        eventListeners.clear()
    }

    private fun withTrace(params: MutableMap<String, String>): MutableMap<String, String> =
        HashMap(params).addTriggeredEvents(params, 1)

    @JvmOverloads
    open fun fireAdBreakStart(params: MutableMap<String, String> = HashMap()) {
        val eventParams = withTrace(params)
        eventListeners.forEach { it.onAdBreakStart(eventParams) }
    }

    @JvmOverloads
    open fun fireAdBreakStop(params: MutableMap<String, String> = HashMap()) {
        val eventParams = withTrace(params)
        eventListeners.forEach { it.onAdBreakStop(eventParams) }
    }

    @JvmOverloads
    open fun fireManifest(params: MutableMap<String, String> = HashMap()) {
        val eventParams = withTrace(params)
        eventListeners.forEach { it.onManifest(eventParams) }
    }

    @JvmOverloads
    open fun fireStart(params: MutableMap<String, String> = HashMap()) {
        if (flags.isStarted) return
        if (!flags.isInitialized) {
            chronos.total.start()
            chronos.join.start()
        }
        flags.isInitialized = true
        flags.isStarted = true
        val eventParams = withTrace(params)
        eventListeners.forEach { it.onStart(eventParams) }
    }

    @JvmOverloads
    open fun fireJoin(params: MutableMap<String, String> = HashMap()) {
        if (!flags.isStarted) fireStart(params)
        if (flags.isJoined) return
        flags.isJoined = true
        chronos.join.stop()
        val eventParams = withTrace(params)
        eventListeners.forEach { it.onJoin(eventParams) }
    }

    @JvmOverloads
    open fun firePause(params: MutableMap<String, String> = HashMap()) {
        if (!flags.isJoined || flags.isPaused) return
        flags.isPaused = true
        chronos.pause.start()
        val eventParams = withTrace(params)
        eventListeners.forEach { it.onPause(eventParams) }
    }

    @JvmOverloads
    open fun fireResume(params: MutableMap<String, String> = HashMap()) {
        if (!flags.isJoined || !flags.isPaused) return
        flags.isPaused = false
        chronos.pause.stop()
        val eventParams = withTrace(params)
        eventListeners.forEach { it.onResume(eventParams) }
    }

    open fun fireBufferBegin() {
        if (!flags.isJoined || flags.isBuffering) return
        flags.isBuffering = true
        chronos.buffer.start()
    }

    @JvmOverloads
    open fun fireBufferEnd(params: MutableMap<String, String> = HashMap()) {
        if (!flags.isJoined || !flags.isBuffering) return
        flags.isBuffering = false
        chronos.buffer.stop()
        val eventParams = withTrace(params)
        eventListeners.forEach { it.onBufferEnd(eventParams) }
    }

    /** Reports that the ad reached its [quartile] (1 to 3). */
    @JvmOverloads
    open fun fireQuartile(quartile: Int, params: MutableMap<String, String> = HashMap()) {
        if (!flags.isJoined || quartile !in 1..3) return
        val eventParams = withTrace(params)
        eventParams["quartile"] = quartile.toString()
        eventListeners.forEach { it.onQuartile(eventParams) }
    }

    @JvmOverloads
    open fun fireClick(url: String? = null, params: MutableMap<String, String> = HashMap()) {
        val eventParams = withTrace(params)
        url?.let { eventParams["adUrl"] = it }
        eventListeners.forEach { it.onClick(eventParams) }
    }

    @JvmOverloads
    open fun fireError(code: String?, message: String?, errorMetadata: String?, params: MutableMap<String, String> = HashMap()) {
        val eventParams = withTrace(params)
        code?.let { eventParams["errorCode"] = it }
        message?.let { eventParams["errorMsg"] = it }
        errorMetadata?.let { eventParams["errorMetadata"] = it }
        eventListeners.forEach { it.onError(eventParams) }
    }

    @JvmOverloads
    open fun fireStop(params: MutableMap<String, String> = HashMap()) {
        if (!flags.isInitialized && !flags.isStarted) return
        if (flags.isPaused) chronos.pause.stop()
        chronos.total.stop()
        adChronos.adViewDuration.stop()
        adChronos.adViewability.stop()
        flags.reset()
        val eventParams = withTrace(params)
        eventListeners.forEach { it.onStop(eventParams) }
    }
}
