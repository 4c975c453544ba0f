package com.npaw.media3.exoplayer

import android.content.Context
import android.media.MediaDrm
import android.os.Handler
import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaLibraryInfo
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.npaw.analytics.video.player.PlayerAdapter
import com.npaw.core.util.Timer
import com.npaw.shared.core.params.Param

/**
 * Reports a Media3 ExoPlayer's view: start when playback is asked for, join once the playhead moves
 * (or a live stream is ready), pause and resume, buffer and seek, fatal errors, and stop when playback
 * ends or the player is stopped. The player is read on its own thread; other threads get the values
 * it had last.
 */
class Media3ExoPlayerAdapter(
    private val context: Context,
    player: ExoPlayer,
) : PlayerAdapter<ExoPlayer>(player), Player.Listener {

    private val joinTimer = Timer(JOIN_TIMER_INTERVAL_MS).apply {
        addTimerCallback(Media3ExoPlayerAdapterInitJoinTimerClosure(this@Media3ExoPlayerAdapter))
    }

    /** The playhead when the view started; the join comes when playback passes it */
    var startPlayhead: Double = 0.0
        private set

    @Volatile private var lastPlayhead: Double? = null
    @Volatile private var lastDuration: Double? = null
    @Volatile private var lastIsLive = false
    @Volatile private var lastIsPlayingAd = false
    @Volatile private var lastResource: String? = null
    @Volatile private var lastPlayrate: Double? = null
    @Volatile private var lastBitrate: Long? = null
    @Volatile private var lastRendition: String? = null
    @Volatile private var lastThroughput: Long? = null
    @Volatile private var droppedFrames = 0
    @Volatile private var totalBytes = 0L

    private val analyticsListener = object : AnalyticsListener {
        override fun onBandwidthEstimate(eventTime: AnalyticsListener.EventTime, totalLoadTimeMs: Int, totalBytesLoaded: Long, bitrateEstimate: Long) {
            lastThroughput = bitrateEstimate
            totalBytes += totalBytesLoaded
        }

        override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
            this@Media3ExoPlayerAdapter.droppedFrames += droppedFrames
        }

        override fun onVideoInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) {
            lastBitrate = format.bitrate.takeIf { it != Format.NO_VALUE }?.toLong()
            lastRendition = if (format.width != Format.NO_VALUE && format.height != Format.NO_VALUE) {
                "${format.width}x${format.height}" + (lastBitrate?.let { "@${it}bps" } ?: "")
            } else {
                null
            }
        }
    }

    init {
        player.addListener(this)
        player.addAnalyticsListener(analyticsListener)
        onPlayerThread { refresh() }
    }

    override val playerName: String
        get() = "Media3 ExoPlayer"

    override val version: String
        get() = "7.2.22-Media3ExoPlayer"

    override val playerVersion: String
        get() = MediaLibraryInfo.VERSION_SLASHY

    private fun isPlayerThread(): Boolean = player?.applicationLooper?.thread == Thread.currentThread()

    private fun onPlayerThread(task: () -> Unit) {
        val looper: Looper = player?.applicationLooper ?: return
        if (looper.thread == Thread.currentThread()) task() else Handler(looper).post(task)
    }

    /** Reads the player's values, on its thread. */
    private fun refresh() {
        val exoPlayer = player ?: return
        lastPlayhead = exoPlayer.currentPosition / 1000.0
        lastDuration = exoPlayer.duration.takeIf { it != C.TIME_UNSET }?.let { it / 1000.0 }
        lastIsLive = exoPlayer.isCurrentMediaItemLive
        lastIsPlayingAd = exoPlayer.isPlayingAd
        lastResource = exoPlayer.currentMediaItem?.localConfiguration?.uri?.toString()
        lastPlayrate = exoPlayer.playbackParameters.speed.toDouble()
    }

    /** The player's value, fresh on its thread; elsewhere the last one read (and a fresh read is asked). */
    private fun <T> read(value: () -> T): T {
        if (isPlayerThread()) refresh() else onPlayerThread { refresh() }
        return value()
    }

    override val playhead: Double?
        get() = read { lastPlayhead }

    override val duration: Double?
        get() = read { lastDuration }

    override val isPlayingAd: Boolean
        get() = read { lastIsPlayingAd }

    @Param(key = "live", priority = 5)
    fun isLive(): Boolean = read { lastIsLive }

    @get:Param(key = "resource", priority = 5)
    val resource: String?
        get() = read { lastResource }

    @get:Param(key = "playrate", priority = 5)
    val playrate: Double?
        get() = read { lastPlayrate }

    @get:Param(key = "bitrate", priority = 5)
    val bitrate: Long?
        get() = lastBitrate

    @get:Param(key = "rendition", priority = 5)
    val rendition: String?
        get() = lastRendition

    @get:Param(key = "throughput", priority = 5)
    val throughput: Long?
        get() = lastThroughput

    @get:Param(key = "droppedFrames", priority = 5)
    val droppedFramesCount: Int
        get() = droppedFrames

    @get:Param(key = "totalBytes", priority = 5)
    val totalBytesLoaded: Long
        get() = totalBytes

    override fun fireStart(params: MutableMap<String, String>) {
        if (flagsState.isStarted) return
        startPlayhead = playhead ?: 0.0
        super.fireStart(params)
        joinTimer.start()
    }

    /** Joins the view and stops looking for the join. */
    fun joinAndStopTimer() {
        joinTimer.stop()
        fireJoin()
    }

    override fun fireStop(params: MutableMap<String, String>) {
        joinTimer.stop()
        super.fireStop(params)
    }

    override fun resetPlayhead() {
        startPlayhead = 0.0
        lastPlayhead = null
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        if (playWhenReady) {
            if (player?.playbackState != Player.STATE_IDLE && player?.playbackState != Player.STATE_ENDED) fireStart()
            fireResume()
        } else {
            firePause()
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> when {
                !flagsState.isStarted -> if (player?.playWhenReady == true) fireStart()
                !flagsState.isSeeking -> fireBufferBegin()
            }
            Player.STATE_READY -> {
                if (!flagsState.isStarted && player?.playWhenReady == true) fireStart()
                if (flagsState.isSeeking) fireSeekEnd() else fireBufferEnd()
            }
            Player.STATE_ENDED -> if (videoAdapter?.flagsState?.isAdBreakStarted == true) {
                sendStopAfterAdBreakStop = true
            } else {
                fireStop()
            }
            Player.STATE_IDLE -> fireStop()
        }
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        if (reason == Player.DISCONTINUITY_REASON_SEEK) fireSeekBegin()
    }

    override fun onPlayerError(error: PlaybackException) {
        var cause: Throwable? = error.cause
        while (cause != null && cause !is MediaDrm.MediaDrmStateException) cause = cause.cause
        val drmError = (cause as? MediaDrm.MediaDrmStateException)?.let { drm ->
            MediaDrmErrorCodes.values().firstOrNull { it.errorCode == drm.errorCode } ?: MediaDrmErrorCodes.ERROR_UNDEFINED
        }
        fireFatalError(error.errorCodeName, error.message, drmError?.name)
    }

    override fun unregisterListeners() {
        joinTimer.destroy()
        onPlayerThread {
            player?.removeListener(this)
            player?.removeAnalyticsListener(analyticsListener)
        }
        super.unregisterListeners()
    }

    private companion object {
        const val JOIN_TIMER_INTERVAL_MS = 100L
    }
}
