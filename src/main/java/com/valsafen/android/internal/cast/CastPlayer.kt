/*
 * Connects a Cast session's remote media client to the local PlayerImpl by turning remote status
 * and progress callbacks into the player's own events. Construction registers this object as a
 * progress and Cast listener and shows the cast overlay. release or stopListening removes the
 * listeners. dispatchStatusChange and onProgressUpdated compare each new value with a cached last
 * value and dispatch only on change, except time updates, which go out on every tick. reset clears
 * those caches so the next status re-emits everything. seekTo dispatches seeking now and leaves
 * seeked to SeekCallback.
 */
package com.valsafen.android.internal.cast

import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.valsafen.android.api.ValsaFenView
import com.valsafen.android.api.error.ErrorCode
import com.valsafen.android.api.error.ValsaFenException
import com.valsafen.android.api.event.player.PlayerEventTypes
import com.valsafen.android.api.source.SourceDescription
import com.valsafen.android.internal.event3.DurationChangeEventImpl
import com.valsafen.android.internal.event3.EndedEventImpl
import com.valsafen.android.internal.event3.ErrorEventImpl
import com.valsafen.android.internal.event3.PauseEventImpl
import com.valsafen.android.internal.event3.PlayEventImpl
import com.valsafen.android.internal.event3.PlayerEventBase
import com.valsafen.android.internal.event3.PlayingEventImpl
import com.valsafen.android.internal.event3.RateChangeEventImpl
import com.valsafen.android.internal.event3.SeekingEventImpl
import com.valsafen.android.internal.event3.TimeUpdateEventImpl
import com.valsafen.android.internal.event3.VolumeChangeEventImpl
import com.valsafen.android.internal.event3.WaitingEventImpl
import com.valsafen.android.internal.player2.PlayerImpl
import com.valsafen.android.internal.util.gson.ValsaFenSerializer
import java.util.Date
import kotlin.math.roundToLong
import org.json.JSONObject

