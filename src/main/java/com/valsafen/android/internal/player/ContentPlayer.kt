package com.valsafen.android.internal.player

import com.valsafen.android.api.Integration
import com.valsafen.android.api.error.ValsaFenException
import com.valsafen.android.api.event.player.PlayerEvent
import com.valsafen.android.api.player.RenderingTarget
import com.valsafen.android.core.player.BasicContentPlayer
import com.valsafen.android.internal.event.EventDispatcherWithAll
import com.valsafen.android.internal.texttrack.TextTrackList2
import com.valsafen.android.internal.tracklist.AudioTrackList
import com.valsafen.android.internal.tracklist.VideoTrackList

/**
 * Player contract built on BasicContentPlayer that also dispatches every PlayerEvent whatever its
 * payload type, and adds the rendering target, integrations and track lists. invalidatePlayer
 * accepts a null exception, so callers may invalidate the player without an error object to pass
 * along.
 */
interface ContentPlayer : BasicContentPlayer, EventDispatcherWithAll<PlayerEvent<*>> {
    /**
     * Set the surface for video rendering
     *
     * @param renderingTarget view for video rendering
     */
    fun setRenderingTarget(renderingTarget: RenderingTarget)

    /**
     * Add an integration to the player.
     */
    fun addIntegration(integration: Integration)

    /**
     * Remove an integration from the player.
     */
    fun removeIntegration(integration: Integration)

    /**
     * List of audio tracks supported by the player.
     */
    val audioTracks: AudioTrackList

    /**
     * List of video tracks supported by the player.
     */
    val videoTracks: VideoTrackList

    /**
     * List of text tracks supported by the player.
     */
    val textTracks: TextTrackList2

    /**
     * Called when an unrecoverable player error occurs.
     */
    fun invalidatePlayer(exception: ValsaFenException?)

    /**
     * Whether the player is invalid or not.
     */
    val isInvalid: Boolean
}
