package com.npaw.analytics.video.player

import com.npaw.analytics.video.VideoAdapter
import com.npaw.core.util.Chrono
import com.npaw.core.util.extensions.addTriggeredEvents
import com.npaw.shared.core.params.Param
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Follows a player and fires the events of its view: start, join, pause and resume, buffer and seek,
 * error and stop. Each event is fired once for its state change (a second pause while paused is
 * ignored); the chronos measure the durations they report.
 */
abstract class PlayerAdapter<PlayerT>(player: PlayerT?) {

    var player: PlayerT? = player
        protected set

    /** The view this adapter reports to, set by the view */
    var videoAdapter: VideoAdapter? = null

    class Flags {
        @Volatile var isStarted = false
        @Volatile var isJoined = false
        @Volatile var isPaused = false
        @Volatile var isBuffering = false
        @Volatile var isSeeking = false

        fun reset() {
            isStarted = false
            isJoined = false
            isPaused = false
            isBuffering = false
            isSeeking = false
        }
    }

    class Chronos {
        val join = Chrono()
        val pause = Chrono()
        val buffer = Chrono()
        val seek = Chrono()
        val total = Chrono()

        fun reset() {
            join.reset()
            pause.reset()
            buffer.reset()
            seek.reset()
            total.reset()
        }
    }

    private val flags = Flags()
    val flagsState: Flags
        get() = flags

    val chronos = Chronos()

    private val eventListeners = CopyOnWriteArrayList<PlayerAdapterEventListener>()

    /** Whether the stop of the view waits for the ad break that is playing to end */
    var sendStopAfterAdBreakStop: Boolean = false

    abstract val playerName: String

    abstract val version: String

    @get:Param(key = "playerVersion", priority = 5)
    open val playerVersion: String?
        get() = null

    @get:Param(key = "playhead", priority = 5)
    open val playhead: Double?
        get() = null

    @get:Param(key = "mediaDuration", priority = 5)
    open val duration: Double?
        get() = null

    open val isPlayingAd: Boolean
        get() = false

    @get:Param(key = "joinDuration", priority = 5)
    val joinDuration: Long?
        get() = chronos.join.getDeltaTime(false).takeIf { it >= 0 }

    @get:Param(key = "pauseDuration", priority = 5)
    val pauseDuration: Long?
        get() = chronos.pause.getDeltaTime(false).takeIf { it >= 0 }

    @get:Param(key = "bufferDuration", priority = 5)
    val bufferDuration: Long?
        get() = chronos.buffer.getDeltaTime(false).takeIf { it >= 0 }

    @get:Param(key = "seekDuration", priority = 5)
    val seekDuration: Long?
        get() = chronos.seek.getDeltaTime(false).takeIf { it >= 0 }

    fun addEventListener(listener: PlayerAdapterEventListener) {
        eventListeners.addIfAbsent(listener)
    }

    /** Stops following the player; subclasses remove their player listeners too. */
    open fun unregisterListeners() {
        eventListeners.clear()
    }

    /** Forgets where playback was, for the next view. */
    open fun resetPlayhead() {}

    private fun withTrace(params: MutableMap<String, String>): MutableMap<String, String> =
        HashMap(params).addTriggeredEvents(params, 1)

    @JvmOverloads
    open fun fireStart(params: MutableMap<String, String> = HashMap()) {
        if (flags.isStarted) return
        flags.isStarted = true
        chronos.total.start()
        chronos.join.start()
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

    open fun fireSeekBegin() {
        if (!flags.isJoined || flags.isSeeking) return
        flags.isBuffering = false
        flags.isSeeking = true
        chronos.seek.start()
    }

    @JvmOverloads
    open fun fireSeekEnd(params: MutableMap<String, String> = HashMap()) {
        if (!flags.isJoined || !flags.isSeeking) return
        flags.isSeeking = false
        chronos.seek.stop()
        val eventParams = withTrace(params)
        eventListeners.forEach { it.onSeekEnd(eventParams) }
    }

    /**
     * Reports an error of the player; the view goes on.
     * @param code error code
     * @param message error message
     * @param errorMetadata more about the error
     */
    @JvmOverloads
    open fun fireError(code: String?, message: String?, errorMetadata: String?, params: MutableMap<String, String> = HashMap()) {
        val eventParams = withTrace(params)
        code?.let { eventParams["errorCode"] = it }
        message?.let { eventParams["errorMsg"] = it }
        errorMetadata?.let { eventParams["errorMetadata"] = it }
        eventListeners.forEach { it.onError(eventParams) }
    }

    /** Reports an error that ends the view: the error, then the stop. */
    @JvmOverloads
    open fun fireFatalError(code: String?, message: String?, errorMetadata: String?, params: MutableMap<String, String> = HashMap()) {
        fireError(code, message, errorMetadata, params)
        fireStop(params)
    }

    @JvmOverloads
    open fun fireStop(params: MutableMap<String, String> = HashMap()) {
        if (!flags.isStarted) return
        if (flags.isPaused) chronos.pause.stop()
        chronos.total.stop()
        val eventParams = withTrace(params)
        flags.reset()
        eventListeners.forEach { it.onStop(eventParams) }
    }
}