internal class CastPlayer(
    valsafenView: ValsaFenView,
    private val castSession: CastSession,
    val castMediaTracksSelector: CastTrackManager,
    private val castOverlay: CastOverlayController = CastOverlayController(valsafenView),
) : Cast.Listener(), RemoteMediaClient.ProgressListener {

    /**
     * Guards registration so listeners are added at most once and removed only while registered;
     * startListening, stopListening and release all check and flip it.
     */
    private var listening = false

    private val progressIntervalMs: Long = 250L

    /**
     * -1 means no duration has been dispatched yet, so the first progress tick with any other
     * duration emits a duration change.
     */
    private var lastDurationMs: Long = -1L
    private var lastPlaybackRate = 0.0
    /**
     * Cached status values let each status pass emit events only on a change; reset puts these
     * starting values back.
     */
    private var lastPlayerState = 0
    private var lastIdleReason = 0

    /**
     * Throws ClassCastException at construction if the view's player is not a PlayerImpl.
     */
    val nativePlayer = valsafenView.player as PlayerImpl

    /**
     * The !! makes construction fail with NullPointerException when the session has no remote
     * media client.
     */
    private val remoteMediaClient: RemoteMediaClient = castSession.remoteMediaClient!!

    init {
        // Listening starts before the overlay is added, so progress callbacks can arrive as soon
        // as construction ends.
        startListening()
        this.castOverlay.addCastOverlay()
    }

    /**
     * Unlike stopListening, this also re-adds the track manager's metadata listener and removes
     * the overlay, and both run even when not listening.
     */
    fun release() {
        if (listening) {
            listening = false
            remoteMediaClient.removeProgressListener(this@CastPlayer)
            castSession.removeCastListener(this@CastPlayer)
        }
        castMediaTracksSelector.addMetadataListener()
        castOverlay.removeCastOverlay()
    }

    // --- Local proxies ---
    fun getPositionSeconds(): Double {
        // Milliseconds to seconds, e.g. 90500 becomes 90.5.
        return remoteMediaClient.approximateStreamPosition / 1000.0
    }

    fun getDurationSeconds(): Double {
        return remoteMediaClient.streamDuration / 1000.0
    }

    fun getSourceDescription(): SourceDescription? {
        val currentItem: MediaQueueItem? = remoteMediaClient.currentItem
        val customData: JSONObject? = currentItem?.customData
        // A null current item or custom data passes null on to fromJson.
        val s: String? = customData?.optString("sourceDescription")
        return ValsaFenSerializer.fromJson(s, SourceDescription::class.java)
    }

    val volume: Double
        get() {
            return castSession.volume
        }

    fun isMuted() : Boolean {
        return castSession.isMute
    }

    fun isPaused(): Boolean {
        return remoteMediaClient.isPaused
    }

    fun stopListening() {
        if (listening) {
            listening = false
            remoteMediaClient.removeProgressListener(this@CastPlayer)
            castSession.removeCastListener(this@CastPlayer)
        }
    }

    fun refreshStatus() {
        startListening()
        remoteMediaClient.requestStatus().setResultCallback(CastResultCallback(this))
    }

    fun dispatchStatusChange() {
        // Returns without dispatching anything while no media status is known.
        val mediaStatus = remoteMediaClient.mediaStatus ?: return

        // Forward events
        castMediaTracksSelector.onMediaStatusUpdated(mediaStatus)

        // Player state changes
        val playerState = mediaStatus.getPlayerState()
        if (playerState != lastPlayerState) {
            var event: PlayerEventBase<*>? = null
            when (playerState) {
                // Buffering and loading both map to a waiting event.
                MediaStatus.PLAYER_STATE_BUFFERING, MediaStatus.PLAYER_STATE_LOADING -> event =
                    WaitingEventImpl(Date(), getPositionSeconds())

                MediaStatus.PLAYER_STATE_PLAYING -> event =
                    PlayingEventImpl(Date(), this.getPositionSeconds())

                MediaStatus.PLAYER_STATE_PAUSED -> event =
                    PauseEventImpl(Date(), this.getPositionSeconds())

                // Only the finished and error idle reasons produce an event; any other idle reason
                // leaves the event null.
                MediaStatus.PLAYER_STATE_IDLE -> {
                    val idleReason = mediaStatus.getIdleReason()
                    // Repeated idle statuses with the same reason do not fire Ended or Error
                    // again.
                    if (idleReason != lastIdleReason) {
                        if (idleReason == MediaStatus.IDLE_REASON_FINISHED) {
                            event = EndedEventImpl(Date(), getPositionSeconds())
                        } else if (idleReason == MediaStatus.IDLE_REASON_ERROR) {
                            val error = ValsaFenException(
                                ErrorCode.MEDIA_LOAD_ERROR,
                                "Playback error has occurred"
                            )
                            event = ErrorEventImpl(Date(), error)
                        }
                        lastIdleReason = idleReason
                    }
                }
            }
            // The event can be null here when the new state had no mapping, and it is still passed
            // on.
            nativePlayer.dispatchEvent(event)
            // The cache is updated after dispatch, so the same state does not fire twice in a row.
            lastPlayerState = playerState
        }

        // Playback rate changes
        val playbackRate = mediaStatus.getPlaybackRate()
        // Exact double comparison against a cache that starts at 0.0, so the first status with a
        // nonzero rate fires a rate change.
        if (playbackRate != lastPlaybackRate) {
            val event = RateChangeEventImpl(Date(), this.getPositionSeconds(), playbackRate)
            nativePlayer.dispatchEvent(event)
            lastPlaybackRate = playbackRate
        }
    }

    fun pausePlayback() {
        // No event here; the pause event comes later from dispatchStatusChange when the receiver
        // reports paused.
        remoteMediaClient.pause()
    }

    fun startPlayback() {
        remoteMediaClient.play()
        // Play is dispatched right after the request, without waiting for the receiver; playing
        // follows later through a status change.
        val event = PlayEventImpl(Date(), this.getPositionSeconds())
        nativePlayer.dispatchEvent(event)
    }

    /**
     * Clears the caches so the next status and progress updates re-emit state, rate and duration
     * events.
     */
    fun reset() {
        lastDurationMs = -1
        lastPlaybackRate = 0.0
        lastPlayerState = 0
        lastIdleReason = 0
    }

    // --- Events handling ---
    override fun onProgressUpdated(progressMs: Long, durationMs: Long) {
        // Integer division drops the fraction: 125750 ms gives a duration of 125.0, while the time
        // update below reports 125.75.
        if (lastDurationMs != durationMs) {
            val event: DurationChangeEventImpl? = DurationChangeEventImpl(
                PlayerEventTypes.DURATIONCHANGE,
                Date(),
                (durationMs / 1000).toDouble()
            )
            nativePlayer.dispatchEvent(event)
            lastDurationMs = durationMs
        }
        // Sent on every progress tick, requested at 250 ms intervals.
        val event: TimeUpdateEventImpl? = TimeUpdateEventImpl(Date(), progressMs / 1000.0, null)
        nativePlayer.dispatchEvent(event)
    }

    override fun onVolumeChanged() {
        val event =
            VolumeChangeEventImpl(Date(), this.getPositionSeconds(), castSession.volume)
        nativePlayer.dispatchEvent(event)
    }

    private fun startListening() {
        if (!listening) {
            listening = true
            // Registers at the 250 ms interval, and as the Cast listener so onVolumeChanged
            // arrives.
            remoteMediaClient.addProgressListener(this, progressIntervalMs)
            castSession.addCastListener(this)
        }
    }

    fun seekTo(currentTime: Double) {
        // Seeking carries the position from before the seek is requested.
        val event1 = SeekingEventImpl(Date(), this.getPositionSeconds())
        nativePlayer.dispatchEvent(event1)
        // Seconds to rounded milliseconds, e.g. 12.3456 becomes 12346.
        val position: Long = (currentTime * 1000.0).roundToLong()
        val options = MediaSeekOptions.Builder()
            .setPosition(position)
            .setResumeState(MediaSeekOptions.RESUME_STATE_UNCHANGED)
            .build()
        // SeekCallback dispatches seeked once the receiver answers.
        remoteMediaClient.seek(options).setResultCallback(SeekCallback(this))
    }

    fun setVolume(volume: Double) {
        castSession.setVolume(volume);
    }
    fun setMuted(muted: Boolean) {
        castSession.setMute(muted);
    }

}
