/*
 * Wraps a content player whose underlying instance can be swapped at runtime while callers keep
 * the same track-list objects. The audio, video and text track properties return sync routers
 * whose context points at the current player's lists. setPlayer moves settings, router contexts
 * and event forwarding from the old player to the new one.
 */
package com.valsafen.android.internal.player2

import com.valsafen.android.internal.player.ContentPlayer
import com.valsafen.android.internal.texttrack.TextTrackList2
import com.valsafen.android.internal.texttrack.TextTrackListSync
import com.valsafen.android.internal.tracklist.AudioTrackList
import com.valsafen.android.internal.tracklist.AudioTrackSync
import com.valsafen.android.internal.tracklist.VideoTrackList
import com.valsafen.android.internal.tracklist.VideoTrackSync

open class RoutingPlayer(player: ContentPlayer, enabled: Boolean?) : PlayerWrapper(player, enabled) {
    /**
     * Current target, replaced only by setPlayer.
     */
    private var player: ContentPlayer = player
    private val audioTracksRouter: AudioTrackSync = AudioTrackSync()
    private val videoTracksRouter: VideoTrackSync = VideoTrackSync()
    private val textTracksRouter: TextTrackListSync = TextTrackListSync()

    init {
        audioTracksRouter.setContext(
            this.player.audioTracks
        )
        videoTracksRouter.setContext(
            this.player.videoTracks
        )
        textTracksRouter.setContext(
            this.player.textTracks
        )
    }

    /**
     * Returns the router rather than the player's own list, so references held by callers keep
     * working after setPlayer.
     */
    override val audioTracks: AudioTrackList
        get() = audioTracksRouter

    override val videoTracks: VideoTrackList
        get() = videoTracksRouter

    override val textTracks: TextTrackList2
        get() = textTracksRouter

    fun setPlayer(newPlayer: ContentPlayer) {
        // Passing the current instance skips the capture, listener changes and state write
        // entirely.
        if (player === newPlayer) {
            return
        }

        // Copy state.
        val playerState = capturePlayerState(player)

        // Stop forwarding events from the old player.
        if (getEnabled()) {
            // The listener is removed only when enabled, matching the condition under which it is
            // added below.
            player.removeAllEventListener(eventListener)
        }
        // Change internal player.
        player = newPlayer
        // Retargeting the routers means track-list objects already handed out now read the new
        // player's lists.
        audioTracksRouter.setContext(
            player.audioTracks
        )
        videoTracksRouter.setContext(
            player.videoTracks
        )
        textTracksRouter.setContext(
            player.textTracks
        )
        // Apply state to new player.
        applyPlayerState(player, playerState)
        // Settings are applied before the listener is attached, so any events raised while
        // applying them are not forwarded.
        if (getEnabled()) {
            player.addAllEventListener(eventListener)
        }
    }
}
